package unnamed;

/** Takes callbacks that it holds only weakly (CommonUtils.registerCallback). */
public interface CallbackOwner {
    void register(WeakCallback callback);
}
