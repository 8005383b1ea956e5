/*
 * Executes an HTTP request through XtreamRepository and decodes the response body lazily as a
 * sequence of JSON values. Each item is passed to the suspending consumer in order. An
 * IOException, a missing response or body, and malformed JSON all end the collection without
 * throwing.
 */
package unnamed

import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException as DecodingException
import kotlinx.serialization.json.decodeToSequence

class SerializedStreamCollector(
    private val reader: XtreamRepository,
    private val request: okhttp3.HttpUrl,
    private val serializer: KSerializer<Any>,
    private val consumer: suspend (Any) -> Unit
) {
    suspend operator fun invoke() {
        val response = try {
            XtreamRepository.executeRequest(reader, request)
        } catch (_: IOException) {
            return
        }
        // use closes the response, and with it the body stream, once iteration stops.
        response?.use { resp ->
            val body = resp.body ?: return
            val parsedItems = try {
                // Malformed input ends the collection quietly.
                reader.json.decodeToSequence(body.source().inputStream(), serializer)
            } catch (_: DecodingException) {
                return
            }
            val iterator = parsedItems.iterator()
            while (true) {
                val item = try {
                    if (!iterator.hasNext()) break
                    iterator.next()
                } catch (_: DecodingException) {
                    // A decoding error partway through stops iteration, and items already
                    // delivered are not revisited.
                    break
                }
                consumer(item)
            }
        }
    }
}
