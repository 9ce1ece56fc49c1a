// The value an IndexedValueProvider lambda captured (unidentified library type; the provider does not keep it).
package valuesource;

public interface ValueSource {
}
