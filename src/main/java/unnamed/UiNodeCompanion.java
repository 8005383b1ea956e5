// ComposeUiNode.Companion as the UiComposer dialect reads it before taking its constructor (ComposeNode).
package unnamed;

public final class UiNodeCompanion {
    public static final UiNodeCompanion INSTANCE = new UiNodeCompanion();

    private UiNodeCompanion() {
    }
}
