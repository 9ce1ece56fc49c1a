// A main-screen fragment whose posted task (app.tasks2.DispatchTask 27) marks the server's database version as the local one; the member it reads.
package screens;

import android.content.Context;

import androidx.fragment.app.Fragment;

import hd.uhd.wallpapers.best.quality.activities.MainActivity;

public class PrefsFragment extends Fragment {
    /** The hosting main screen, whose preferences hold the database versions. */
    public MainActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            host = (MainActivity) context;
        }
    }
}
