/*
 * Models a category entry with an optional text id, name and integer parent id, and converts it to
 * and from a kotlinx.serialization format. The nested $serializer singleton declares the keys
 * "category_id", "category_name" and "parent_id" as indices 0 to 2. deserialize collects the keys
 * into locals plus a presence mask, and the mask constructor keeps only the fields whose bits are
 * set. The id goes through FlexibleStringSerializer while the name uses su3.a, so a change to
 * either serializer has to be made in childSerializers, deserialize and serialize together.
 */
package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import unnamed.Checks;
import unnamed.CommonUtils;
import unnamed.FlexibleStringSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.gr;
import unnamed.ib1;
import unnamed.po0;
import unnamed.su3;
import unnamed.t41;
import unnamed.wo1;
import unnamed.xx2;
import unnamed.yk2;

@Serializable
public final class XtreamCategory {
    public final String categoryId;
    public final String categoryName;
    public final Integer parentId;
    public static final XtreamCategoryCompanion Companion = new XtreamCategoryCompanion();

    /** The serializer, as the Kotlin callers ask for it: XtreamCategory.serializer(). */
    public static KSerializer<XtreamCategory> serializer() {
        // Returns the shared INSTANCE; every call yields the same serializer and descriptor.
        return $serializer.INSTANCE;
    }
    
    /**
     * Used by the serializer; each bit of {@code seenMask} marks a field that was present in the input.
     */
    public XtreamCategory(int seenMask, String categoryId, String categoryName, Integer parentId) {
        super();
        // Example: mask 5 sets bits 1 and 4, so categoryId and parentId are kept and categoryName
        // becomes null.
        this.categoryId = (seenMask & 1) == 0 ? null : categoryId;
        this.categoryName = (seenMask & 2) == 0 ? null : categoryName;
        this.parentId = (seenMask & 4) == 0 ? null : parentId;
    }
    
    @Override
    public final java.lang.String toString() {
        // Produces text such as "XtreamCategory(categoryId=a, categoryName=b, parentId=3)";
        // parentId is added with StringBuilder.append, which prints a null as "null".
        return CommonUtils.newBuilder("XtreamCategory(categoryId=", categoryId, ", categoryName=", categoryName,
                ", parentId=").append(parentId).append(")").toString();
    }
    
    @Override
    public final int hashCode() {
        // A null field counts as 0. With only parentId set to 5 the steps give 0, then 0 * 31 + 0
        // = 0, then 0 * 31 + 5 = 5.
        int result = categoryId == null ? 0 : categoryId.hashCode();
        result = result * 31 + (categoryName == null ? 0 : categoryName.hashCode());
        result = result * 31 + (parentId == null ? 0 : parentId.hashCode());
        return result;
    }
    
    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // null or an instance of any other class is never equal.
        if (!(other instanceof XtreamCategory)) {
            return false;
        }
        XtreamCategory category = (XtreamCategory) other;
        if (!wo1.m(categoryId, category.categoryId)) {
            return false;
        }
        if (!wo1.m(categoryName, category.categoryName)) {
            return false;
        }
        if (!wo1.m(parentId, category.parentId)) {
            return false;
        }
        return true;
    }
    
    @po0
    public static final class $serializer implements ib1 {
        public static final com.welrevio.data.sources.xtream.XtreamCategory.$serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // The count 3 matches the three names below, whose order gives the indices 0, 1 and 2
            // used by the switch, serialize and the mask bits.
            xx2 serialDescriptor = new xx2("com.welrevio.data.sources.xtream.XtreamCategory", INSTANCE, 3);
            serialDescriptor.l("category_id", true);
            serialDescriptor.l("category_name", true);
            serialDescriptor.l("parent_id", true);
            descriptor = serialDescriptor;
        }
        
        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // In index order these are FlexibleStringSerializer for the id, su3.a for the name and
            // t41.a for the parent id; the casts in deserialize expect String, String and Integer
            // from them.
            return new KSerializer[]{gr.F(FlexibleStringSerializer.INSTANCE), gr.F(su3.a), gr.F(t41.a)};
        }
        
        @Override
        public final com.welrevio.data.sources.xtream.XtreamCategory deserialize(
        kotlinx.serialization.encoding.Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seenMask = 0;
            String categoryId = null;
            String categoryName = null;
            Integer parentId = null;
            while (reading) {
                // decodeElementIndex returns -1 when the object ends. Until then each recognised
                // index decodes one element and sets its bit, and a repeated key overwrites the
                // earlier local.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        categoryId = (String) composite.decodeNullableSerializableElement(descriptor, 0, FlexibleStringSerializer.INSTANCE,
                                categoryId);
                        seenMask |= 1;
                        break;
                    case 1:
                        categoryName = (String) composite.decodeNullableSerializableElement(descriptor, 1, su3.a, categoryName);
                        seenMask |= 2;
                        break;
                    case 2:
                        parentId = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, t41.a, parentId);
                        seenMask |= 4;
                        break;
                    default:
                        // An index above 2 goes to Checks.unknownField, after which the method
                        // returns null rather than a category.
                        Checks.unknownField(index);
                        return null;
                }
            }
            composite.endStructure(descriptor);
            return new XtreamCategory(seenMask, categoryId, categoryName, parentId);
        }
        
        public final void serialize(
        kotlinx.serialization.encoding.Encoder encoder,
        com.welrevio.data.sources.xtream.XtreamCategory value) {
            // Fields are copied into locals before the structure is opened; the writes below still
            // go in index order 0, 1, 2.
            Integer parentId = value.parentId;
            String categoryName = value.categoryName;
            String categoryId = value.categoryId;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Null fields are written only when the format asks for default values.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || categoryId != null) {
                // Must use the same FlexibleStringSerializer that childSerializers and deserialize
                // use for index 0.
                composite.encodeNullableSerializableElement(descriptor, 0, FlexibleStringSerializer.INSTANCE, categoryId);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || categoryName != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, su3.a, categoryName);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || parentId != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, t41.a, parentId);
            }
            composite.endStructure(descriptor);
        }
        
        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder, java.lang.Object value) {
            // Bridge for the untyped interface; a value of any other type fails the cast.
            serialize(encoder, (XtreamCategory) value);
        }
        
        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        @Override
        public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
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
