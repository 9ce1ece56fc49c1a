// Reads and writes SearchView.SearchAutoComplete's private mHasPendingShowSoftInputRequest for the copy of its show-keyboard runnable in app.tasks2.DispatchTask 10.
package androidx.appcompat.widget;

import java.lang.reflect.Field;

public final class SearchAutoCompleteFields {
    private SearchAutoCompleteFields() {
    }

    /** Whether a keyboard request waits for the view to get focus. */
    public static boolean hasPendingShowSoftInputRequest(SearchView.SearchAutoComplete view) {
        try {
            return field().getBoolean(view);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setHasPendingShowSoftInputRequest(SearchView.SearchAutoComplete view, boolean pending) {
        try {
            field().setBoolean(view, pending);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field() {
        try {
            Field field = SearchView.SearchAutoComplete.class.getDeclaredField("mHasPendingShowSoftInputRequest");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
