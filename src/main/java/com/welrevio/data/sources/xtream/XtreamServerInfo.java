/*
 * Carries server details as six optional fields: url, a plain port and an HTTPS port, protocol,
 * timezone and current time. A kotlinx.serialization serializer maps these fields to input keys,
 * several of them in snake_case. Deserialization reads elements in any order, marks each one it
 * sees in a six-bit mask and builds the object through the mask-taking constructor, which leaves
 * null for every unseen element. Serialization writes each non-null field and writes nulls only
 * when the encoder asks for defaults. The two ports are Integer and go through IntSerializer; the
 * other four are Strings.
 */
package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.GeneratedDescriptor;
import unnamed.GeneratedMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.Serializable;
import unnamed.SerializerDefaults;
import unnamed.SerializerUtils;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class XtreamServerInfo {
    public static final XtreamServerInfoCompanion Companion = new XtreamServerInfoCompanion();
    /**
     * Read from the key https_port; null when the key is absent or null.
     */
    public final Integer httpsPort;
    public final Integer port;
    public final String serverProtocol;
    /**
     * Stored as the raw string from time_now; nothing here parses it into a time value.
     */
    public final String timeNow;
    public final String timezone;
    public final String url;

    /**
     * Bits 1, 2, 4, 8, 16 and 32 of i mark url, port, httpsPort, serverProtocol, timezone and
     * timeNow, matching descriptor indices 0 to 5. A clear bit stores null and ignores the
     * argument. For example, input holding only url and port gives i = 3, so the other four fields
     * are null.
     */
    public XtreamServerInfo(int i, String url, Integer port, Integer httpsPort, String serverProtocol, String timezone, String timeNow) {
        if ((i & 1) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
        if ((i & 2) == 0) {
            this.port = null;
        } else {
            this.port = port;
        }
        if ((i & 4) == 0) {
            this.httpsPort = null;
        } else {
            this.httpsPort = httpsPort;
        }
        if ((i & 8) == 0) {
            this.serverProtocol = null;
        } else {
            this.serverProtocol = serverProtocol;
        }
        if ((i & 16) == 0) {
            this.timezone = null;
        } else {
            this.timezone = timezone;
        }
        if ((i & 32) == 0) {
            this.timeNow = null;
        } else {
            this.timeNow = timeNow;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamServerInfo)) {
            return false;
        }
        XtreamServerInfo xtreamServerInfo = (XtreamServerInfo) obj;
        // Fields are compared pairwise in descriptor order, and the check stops at the first
        // mismatch.
        return ObjectEquality.areEqual(this.url, xtreamServerInfo.url) && ObjectEquality.areEqual(this.port, xtreamServerInfo.port) && ObjectEquality.areEqual(this.httpsPort, xtreamServerInfo.httpsPort) && ObjectEquality.areEqual(this.serverProtocol, xtreamServerInfo.serverProtocol) && ObjectEquality.areEqual(this.timezone, xtreamServerInfo.timezone) && ObjectEquality.areEqual(this.timeNow, xtreamServerInfo.timeNow);
    }

    @Override
    public final int hashCode() {
        String url = this.url;
        // Each step adds the next field's hash, or 0 for null, and multiplies the total by 31, so
        // position matters. With only timeNow set to "a" the result is 97, but with only timezone
        // set to "a" it is 97 × 31 = 3007. All fields null gives 0.
        int urlHash = (url == null ? 0 : url.hashCode()) * 31;
        Integer port = this.port;
        int portHash = (urlHash + (port == null ? 0 : port.hashCode())) * 31;
        Integer httpsPort = this.httpsPort;
        int httpsPortHash = (portHash + (httpsPort == null ? 0 : httpsPort.hashCode())) * 31;
        String serverProtocol = this.serverProtocol;
        int serverProtocolHash = (httpsPortHash + (serverProtocol == null ? 0 : serverProtocol.hashCode())) * 31;
        String timezone = this.timezone;
        int timezoneHash = (serverProtocolHash + (timezone == null ? 0 : timezone.hashCode())) * 31;
        String timeNow = this.timeNow;
        return timezoneHash + (timeNow != null ? timeNow.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "XtreamServerInfo(url=" + this.url + ", port=" + this.port + ", httpsPort=" + this.httpsPort + ", serverProtocol=" + this.serverProtocol + ", timezone=" + this.timezone + ", timeNow=" + this.timeNow + ')';
    }

    @GeneratedMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            // Element names are the keys the input must use: https_port, server_protocol and
            // time_now differ from the Java field names. Renaming an element changes the expected
            // key, and reordering the elements shifts the indices used throughout the serializer
            // and by the constructor bits.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.welrevio.data.sources.xtream.XtreamServerInfo", INSTANCE, 6);
            generatedDescriptor.addElement("url", true);
            generatedDescriptor.addElement("port", true);
            generatedDescriptor.addElement("https_port", true);
            generatedDescriptor.addElement("server_protocol", true);
            generatedDescriptor.addElement("timezone", true);
            generatedDescriptor.addElement("time_now", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullable = SerializerUtils.nullable(stringSerializer);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The types in order are string, int, int, string, string, string, each nullable,
            // matching descriptor indices 0 to 5.
            return new KSerializer[]{nullable, SerializerUtils.nullable(intSerializer), SerializerUtils.nullable(intSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer)};
        }

        @Override
        public final XtreamServerInfo deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String url = null;
            Integer port = null;
            Integer httpsPort = null;
            String serverProtocol = null;
            String timezone = null;
            String timeNow = null;
            boolean decoding = true;
            int i = 0;
            // decodeElementIndex returns -1 when the structure is exhausted; each other index
            // stores its value and sets its bit in i.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    url = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, url);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    // The previously decoded value is passed back in, so a repeated key is decoded
                    // with the earlier result as its previous value.
                    port = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, port);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    httpsPort = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, httpsPort);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    serverProtocol = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, serverProtocol);
                    i |= 8;
                } else if (decodeElementIndex == 4) {
                    timezone = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, timezone);
                    i |= 16;
                } else if (decodeElementIndex == 5) {
                    timeNow = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, timeNow);
                    i |= 32;
                } else {
                    // Indices outside -1 to 5 are handed to Checks.unknownField.
                    Checks.unknownField(decodeElementIndex);
                    return null;
                }
            }
            // Closes the structure opened by beginStructure before the object is built.
            beginStructure.endStructure(serialDescriptor);
            return new XtreamServerInfo(i, url, port, httpsPort, serverProtocol, timezone, timeNow);
        }

        public final void serialize(Encoder encoder, XtreamServerInfo xtreamServerInfo) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Null is the default for every field, so each one is written only when it is non-null
            // or the encoder wants defaults. With defaults off, an instance holding only url and
            // port encodes to two elements.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || xtreamServerInfo.url != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, xtreamServerInfo.url);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || xtreamServerInfo.port != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, xtreamServerInfo.port);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || xtreamServerInfo.httpsPort != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, xtreamServerInfo.httpsPort);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || xtreamServerInfo.serverProtocol != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, xtreamServerInfo.serverProtocol);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || xtreamServerInfo.timezone != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, xtreamServerInfo.timezone);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || xtreamServerInfo.timeNow != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, xtreamServerInfo.timeNow);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface; an argument of any other type fails the cast.
            serialize(encoder, (XtreamServerInfo) obj);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
