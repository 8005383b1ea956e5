/*
 * Holds the suspended state of SyncPayloadHandler.mergeProfiles. Its fields keep the profile map,
 * iterator, current entity and record, index and payload between suspensions, and invokeSuspend
 * re-enters mergeProfiles with this object.
 */
package unnamed;

import com.welrevio.core.backendclient.ProfileRecord;
import com.welrevio.core.backendclient.ProfilesPayload;
import com.welrevio.core.database.ProfileEntity;

import java.util.Iterator;
import java.util.Map;

public final class ProfileSyncContinuation extends Continuation2 {
   public Object result;
   public int labelState;
   public final SyncPayloadHandler owner;
   public Map profilesById;
   public Iterator profileIterator;
   public ProfileEntity currentEntity;
   public ProfileRecord currentRecord;
   public int index;
   public ProfilesPayload payload;

   public ProfileSyncContinuation(SyncPayloadHandler owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the low bits; for example 1 becomes -2147483647.
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.mergeProfiles(null, this);
   }
}
