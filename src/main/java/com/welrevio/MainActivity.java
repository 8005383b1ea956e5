/*
 * Hosts the app's Compose UI and wires Hilt injection into the activity. The constructor registers
 * an InjectionListener that fires once a context is available. componentManager lazily creates a
 * single ActivityComponentManager, which generatedComponent and initInjection share. onCreate must
 * call initInjection first: that call runs the base onCreate and stores the saved-state holder
 * before any content is set. getDefaultViewModelProviderFactory wraps the platform factory in a
 * HiltViewModelFactory driven by the entry point's view-model key map, and onDestroy clears the
 * holder that initInjection stored.
 */
package com.welrevio;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.welrevio.full.R;

import java.util.Map;
import java.util.Objects;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import unnamed.ActivityEntryPoint;
import unnamed.AudioCallback;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import unnamed.Checks;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ComponentOwner;
import unnamed.ComposableContent;
import androidx.compose.ui.platform.ComposeView;
import unnamed.ContentLayout;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.FlowUtils;
import unnamed.InjectionListener;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import unnamed.ObjectEquality;

public final class MainActivity extends ComponentActivity implements ComponentOwner {
    /**
     * Written once under componentLock but read without it; volatile makes the finished manager
     * visible to threads that skip the lock.
     */
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /** The retained holder of the saved-state handle, kept to clear its extras in onDestroy. */
    public SavedStateHandleHolder savedStateHolder = null;

    /**
     * The listener is registered in the constructor, before any context exists, so it is called
     * once the activity's context becomes available.
     */
    public MainActivity() {
        InjectionListener listener = new InjectionListener(this);
        addOnContextAvailableListener(listener);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A new factory is built on each call. View-model classes found in the entry point's key
        // map are created by Hilt with the components AudioCallback carries, and all other classes
        // go to the platform default factory. requireNonNull fails at once if the base class
        // returned null.
        ViewModelProvider.Factory vmFactoryDefault = super.getDefaultViewModelProviderFactory();
        ActivityComponentImpl entryPoint = (ActivityComponentImpl) FlowUtils.entryPointOf(ActivityEntryPoint.class, this);
        Map<Class<?>, Boolean> hiltProvider = entryPoint.viewModelKeys();
        AudioCallback assistedProvider = new AudioCallback(entryPoint.singletonComponent, entryPoint.retainedComponent);
        return new HiltViewModelFactory(hiltProvider, Objects.requireNonNull(vmFactoryDefault), assistedProvider);
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the manager exists,
     * and the second check inside the lock stops two threads that both saw null from creating two
     * managers.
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
     * This method calls the base onCreate itself, so onCreate must not call super.onCreate again.
     * It stores the holder for onDestroy and sets the holder's creation extras only when the
     * holder reports itself invalid.
     */
    public final void initInjection(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponentManager componentManager2 = componentManager();
            SavedStateHandleHolder savedStateHandleHolder = componentManager2.getSavedStateHandleHolder();
            this.savedStateHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
                savedStateHandleHolder.setExtras(defaultViewModelCreationExtras);
            }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initInjection(savedInstanceState);
        getWindow().setSoftInputMode(3);
        ComposableContent content = ObjectEquality.content;
        ViewGroup.LayoutParams layoutParams = ContentLayout.params;
        // Reuse a compose host that is already attached to the content view.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existing;
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        } else {
            existing = null;
        }
        // On the reuse path the existing view gets the new content and the method returns early,
        // leaving the view-tree owner tags and the layout as they were.
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
            return;
        }
        ComposeView hostView = new ComposeView(this);
        hostView.setParentCompositionContext(null);
        hostView.setContent(content);
        View decorView = getWindow().getDecorView();
        // Each owner tag is set on the decor view only when none is found there, so an owner that
        // is already installed is never replaced. The compose host looks up its lifecycle,
        // view-model store and saved-state registry through these tags.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        // The new host is installed with the layout parameters shared through ContentLayout.
        setContentView(hostView, ContentLayout.params);
    }

    @Override
    public final void onDestroy() {
        // The base onDestroy runs first, then the holder is cleared. The null check covers an
        // activity destroyed before initInjection stored a holder.
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
