package unnamed;

import com.welrevio.core.database.EpgDao_Impl;
import com.welrevio.core.database.SyncDao_Impl;

/**
 * Cut from DrawLambda and left out of the build (README): kind 1 and the default kind, Room-generated
 * bodies of the EPG purge and the tombstone delete. The built EpgDao_Impl and SyncDao_Impl run their own.
 */
final class DrawLambdaDaoCases {
    long strokeColor;

    Object invoke(int kind, Object obj) {
        switch (kind) {
            case 1:
                // For kind 1 and the default, the stored long is passed to a DAO call rather than
                // drawn.
                return EpgDao_Impl.executePurgeProgrammesBefore(this.strokeColor, (SqlConnection) obj);
            default:
                return SyncDao_Impl.deleteTombstonesBefore(this.strokeColor, (SqlConnection) obj);
        }
    }
}
