/*
 * Collects the two per-view-model inputs through chained setters that return this. In build, it
 * joins them with the app-wide and retained components fixed at construction to make a
 * ViewModelServiceGraph. Both setters must be called before build. The fields keep the last values
 * set, so reusing one builder without fresh setter calls would hand on the earlier handle and
 * lifecycle.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Hilt's ViewModelCBuilder under the minified build's name: HiltViewModelFactory builds one view-model
 * component per @HiltViewModel it creates, with that view model's SavedStateHandle and lifecycle.
 */
public final class AudioCallback implements ViewModelComponentBuilder {
    public final ServiceGraph singletonComponent;
    public final RetainedServiceGraph retainedComponent;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public AudioCallback(ServiceGraph singletonComponent, RetainedServiceGraph retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public AudioCallback savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws a NullPointerException on a null handle here, at the setter, rather
        // than later in build.
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public AudioCallback viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // checkBuilderRequirement throws an IllegalStateException naming the missing type when a
        // setter was skipped, so no component is built with a null input.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelServiceGraph(singletonComponent, retainedComponent, savedStateHandle, viewModelLifecycle);
    }
}
