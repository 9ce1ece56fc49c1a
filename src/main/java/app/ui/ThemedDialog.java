/*
 * A dialog that routes its content, title, menu and lifecycle work through a lazily created
 * DialogDelegateImpl. The theme is resolved once for the super constructor and again for the
 * delegate, and both fall back to the context's dialogTheme attribute when given 0. Each content
 * setter first makes this dialog the lifecycle and back-press dispatcher owner of the decor view,
 * then hands the view to the delegate. Lookups and addContentView call ensureSubDecor before
 * searching the delegate's views, and key events go to SettingsHolder together with a
 * KeyEventHandler bound to this dialog.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentDialog;
import androidx.activity.ViewTreeOnBackPressedDispatcherOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import hd.uhd.wallpapers.best.quality.R;
import support.SettingsHolder;
import sync.DelegateLock;

public class ThemedDialog extends ComponentDialog implements DelegateCallback
{
    public DialogDelegateImpl delegate;
    /**
     * Built during field initialisation, before the constructor body runs, so the handler exists
     * for every key event.
     */
    public final KeyEventHandler keyDispatcher = new KeyEventHandler(this);

    public ThemedDialog(final Context context, int n) {
        // The call to super must be the first statement, so the theme fallback has to come from a
        // static helper. The body then repeats the same lookup to give the delegate the same
        // resolved id.
        super(context, resolveThemeResId(context, n));
        final DialogDelegate delegate = this.getDelegate();
        if (n == 0) {
            final TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
            n = typedValue.resourceId;
        }
        ((DialogDelegateImpl) delegate).themeResId = n;
        delegate.init();
    }

    // Falls back to the theme's dialogTheme attribute when no theme is given
    private static int resolveThemeResId(final Context context, final int n) {
        if (n != 0) {
            return n;
        }
        final TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public final void addContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        this.initializeViewTreeOwners();
        final DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        delegate.ensureSubDecor();
        ((ViewGroup) delegate.decorView.findViewById(android.R.id.content)).addView(view, layoutParams);
        delegate.callbackHolder.attach(delegate.window.getCallback());
    }

    public final DialogDelegate getDelegate() {
        // The delegate is created on first use and cached, so the constructor can already call
        // getDelegate, and every later call gets the same instance.
        if (this.delegate == null) {
            final DelegateLock instanceLock = DialogDelegate.instanceLock;
            this.delegate = new DialogDelegateImpl(this.getContext(), this.getWindow(), this, this);
        }
        return this.delegate;
    }

    public final boolean superDispatchKeyEvent(final KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The delegate is torn down only after the dialog itself has been dismissed.
        this.getDelegate().destroy();
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        final View decorView = this.getWindow().getDecorView();
        return SettingsHolder.dispatchKeyEvent(this.keyDispatcher, decorView, this, keyEvent);
    }

    public final View findViewById(final int n) {
        final DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        delegate.ensureSubDecor();
        return delegate.window.findViewById(n);
    }

    @Override
    public final void invalidateOptionsMenu() {
        this.getDelegate().invalidateOptionsMenu();
    }

    public void onCreate(final Bundle bundle) {
        final DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        final LayoutInflater from = LayoutInflater.from(delegate.context);
        // A LayoutInflater accepts a factory only once, so the delegate becomes the factory only
        // when none is set yet. super.onCreate then runs before the delegate's init is called
        // again.
        if (from.getFactory() == null) {
            from.setFactory2(delegate);
        } else {
            from.getFactory2();
        }
        super.onCreate(bundle);
        this.getDelegate().init();
    }

    public final void onStop() {
        super.onStop();
        final DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        delegate.stop();
        final SettingsHolder settingsHolder = delegate.settingsHolder;
        // settingsHolder may be null at this point, so it is deactivated only when present.
        if (settingsHolder != null) {
            settingsHolder.setActive(false);
        }
    }

    public void setContentView(final int n) {
        this.initializeViewTreeOwners();
        this.getDelegate().setContentView(n);
    }

    @Override
    public void setContentView(final View view) {
        this.initializeViewTreeOwners();
        this.getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        this.initializeViewTreeOwners();
        this.getDelegate().setContentView(view, layoutParams);
    }

    public void setTitle(final CharSequence title) {
        super.setTitle(title);
        this.getDelegate().setTitle(title);
    }

    public final void setTitle(final int n) {
        super.setTitle(n);
        this.getDelegate().setTitle(this.getContext().getString(n));
    }

    // ComponentDialog makes this public only from androidx.activity 1.8; on 1.6 it is private, so the
    // same owners are set here on the decor view.
    public void initializeViewTreeOwners() {
        final View decorView = this.getWindow().getDecorView();
        ViewTreeLifecycleOwner.set(decorView, this);
        ViewTreeOnBackPressedDispatcherOwner.set(decorView, this);
    }
}
