// Hands on to Dagger's DoubleCheck.provider (a scoped binding: built once, on the first get).
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class rq0 {
    private rq0() {
    }

    public static <T> d43<T> a(Provider<T> delegate) {
        Provider<T> scoped = DoubleCheck.provider(delegate);
        return scoped::get;
    }
}
