/*
 * Item that records its index and the list it belongs to, plus start and end values and anchors
 * that stay null until set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContainsSelfItem implements Containable {

    public final int index;
    public final List items;
    public Float startValue = null;
    public Float endValue = null;
    public Anchor startAnchor = null;
    public Anchor endAnchor = null;

    public ContainsSelfItem(int index, ArrayList items) {
        this.index = index;
        this.items = items;
    }

    @Override // unnamed.Containable
    public final boolean containsSelf() {
        // There is no equals override here, so contains finds only this exact instance.
        return this.items.contains(this);
    }
}
