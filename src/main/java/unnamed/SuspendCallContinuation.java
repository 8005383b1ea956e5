/*
 * A continuation frame for a suspending createProfile call on the repository, with fields that
 * hold the call's locals. On resume it stores the incoming result, sets the sign bit of
 * suspendMarker, and re-enters createProfile with this frame.
 */
package unnamed;

public final class SuspendCallContinuation extends Continuation2 {
    public String name;
    public String gender;
    public String dateOfBirth;
    public boolean isKids;
    public int pinLock;
    public Object result;
    public int suspendMarker;
    public final ProfileRepository2 repository;

    public SuspendCallContinuation(ProfileRepository2 repository, Continuation2 od) {
        super(od);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // The sign bit lets createProfile distinguish a resumed frame from a fresh call.
        suspendMarker |= Integer.MIN_VALUE;
        return repository.createProfile(null, false, null, this);
    }
}
