// The default Strategy.
package strategy;

public class DefaultStrategy implements Strategy {
}
