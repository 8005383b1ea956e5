// Hilt's entry point for an activity's default view-model factory
// (DefaultViewModelFactories.ActivityEntryPoint), implemented by the activity component.
package unnamed;

public interface ActivityEntryPoint extends dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint {
}
