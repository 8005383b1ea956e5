// ComposeUiNode.Companion's constructor and setters under the UiComposer dialect's names.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeNode {
    private ComposeNode() {
    }

    /**
     * Each field is read once from ComposeUiNode.Companion when the class loads; Constructor wraps
     * the node factory in a Dimension and each setter in a Setter.
     */
    public static final Dimension Constructor = new Dimension(ComposeUiNode.Companion.getConstructor());
    public static final Setter setMeasurePolicy = new Setter(ComposeUiNode.Companion.getSetMeasurePolicy());
    /**
     * setDensity holds the library's setter of the resolved composition locals, under the
     * dialect's name.
     */
    public static final Setter setDensity = new Setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final Setter setCompositeKeyHash = new Setter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final Setter setModifier = new Setter(ComposeUiNode.Companion.getSetModifier());
}
