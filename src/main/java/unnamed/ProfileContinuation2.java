/*
 * Holds the suspended state of SourceRepository.classifyAdultGroups: the profile key, DAO, pending
 * key set, iterator and current key are kept between suspensions. On resume, invokeSuspend stores
 * the result, sets label's sign bit and calls classifyAdultGroups again with this object.
 */
package unnamed;

import com.welrevio.core.database.ProfileDao;

import java.util.HashSet;
import java.util.Iterator;

public final class ProfileContinuation2 extends Continuation2 {
    public final SourceRepository owner;
    public String profileKey;
    public ProfileDao profileDao;
    public HashSet pendingKeys;
    public Iterator keyIterator;
    public String currentKey;
    public Object result;
    public int label;

    public ProfileContinuation2(SourceRepository repository, Continuation2 completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.classifyAdultGroups(null, this);
    }
}
