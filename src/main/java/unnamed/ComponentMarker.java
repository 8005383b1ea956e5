// Hands on to Hilt's GeneratedComponent marker (dagger.hilt.internal.GeneratedComponent).
package unnamed;

public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
