package unnamed;

import com.welrevio.core.backendclient.FavoriteRecord;
import com.welrevio.core.backendclient.ProfileRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin function references of the minified build, merged into one class (kotlin's
 * FunctionReferenceImpl); kind picks the referenced function: 21 ListMerger.favKey,
 * 22 ListMerger.favTs, 23 ListMerger.profTs.
 */
public final class MemberReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public MemberReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        ListMerger merger = (ListMerger) getBoundReceiver();
        switch (kind) {
            case 21:
                return merger.favKey((FavoriteRecord) value);
            case 22:
                return merger.favTs((FavoriteRecord) value);
            default:
                return merger.profTs((ProfileRecord) value);
        }
    }
}
