package com.welrevio;

import android.app.Activity;

import java.util.Map;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import unnamed.AudioCallback;
import unnamed.RetainedServiceGraph;
import unnamed.ServiceGraph;

/**
 * The activity component (Hilt's ActivityCImpl), built by the retained component for each activity
 * instance: MainActivity's injector and the entry points of its view-model factories.
 */
public final class ActivityComponentImpl extends BaseActivity implements ActivityComponent {
    public final ServiceGraph singletonComponent;
    public final RetainedServiceGraph retainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(ServiceGraph singletonComponent, RetainedServiceGraph retainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    /** MainActivity has no injected members: nothing to set. */
    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    /** The keys of the @HiltViewModel classes, which HiltViewModelFactory creates through the view-model component. */
    public Map<Class<?>, Boolean> viewModelKeys() {
        return new ViewModelClassMap(singletonComponent, retainedComponent).viewModelMap();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new AudioCallback(singletonComponent, retainedComponent));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new AudioCallback(singletonComponent, retainedComponent);
    }

    /** Hilt's ActivityCBuilder: the activity is required. */
    public static final class Builder implements ActivityComponentBuilder {
        private final ServiceGraph singletonComponent;
        private final RetainedServiceGraph retainedComponent;
        private Activity activity;

        public Builder(ServiceGraph singletonComponent, RetainedServiceGraph retainedComponent) {
            this.singletonComponent = singletonComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public Builder activity(Activity activity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, retainedComponent, activity);
        }
    }
}
