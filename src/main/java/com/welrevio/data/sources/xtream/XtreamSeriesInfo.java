/*
 * Models a series response made of an optional detail record, a seasons list and an episodes map,
 * and carries its own kotlinx.serialization serializer. Decoding runs through
 * $serializer.deserialize, which reads the elements in any order, records each one it sees in a
 * bitmask and hands that mask to the constructor; elements that were never seen get null, an empty
 * list or an empty map. Encoding writes back only the elements that differ from those defaults,
 * unless the encoder asks for defaults. The seasons and episodes serializers come from the shared
 * lazy array, so each is built only once, on first use.
 */
package com.welrevio.data.sources.xtream;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.CommonUtils;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import unnamed.GeneratedDescriptor;
import unnamed.GeneratedMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import unnamed.ObjectEquality;
import kotlinx.serialization.Serializable;
import unnamed.SerializerDefaults;
import unnamed.SerializerProvider;
import unnamed.SerializerUtils;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class XtreamSeriesInfo {
    public static final XtreamSeriesInfoCompanion Companion = new XtreamSeriesInfoCompanion();

    /** The serializer, as the Kotlin callers ask for it: XtreamSeriesInfo.serializer(). */
    public static KSerializer<XtreamSeriesInfo> serializer() {
        return $serializer.INSTANCE;
    }

    // Index 0 (info) uses the detail serializer directly, so it has no lazy entry.
    public static final Lazy[] serializers;
    /**
     * Null when the info key is absent and also when it is present as null, because the
     * constructor checks only the mask bit.
     */
    public final XtreamSeriesInfoDetail info;
    public final Map episodes;
    public final List seasons;

    static {
        // PUBLICATION mode lets concurrent first calls each build a serializer without a lock, and
        // every reader then sees the first value that was stored.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        // Slot 1 serves the seasons element and slot 2 the episodes element, matching descriptor
        // indices 1 and 2. childSerializers, deserialize and serialize all index the array this
        // way, so the slots must stay aligned with the element order.
        serializers = new Lazy[]{null, LazyKt.lazy(lazyMode, new SerializerProvider(11)), LazyKt.lazy(lazyMode, new SerializerProvider(12))};
    }

    /**
     * Bit 1 of i marks info as present, bit 2 seasons and bit 4 episodes; a clear bit selects the
     * default and ignores the argument. For example, input holding only seasons gives i = 2, so
     * info is null, seasons is the decoded list and episodes is an empty map.
     */
    public XtreamSeriesInfo(int i, XtreamSeriesInfoDetail xtreamSeriesInfoDetail, List list, Map map) {
        if ((i & 1) == 0) {
            this.info = null;
        } else {
            this.info = xtreamSeriesInfoDetail;
        }
        if ((i & 2) == 0) {
            this.seasons = CollectionsKt.emptyList();
        } else {
            this.seasons = list;
        }
        if ((i & 4) == 0) {
            this.episodes = MapsKt.emptyMap();
        } else {
            this.episodes = map;
        }
    }

    @Override
    public final int hashCode() {
        XtreamSeriesInfoDetail xtreamSeriesInfoDetail = this.info;
        // A null info contributes 0 before seasons is combined in, and the episodes hash is added
        // last, so any two objects that are equal under equals hash alike.
        return this.episodes.hashCode() + CommonUtils.combineHash((xtreamSeriesInfoDetail == null ? 0 : xtreamSeriesInfoDetail.hashCode()) * 31, 31, this.seasons);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamSeriesInfo)) {
            return false;
        }
        XtreamSeriesInfo xtreamSeriesInfo = (XtreamSeriesInfo) obj;
        return ObjectEquality.areEqual(this.info, xtreamSeriesInfo.info) && ObjectEquality.areEqual(this.seasons, xtreamSeriesInfo.seasons) && ObjectEquality.areEqual(this.episodes, xtreamSeriesInfo.episodes);
    }

    @Override
    public final String toString() {
        return "XtreamSeriesInfo(info=" + this.info + ", seasons=" + this.seasons + ", episodes=" + this.episodes + ')';
    }

    @GeneratedMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            // These element names are the input keys, and their order fixes indices 0 to 2, which
            // deserialize, serialize, childSerializers and the constructor mask all use. The true
            // flag marks each element optional, so a missing key is filled from the defaults
            // instead of failing.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.welrevio.data.sources.xtream.XtreamSeriesInfo", INSTANCE, 3);
            generatedDescriptor.addElement("info", true);
            generatedDescriptor.addElement("seasons", true);
            generatedDescriptor.addElement("episodes", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializerArr = XtreamSeriesInfo.serializers;
            // Only info is wrapped as nullable; the seasons and episodes serializers come
            // unwrapped from lazy slots 1 and 2.
            return new KSerializer[]{SerializerUtils.nullable(XtreamSeriesInfoDetail.$serializer.INSTANCE), (KSerializer) lazySerializerArr[1].getValue(), (KSerializer) lazySerializerArr[2].getValue()};
        }

        @Override
        public final XtreamSeriesInfo deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializerArr = XtreamSeriesInfo.serializers;
            XtreamSeriesInfoDetail detail = null;
            List seasons = null;
            Map episodes = null;
            boolean decoding = true;
            int i = 0;
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop; keys may arrive in any order.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    // The value decoded so far is passed back in, so a key that appears twice is
                    // decoded with the earlier result as its previous value. The bit is set even
                    // when the decoded value is null.
                    detail = (XtreamSeriesInfoDetail) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, XtreamSeriesInfoDetail.$serializer.INSTANCE, detail);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    seasons = (List) beginStructure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializerArr[1].getValue(), seasons);
                    i |= 2;
                } else {
                    // Any index other than -1, 0, 1 or 2 is handed to Checks.unknownField.
                    if (decodeElementIndex != 2) {
                        Checks.unknownField(decodeElementIndex);
                        return null;
                    }
                    episodes = (Map) beginStructure.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializerArr[2].getValue(), episodes);
                    i |= 4;
                }
            }
            // endStructure closes the structure opened by beginStructure and must run before the
            // object is built.
            beginStructure.endStructure(serialDescriptor);
            return new XtreamSeriesInfo(i, detail, seasons, episodes);
        }

        public final void serialize(Encoder encoder, XtreamSeriesInfo xtreamSeriesInfo) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializerArr = XtreamSeriesInfo.serializers;
            // An element is written when the encoder wants defaults or when its value differs from
            // the constructor's default. With defaults off, a null info, an empty seasons list or
            // an empty episodes map is left out of the output.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || xtreamSeriesInfo.info != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, XtreamSeriesInfoDetail.$serializer.INSTANCE, xtreamSeriesInfo.info);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !ObjectEquality.areEqual(xtreamSeriesInfo.seasons, CollectionsKt.emptyList())) {
                beginStructure.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializerArr[1].getValue(), xtreamSeriesInfo.seasons);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !ObjectEquality.areEqual(xtreamSeriesInfo.episodes, MapsKt.emptyMap())) {
                beginStructure.encodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializerArr[2].getValue(), xtreamSeriesInfo.episodes);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface; an argument of any other type fails the cast.
            serialize(encoder, (XtreamSeriesInfo) obj);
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
