package unnamed;

/**
 * TaskDispatcher under the name RetentionMerger constructs it by (one class in the minified build):
 * kinds 21, 22 and 23 are the sync merge's favourite key and timestamp and the profile timestamp,
 * bound to ListMerger.
 */
public final class MemberReference extends TaskDispatcher {
    public MemberReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags, kind);
    }
}
