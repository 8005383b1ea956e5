package com.welrevio.core

import com.welrevio.core.backendclient.LicenseStatusResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SerializersTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun licenceStatusWithDefaultsLeftOutDecodesWithTheDefaults() {
        val status = json.decodeFromString(
            LicenseStatusResponse.serializer(),
            """{"active":true,"revoked":false,"maxDevices":2,"deviceCount":1}"""
        )
        assertEquals(LicenseStatusResponse(true, false, 2, 1, "active", "standard", null, null), status)
    }
}
