/*
 * A click action for the channel list holding a captured flag, a query and two state holders. With
 * clear set, it empties queryState and marks isDone true. Otherwise it writes the query into the
 * view model's sourceState, but writes null instead when that same query is already the current
 * value.
 */
package unnamed;

public final class ClearSearchAction implements Clock2 {
    public final boolean clear;
    public final MutableValue isDone;
    public final String query;
    public final MutableValue queryState;
    public final ChannelListViewModel this$0;

    public ClearSearchAction(boolean z, ChannelListViewModel channelListViewModel, String str, MutableValue mutableValue, MutableValue mutableValue2) {
        this.clear = z;
        this.this$0 = channelListViewModel;
        this.query = str;
        this.queryState = mutableValue;
        this.isDone = mutableValue2;
    }

    @Override
    public final Object invoke() {
        if (this.clear) {
            this.queryState.setValue(null);
            this.isDone.setValue(Boolean.TRUE);
        } else {
            MutableFlowState sourceState = this.this$0.sourceState;
            String str = this.query;
            // Selecting the current value again clears it
            if (str != null && Equality.areEqual(sourceState.getValue(), str)) {
                str = null;
            }
            sourceState.setValue(str);
        }
        return UnitValue.INSTANCE;
    }
}
