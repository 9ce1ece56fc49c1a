package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import collections.CollectionUtils;
import pairs.KeyValuePair;
import state.StateProvider;
import state.StateRegistry;

/**
 * kind 0 wraps an activity; kind 1 collects class names in insertion order and registers itself
 * with the registry.
 */
public final class SavedStateRestarter implements StateProvider
{
    public final Object source;
    public final int kind;

    public SavedStateRestarter(final StateRegistry registry) {
        this.kind = 1;
        this.source = new LinkedHashSet<>();
        registry.register("androidx.savedstate.Restarter", this);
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
                final Bundle bundle = com.bumptech.glide.d_2.c(Arrays.copyOf(new KeyValuePair[0], 0));
                final List list = CollectionUtils.toList((LinkedHashSet)this.source);
                // putStringArrayList needs an ArrayList, so any other List is copied into one.
                bundle.putStringArrayList("classes_to_restore", list instanceof ArrayList ? (ArrayList)list : new ArrayList<>(list));
                return bundle;
            }
        }
    }
}
