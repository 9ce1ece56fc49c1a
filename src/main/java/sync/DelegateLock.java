// AppCompatDelegate's sActivityDelegatesLock: the plain object its static delegate list is guarded by.
package sync;

public final class DelegateLock {
}
