/*
 * Holds one list entry of eight nullable fields and converts it to and from kotlinx.serialization
 * formats through the $serializer singleton. The static block builds a descriptor whose element
 * order fixes indexes 0 to 7. childSerializers, serialize, deserialize and the constructor's mask
 * bits all follow those indexes. Serialize writes fields in that index order. Deserialize accepts
 * keys in any order and records which ones arrived in a bit mask. The mask constructor keeps only
 * the values whose bit is set. Equality, hash code and text form cover all eight fields.
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FlowRunner;
import unnamed.GeneratedClassSerializer;
import unnamed.GeneratedApi;
import unnamed.TextSerializer;
import unnamed.IntegerSerializer;
import unnamed.IdSerializer;
import unnamed.ObjectEquality;
import unnamed.GeneratedClassDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.Checks;

@Serializable
public final class StalkerListItem
{
  /**
   * Every field is final and nullable, and a key missing from decoded input leaves its field null.
   */
  public final String id;

  public final String name;

  public final Integer number;

  public final String cmd;

  public final String logo;

  /**
   * Serialized under the key tv_genre_id and, like id, through IdSerializer rather than
   * TextSerializer.
   */
  public final String tvGenreId;

  public final String xmltvId;

  /**
   * Read from cmd_ready; a missing key and an explicit null both leave this Integer null.
   */
  public final Integer cmdReady;

  /**
   * Companion.serializer() and the static serializer() below both return the same
   * $serializer.INSTANCE.
   */
  public static final StalkerListItemCompanion Companion =
    new StalkerListItemCompanion();

  /** The serializer, as the Kotlin callers ask for it: StalkerListItem.serializer(). */
  public static KSerializer<StalkerListItem> serializer() {
    return $serializer.INSTANCE;
  }

  @GeneratedApi
  public static final class $serializer
    implements GeneratedClassSerializer
  {

    /**
     * Single shared serializer, assigned once in the static block and never replaced.
     */
    public static final $serializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static
    {
      // The instance is created before the descriptor because the descriptor is built around it;
      // the count 8 must equal the number of addElement calls.
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      GeneratedClassDescriptor classDescriptor = new GeneratedClassDescriptor(
        "com.welrevio.data.sources.stalker.StalkerListItem",
        serializer,
        8
      );
      // This order fixes indexes 0 to 7 for every other method here, so inserting a key means
      // renumbering the serializers, the switch cases and the mask bits together.
      classDescriptor.addElement("id", true);
      classDescriptor.addElement("name", true);
      classDescriptor.addElement("number", true);
      classDescriptor.addElement("cmd", true);
      classDescriptor.addElement("logo", true);
      // Wire keys are snake_case while fields are camelCase, so a JSON key tv_genre_id fills
      // tvGenreId and xmltv_id fills xmltvId.
      classDescriptor.addElement("tv_genre_id", true);
      classDescriptor.addElement("xmltv_id", true);
      classDescriptor.addElement("cmd_ready", true);
      descriptor = classDescriptor;
    }

    private $serializer()
    {
    }

    @Override
    public final KSerializer[] childSerializers()
    {
      // One nullable serializer per index in descriptor order: the ids at 0 and 5 use
      // IdSerializer, the counts at 2 and 7 use IntegerSerializer, and the rest use
      // TextSerializer.
      return new KSerializer[] {
        FlowRunner.nullable(IdSerializer.INSTANCE),
        FlowRunner.nullable(TextSerializer.INSTANCE),
        FlowRunner.nullable(IntegerSerializer.INSTANCE),
        FlowRunner.nullable(TextSerializer.INSTANCE),
        FlowRunner.nullable(TextSerializer.INSTANCE),
        FlowRunner.nullable(IdSerializer.INSTANCE),
        FlowRunner.nullable(TextSerializer.INSTANCE),
        FlowRunner.nullable(IntegerSerializer.INSTANCE)
      };
    }

    @Override
    public final SerialDescriptor getDescriptor()
    {
      return descriptor;
    }

    public final void serialize(Encoder encoder, StalkerListItem self)
    {
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      // A field is written when it is non-null or when the encoder asks for defaults too;
      // otherwise a null field is left out, so an item with only name set yields just the name
      // key.
      if (output.shouldEncodeElementDefault(desc, 0) || self.id != null) {
        output.encodeNullableSerializableElement(desc, 0, IdSerializer.INSTANCE, self.id);
      }
      if (output.shouldEncodeElementDefault(desc, 1) || self.name != null) {
        output.encodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, self.name);
      }
      if (output.shouldEncodeElementDefault(desc, 2) || self.number != null) {
        output.encodeNullableSerializableElement(desc, 2, IntegerSerializer.INSTANCE, self.number);
      }
      if (output.shouldEncodeElementDefault(desc, 3) || self.cmd != null) {
        output.encodeNullableSerializableElement(desc, 3, TextSerializer.INSTANCE, self.cmd);
      }
      if (output.shouldEncodeElementDefault(desc, 4) || self.logo != null) {
        output.encodeNullableSerializableElement(desc, 4, TextSerializer.INSTANCE, self.logo);
      }
      if (output.shouldEncodeElementDefault(desc, 5) || self.tvGenreId != null) {
        output.encodeNullableSerializableElement(desc, 5, IdSerializer.INSTANCE, self.tvGenreId);
      }
      if (output.shouldEncodeElementDefault(desc, 6) || self.xmltvId != null) {
        output.encodeNullableSerializableElement(desc, 6, TextSerializer.INSTANCE, self.xmltvId);
      }
      if (output.shouldEncodeElementDefault(desc, 7) || self.cmdReady != null) {
        output.encodeNullableSerializableElement(desc, 7, IntegerSerializer.INSTANCE, self.cmdReady);
      }
      // Closes the structure only after all eight elements have had their chance to be written.
      output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object value)
    {
      // Bridge for the untyped interface; passing anything that is not a StalkerListItem throws
      // ClassCastException at the cast.
      serialize(encoder, (StalkerListItem)value);
    }

    @Override
    public final StalkerListItem deserialize(Decoder decoder)
    {
      SerialDescriptor desc = descriptor;

      CompositeDecoder input;
      boolean loop;
      int index;
      int mask;

      // The locals start null, so any key that never arrives is still null when the item is built.
      input = decoder.beginStructure(desc);
      loop = true;
      mask = 0;
      String id = null;
      String name = null;
      Integer number = null;
      String cmd = null;
      String logo = null;
      String tvGenreId = null;
      String xmltvId = null;
      Integer cmdReady = null;

      while (loop)
      {
        // -1 is kotlinx's DECODE_DONE and ends the loop; every other index picks one field and
        // sets that field's own mask bit.
        index = input.decodeElementIndex(desc);
        switch (index)
        {
          case -1:
          {
            loop = false;
            break;
          }
          case 0:
          {
            // The current value is passed back in, so a repeated key overwrites it and sets the
            // same bit again.
            id = (String)input.decodeNullableSerializableElement(desc, 0, IdSerializer.INSTANCE, id);
            // With input holding only id and cmd, mask ends as 1 | 8 = 9.
            mask |= 1;
            break;
          }
          case 1:
          {
            name = (String)input.decodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, name);
            mask |= 2;
            break;
          }
          case 2:
          {
            number = (Integer)input.decodeNullableSerializableElement(desc, 2, IntegerSerializer.INSTANCE, number);
            mask |= 4;
            break;
          }
          case 3:
          {
            cmd = (String)input.decodeNullableSerializableElement(desc, 3, TextSerializer.INSTANCE, cmd);
            mask |= 8;
            break;
          }
          case 4:
          {
            logo = (String)input.decodeNullableSerializableElement(desc, 4, TextSerializer.INSTANCE, logo);
            mask |= 16;
            break;
          }
          case 5:
          {
            tvGenreId = (String)input.decodeNullableSerializableElement(desc, 5, IdSerializer.INSTANCE, tvGenreId);
            mask |= 32;
            break;
          }
          case 6:
          {
            xmltvId = (String)input.decodeNullableSerializableElement(desc, 6, TextSerializer.INSTANCE, xmltvId);
            mask |= 64;
            break;
          }
          case 7:
          {
            cmdReady = (Integer)input.decodeNullableSerializableElement(desc, 7, IntegerSerializer.INSTANCE, cmdReady);
            mask |= 128;
            break;
          }
          default:
          {
            // Any index outside 0 to 7 goes to Checks.throwUnknownIndex; the null return runs only
            // if that call returns.
            Checks.throwUnknownIndex(index);
            return null;
          }
        }
      }
      // The structure is ended before the item is built, so the decoder is finished with this
      // object first.
      input.endStructure(desc);

      // An explicit null in the input sets the bit but still yields null, so the built item cannot
      // tell a null key from a missing one.
      return new StalkerListItem(
        mask,
        id,
        name,
        number,
        cmd,
        logo,
        tvGenreId,
        xmltvId,
        cmdReady
      );
    }
    @Override
    public KSerializer[] typeParametersSerializers()
    {
      // StalkerListItem has no type parameters, so this array is empty.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }

  @Override
  public final String toString()
  {
    // Null fields appear as the text null, in the same order as the fields.
    return "StalkerListItem(id="
      + id
      + ", name="
      + name
      + ", number="
      + number
      + ", cmd="
      + cmd
      + ", logo="
      + logo
      + ", tvGenreId="
      + tvGenreId
      + ", xmltvId="
      + xmltvId
      + ", cmdReady="
      + cmdReady
      + ")";
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj) return true;
    // Null and other types fail the instanceof check; after that, all eight fields are compared in
    // declaration order through ObjectEquality.areEqual.
    if (!(obj instanceof StalkerListItem)) return false;
    StalkerListItem other = (StalkerListItem)obj;
    if (!ObjectEquality.areEqual(id, other.id)) return false;
    if (!ObjectEquality.areEqual(name, other.name)) return false;
    if (!ObjectEquality.areEqual(number, other.number)) return false;
    if (!ObjectEquality.areEqual(cmd, other.cmd)) return false;
    if (!ObjectEquality.areEqual(logo, other.logo)) return false;
    if (!ObjectEquality.areEqual(tvGenreId, other.tvGenreId)) return false;
    if (!ObjectEquality.areEqual(xmltvId, other.xmltvId)) return false;
    return ObjectEquality.areEqual(cmdReady, other.cmdReady);
  }

  @Override
  public final int hashCode()
  {
    // Folds the fields left to right with multiplier 31 and uses 0 for null; all-null gives 0, and
    // an item with only cmdReady = 1 gives 0 at every step and then 1. Overflow wraps silently.
    int h = (id == null ? 0 : id.hashCode());
    h = h * 31 + (name == null ? 0 : name.hashCode());
    h = h * 31 + (number == null ? 0 : number.hashCode());
    h = h * 31 + (cmd == null ? 0 : cmd.hashCode());
    h = h * 31 + (logo == null ? 0 : logo.hashCode());
    h = h * 31 + (tvGenreId == null ? 0 : tvGenreId.hashCode());
    h = h * 31 + (xmltvId == null ? 0 : xmltvId.hashCode());
    return h * 31 + (cmdReady == null ? 0 : cmdReady.hashCode());
  }

  // Each bit of mask marks a field that was present in the decoded input.
  public StalkerListItem(
      int mask,
      String id,
      String name,
      Integer number,
      String cmd,
      String logo,
      String tvGenreId,
      String xmltvId,
      Integer cmdReady
      )
  {
    // Bit 0x1 keeps id; a clear bit stores null even if an argument was passed, so a caller
    // building an item by hand must set the bits, for example 0xFF to keep all eight.
    if ((mask & 0x1) == 0)
      this.id = null;
    else
      this.id = id;

    if ((mask & 0x2) == 0)
      this.name = null;
    else
      this.name = name;

    if ((mask & 0x4) == 0)
      this.number = null;
    else
      this.number = number;

    if ((mask & 0x8) == 0)
      this.cmd = null;
    else
      this.cmd = cmd;

    if ((mask & 0x10) == 0)
      this.logo = null;
    else
      this.logo = logo;

    if ((mask & 0x20) == 0)
      this.tvGenreId = null;
    else
      this.tvGenreId = tvGenreId;

    if ((mask & 0x40) == 0)
      this.xmltvId = null;
    else
      this.xmltvId = xmltvId;

    // 0x80 is the highest bit used; any higher bits in mask are ignored.
    if ((mask & 0x80) == 0) {
      this.cmdReady = null;
    } else {
      this.cmdReady = cmdReady;
    }
  }
}
