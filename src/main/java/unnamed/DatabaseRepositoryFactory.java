/*
 * Builds a ChannelGuideViewModel from ten providers. Each get call reads every provider once, in
 * field order, and casts each result to the type the view model's constructor expects. Nothing is
 * cached, so two calls return two separate view models. The first three providers arrive as
 * DelegateProvider or FixedProvider but are kept only through the InstanceProvider interface.
 */
package unnamed;

import com.welrevio.core.database.ChannelDao;
import com.welrevio.core.database.EpgDao;
import com.welrevio.core.database.SourceDao;

public final class DatabaseRepositoryFactory implements InstanceFactory {
    public final InstanceProvider channelDaoProvider;
    public final InstanceProvider epgDaoProvider;
    public final InstanceProvider sourceDaoProvider;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider profileProvider;
    public final InstanceProvider channelKeysProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider recordingProvider;
    public final InstanceProvider vodResumeProvider;
    public final InstanceProvider accountProvider;
    
    /**
     * Each parameter is stored in the field of the same name, and no provider is called until get
     * runs.
     */
    public DatabaseRepositoryFactory(DelegateProvider channelDaoProvider, DelegateProvider epgDaoProvider,
            FixedProvider sourceDaoProvider, InstanceProvider settingsProvider, InstanceProvider profileProvider,
            InstanceProvider channelKeysProvider, InstanceProvider clockProvider, InstanceProvider recordingProvider,
            InstanceProvider vodResumeProvider, InstanceProvider accountProvider) {
        this.channelDaoProvider = channelDaoProvider;
        this.epgDaoProvider = epgDaoProvider;
        this.sourceDaoProvider = sourceDaoProvider;
        this.settingsProvider = settingsProvider;
        this.profileProvider = profileProvider;
        this.channelKeysProvider = channelKeysProvider;
        this.clockProvider = clockProvider;
        this.recordingProvider = recordingProvider;
        this.vodResumeProvider = vodResumeProvider;
        this.accountProvider = accountProvider;
    }
    
    @Override
    public final Object get() {
        // A provider that yields an object of another type fails on its cast with
        // ClassCastException. A failure in any provider's get means no view model is built.
        ChannelDao channelDao = (ChannelDao) channelDaoProvider.get();
        EpgDao epgDao = (EpgDao) epgDaoProvider.get();
        SourceDao sourceDao = (SourceDao) sourceDaoProvider.get();
        GuideRepository settings = (GuideRepository) settingsProvider.get();
        StartupService profiles = (StartupService) profileProvider.get();
        ProfileRepository channelKeys = (ProfileRepository) channelKeysProvider.get();
        GuideDisplaySettings clock = (GuideDisplaySettings) clockProvider.get();
        RecordingManager recordings = (RecordingManager) recordingProvider.get();
        GuideNavigator vodResume = (GuideNavigator) vodResumeProvider.get();
        GuideModeSettings account = (GuideModeSettings) accountProvider.get();
        // Argument order must match the ChannelGuideViewModel constructor, since several
        // parameters could be confused only by position.
        // The types are the constructor's (its body uses each one); the provider fields keep their names.
        return new ChannelGuideViewModel(channelDao, epgDao, sourceDao, settings, profiles, channelKeys, clock,
                recordings, vodResume, account);
    }
}
