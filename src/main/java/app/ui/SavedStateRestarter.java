/*
 * Supplies saved state in one of two modes, chosen by the constructor and held in kind. Kind 1
 * owns a LinkedHashSet and registers itself with a SavedStateRegistry under the restarter key.
 * Each save then writes that set, in insertion order, as a string array list under
 * classes_to_restore. Kind 0 wraps an AppCompatActivity and saves an empty bundle.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SavedStateRestarter implements SavedStateRegistry.SavedStateProvider
{
    public final Object source;
    public final int kind;

    public SavedStateRestarter(final SavedStateRegistry registry) {
        this.kind = 1;
        this.source = new LinkedHashSet<>();
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    public SavedStateRestarter(final AppCompatActivity source) {
        this.kind = 0;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                final Bundle bundle = new Bundle();
                ((AppCompatActivity)this.source).getDelegate().getClass();
                return bundle;
            }
            default: {
                final Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                final List list = CollectionsKt.toList((LinkedHashSet)this.source);
                // putStringArrayList needs an ArrayList, so the result of toList is used directly
                // when it already is one and is copied into a new one otherwise.
                bundle.putStringArrayList("classes_to_restore", list instanceof ArrayList ? (ArrayList)list : new ArrayList<>(list));
                return bundle;
            }
        }
    }
}
