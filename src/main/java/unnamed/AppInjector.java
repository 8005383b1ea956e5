package unnamed;

/**
 * Hilt's generated injector of the application (UpIpApplication_GeneratedInjector), implemented by
 * the graph. UpIpApplication has no injected fields, so it declares nothing.
 */
public interface AppInjector {
}
