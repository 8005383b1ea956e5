package unnamed

import java.util.Base64

// Hands on to java.util.Base64 (the basic alphabet, no line breaks).
object Base64Codec {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    @JvmStatic
    fun decode(text: String): ByteArray = Base64.getDecoder().decode(text)
}
