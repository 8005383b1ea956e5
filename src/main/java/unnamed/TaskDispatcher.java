/*
 * Bound function reference that performs one of many actions on its stored receiver, chosen by
 * kind. invoke casts the single argument and the receiver to the types that kind needs and
 * null-checks them through getClass. It then starts work, updates state or computes a value. Kinds
 * 5, 21, 22, 23 and 24 return their result, and every other handled kind returns Unit.INSTANCE.
 * Any kind without its own case goes to the default branch, which treats the receiver as a Host.
 */
package unnamed;

import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrevio.UpIpApplication;
import com.welrevio.core.backendclient.FavoriteRecord;
import com.welrevio.core.backendclient.ProfileRecord;
import com.welrevio.core.backendclient.ProgressRecord;
import com.welrevio.core.database.ChannelDao;
import com.welrevio.core.database.ChannelEntity;
import com.welrevio.core.database.UpIpDatabase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

/**
 * Bound function reference whose {@link #kind} selects the call made on the receiver.
 */
public class TaskDispatcher extends BoundCallable implements Dispatcher2 {
    /**
     * Set once at construction. A kind paired with a receiver or argument of another type fails
     * with ClassCastException inside invoke.
     */
    public final int kind;

    public TaskDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        // Passes the first seven arguments unchanged to BoundCallable, which supplies the receiver
        // field that invoke reads.
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object param = obj;
        boolean isEndTransformationChange = false;
        Object receiver = this.receiver;
        switch (kind) {
            // Cases 0, 1, 3, 4 (Compose's focus search), 6 (Room's multi-instance invalidation), 7 (a
            // library's error sink) and 25 (the text field's key input) are in TaskDispatcherLibraryCases.java,
            // out of the build.
            case 2: {
                String msg = (String) param;
                // Calling getClass on the argument throws NullPointerException for null, and every
                // case repeats this null check.
                msg.getClass();
                SearchModel searchModel = ((SearchModel) receiver);
                searchModel.getClass();
                MutableState isLoading = searchModel.isLoading;
                // A search starts only while isLoading is false. The error is cleared and
                // isLoading is set to true before the launch, so a repeat call during a running
                // search does nothing.
                if (!((Boolean) isLoading.getValue()).booleanValue()) {
                    searchModel.error.setValue(null);
                    isLoading.updateState(null, Boolean.TRUE);
                    Launcher.launch(LazyUtils.scopeOf(searchModel), null, null, new SearchJob(searchModel, msg, null, 11), 3);
                }
                break;
            }
            case 5: {
                String msg = (String) param;
                msg.getClass();
                ApplicationRef applicationRef = (ApplicationRef) receiver;
                UpIpApplication upIpApplication = (UpIpApplication) applicationRef;
                upIpApplication.getClass();
                // Resolves the database through the application's entry point and its
                // databaseProvider. It then returns a new ChannelQuery over the channel DAO and
                // the text instead of Unit.
                ServiceGraph serviceGraph = (ServiceGraph) upIpApplication.getEntryPoint();
                UpIpDatabase upIpDatabase = (UpIpDatabase) serviceGraph.databaseProvider.get();
                upIpDatabase.getClass();
                ChannelDao channelDao = upIpDatabase.channelDao();
                ProvisionChecks.checkNotNull(channelDao);
                return new ChannelQuery(channelDao, msg);
            }
            case 8: {
                String msg = (String) param;
                msg.getClass();
                PinViewModel profileRepository = (PinViewModel) receiver;
                profileRepository.getClass();
                // Cases 8 and 9 differ only in the last ProfileJob argument, 0 here and 1 below.
                // Both launch in the scope that LazyUtils.scopeOf gives for the receiver.
                Launcher.launch(LazyUtils.scopeOf(profileRepository), null, null, new ProfileJob(profileRepository, msg, null, 0), 3);
                break;
            }
            case 9: {
                String msg = (String) param;
                msg.getClass();
                PinViewModel profileRepository8 = (PinViewModel) receiver;
                profileRepository8.getClass();
                Launcher.launch(LazyUtils.scopeOf(profileRepository8), null, null, new ProfileJob(profileRepository8, msg, null, 1), 3);
                break;
            }
            case 10: {
                String msg = (String) param;
                msg.getClass();
                ChannelViewModel channelviewmodel = (ChannelViewModel) receiver;
                channelviewmodel.getClass();
                MutableState mutableState10 = channelviewmodel.queryFlow;
                mutableState10.getClass();
                // Writes the text into queryFlow, and case 17 writes into filterState the same
                // way.
                mutableState10.updateState(null, msg);
                break;
            }
            case 11: {
                ChannelEntity channelentity11 = (ChannelEntity) param;
                channelentity11.getClass();
                ((ChannelViewModel) receiver).playChannel(channelentity11);
                break;
            }
            case 12: {
                ChannelEntity channelentity12 = (ChannelEntity) param;
                channelentity12.getClass();
                ((ChannelViewModel) receiver).playSelected(channelentity12);
                break;
            }
            case 13: {
                ChannelEntity channelentity13 = (ChannelEntity) param;
                channelentity13.getClass();
                ((ChannelViewModel) receiver).playChannel(channelentity13);
                break;
            }
            case 14: {
                ChannelEntity channelentity14 = (ChannelEntity) param;
                channelentity14.getClass();
                ((ChannelViewModel) receiver).playSelected(channelentity14);
                break;
            }
            case 15: {
                ChannelEntity channelentity15 = (ChannelEntity) param;
                channelentity15.getClass();
                ((ChannelViewModel) receiver).playChannel(channelentity15);
                break;
            }
            case 16: {
                ChannelEntity channelentity16 = (ChannelEntity) param;
                channelentity16.getClass();
                ((ChannelViewModel) receiver).playSelected(channelentity16);
                break;
            }
            case 17: {
                String msg = (String) param;
                msg.getClass();
                ChannelViewModel channelviewmodel2 = (ChannelViewModel) receiver;
                channelviewmodel2.getClass();
                MutableState mutableState = channelviewmodel2.filterState;
                mutableState.getClass();
                mutableState.updateState(null, msg);
                break;
            }
            case 18: {
                String msg = (String) param;
                msg.getClass();
                Dependencies dependencies = (Dependencies) receiver;
                dependencies.getClass();
                // Hands the text straight to startImport, while cases 19 and 20 schedule the
                // import themselves.
                dependencies.sources.startImport(msg);
                break;
            }
            case 19: {
                String msg = (String) param;
                msg.getClass();
                Dependencies dependencies2 = (Dependencies) receiver;
                dependencies2.getClass();
                Sources sources = dependencies2.sources;
                sources.getClass();
                RecordingScheduler recordingScheduler = sources.scheduler;
                // The unique work name is the prefix plus the text, so the text news gives
                // import_source_news, and the same text always gives the same name.
                String uniqueWorkName = "import_source_".concat(msg);
                ImportTask request = new ImportTask(recordingScheduler, uniqueWorkName, true);
                recordingScheduler.taskExecutor.execute(request);
                break;
            }
            case 20: {
                String msg = (String) param;
                msg.getClass();
                Dependencies dependencies3 = (Dependencies) receiver;
                dependencies3.getClass();
                Sources sources3 = dependencies3.sources;
                sources3.getClass();
                RecordingScheduler recordingScheduler3 = sources3.scheduler;
                String uniqueWorkName3 = "import_source_".concat(msg);
                ImportTask request3 = new ImportTask(recordingScheduler3, uniqueWorkName3, true);
                recordingScheduler3.taskExecutor.execute(request3);
                // Case 20 repeats case 19's scheduling and then also launches an ImportJob in the
                // receiver's coroutine scope.
                Launcher.launch(LazyUtils.scopeOf(dependencies3), null, null, new ImportJob(dependencies3, msg, null, 2), 3);
                break;
            }
            case 21: {
                FavoriteRecord favoriteRecord = (FavoriteRecord) param;
                favoriteRecord.getClass();
                RecordKeyer recordKeyer = (RecordKeyer) receiver;
                recordKeyer.getClass();
                // The key is whatever Delay.concat makes of the profile id, a fixed separator and
                // the stream URL. The receiver is cast and null-checked but not otherwise used.
                return Delay.concat(favoriteRecord.getProfileId(), "\u241f", favoriteRecord.getStreamUrl());
            }
            case 22: {
                FavoriteRecord favoriteRecord2 = (FavoriteRecord) param;
                favoriteRecord2.getClass();
                ((RecordKeyer) receiver).getClass();
                Long deletedAt;
                long deletedValue;
                // A deleted record with a deletedAt reports that time. A live record, or a deleted
                // one whose deletedAt is null, falls back to updatedAt. For example, deleted with
                // deletedAt 500 and updatedAt 400 gives 500.
                if (favoriteRecord2.getDeleted() && (deletedAt = favoriteRecord2.getDeletedAt()) != null) {
                    deletedValue = deletedAt;
                } else {
                    deletedValue = favoriteRecord2.getUpdatedAt();
                }
                return Long.valueOf(deletedValue);
            }
            case 23: {
                ProfileRecord profileRecord = (ProfileRecord) param;
                profileRecord.getClass();
                ((RecordKeyer) receiver).getClass();
                Long deletedAt;
                long deletedValue;
                // Case 23 applies the same timestamp rule as case 22, here to profile records.
                if (profileRecord.getDeleted() && (deletedAt = profileRecord.getDeletedAt()) != null) {
                    deletedValue = deletedAt;
                } else {
                    deletedValue = profileRecord.getUpdatedAt();
                }
                return Long.valueOf(deletedValue);
            }
            case 24: {
                ProgressRecord progressRecord = (ProgressRecord) param;
                progressRecord.getClass();
                RecordKeyer recordKeyer24 = (RecordKeyer) receiver;
                recordKeyer24.getClass();
                // Same key shape as case 21, built from a progress record.
                return Delay.concat(progressRecord.getProfileId(), "\u241f", progressRecord.getStreamUrl());
            }
            case 26: {
                String msg = (String) param;
                msg.getClass();
                Host host26 = (Host) receiver;
                host26.getClass();
                // Cases 26, 27 and the default branch run the same handleText call on a Host
                // receiver.
                host26.handleText(msg);
                break;
            }
            case 27: {
                String msg27 = (String) param;
                msg27.getClass();
                Host host27 = (Host) receiver;
                host27.getClass();
                host27.handleText(msg27);
                break;
            }
            default: {
                String msg2 = (String) param;
                msg2.getClass();
                Host host2 = (Host) receiver;
                host2.getClass();
                host2.handleText(msg2);
            }
        }
        // Every case that breaks instead of returning ends here with Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
