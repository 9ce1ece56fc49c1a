// Hands out the Strategy for a kind.
package strategy;

public interface StrategyProvider {
    Strategy getStrategy(int kind);
}
