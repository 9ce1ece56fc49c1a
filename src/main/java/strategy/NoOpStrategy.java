// The Strategy that does nothing, shared.
package strategy;

public final class NoOpStrategy implements Strategy {
    public static final NoOpStrategy INSTANCE = new NoOpStrategy();

    private NoOpStrategy() {}
}
