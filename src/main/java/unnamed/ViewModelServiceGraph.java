package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import javax.inject.Provider;

/**
 * The view-model component (Hilt's ViewModelC): what HiltViewModelFactory asks for the provider of a
 * @HiltViewModel class. The bound view models (ViewModelClassMap's keys) are built here from the
 * application graph once their classes are in the build; none is yet, so the maps are empty and
 * HiltViewModelFactory reports a missing binding for any key it is asked for.
 */
public final class ViewModelServiceGraph implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, ComponentMarker {
    public final ServiceGraph singletonComponent;
    public final RetainedServiceGraph retainedComponent;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    public ViewModelServiceGraph(ServiceGraph singletonComponent, RetainedServiceGraph retainedComponent,
            SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
