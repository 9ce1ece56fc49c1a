// Reads SwipeDismissBehavior's swipe direction, which has no public getter (package-private swipeDirection), for the
// accessibility dismiss command of the merged TaggedDelegate.
package com.google.android.material.behavior;

public final class SwipeDirectionAccess {
    private SwipeDirectionAccess() {}

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
