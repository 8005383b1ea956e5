/*
 * Maps one input to a key or object according to the kind given at construction. Kind 0 builds a
 * SurfaceView that cannot take focus. The kinds from 5 to 28 pull ids or fields from database
 * entities and backend records, or build prefixed and composite keys. Kind 14 draws a random id
 * and kind 15 tests for null. Any kind without its own case, such as 1 to 4, 7 or 8, steps the
 * value as an SQLiteStatement.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.welrevio.core.backendclient.ProfileRecord;
import com.welrevio.core.backendclient.ProgressRecord;
import com.welrevio.core.database.ChannelEntity;
import com.welrevio.core.database.ProfileDao_Impl;
import com.welrevio.core.database.ProfileEntity;
import com.welrevio.core.database.RecordingEntity;
import com.welrevio.core.database.RecordingRuleDao_Impl;
import com.welrevio.core.database.RecordingRuleEntity;
import com.welrevio.core.database.SourceDao_Impl;
import com.welrevio.core.database.SyncDao_Impl;

public final class EntityKeyExtractor implements Dispatcher2 {
   public final int kind;

   public EntityKeyExtractor(int kind) {
      this.kind = kind;
   }

   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            SurfaceView surfaceView = new SurfaceView((Context)value);
            // Focus is disabled in both touch and non-touch modes so the video surface never takes
            // focus from other controls.
            surfaceView.setFocusable(false);
            surfaceView.setFocusableInTouchMode(false);
            return surfaceView;
         case 5:
            return ((ProfileEntity)value).getId();
         case 6:
            return ((ProfileEntity)value).getId();
         case 9:
            // The prefix keeps rule keys apart from recording keys that share a number. A rule
            // with id 7 gives "r-7", while case 11 gives "s-7" for a recording with id 7.
            return "r-" + ((RecordingRuleEntity)value).getId();
         case 10:
            return ((RecordingEntity)value).getId();
         case 11:
            return "s-" + ((RecordingEntity)value).getId();
         case 12:
            return ((String)value).concat("*");
         case 13:
            ChannelEntity channel = (ChannelEntity)value;
            // Joins source and channel with a dash, so source "a" with channel "5" gives "a-5".
            return Delay.t(channel.getSourceId(), "-", channel.getChannelId());
         case 14:
            s43 companion = t43.k;
            // Random value from 65536 up to Integer.MAX_VALUE.
            int randomId = t43.l.a().nextInt(2147418112) + 65536;
            return randomId;
         case 15:
            boolean isNull;
            if (value == null) {
               isNull = true;
            } else {
               isNull = false;
            }

            // Returns true only when the input is null.
            return isNull;
         case 16:
            return ((pl3)value).b;
         case 17:
            return ((pl3)value).c;
         case 22:
            return ((SessionRecord)value).id;
         case 27:
            return ((ProgressRecord)value).getUpdatedAt();
         case 28:
            return ((ProfileRecord)value).getProfileId();
         default:
            return ((androidx.sqlite.SQLiteStatement)value).step();
      }
   }
}
