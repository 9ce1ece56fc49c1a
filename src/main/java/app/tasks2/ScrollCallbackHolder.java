// androidx.fragment FragmentManager (the members its back callback calls are not public in the library).
package app.tasks2;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import java.util.ArrayDeque;

public abstract class ScrollCallbackHolder {
    /** Its own back callback, enabled while it has a back stack. */
    public OnBackPressedCallback backCallback;
    /** The host's dispatcher, for back presses it does not take. */
    public OnBackPressedDispatcher backDispatcher;
    /** Launches for a result still waiting for it, oldest first (mLaunchedFragments); ShowableListMenu entries. */
    public ArrayDeque launchedRequests = new ArrayDeque();
    /** Its fragments, looked up by their who (mFragmentStore). */
    public FragmentStore store;

    /** Runs the pending fragment transactions (execPendingActions). */
    public abstract boolean runPending(boolean allowStateLoss);

    /** Pops the back stack now (popBackStackImmediate). */
    public abstract boolean popBack();
}
