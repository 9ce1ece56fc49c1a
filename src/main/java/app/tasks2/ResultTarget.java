// androidx.fragment Fragment as a receiver of an activity result (onActivityResult).
package app.tasks2;

import android.content.Intent;

public interface ResultTarget {
    void onResult(int requestCode, int resultCode, Intent data);
}
