/*
 * Dispatches a Kotlin Function3 reference to one of two bound suspend methods, chosen by the kind
 * fixed at construction. The third argument is always treated as the continuation, and the
 * receiver from getBoundReceiver is cast to the type that kind expects. A kind paired with the
 * wrong receiver therefore fails with ClassCastException.
 */
package unnamed;

import com.welrevio.core.database.SourceDao;
import java.io.InputStream;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound references to the suspend steps of EpgSyncRepository's runner that take two arguments:
 * kind 0 EpgSyncRepository.parseIntoRoom, 1 SourceDao.markEpgSynced.
 */
public final class ThreeArgFunctionReference extends FunctionReferenceImpl implements Function3 {
    /**
     * Only 0 and 1 have branches; any other value makes invoke throw IllegalStateException.
     */
    private final int kind;

    /**
     * The seventh argument is not stored; the first six go to FunctionReferenceImpl unchanged.
     */
    public ThreeArgFunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unchecked cast: a non-continuation third argument fails only when the called method uses
        // it.
        Continuation<Object> continuation = (Continuation<Object>) p3;
        switch (kind) {
            case 0:
                return ((EpgSyncRepository) getBoundReceiver()).parseIntoRoom((String) p1, (InputStream) p2, continuation);
            case 1:
                // p2 may be any Number; longValue narrows it, so an Integer timestamp works as
                // well as a Long.
                return ((SourceDao) getBoundReceiver()).markEpgSynced((String) p1, ((Number) p2).longValue(), continuation);
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
