/*
 * Holds one list of listings and converts it to and from kotlinx.serialization formats through the
 * nested $serializer. Decoding reads the single element epg_listings into a local, records whether
 * it appeared, and passes that flag to the constructor, which falls back to an empty list when it
 * did not. Encoding leaves the list out when it is empty, unless the format asks for default
 * values.
 */
package com.welrevio.data.sources.xtream;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedSerializerMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.SerializerProvider;

@Serializable
final public class XtreamShortEpg {
    public static final XtreamShortEpgCompanion Companion = new XtreamShortEpgCompanion();
    /**
     * Holds one lazily built serializer per element, and listings is the only element. PUBLICATION
     * mode lets threads that read it concurrently for the first time each build a serializer, and
     * the first one published is kept, so the static array needs no lock.
     */
    public static final Lazy[] $childSerializers;
    public final List listings;

    static {
        // Lazily creates the serializer used for the listings element
        SerializerProvider provider = new SerializerProvider(13);
        $childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider)};
    }

    // Bit 0 of seen0 is set when listings was present in the decoded input
    public XtreamShortEpg(int seen0, List listings) {
        // A clear bit means the key was absent, so listings becomes an empty list rather than
        // null. For example, seen0 = 0 yields listings = [], while seen0 = 1 keeps the list that
        // was passed in.
        if ((seen0 & 1) == 0) {
            this.listings = CollectionsKt.emptyList();
        } else {
            this.listings = listings;
        }
    }

    @Override
    public final String toString() {
        return "XtreamShortEpg(listings=" + this.listings + ')';
    }

    @Override
    public final int hashCode() {
        // The hash comes from listings alone, which matches equals, since that also compares
        // nothing else.
        return this.listings.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof XtreamShortEpg)) {
            return false;
        } else {
            XtreamShortEpg that = (XtreamShortEpg) other;
            return ObjectEquality.areEqual(this.listings, that.listings);
        }
    }

    @GeneratedSerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // Calling getValue here builds the lazy serializer if needed. deserialize and
            // serialize read the same Lazy, so once it is initialised all three use one instance.
            return new KSerializer[]{(KSerializer) XtreamShortEpg.$childSerializers[0].getValue()};
        }

        @Override
        public final XtreamShortEpg deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] childSerializers = XtreamShortEpg.$childSerializers;
            boolean reading = true;
            int seen = 0;
            List listings = null;
            while (reading) {
                // decodeElementIndex returns -1 when the structure has no more elements. Index 0
                // is the only known element.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The list read so far is passed back as the previous value. seen becomes
                        // 1 so the constructor keeps this list instead of substituting an empty
                        // one.
                        listings = (List) input.decodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), listings);
                        seen = 1;
                        break;
                    default:
                        Checks.unknownIndex(index);
                        return null;
                }
            }

            // endStructure runs only after the loop has consumed every element, and before the
            // object is built.
            input.endStructure(descriptor);
            return new XtreamShortEpg(seen, listings);
        }

        public final void serialize(Encoder encoder, XtreamShortEpg value) {
            List listings = value.listings;
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] childSerializers = XtreamShortEpg.$childSerializers;
            // An empty list equals the constructor's fallback, so it is written only when the
            // format requests defaults, while a non-empty list is always written. For example,
            // listings = [] with defaults off produces no epg_listings key, and that input decodes
            // back to [] through the absent-bit path.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !ObjectEquality.areEqual(listings, CollectionsKt.emptyList())) {
                KSerializer serializer = (KSerializer) childSerializers[0].getValue();
                output.encodeSerializableElement(descriptor, 0, serializer, listings);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (XtreamShortEpg) value);
        }

        static {
            XtreamShortEpg.$serializer instance = new XtreamShortEpg.$serializer();
            INSTANCE = instance;
            // The descriptor declares one optional element, named epg_listings rather than after
            // the field. Its index 0 must agree with the case in deserialize and the index used in
            // serialize.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.xtream.XtreamShortEpg", instance, 1);
            pluginDescriptor.addElement("epg_listings", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
