/*
 * Decodes and re-encodes the app's kotlinx.serialization models using Json instances built here.
 * One instance only ignores unknown keys and is used for licence status; the portal one is used
 * for Xtream and Stalker responses. The default Json handles round trips of each SourceConfig
 * subtype through the serializer from SourceConfigCompanion. The checks cover defaults for absent
 * keys, numbers sent either bare or quoted, and unknown keys being skipped.
 */
package com.welrevio.core

import com.welrevio.core.backendclient.LicenseStatusResponse
import com.welrevio.core.model.SourceConfig
import com.welrevio.core.model.SourceConfigCompanion
import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.core.model.`SourceConfig$Stalker`
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.data.sources.stalker.StalkerHandshake
import com.welrevio.data.sources.stalker.StalkerProfile
import com.welrevio.data.sources.xtream.XtreamAuthResponse
import com.welrevio.data.sources.xtream.XtreamCategory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ResultType

class SerializersTest {
    /**
     * Only ignoreUnknownKeys is set; every other option keeps its Json default.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** The portal clients' Json (SeriesEpisodeHandler kind 7, EntityKeyExtractor case 23): JsonBuilder fields b to e. */
    private val portalJson = Json {
        explicitNulls = false
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
    }

    @Test
    fun licenceStatusWithDefaultsLeftOutDecodesWithTheDefaults() {
        // The body has only four keys. The expected object supplies the rest from the class
        // defaults: "active", "standard" and two nulls.
        val status = json.decodeFromString(
            LicenseStatusResponse.serializer(),
            """{"active":true,"revoked":false,"maxDevices":2,"deviceCount":1}"""
        )
        assertEquals(LicenseStatusResponse(true, false, 2, 1, "active", "standard", null, null), status)
    }

    @Test
    fun xtreamNumbersSentAsStringsOrAsNumbersDecodeAlike() {
        // The same response twice, once with bare numbers and once with every number quoted plus
        // an unknown "extra" key; both must decode to equal objects.
        val asNumbers = portalJson.decodeFromString(
            XtreamAuthResponse.serializer(),
            """{"user_info":{"username":"u","auth":1,"exp_date":1700000000,"is_trial":0,"max_connections":2,"active_cons":0},
               "server_info":{"url":"localhost","port":8080,"https_port":8443,"time_now":"2024-01-01 00:00:00"}}"""
        )
        val asStrings = portalJson.decodeFromString(
            XtreamAuthResponse.serializer(),
            """{"user_info":{"username":"u","auth":"1","exp_date":"1700000000","is_trial":"0","max_connections":"2","active_cons":"0","extra":1},
               "server_info":{"url":"localhost","port":"8080","https_port":"8443","time_now":"2024-01-01 00:00:00"}}"""
        )
        assertEquals(asNumbers, asStrings)
        // expDate is a String, so it keeps "1700000000" in either form, while maxConnections and
        // port are Ints even when the text was quoted.
        assertEquals("1700000000", asStrings.userInfo.expDate)
        assertEquals(2, asStrings.userInfo.maxConnections)
        assertEquals(8080, asStrings.serverInfo.port)

        // Categories split the same way: categoryId stays the String "7" and parentId becomes the
        // Int 0, whichever form was sent.
        val categories = ListSerializer(XtreamCategory.serializer())
        val numbered = portalJson.decodeFromString(categories, """[{"category_id":7,"category_name":"News","parent_id":0}]""")
        val quoted = portalJson.decodeFromString(categories, """[{"category_id":"7","category_name":"News","parent_id":"0"}]""")
        assertEquals(numbered, quoted)
        assertEquals("7", quoted[0].categoryId)
        assertEquals(0, quoted[0].parentId)
    }

    @Test
    fun stalkerHandshakeAndProfileDecode() {
        // Decoded from a parsed JsonElement tree rather than from text, which exercises the tree
        // decoder of the same Json.
        val handshake = portalJson.decodeFromJsonElement(
            StalkerHandshake.serializer(),
            portalJson.parseToJsonElement("""{"token":"T0K3N","random":"abc"}""")
        )
        assertEquals("T0K3N", handshake.token)
        assertEquals("abc", handshake.random)

        val profile = portalJson.decodeFromJsonElement(
            StalkerProfile.serializer(),
            portalJson.parseToJsonElement("""{"id":"12","status":0,"name":"Living room","play_token":"P1","fav_itv_on":1}""")
        )
        assertEquals(listOf("12", 0, "Living room", "P1"), listOf(profile.id, profile.status, profile.name, profile.playToken))
    }

    @Test
    fun sourceConfigOfEachKindSurvivesEncodeAndDecode() {
        @Suppress("UNCHECKED_CAST")
        val serializer = SourceConfigCompanion.INSTANCE.serializer() as KSerializer<SourceConfig>
        val configs = listOf(
            `SourceConfig$M3u`("http://localhost/list.m3u", "http://localhost/epg.xml", ResultType.APP_DEFAULT, null, arrayListOf<String>(), false),
            `SourceConfig$Xtream`("http://localhost:8080", "user", "pass", null, ResultType.CUSTOM, "Agent/1", arrayListOf("http://localhost:8081"), true),
            `SourceConfig$Stalker`("http://localhost/c/", "00:1A:79:00:00:01", null, ResultType.APP_DEFAULT, null, arrayListOf<String>(), false),
        )
        for (config in configs) {
            // The default Json is used in both directions. The encoded text doubles as the
            // assertion message, so a failure shows the JSON that did not round-trip.
            val text = Json.encodeToString(serializer, config)
            assertEquals(text, config, Json.decodeFromString(serializer, text))
        }
        assertEquals("Agent/1", configs[1].identifier)
    }
}
