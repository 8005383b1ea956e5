// Hands on to Coil's NullRequestData object (coil3.request.NullRequestData.INSTANCE) under the callers' name.
package unnamed;

public final class NullRequestData {
    private NullRequestData() {
    }

    public static final Object INSTANCE = coil3.request.NullRequestData.INSTANCE;
}
