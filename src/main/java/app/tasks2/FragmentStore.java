// androidx.fragment FragmentStore: the FragmentManager's fragments, found by their who (findFragmentByWho).
package app.tasks2;

public interface FragmentStore {
    /** The fragment with that who, or null. */
    ResultTarget findByWho(String who);
}
