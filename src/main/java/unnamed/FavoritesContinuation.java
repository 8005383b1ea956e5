/*
 * Holds the paused state of SyncPayloadHandler.mergeFavorites between suspensions: a payload, a
 * hash set, an iterator and the current FavoriteRecord, plus the resumed result and a label.
 */
package unnamed;

import com.welrevio.core.backendclient.FavoriteRecord;
import com.welrevio.core.backendclient.FavoritesPayload;

import java.util.HashSet;
import java.util.Iterator;

public final class FavoritesContinuation extends Continuation2
{
    public FavoritesPayload L$0;
    public HashSet L$1;
    public Iterator L$2;
    public FavoriteRecord L$3;
    public Object result;
    public int label;
    public final SyncPayloadHandler this$0;
    
    public FavoritesContinuation(SyncPayloadHandler $receiver, Continuation2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while keeping its low bits, then re-enters mergeFavorites
        // with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mergeFavorites(null, this);
    }
}
