package unnamed;

/** A no-argument callback (Kotlin's Function0) under NavigationAction's name: run() is its body. */
public interface NoArgCallback extends Clock2 {
    Object run();

    @Override
    default Object a() {
        return run();
    }

    @Override
    default Object invoke() {
        return run();
    }
}
