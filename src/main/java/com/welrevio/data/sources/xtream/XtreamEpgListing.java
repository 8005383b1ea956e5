/*
 * Models one listing entry with twelve optional fields (two ids, title, language, start and end
 * text, description, channel id, start and stop timestamps, and two integer flags) and converts it
 * to and from a kotlinx.serialization format. The nested $serializer singleton maps snake_case
 * keys to indices 0 to 11. deserialize fills twelve locals and sets bit 1 << index for each key it
 * reads, and the mask constructor keeps exactly the fields whose bits are set. serialize writes
 * the fields in index order, each one when it is non-null or when the format requests defaults.
 * Nothing here converts between fields: start and end stay text, the timestamps stay Long, and the
 * flags stay Integer.
 */
package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import unnamed.Checks;
import unnamed.CommonUtils;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.gr;
import unnamed.ib1;
import unnamed.po0;
import unnamed.su3;
import unnamed.t41;
import unnamed.u41;
import unnamed.wo1;
import unnamed.xx2;
import unnamed.yk2;

@Serializable
public final class XtreamEpgListing {
    public final Long id;
    public final Long epgId;
    public final String title;
    public final String lang;
    /**
     * start and end hold the text of the "start" and "end" keys. They are independent of
     * startTimestamp and stopTimestamp, and nothing in this class checks that the two forms agree.
     */
    public final String start;
    public final String end;
    public final String description;
    public final String channelId;
    public final Long startTimestamp;
    public final Long stopTimestamp;
    /**
     * nowPlaying and hasArchive are Integer values read with t41.a. Whatever number the decoder
     * yields is kept as it is, with no limit to 0 or 1.
     */
    public final Integer nowPlaying;
    public final Integer hasArchive;
    public static final XtreamEpgListingCompanion Companion = new XtreamEpgListingCompanion();
    
    /**
     * Used by the serializer; each bit of {@code seenMask} marks a field that was present in the input.
     */
    public XtreamEpgListing(int seenMask, Long id, Long epgId, String title, String lang, String start, String end,
    String description, String channelId, Long startTimestamp, Long stopTimestamp, Integer nowPlaying,
    Integer hasArchive) {
        super();
        // The bit for index i is 1 << i, from 0x1 for id to 0x800 for hasArchive. Example: mask
        // 0x301 keeps id, startTimestamp and stopTimestamp and sets the other nine fields to null.
        this.id = (seenMask & 1) == 0 ? null : id;
        this.epgId = (seenMask & 2) == 0 ? null : epgId;
        this.title = (seenMask & 4) == 0 ? null : title;
        this.lang = (seenMask & 8) == 0 ? null : lang;
        this.start = (seenMask & 0x10) == 0 ? null : start;
        this.end = (seenMask & 0x20) == 0 ? null : end;
        this.description = (seenMask & 0x40) == 0 ? null : description;
        this.channelId = (seenMask & 0x80) == 0 ? null : channelId;
        this.startTimestamp = (seenMask & 0x100) == 0 ? null : startTimestamp;
        this.stopTimestamp = (seenMask & 0x200) == 0 ? null : stopTimestamp;
        this.nowPlaying = (seenMask & 0x400) == 0 ? null : nowPlaying;
        this.hasArchive = (seenMask & 0x800) == 0 ? null : hasArchive;
    }
    
    @Override
    public final java.lang.String toString() {
        // Output starts "XtreamEpgListing(id=..., epgId=..., title=..." and lists all twelve
        // fields in declaration order. Each separator passed to CommonUtils.appendAll ends with
        // the next field's key, so the pieces join up.
        StringBuilder builder = new StringBuilder("XtreamEpgListing(id=");
        builder.append(id);
        builder.append(", epgId=");
        builder.append(epgId);
        builder.append(", title=");
        CommonUtils.appendAll(builder, title, ", lang=", lang, ", start=");
        CommonUtils.appendAll(builder, start, ", end=", end, ", description=");
        CommonUtils.appendAll(builder, description, ", channelId=", channelId, ", startTimestamp=");
        // The last four fields are appended as objects, so any that are null print as "null".
        return builder.append(startTimestamp).append(", stopTimestamp=").append(stopTimestamp)
                .append(", nowPlaying=").append(nowPlaying).append(", hasArchive=").append(hasArchive).append(")")
                .toString();
    }
    
    @Override
    public final int hashCode() {
        // Twelve steps of result * 31 + fieldHash, with a null field counted as 0. int arithmetic
        // wraps on overflow, so the hash can be negative.
        int result = id == null ? 0 : id.hashCode();
        result = result * 31 + (epgId == null ? 0 : epgId.hashCode());
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (lang == null ? 0 : lang.hashCode());
        result = result * 31 + (start == null ? 0 : start.hashCode());
        result = result * 31 + (end == null ? 0 : end.hashCode());
        result = result * 31 + (description == null ? 0 : description.hashCode());
        result = result * 31 + (channelId == null ? 0 : channelId.hashCode());
        result = result * 31 + (startTimestamp == null ? 0 : startTimestamp.hashCode());
        result = result * 31 + (stopTimestamp == null ? 0 : stopTimestamp.hashCode());
        result = result * 31 + (nowPlaying == null ? 0 : nowPlaying.hashCode());
        result = result * 31 + (hasArchive == null ? 0 : hasArchive.hashCode());
        return result;
    }
    
    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof XtreamEpgListing)) {
            return false;
        }
        XtreamEpgListing listing = (XtreamEpgListing) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!wo1.m(id, listing.id)) {
            return false;
        }
        if (!wo1.m(epgId, listing.epgId)) {
            return false;
        }
        if (!wo1.m(title, listing.title)) {
            return false;
        }
        if (!wo1.m(lang, listing.lang)) {
            return false;
        }
        if (!wo1.m(start, listing.start)) {
            return false;
        }
        if (!wo1.m(end, listing.end)) {
            return false;
        }
        if (!wo1.m(description, listing.description)) {
            return false;
        }
        if (!wo1.m(channelId, listing.channelId)) {
            return false;
        }
        if (!wo1.m(startTimestamp, listing.startTimestamp)) {
            return false;
        }
        if (!wo1.m(stopTimestamp, listing.stopTimestamp)) {
            return false;
        }
        if (!wo1.m(nowPlaying, listing.nowPlaying)) {
            return false;
        }
        if (!wo1.m(hasArchive, listing.hasArchive)) {
            return false;
        }
        return true;
    }
    
    @po0
    public static final class $serializer implements ib1 {
        public static final com.welrevio.data.sources.xtream.XtreamEpgListing.$serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // The count 12 matches the twelve names below. Their order defines the indices 0 to 11
            // used by childSerializers, the switch, serialize and the mask bits.
            xx2 serialDescriptor = new xx2("com.welrevio.data.sources.xtream.XtreamEpgListing", INSTANCE, 12);
            serialDescriptor.l("id", true);
            serialDescriptor.l("epg_id", true);
            serialDescriptor.l("title", true);
            serialDescriptor.l("lang", true);
            serialDescriptor.l("start", true);
            serialDescriptor.l("end", true);
            serialDescriptor.l("description", true);
            serialDescriptor.l("channel_id", true);
            serialDescriptor.l("start_timestamp", true);
            serialDescriptor.l("stop_timestamp", true);
            serialDescriptor.l("now_playing", true);
            serialDescriptor.l("has_archive", true);
            descriptor = serialDescriptor;
        }
        
        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // Must line up with the casts in deserialize: u41.a at indices 0, 1, 8 and 9 (Long),
            // su3.a at 2 through 7 (String), and t41.a at 10 and 11 (Integer).
            return new KSerializer[]{gr.F(u41.a), gr.F(u41.a), gr.F(su3.a), gr.F(su3.a), gr.F(su3.a),
                    gr.F(su3.a), gr.F(su3.a), gr.F(su3.a), gr.F(u41.a), gr.F(u41.a), gr.F(t41.a), gr.F(t41.a)};
        }
        
        @Override
        public final com.welrevio.data.sources.xtream.XtreamEpgListing deserialize(
        kotlinx.serialization.encoding.Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            // The locals start null and the mask starts at 0, so a key missing from the input
            // leaves its local null and its bit clear.
            int seenMask = 0;
            Long id = null;
            Long epgId = null;
            String title = null;
            String lang = null;
            String start = null;
            String end = null;
            String description = null;
            String channelId = null;
            Long startTimestamp = null;
            Long stopTimestamp = null;
            Integer nowPlaying = null;
            Integer hasArchive = null;
            while (reading) {
                // A result of -1 from decodeElementIndex means the object is finished. A repeated
                // key decodes again, overwrites its local and sets the same bit.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = (Long) composite.decodeNullableSerializableElement(descriptor, 0, u41.a, id);
                        seenMask |= 1;
                        break;
                    case 1:
                        epgId = (Long) composite.decodeNullableSerializableElement(descriptor, 1, u41.a, epgId);
                        seenMask |= 2;
                        break;
                    case 2:
                        title = (String) composite.decodeNullableSerializableElement(descriptor, 2, su3.a, title);
                        seenMask |= 4;
                        break;
                    case 3:
                        lang = (String) composite.decodeNullableSerializableElement(descriptor, 3, su3.a, lang);
                        seenMask |= 8;
                        break;
                    case 4:
                        start = (String) composite.decodeNullableSerializableElement(descriptor, 4, su3.a, start);
                        seenMask |= 0x10;
                        break;
                    case 5:
                        end = (String) composite.decodeNullableSerializableElement(descriptor, 5, su3.a, end);
                        seenMask |= 0x20;
                        break;
                    case 6:
                        description = (String) composite.decodeNullableSerializableElement(descriptor, 6, su3.a, description);
                        seenMask |= 0x40;
                        break;
                    case 7:
                        channelId = (String) composite.decodeNullableSerializableElement(descriptor, 7, su3.a, channelId);
                        seenMask |= 0x80;
                        break;
                    case 8:
                        // startTimestamp uses u41.a like id and is cast to Long; start at index 4
                        // is a separate String element.
                        startTimestamp = (Long) composite.decodeNullableSerializableElement(descriptor, 8, u41.a, startTimestamp);
                        seenMask |= 0x100;
                        break;
                    case 9:
                        stopTimestamp = (Long) composite.decodeNullableSerializableElement(descriptor, 9, u41.a, stopTimestamp);
                        seenMask |= 0x200;
                        break;
                    case 10:
                        nowPlaying = (Integer) composite.decodeNullableSerializableElement(descriptor, 10, t41.a, nowPlaying);
                        seenMask |= 0x400;
                        break;
                    case 11:
                        hasArchive = (Integer) composite.decodeNullableSerializableElement(descriptor, 11, t41.a, hasArchive);
                        seenMask |= 0x800;
                        break;
                    default:
                        // An index above 11 goes to Checks.unknownField, and the method returns
                        // null instead of a listing.
                        Checks.unknownField(index);
                        return null;
                }
            }
            // endStructure must close the structure before the listing is built from the locals
            // and mask.
            composite.endStructure(descriptor);
            return new XtreamEpgListing(seenMask, id, epgId, title, lang, start, end, description, channelId,
                    startTimestamp, stopTimestamp, nowPlaying, hasArchive);
        }
        
        public final void serialize(
        kotlinx.serialization.encoding.Encoder encoder,
        com.welrevio.data.sources.xtream.XtreamEpgListing value) {
            // The locals are read in reverse field order, which has no effect on the output
            // because the writes below go from index 0 to 11.
            Integer hasArchive = value.hasArchive;
            Integer nowPlaying = value.nowPlaying;
            Long stopTimestamp = value.stopTimestamp;
            Long startTimestamp = value.startTimestamp;
            String channelId = value.channelId;
            String description = value.description;
            String end = value.end;
            String start = value.start;
            String lang = value.lang;
            String title = value.title;
            Long epgId = value.epgId;
            Long id = value.id;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Null fields are written only when the format asks for default values.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || id != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, u41.a, id);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || epgId != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, u41.a, epgId);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || title != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, su3.a, title);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || lang != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, su3.a, lang);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || start != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, su3.a, start);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 5) || end != null) {
                composite.encodeNullableSerializableElement(descriptor, 5, su3.a, end);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 6) || description != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, su3.a, description);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 7) || channelId != null) {
                composite.encodeNullableSerializableElement(descriptor, 7, su3.a, channelId);
            }
            // Indices 8 and 9 use u41.a to match childSerializers and the Long casts, so changing
            // a field's type means changing all three places.
            if (composite.shouldEncodeElementDefault(descriptor, 8) || startTimestamp != null) {
                composite.encodeNullableSerializableElement(descriptor, 8, u41.a, startTimestamp);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 9) || stopTimestamp != null) {
                composite.encodeNullableSerializableElement(descriptor, 9, u41.a, stopTimestamp);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 10) || nowPlaying != null) {
                // Indices 10 and 11 use t41.a, the same serializer that deserialize uses to read
                // the Integer flags.
                composite.encodeNullableSerializableElement(descriptor, 10, t41.a, nowPlaying);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 11) || hasArchive != null) {
                composite.encodeNullableSerializableElement(descriptor, 11, t41.a, hasArchive);
            }
            composite.endStructure(descriptor);
        }
        
        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder, java.lang.Object value) {
            // Bridge for the untyped interface; a value that is not an XtreamEpgListing fails the
            // cast.
            serialize(encoder, (XtreamEpgListing) value);
        }
        
        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        @Override
        public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
            // Returns the same yk2.G array as the other serializers here; XtreamEpgListing has no
            // type parameters.
            return yk2.G;
        }
        
        /**
         * The private constructor keeps INSTANCE as the only serializer object.
         */
        private $serializer() {
            super();
        }
    }
}
