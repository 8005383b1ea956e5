package unnamed;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

/**
 * Hilt's entry point for building the activity-retained component
 * (ActivityRetainedComponentBuilderEntryPoint), implemented by the graph: Hilt's retained view
 * model asks the application's graph for it once per activity (across configuration changes).
 */
public interface AppComponentEntryPoint extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    @Override
    default ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedServiceGraph.Builder((ServiceGraph) this);
    }
}
