// The service factory a DI-built component is given (unidentified SDK component).
package services;

public interface ServiceFactory {
}
