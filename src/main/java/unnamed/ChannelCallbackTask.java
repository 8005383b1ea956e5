/*
 * A task whose action depends on kind. Kind 1 launches a coroutine in the owner's scope for the
 * selected channel and hands it the callback. Kind 0 and every other kind pass the callback to the
 * owner's execute.
 */
package unnamed;

import com.welrevio.core.database.ChannelEntity;
import kotlin.Unit;

public final class ChannelCallbackTask implements Clock2 {

    public final int kind;
    public final ChannelOwner owner;
    public final Clock2 callback;

    public ChannelCallbackTask(ChannelOwner channelOwner, Clock2 clock2, int i) {
        this.kind = i;
        this.owner = channelOwner;
        this.callback = clock2;
    }

    @Override // unnamed.Clock2
    public final Object invoke() {
        int i = this.kind;
        ChannelOwner channelOwner = this.owner;
        Clock2 clock2 = this.callback;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                channelOwner.execute(clock2);
                return unit;
            case 1:
                // Throws NullPointerException when the callback is null, before the channel is
                // checked.
                clock2.getClass();
                ChannelEntity channelEntity = channelOwner.selectedChannel;
                // Nothing is launched when no channel is selected; the task still returns Unit.
                if (channelEntity != null) {
                    Launcher.launch(LazyUtils.scopeOf(channelOwner), null, null, new MultiStepCoroutine(channelOwner, channelEntity, clock2, null, 22), 3);
                }
                return unit;
            default:
                channelOwner.execute(clock2);
                return unit;
        }
    }
}
