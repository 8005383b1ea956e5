package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import com.welrevio.ActivityComponentImpl;

/**
 * The activity-retained component (Hilt's ActivityRetainedC): one per activity across
 * configuration changes, a child of the application graph. It holds the saved-state holder that
 * Hilt's retained view model hands it and the retained lifecycle, and builds the activity
 * component.
 */
public final class RetainedServiceGraph implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ComponentMarker {
    public final ServiceGraph singletonComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /** Scoped to this component: cleared when the retained view model is. */
    public final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

    public RetainedServiceGraph(ServiceGraph singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentImpl.Builder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycle;
    }

    /** Hilt's ActivityRetainedCBuilder: the holder is required. */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final ServiceGraph singletonComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        public Builder(ServiceGraph singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public Builder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new RetainedServiceGraph(singletonComponent, savedStateHandleHolder);
        }
    }
}
