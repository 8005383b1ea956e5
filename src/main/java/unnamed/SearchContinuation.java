/*
 * Continuation state for ChannelListViewModel.loadFilteredChannels. label tracks the resume point
 * and result holds the value passed back in. invokeSuspend stores that value and calls the
 * function again with this object.
 */
package unnamed;

public final class SearchContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final ChannelListViewModel this$0;

    public SearchContinuation(ChannelListViewModel channelListViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = channelListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ChannelListViewModel.loadFilteredChannels(this.this$0, this);
    }
}
