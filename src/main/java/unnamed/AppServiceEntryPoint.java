package unnamed;

/**
 * Hilt's entry point for building service components (ServiceComponentBuilderEntryPoint),
 * implemented by the graph. No service is injected, so it declares nothing.
 */
public interface AppServiceEntryPoint {
}
