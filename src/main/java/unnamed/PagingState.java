/*
 * Immutable snapshot of loaded pages, an optional anchor position, the config and the leading
 * placeholder count, with value equality over all four fields.
 */
package unnamed;

import java.util.List;

public final class PagingState {
    public final List pages;
    public final Integer anchorPosition;
    public final PagingConfig config;
    public final int leadingPlaceholderCount;

    public PagingState(List list, Integer num, PagingConfig pagingConfig, int i) {
        this.pages = list;
        // anchorPosition may be null; equals and hashCode both handle that case.
        this.anchorPosition = num;
        this.config = pagingConfig;
        this.leadingPlaceholderCount = i;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PagingState) {
            PagingState pagingState = (PagingState) o;
            List list = pagingState.pages;
            // config is compared by reference, while pages and the anchor are compared with
            // equals.
            if (this.pages.equals(list) && ObjectEquality.areEqual(this.anchorPosition, pagingState.anchorPosition) && this.config == pagingState.config && this.leadingPlaceholderCount == pagingState.leadingPlaceholderCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.pages.hashCode();
        Integer num = this.anchorPosition;
        // The field hashes are summed without a multiplier. For example, empty pages (hash 1), a
        // null anchor (0), config hash h and 2 placeholders give 1 + 0 + h + 2.
        int iHashCode = (hashCode
        + (num != null ? num.hashCode() : 0))
        + this.config.hashCode();
        int i2 = this.leadingPlaceholderCount;
        return iHashCode + i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PagingState(pages=");
        sb.append(this.pages);
        sb.append(", anchorPosition=");
        sb.append(this.anchorPosition);
        sb.append(", config=");
        sb.append(this.config);
        sb.append(", leadingPlaceholderCount=");
        return Delay.appendIntAndClose(sb, this.leadingPlaceholderCount, ')');
    }
}
