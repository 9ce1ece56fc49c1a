// A library strategy handed out by a StrategyProvider (unidentified library; no member is called).
package strategy;

public interface Strategy {
}
