// Left out of the build: the cases of EntityKeyExtractor (a merged Function1) that are Room-generated query bodies of the
// DAOs (kinds 1-4, 7, 8, 18-21, 24-26: static query methods of the _Impl classes that the built _Impl classes do not have;
// their own lambdas run these queries) and kind 23 (kotlinx.serialization's JsonBuilder flags written as fields, which
// no public API has; the built Json {} builders set them). Cut verbatim from EntityKeyExtractor.java.
package unnamed;

final class EntityKeyExtractorDaoCases {
   final Object invoke(Object value, int kind) {
      switch (kind) {
         case 1:
            return ProfileDao_Impl.knownAdultGroupsQuery((ee3)value);
         case 2:
            return ProfileDao_Impl.countProfilesQuery((ee3)value);
         case 3:
            return ProfileDao_Impl.allProfilesQuery((ee3)value);
         case 4:
            return ProfileDao_Impl.observeProfilesQuery((ee3)value);
         case 7:
            return RecordingRuleDao_Impl.queryActiveRules((ee3)value);
         case 8:
            return RecordingRuleDao_Impl.queryObservedActiveRules((ee3)value);
         case 18:
            return SourceDao_Impl.queryAllSourceIds((ee3)value);
         case 19:
            return SourceDao_Impl.queryEpgOffsets((ee3)value);
         case 20:
            return SourceDao_Impl.queryAllSources((ee3)value);
         case 21:
            return SourceDao_Impl.promoteImporting((ee3)value);
         case 23:
            qq1 settings = (qq1)value;
            // Changes the settings in place and returns the shared ea4.a, not the settings.
            settings.c = true;
            settings.d = true;
            settings.e = true;
            settings.b = false;
            return ea4.a;
         case 24:
            return SyncDao_Impl.selectFavoriteSyncRows((ee3)value);
         case 25:
            return SyncDao_Impl.selectChangeToken((ee3)value);
         case 26:
            return SyncDao_Impl.selectProgressSyncRows((ee3)value);
      }
      return null;
   }
}
