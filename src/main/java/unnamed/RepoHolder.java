/*
 * Wraps one HttpTransport, rejecting null with NullPointerException at construction.
 */
package unnamed;

public final class RepoHolder {
    public final HttpTransport repository;

    public RepoHolder(HttpTransport repository) {
        repository.getClass();
        this.repository = repository;
    }
}
