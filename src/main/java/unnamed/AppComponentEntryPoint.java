package unnamed;

/**
 * Hilt's entry point for building the activity-retained component
 * (ActivityRetainedComponentBuilderEntryPoint), implemented by the graph. That component is not
 * in the build, so it declares nothing.
 */
public interface AppComponentEntryPoint {
}
