/*
 * Tests ScreenState.pendingInput and the positional copy functions on ScreenState and SourceForm.
 * pendingInput gives a config only when the name is not blank and the address field of the chosen
 * kind is filled. In each positional copy, the last integer is a bit mask whose clear bits mark
 * the argument positions that replace the form's values. The first test copies one form across
 * kinds; the second compares each masked copy with the same change made by named arguments.
 */
package unnamed

import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.core.model.`SourceConfig$Xtream`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The source editor's form (ScreenState): the config it hands to the save, and the copies its selectors make. */
class SourceFormTest {
    @Test
    fun theFormHoldsAConfigOfItsKindOnlyWithANameAndThatKindsAddress() {
        // No type is given here, and pendingInput still yields an M3U config from m3uUrl, so the
        // form starts on the M3U kind; the username and password stay unused until the kind
        // changes.
        val form = ScreenState(name = "Panel", m3uUrl = "http://host/list.m3u", username = "alice", password = "s3cret")
        assertEquals("http://host/list.m3u", (form.pendingInput() as `SourceConfig$M3u`).url)
        // A name of only spaces counts as missing, so no config is produced.
        assertNull(form.copy(name = "  ").pendingInput())
        // Another kind's address does not count for the kind chosen.
        val xtream = form.copy(type = ProfileRef.XTREAM)
        assertNull(xtream.pendingInput())
        val config = xtream.copy(xtreamUrl = " http://panel ", backupUrls = "http://a\n\n  http://b ", epgUrl = " ").pendingInput() as `SourceConfig$Xtream`
        assertEquals(listOf("http://panel", "alice", "s3cret"), listOf(config.portalUrl, config.username, config.password))
        assertEquals(listOf("http://a", "http://b"), config.backupUrls)
        assertNull(config.manualEpgUrl)
        // STALKER is not satisfied by xtreamUrl, so no config comes back.
        assertNull(form.copy(type = ProfileRef.STALKER, xtreamUrl = "http://panel").pendingInput())
    }

    @Test
    fun aCopyReplacesOnlyThePositionsItsMaskLeavesClear() {
        val form = ScreenState(name = "Panel", m3uUrl = "http://host/list.m3u", epgOffset = "30")
        // The kind selector (ActionDispatchLambda 19) and the user-agent selector (20).
        val kind = ScreenState.copy(form, ProfileRef.STALKER, null, null, null, null, null, null, null, null, null, null, null, false, null, 16382)
        assertEquals(form.copy(type = ProfileRef.STALKER), kind)
        // 15359 is 16383 minus 1024, which clears only bit 10, the position holding
        // ResultType.CUSTOM.
        val agent = ScreenState.copy(form, null, null, null, null, null, null, null, null, null, null, ResultType.CUSTOM, null, false, null, 15359)
        assertEquals(form.copy(userAgentPreset = ResultType.CUSTOM), agent)
        // The stored Xtream source's connection fields (MultiStepCoroutine 19).
        val stored = SourceForm.copyWith(form, null, null, null, "http://panel", "alice", "s3cret", null, null, null, null, null, null, false, null, 16327)
        assertEquals(form.copy(xtreamUrl = "http://panel", username = "alice", password = "s3cret"), stored)
    }
}
