package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

/**
 * The composer as the "UiComposer" dialect calls it (the player screen, the channel rows): one
 * wrapper per real androidx.compose.runtime.Composer, as Composer is for its dialect. inserting and
 * compositeKeyHash are refreshed after every call that opens or closes a group or node; the restart
 * scope is a RestartScope whose block the caller sets after endRestartGroup returns.
 */
public final class UiComposer {
    private static final Map<androidx.compose.runtime.Composer, WeakReference<UiComposer>> WRAPPERS = new WeakHashMap<>();

    public final androidx.compose.runtime.Composer real;
    public boolean inserting;
    public int compositeKeyHash;

    private UiComposer(androidx.compose.runtime.Composer real) {
        this.real = real;
    }

    public static UiComposer of(androidx.compose.runtime.Composer real) {
        UiComposer wrapper;
        synchronized (WRAPPERS) {
            WeakReference<UiComposer> ref = WRAPPERS.get(real);
            wrapper = ref == null ? null : ref.get();
            if (wrapper == null) {
                wrapper = new UiComposer(real);
                WRAPPERS.put(real, new WeakReference<>(wrapper));
            }
        }
        wrapper.sync();
        return wrapper;
    }

    void sync() {
        inserting = real.getInserting();
        compositeKeyHash = real.getCompoundKeyHash();
    }

    public void startRestartGroup(int key) {
        real.startRestartGroup(key);
        sync();
    }

    public RestartScope endRestartGroup() {
        ScopeUpdateScope scope = real.endRestartGroup();
        sync();
        if (scope == null) {
            return null;
        }
        RestartScope restart = new RestartScope();
        scope.updateScope(restart);
        return restart;
    }

    public void startReplaceGroup(int key) {
        real.startReplaceGroup(key);
        sync();
    }

    public void startGroup(int key) {
        real.startReplaceableGroup(key);
        sync();
    }

    /** The viewModel() inline's group (startReplaceableGroup). */
    public void startMovableGroup(int key) {
        real.startReplaceableGroup(key);
        sync();
    }

    /** ComposerImpl.end(isNode): endNode() for a node, the group's end otherwise. */
    public void endGroup(boolean isNode) {
        if (isNode) {
            real.endNode();
        } else {
            real.endReplaceGroup();
        }
        sync();
    }

    public void startDefaultsGroup() {
        real.startDefaults();
        sync();
    }

    public void endDefaultsGroup() {
        real.endDefaults();
        sync();
    }

    public boolean getDefaultsInvalid() {
        return real.getDefaultsInvalid();
    }

    public void startReusableNode() {
        real.startReusableNode();
        sync();
    }

    @SuppressWarnings("unchecked")
    public void createNode(Object factory) {
        real.createNode(factory instanceof NodeFactory ? ((NodeFactory) factory).getReal() : (Function0<Object>) Wrapped.unwrap(factory));
        sync();
    }

    public void useNode() {
        real.useNode();
        sync();
    }

    public void skipToGroupEnd() {
        real.skipToGroupEnd();
        sync();
    }

    public boolean getSkipping() {
        return real.getSkipping();
    }

    public boolean isSkipping() {
        return real.getSkipping();
    }

    public boolean changed(Object value) {
        return real.changed(value);
    }

    public boolean changedObject(Object value) {
        return real.changed(value);
    }

    public boolean changedInstance(Object value) {
        return real.changedInstance(value);
    }

    public boolean changedInt(int value) {
        return real.changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return real.changed(value);
    }

    public boolean changedLong(long value) {
        return real.changed(value);
    }

    public boolean changedFloat(float value) {
        return real.changed(value);
    }

    /** The real composer's empty sentinel becomes EmptyMarkers.EMPTY, which the code compares. */
    public Object rememberedValue() {
        Object value = real.rememberedValue();
        return value == androidx.compose.runtime.Composer.Companion.getEmpty() ? EmptyMarkers.EMPTY : value;
    }

    public void updateRememberedValue(Object value) {
        real.updateRememberedValue(value == EmptyMarkers.EMPTY ? androidx.compose.runtime.Composer.Companion.getEmpty() : value);
    }

    public ComposerLocals currentCompositionLocals() {
        return new ComposerLocals(real.getCurrentCompositionLocalMap());
    }

    /** A local's value as the code sees it (LocalKey's view of the real value). */
    public Object consume(LocalKey key) {
        return key.view(real.consume(key.local));
    }
}
