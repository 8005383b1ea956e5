/*
 * Continuation state for ChannelGuideViewModel.buildChannelsWithEpg. The int slots and the
 * reference slots hold that function's locals across suspension points, label records where to
 * resume, and result carries the value passed back in. invokeSuspend stores the result and calls
 * buildChannelsWithEpg again with this object, so it continues from the saved label instead of
 * starting over.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RepositoryContinuation extends Continuation2 {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public String L$0;
    public String L$1;
    public List L$2;
    public Map L$3;
    public Collection L$4;
    public Iterator L$5;
    public String L$6;
    public Collection L$7;
    public Iterator L$8;
    public int label;
    public Object result;
    public final ChannelGuideViewModel this$0;

    public RepositoryContinuation(ChannelGuideViewModel channelGuideViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = channelGuideViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ChannelGuideViewModel.buildChannelsWithEpg(this.this$0, null, null, this);
    }
}
