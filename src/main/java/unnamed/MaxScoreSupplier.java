/*
 * Reports the largest current value among the owner's scored items as a boxed Float, or 0.0f when
 * the list is empty. Mode 0 reads each item's target.secondary value, and every other mode reads
 * the target's own value. Both branches run the same linear scan.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxScoreSupplier extends ArityLambda implements Clock2 {
    /**
     * Fixed at construction, it selects which value getMaxScore compares.
     */
    public final int mode;
    public final ItemHolder owner;

    @Override
    public final Object getMaxScore() {
        float bestValue;
        switch (this.mode) {
            case 0: {
                ArrayList items = (ArrayList) this.owner.items;
                ScoredItem bestItem = null;
                if (!items.isEmpty()) {
                    bestItem = (ScoredItem) items.get(0);
                    bestValue = bestItem.target.secondary.currentValue();
                    // The loop visits indices 1 through size - 1 inclusive. With a single item the
                    // loop is skipped and that item wins.
                    int lastIdx = items.size() - 1;
                    if (1 <= lastIdx) {
                        int loopIdx = 1;
                        while (true) {
                            int loopLimit = lastIdx;
                            ScoredItem currentItem = (ScoredItem) items.get(loopIdx);
                            float currentValue = currentItem.target.secondary.currentValue();
                            // Float.compare(best, current) < 0 replaces the best item only on a
                            // strictly larger value, so ties keep the earliest item: values 3, 7,
                            // 7 pick index 1. Float.compare ranks NaN above every other value, so
                            // an item whose value is NaN wins.
                            if (Float.compare(bestValue, currentValue) < 0) {
                                bestItem = currentItem;
                                bestValue = currentValue;
                            }
                            if (loopIdx != loopLimit) {
                                loopIdx++;
                            } else {
                                break;
                            }
                        }
                    }
                }
                if (bestItem != null) {
                    // The winner's value is read again here instead of returning bestValue, which
                    // makes a second currentValue call on that item.
                    return Float.valueOf(bestItem.target.secondary.currentValue());
                }
                return Float.valueOf(0.0f);
            }
            default: {
                ArrayList items = (ArrayList) this.owner.items;
                ScoredItem bestItem = null;
                if (!items.isEmpty()) {
                    bestItem = (ScoredItem) items.get(0);
                    bestValue = bestItem.target.currentValue();
                    int max = items.size() - 1;
                    if (1 <= max) {
                        int l = 1;
                        while (true) {
                            ScoredItem currentItem = (ScoredItem) items.get(l);
                            float val2 = currentItem.target.currentValue();
                            if (Float.compare(bestValue, val2) < 0) {
                                bestItem = currentItem;
                                bestValue = val2;
                            }
                            if (l == max) {
                                break;
                            } else {
                                l++;
                            }
                        }
                    }
                }

                // Mode 0 re-reads the winner's value the same way, and here too an empty list
                // yields 0.0f.
                if (bestItem != null) {
                    float zval = bestItem.target.currentValue();
                    return Float.valueOf(zval);
                }
                return Float.valueOf(0.0f);
            }
        }
    }

    public MaxScoreSupplier(ItemHolder manager, int mode) {
        super(0);
        this.mode = mode;
        this.owner = manager;
    }
}
