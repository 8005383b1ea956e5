/*
 * Deferred action that, when executed, stores its captured channel into the given mutable state
 * holder. Kind 0, kind 1 and any other kind all perform this same store and return the shared unit
 * value.
 */
package unnamed;

import com.welrevio.core.database.ChannelEntity;

import unnamed.compose.Clock2;

public final class SetChannelValueAction implements Clock2 {
   public final int kind;
   public final ChannelEntity channel;
   public final MutableValue state;

   public SetChannelValueAction(ChannelEntity channel, MutableValue state, int kind) {
      this.kind = kind;
      this.channel = channel;
      this.state = state;
   }

   @Override
   public final Object execute() {
      int kind = this.kind;
      Object unit = ea4.a;
      MutableValue state = this.state;
      ChannelEntity channel = this.channel;
      switch(kind) {
         case 0:
            state.setValue(channel);
            return unit;
         case 1:
            state.setValue(channel);
            return unit;
         default:
            state.setValue(channel);
            return unit;
      }
   }
}
