package com.welrevio;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.welrevio.full.R;

import java.util.Objects;

import unnamed.ActivityComponentManager;
import unnamed.ActivityEntryPoint;
import unnamed.AudioCallback;
import unnamed.BaseComponentActivity;
import unnamed.CacheKey;
import unnamed.Checks;
import unnamed.ClassKeys;
import unnamed.CommonUtils;
import unnamed.ComponentOwner;
import unnamed.ComposableContent;
import unnamed.ComposeHostView;
import unnamed.ContentLayout;
import unnamed.ContextHelper;
import unnamed.FactoryWrapper;
import unnamed.FlowUtils;
import unnamed.InjectionListener;
import unnamed.KeyedStore;
import unnamed.LifecycleOwnerLookup;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.ObjectEquality;
import unnamed.RequestOptions;
import unnamed.RetainedComponentHolder;
import unnamed.RetainedModelFactory;
import unnamed.RetainedStateModel;
import unnamed.SavedStateHolder;
import unnamed.StoreOwnerLookup;
import unnamed.ViewModelKeys;

public final class MainActivity extends BaseComponentActivity implements ComponentOwner {
    /**
     * Volatile is required by the double-checked locking below; without it another thread could
     * see a partly built manager.
     */
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MainActivity() {
        // If the context is already available the listener runs at once, and it is still
        // registered for later notifications.
        InjectionListener listener = new InjectionListener(this);
        ContextHelper registry = this.contextHelper;
        BaseComponentActivity activity = registry.context;
        if (activity != null) {
            listener.onAvailable(activity);
        }
        registry.listeners.add(listener);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final KeyedStore defaultModelFactory() {
        KeyedStore vmFactoryDefault = (KeyedStore) defaultFactory.getValue();
        ActivityComponentImpl entryPoint = (ActivityComponentImpl) FlowUtils.entryPointOf(ActivityEntryPoint.class, this);
        ViewModelKeys hiltProvider = entryPoint.viewModelKeys();
        AudioCallback assistedProvider = new AudioCallback(entryPoint.singletonComponent, entryPoint.retainedComponent);
        return new FactoryWrapper(hiltProvider, Objects.requireNonNull(vmFactoryDefault), assistedProvider);
    }

    /**
     * Lazy, double-checked creation: at most one manager per activity instance, even with
     * concurrent callers.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * This is the only place super.onCreate runs for this activity, and it runs before the
     * retained model is looked up.
     */
    public final void initInjection(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponentManager componentManager2 = componentManager();
        RetainedComponentHolder activityRetainedImpl = componentManager2.retainedHolder;
        BaseComponentActivity activity = activityRetainedImpl.activity;
        MainActivity mainActivity = activityRetainedImpl.mainActivity;
        RetainedModelFactory hiltVmFactory = new RetainedModelFactory(0, mainActivity);
        ModelStore viewModelStore = activity.modelStore();
        RequestOptions creationExtras = activity.creationExtras();
        ModelProvider viewModelProvider = new ModelProvider(viewModelStore, hiltVmFactory, creationExtras);
        CacheKey canonicalName = ClassKeys.of(RetainedStateModel.class);
        String factoryPromise = canonicalName.qualifiedName();
        if (factoryPromise != null) {
            // The key is the default prefix followed by the qualified name, so this lookup reaches
            // the same stored instance each time the activity is recreated.
            SavedStateHolder savedStateHandleHolder = ((RetainedStateModel) viewModelProvider.obtain(canonicalName, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(factoryPromise))).holder;
            componentManager2.savedStateHolder = savedStateHandleHolder;
            RequestOptions extras = (RequestOptions) savedStateHandleHolder.extras;
            // Extras are set only while the holder has none, so extras already held are kept.
            if (extras == null) {
                RequestOptions defaultViewModelCreationExtras = componentManager2.activity.creationExtras();
                if (savedStateHandleHolder.acceptsExtras) {
                    savedStateHandleHolder.extras = defaultViewModelCreationExtras;
                    return;
                }
                // A holder that does not accept extras ends in a state failure rather than a
                // silent skip.
                Checks.failState("setExtras should only be called for an Activity that extends ComponentActivity");
                return;
            }
            return;
        }
        // Reached only when the qualified name is null.
        Checks.failArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must stay first: it performs super.onCreate, and onCreate must not call super again.
        initInjection(savedInstanceState);
        getWindow().setSoftInputMode(3);
        ComposableContent content = ObjectEquality.content;
        ViewGroup.LayoutParams layoutParams = ContentLayout.params;
        // Reuse a compose host that is already attached to the content view.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView existing;
        if (childAt instanceof ComposeHostView) {
            existing = (ComposeHostView) childAt;
        } else {
            existing = null;
        }
        // A host that is already attached just gets new content; the early return skips the owner
        // tags, which were set when it was first attached.
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
            return;
        }
        ComposeHostView hostView = new ComposeHostView(this);
        hostView.setParentCompositionContext(null);
        hostView.setContent(content);
        View decorView = getWindow().getDecorView();
        // Each owner tag is set only when none is found, so the host can resolve this activity
        // while an owner that is already present is left unchanged.
        if (LifecycleOwnerLookup.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (StoreOwnerLookup.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (CommonUtils.findRegistryOwner(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(hostView, ContentLayout.params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null if initInjection never reached the assignment; otherwise its extras
        // are cleared when the activity is destroyed.
        SavedStateHolder holder = componentManager().savedStateHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }
}
