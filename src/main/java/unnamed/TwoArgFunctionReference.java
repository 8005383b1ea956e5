/*
 * Dispatches a Kotlin Function2 reference to one of three bound single-argument suspend methods,
 * picked by the kind fixed at construction. The second argument is the continuation in every
 * branch. The receiver from getBoundReceiver is cast to the type the kind expects, so a mismatched
 * receiver throws ClassCastException. Kind numbers start at 2, after the three-argument
 * references' 0 and 1.
 */
package unnamed;

import com.welrevio.core.database.EpgDao;
import com.welrevio.core.database.SourceDao;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound references to the suspend steps of EpgSyncRepository's runner that take one argument:
 * kind 2 SourceDao.epgLastRefreshAt, 3 EpgSyncRepository.download, 4 EpgDao.purgeProgrammesBefore.
 */
public final class TwoArgFunctionReference extends FunctionReferenceImpl implements Function2 {
    private final int kind;

    /**
     * The seventh parameter is dropped; kind is the eighth.
     */
    public TwoArgFunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1, Object p2) {
        // Unchecked cast; it only fails once the called method uses the continuation.
        Continuation<Object> continuation = (Continuation<Object>) p2;
        switch (kind) {
            case 2:
                return ((SourceDao) getBoundReceiver()).epgLastRefreshAt((String) p1, continuation);
            case 3:
                return ((EpgSyncRepository) getBoundReceiver()).download((String) p1, continuation);
            case 4:
                // Any Number cutoff is accepted and narrowed with longValue.
                return ((EpgDao) getBoundReceiver()).purgeProgrammesBefore(((Number) p1).longValue(), continuation);
            // Kinds outside 2 to 4, including 0 and 1, throw here.
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
