/*
 * Parses an XMLTV stream in one pass with Android's pull parser. At each channel or programme
 * start tag, a read helper consumes the whole element through forEachChild and leaves the parser
 * on its end tag for the loop's next(). Kept rows collect in two buffers that are flushed to the
 * callbacks in batches, and Counts totals only the kept rows.
 */
package unnamed

import android.util.Xml
import com.welrevio.core.database.EpgChannelEntity
import com.welrevio.core.database.EpgProgramEntity
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.zip.GZIPInputStream
import org.xmlpull.v1.XmlPullParser

/**
 * Reads an XMLTV guide (plain or gzipped): its channels (id, first display-name) and programmes
 * (channel, start, stop, title, desc, category), handed on in batches. Times carry their own
 * offset ("20240101120000 +0100"); a time without one is read as UTC.
 */
object XmltvParser {
    private const val BATCH = 500

    class Counts(val channels: Int, val programmes: Int)

    fun parse(
        sourceId: String,
        input: InputStream,
        onChannels: (List<EpgChannelEntity>) -> Unit,
        onProgrammes: (List<EpgProgramEntity>) -> Unit,
    ): Counts {
        val buffered = BufferedInputStream(input)
        /**
         * The mark lets the two peeked bytes be read again: a gzip stream begins 0x1f 0x8b, and
         * reset puts them back before either reader starts. An empty stream reads -1 and counts as
         * plain.
         */
        buffered.mark(2)
        val gzipped = buffered.read() == 0x1f && buffered.read() == 0x8b
        buffered.reset()
        val stream = if (gzipped) GZIPInputStream(buffered) else buffered
        val parser = Xml.newPullParser()
        /**
         * With namespaces off, parser.name is the tag as written, prefix included, which is what
         * the plain-string comparisons below expect.
         */
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(stream, null)

        val channels = ArrayList<EpgChannelEntity>()
        val programmes = ArrayList<EpgProgramEntity>()
        var channelCount = 0
        var programmeCount = 0
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "channel" -> readChannel(sourceId, parser)?.let {
                        // A full buffer of 500 goes on as a copy before it is cleared, so a
                        // callback may keep the list it was given.
                        channels.add(it)
                        channelCount++
                        if (channels.size >= BATCH) { onChannels(ArrayList(channels)); channels.clear() }
                    }
                    "programme" -> readProgramme(parser)?.let {
                        programmes.add(it)
                        programmeCount++
                        if (programmes.size >= BATCH) { onProgrammes(ArrayList(programmes)); programmes.clear() }
                    }
                }
            }
            event = parser.next()
        }
        /**
         * The last partial batch goes on uncopied, so 1,234 channels reach onChannels as 500, 500
         * and 234.
         */
        if (channels.isNotEmpty()) onChannels(channels)
        if (programmes.isNotEmpty()) onProgrammes(programmes)
        return Counts(channelCount, programmeCount)
    }

    private fun readChannel(sourceId: String, parser: XmlPullParser): EpgChannelEntity? {
        val id = parser.getAttributeValue(null, "id")?.trim()
        var displayName: String? = null
        // Children are read before the id check so the element is consumed even when the channel
        // is dropped; only the first display-name counts.
        forEachChild(parser) { tag ->
            if (tag == "display-name" && displayName == null) displayName = parser.nextText().trim()
        }
        if (id.isNullOrEmpty()) return null
        // A missing or blank display-name falls back to the id.
        val name = displayName?.ifBlank { null } ?: id
        return EpgChannelEntity(sourceId, id, name, NameNormalizer.normalize(name))
    }

    private fun readProgramme(parser: XmlPullParser): EpgProgramEntity? {
        val channel = parser.getAttributeValue(null, "channel")?.trim()
        val start = parser.getAttributeValue(null, "start")?.let(DateParser::parseTimestamp)
        val stop = parser.getAttributeValue(null, "stop")?.let(DateParser::parseTimestamp)
        var title: String? = null
        var description: String? = null
        var category: String? = null
        forEachChild(parser) { tag ->
            when (tag) {
                "title" -> if (title == null) title = parser.nextText().trim()
                "desc" -> if (description == null) description = parser.nextText().trim()
                "category" -> if (category == null) category = parser.nextText().trim()
            }
        }
        // A programme needs a channel and both times, and stop must come after start, so a
        // zero-length or reversed slot is dropped.
        if (channel.isNullOrEmpty() || start == null || stop == null || stop <= start) return null
        return EpgProgramEntity(
            epgId = channel,
            start = start,
            end = stop,
            title = title ?: "",
            description = description?.ifBlank { null },
            category = category?.ifBlank { null },
        )
    }

    /** Calls [block] at each child element's start tag; an element the block didn't read is skipped. */
    private inline fun forEachChild(parser: XmlPullParser, block: (String) -> Unit) {
        // The parent's depth identifies its own end tag, and its direct children sit one level
        // deeper, so grandchildren never reach the block.
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            // Truncated input ends the walk instead of looping.
            if (event == XmlPullParser.END_DOCUMENT) return
            if (event == XmlPullParser.END_TAG && parser.depth == depth) return
            if (event == XmlPullParser.START_TAG && parser.depth == depth + 1) {
                block(parser.name)
                // nextText leaves the parser on the child's end tag; a child the block ignored,
                // such as a second title, is still on its start tag and is skipped whole.
                if (parser.eventType == XmlPullParser.START_TAG) skip(parser)
            }
        }
    }

    private fun skip(parser: XmlPullParser) {
        // Level counts open elements from the current one; its matching end tag brings it to zero.
        var level = 1
        while (level > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> level++
                XmlPullParser.END_TAG -> level--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }
}
