package unnamed;

/**
 * Hilt's generated fragment injectors, implemented by the fragment component (BaseFragment). The app
 * injects no fragment, so it declares nothing.
 */
public interface FragmentInjector {
}
