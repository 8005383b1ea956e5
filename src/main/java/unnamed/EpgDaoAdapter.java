/*
 * Adapts the EPG DAO's transactional inserts to a one-argument function. The function receives the
 * connection and runs the insert for the stored list. Kind 0 inserts channels and any other kind
 * inserts programmes.
 */
package unnamed;

import com.welrevio.core.database.EpgDao_Impl;

import java.util.List;

public final class EpgDaoAdapter implements ma1 {
   public final int kind;
   public final EpgDao_Impl dao;
   public final List list;

   public EpgDaoAdapter(EpgDao_Impl dao, List list, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.list = list;
   }

   public final Object invoke(Object connection) {
      switch (this.kind) {
         case 0:
            return EpgDao_Impl.insertChannelsTx(this.dao, this.list, (ee3)connection);
         default:
            return EpgDao_Impl.insertProgrammesTx(this.dao, this.list, (ee3)connection);
      }
   }
}
