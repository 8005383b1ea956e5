/*
 * Tagging interface that adds no members to vn0, so implementing it only marks a type.
 */
package unnamed;

public interface LayoutMarker extends vn0 {
}
