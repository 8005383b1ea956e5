package unnamed;

/** A callback that CommonUtils.registerCallback hands to a CallbackOwner, held weakly. */
public interface CallbackRegistry {
}
