// AppCompatDelegateImpl (package-private in AppCompat) as ThemedDialog reaches into it, kept over the library's own delegate for the window.
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import support.SettingsHolder;

public final class DialogDelegateImpl extends DialogDelegate implements LayoutInflater.Factory2 {
    public final Context context;
    public final Window window;
    public final AppCompatDelegate appCompatDelegate;
    public final ContentCallback callbackHolder = new ContentCallback();
    public int themeResId;
    /** The window's decor once the sub-decor is installed; its android.R.id.content is the content frame. */
    public ViewGroup decorView;
    /** The action bar, when the window has one. */
    public SettingsHolder settingsHolder;

    public DialogDelegateImpl(Context context, Window window, DelegateCallback callback, Object host) {
        this.context = context;
        this.window = window;
        this.appCompatDelegate = AppCompatDelegate.create(context, window, callback);
    }

    @Override
    public void init() {
        appCompatDelegate.setTheme(themeResId);
        appCompatDelegate.onCreate(null);
    }

    /** Installs the sub-decor once: the library builds it on the first view lookup. */
    public void ensureSubDecor() {
        if (decorView != null) {
            return;
        }
        appCompatDelegate.findViewById(android.R.id.content);
        decorView = (ViewGroup) window.getDecorView();
        ActionBar actionBar = appCompatDelegate.getSupportActionBar();
        settingsHolder = actionBar != null ? new SettingsHolder(actionBar) : null;
    }

    public void stop() {
        appCompatDelegate.onStop();
    }

    @Override
    public void destroy() {
        appCompatDelegate.onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        appCompatDelegate.invalidateOptionsMenu();
    }

    @Override
    public void setContentView(int layoutResId) {
        appCompatDelegate.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        appCompatDelegate.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        appCompatDelegate.setContentView(view, layoutParams);
    }

    @Override
    public void setTitle(CharSequence title) {
        appCompatDelegate.setTitle(title);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return appCompatDelegate.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** AppCompatWindowCallback's content-changed bypass: tells the window callback that the content changed. */
    public static final class ContentCallback {
        public void attach(Window.Callback callback) {
            callback.onContentChanged();
        }
    }
}
