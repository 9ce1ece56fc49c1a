// The Go Pro screen (J22); Play Billing is a stand-in that answers unpaid.
package hd.uhd.wallpapers.best.quality.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import app.tasks.MainThreadTask;

import hd.uhd.wallpapers.best.quality.R;

public class InAppProActivity extends AppCompatActivity {
    /** The screen's log tag; MainThreadTask 15 reads it only to initialise the class. */
    public static String tag = "InAppProActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_pro);
        // Once laid out, the plans list is scrolled to its top (MainThreadTask 15).
        NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);
        scrollView.post(new MainThreadTask(scrollView, 15));
    }
}
