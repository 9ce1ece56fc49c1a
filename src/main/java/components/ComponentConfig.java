// The config a DI factory builds its component from (unidentified SDK component).
package components;

public class ComponentConfig {
}
