// Hilt's entry point that HiltViewModelFactory.createInternal reads from an activity
// (HiltViewModelFactory.ActivityCreatorEntryPoint through its public wrapper), implemented by the
// activity component.
package unnamed;

public interface ActivityViewModelEntryPoint extends dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
