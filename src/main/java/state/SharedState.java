// Process-wide holder the live wallpaper clears when its installed surface appears.
package state;

public final class SharedState {
    public static volatile SharedState instance;
}
