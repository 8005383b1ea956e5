/*
 * Kotlin serialization support for byte arrays, built on ArraySerializerBase over a byte element
 * serializer, with a shared instance in c. Decoding appends one byte at a time to a
 * GrowableByteArray builder, and encoding writes each byte after its index.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class tx extends ArraySerializerBase {
   public static final tx c = new tx(ByteElementSerializer.instance);

   @Override
   public int d(Object value) {
      byte[] array = (byte[])value;
      array.getClass();
      return array.length;
   }

   @Override
   public void f(ElementDecoder decoder, int index, Object builder) {
      GrowableByteArray bytes = (GrowableByteArray)builder;
      bytes.getClass();
      byte element = decoder.decodeByteElement(this.elementDescriptor, index);
      GrowableArray.reserve(bytes);
      byte[] buffer = bytes.buffer;
      // position is read and then advanced, so successive calls fill the buffer in order.
      int position = bytes.position;
      bytes.position = position + 1;
      buffer[position] = element;
   }

   @Override
   public Object g(Object value) {
      byte[] array = (byte[])value;
      array.getClass();
      GrowableByteArray bytes = new GrowableByteArray();
      bytes.buffer = array;
      // The builder reuses the given array with position at its length, so new bytes go after the
      // existing ones; for {7, 8} the next byte lands at index 2.
      bytes.position = array.length;
      bytes.ensureCapacity(10);
      return bytes;
   }

   @Override
   public Object j() {
      return new byte[0];
   }

   @Override
   public void k(ElementEncoder encoder, Object value, int size) {
      byte[] array = (byte[])value;
      encoder.getClass();
      array.getClass();

      for(int i = 0; i < size; ++i) {
         byte element = array[i];
         StreamEncoder stream = (StreamEncoder)encoder;
         ArrayDescriptor descriptor = this.elementDescriptor;
         descriptor.getClass();
         stream.encodeIndex(descriptor, i);
         stream.writeByte(element);
      }

   }

   public tx(KSerializer serializer) {
      super(serializer);
   }
}
