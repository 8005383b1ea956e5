/*
 * Holds the settings of a Stalker portal source, the portal address plus mac, as an immutable
 * value, and converts it to and from kotlinx.serialization formats. Decoding in the nested
 * $serializer gathers elements by index and notes each one as a bit in seen1. It then calls the
 * seen1 constructor, which rejects input lacking portalUrl or mac and defaults every other
 * element. Encoding writes the two required elements first and then only the optional ones that
 * differ from those defaults. The static serializers array provides, by element index, the
 * serializers for userAgentPreset and backupUrls.
 */
package com.welrevio.core.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Checks;
import unnamed.CommonUtils;
import unnamed.FlowRunner;
import kotlin.LazyKt;
import unnamed.SerializerProvider;
import unnamed.ProfileRef;
import unnamed.ResultType;
import unnamed.SerializationExceptions;
import unnamed.SerializerArrays;
import unnamed.SynthesizedDeclaration;

/**
 * Конфигурация Stalker Portal.
 */
@Serializable
public final class SourceConfig$Stalker implements SourceConfig {
   public static final SourceConfigStalkerCompanion Companion = new SourceConfigStalkerCompanion();
   /**
    * Portal address, element 0. It is required when decoding and doubles as the value of
    * getPlaylistUrl.
    */
   @NotNull
   public final String portalUrl;
   /**
    * Element 1 and the second required element; the seen1 mask 3 covers it together with
    * portalUrl.
    */
   @NotNull
   public final String mac;
   /**
    * Null when absent from decoded input; written only when non-null, unless the format asks for
    * defaults.
    */
   @Nullable
   public final String manualEpgUrl;
   /**
    * Falls back to ResultType.APP_DEFAULT when absent; equals compares it with ==.
    */
   @NotNull
   public final ResultType userAgentPreset;
   @Nullable
   public final String customUserAgent;
   /**
    * Raw List holding the constructor's ArrayList, the decoded list, or CollectionsKt.emptyList()
    * when the element was absent.
    */
   @NotNull
   public final List backupUrls;
   /**
    * False when absent; only true is written unless defaults are requested.
    */
   public final boolean allowInvalidTls;
   /**
    * Seven slots aligned with the descriptor, of which only 3 (userAgentPreset) and 5 (backupUrls)
    * hold a Lazy. The string, nullable-string and boolean elements use their serializers directly,
    * so their slots stay null.
    */
   @NotNull
   public static final Lazy[] serializers;

   /**
    * Fixed per config kind, so a Stalker config is told apart from the M3U and Xtream ones without
    * a type check.
    */
   @NotNull
   @Override
   public final ProfileRef getProfileRef() {
      return ProfileRef.STALKER;
   }

   /**
    * Delegates to CommonUtils.extractValue with the whole config and recomputes on every call.
    */
   @NotNull
   @Override
   public final String getIdentifier() {
      return CommonUtils.extractValue(this);
   }

   /**
    * No separate playlist address exists for this kind, so the portal address is returned.
    */
   @NotNull
   @Override
   public final String getPlaylistUrl() {
      return this.portalUrl;
   }

   @Nullable
   @Override
   public final String getManualEpgUrl() {
      return this.manualEpgUrl;
   }

   @NotNull
   @Override
   public final ResultType getUserAgentPreset() {
      return this.userAgentPreset;
   }

   @Nullable
   @Override
   public final String getCustomUserAgent() {
      return this.customUserAgent;
   }

   /**
    * Returns the stored reference, not a copy; the caller's ArrayList from the constructor is the
    * same object.
    */
   @NotNull
   @Override
   public final List getBackupUrls() {
      return this.backupUrls;
   }

   @Override
   public final boolean getAllowInvalidTls() {
      return this.allowInvalidTls;
   }

   /**
    * Mixes all seven compared fields in declaration order, each step multiplying by 31. Null
    * strings add 0, and the flag adds 1231 or 1237 as Boolean.hashCode does. Any empty backup list
    * adds 1, since List.hashCode depends only on elements, so equal configs hash alike.
    */
   @Override
   public final int hashCode() {
      int result = this.portalUrl.hashCode();
      result = result * 31 + this.mac.hashCode();
      result = result * 31 + (this.manualEpgUrl == null ? 0 : this.manualEpgUrl.hashCode());
      result = result * 31 + this.userAgentPreset.hashCode();
      result = result * 31 + (this.customUserAgent == null ? 0 : this.customUserAgent.hashCode());
      result = result * 31 + this.backupUrls.hashCode();
      return result * 31 + (this.allowInvalidTls ? 1231 : 1237);
   }

   /**
    * Lists every field in declaration order; mac appears in plain text.
    */
   @Override
   public final String toString() {
      return "Stalker(portalUrl=" + this.portalUrl + ", mac=" + this.mac + ", manualEpgUrl=" + this.manualEpgUrl
            + ", userAgentPreset=" + this.userAgentPreset + ", customUserAgent=" + this.customUserAgent
            + ", backupUrls=" + this.backupUrls + ", allowInvalidTls=" + this.allowInvalidTls + ")";
   }

   /**
    * Stores the arguments as given, with no check of the portal address or mac format, and
    * backupUrls must be an ArrayList here.
    */
   public SourceConfig$Stalker(@NotNull String portalUrl, @NotNull String mac, @Nullable String manualEpgUrl, @NotNull ResultType userAgentPreset, @Nullable String customUserAgent, @NotNull ArrayList backupUrls, boolean allowInvalidTls) {
      this.portalUrl = portalUrl;
      this.mac = mac;
      this.manualEpgUrl = manualEpgUrl;
      this.userAgentPreset = userAgentPreset;
      this.customUserAgent = customUserAgent;
      this.backupUrls = backupUrls;
      this.allowInvalidTls = allowInvalidTls;
   }

   /**
    * Strings and lists go through the null-tolerant Intrinsics.areEqual, and userAgentPreset is
    * compared with ==. A decoded config without backupUrls equals one built with an empty
    * ArrayList, because List equality compares elements only.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SourceConfig$Stalker)) {
         return false;
      }
      SourceConfig$Stalker other = (SourceConfig$Stalker) o;
      return Intrinsics.areEqual(this.portalUrl, other.portalUrl)
            && Intrinsics.areEqual(this.mac, other.mac)
            && Intrinsics.areEqual(this.manualEpgUrl, other.manualEpgUrl)
            && this.userAgentPreset == other.userAgentPreset
            && Intrinsics.areEqual(this.customUserAgent, other.customUserAgent)
            && Intrinsics.areEqual(this.backupUrls, other.backupUrls)
            && this.allowInvalidTls == other.allowInvalidTls;
   }

   // Конструктор десериализации: биты seen1 отмечают прочитанные поля, portalUrl и mac обязательны.
   public SourceConfig$Stalker(int seen1, String portalUrl, String mac, String manualEpgUrl, ResultType userAgentPreset, String customUserAgent, List backupUrls, boolean allowInvalidTls) {
      // Mask 3 covers bits 0 (portalUrl) and 1 (mac). Example: input with portalUrl and
      // manualEpgUrl only gives seen1 = 1 | 4 = 5. Then 5 & 3 = 1, which is not 3, so
      // throwMissingField receives seen1 5, mask 3 and the descriptor.
      if (3 != (seen1 & 3)) {
         SerializationExceptions.throwMissingField(seen1, 3, $serializer.INSTANCE.getDescriptor());
      }

      this.portalUrl = portalUrl;
      this.mac = mac;
      // The remaining bits 4, 8, 16, 32 and 64 map to element indexes 2 through 6. A clear bit
      // means the matching local is ignored and the default is stored instead.
      if ((seen1 & 4) == 0) {
         this.manualEpgUrl = null;
      } else {
         this.manualEpgUrl = manualEpgUrl;
      }

      if ((seen1 & 8) == 0) {
         this.userAgentPreset = ResultType.APP_DEFAULT;
      } else {
         this.userAgentPreset = userAgentPreset;
      }

      if ((seen1 & 16) == 0) {
         this.customUserAgent = null;
      } else {
         this.customUserAgent = customUserAgent;
      }

      if ((seen1 & 32) == 0) {
         // An absent list becomes emptyList() rather than null, so hashCode and serialize can use
         // it without a null check.
         this.backupUrls = CollectionsKt.emptyList();
      } else {
         this.backupUrls = backupUrls;
      }

      if ((seen1 & 64) == 0) {
         this.allowInvalidTls = false;
      } else {
         this.allowInvalidTls = allowInvalidTls;
      }

   }

   static {
      // PUBLICATION mode may run a SerializerProvider more than once under concurrent first
      // access, but every later getValue sees a single kept result.
      serializers = new Lazy[]{null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(2)), null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(3)), null};
   }

   /**
    * Singleton that maps the config onto descriptor indexes 0–6: portalUrl, mac, manualEpgUrl,
    * userAgentPreset, customUserAgent, backupUrls, allowInvalidTls. Every method below depends on
    * that numbering.
    */
   @SynthesizedDeclaration
   public static final class $serializer implements GeneratedSerializer {
      @NotNull
      public static final SourceConfig$Stalker.$serializer INSTANCE;
      @NotNull
      private static final SerialDescriptor descriptor;

      /**
       * Returns the serializer for each element in index order. The two nullable strings use the
       * FlowRunner.getNullable form of StringSerializer, and slots 3 and 5 force their Lazy
       * values.
       */
      @NotNull
      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] lazies = SourceConfig$Stalker.serializers;
         return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, FlowRunner.getNullable(StringSerializer.INSTANCE), (KSerializer)lazies[3].getValue(), FlowRunner.getNullable(StringSerializer.INSTANCE), (KSerializer)lazies[5].getValue(), BooleanSerializer.INSTANCE};
      }

      /**
       * Reads elements in any order the decoder yields. Presence is tracked in seen1 only, and the
       * seen1 constructor turns it into defaults or a missing-field report.
       */
      @NotNull
      @Override
      public final SourceConfig$Stalker deserialize(@NotNull Decoder decoder) {
         SerialDescriptor serialDesc = descriptor;
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         Lazy[] lazies = SourceConfig$Stalker.serializers;
         boolean decoding = true;
         String portalUrl = null;
         String mac = null;
         String manualEpgUrl = null;
         ResultType userAgentPreset = null;
         String customUserAgent = null;
         List backupUrls = null;
         boolean allowInvalidTls = false;
         int seen1 = 0;

         while(decoding) {
            // A result of -1 means the structure is finished; anything else is a descriptor index.
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
               case -1:
                  decoding = false;
                  break;
               case 0:
                  portalUrl = input.decodeStringElement(serialDesc, 0);
                  seen1 |= 1;
                  break;
               case 1:
                  mac = input.decodeStringElement(serialDesc, 1);
                  seen1 |= 2;
                  break;
               case 2:
                  // The current local is passed as the previous value, so a repeated key is
                  // decoded with the earlier value available.
                  manualEpgUrl = (String)input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, manualEpgUrl);
                  seen1 |= 4;
                  break;
               case 3:
                  userAgentPreset = (ResultType)input.decodeSerializableElement(serialDesc, 3, (DeserializationStrategy)lazies[3].getValue(), userAgentPreset);
                  seen1 |= 8;
                  break;
               case 4:
                  customUserAgent = (String)input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, customUserAgent);
                  seen1 |= 16;
                  break;
               case 5:
                  backupUrls = (List)input.decodeSerializableElement(serialDesc, 5, (DeserializationStrategy)lazies[5].getValue(), backupUrls);
                  seen1 |= 32;
                  break;
               case 6:
                  allowInvalidTls = input.decodeBooleanElement(serialDesc, 6);
                  seen1 |= 64;
                  break;
               // An index outside 0–6 goes to Checks.throwUnknownIndex; the null return only runs
               // if that call comes back.
               default:
                  Checks.throwUnknownIndex(index);
                  return null;
            }
         }

         // Must close the structure before construction, pairing with beginStructure above.
         input.endStructure(serialDesc);
         return new SourceConfig$Stalker(seen1, portalUrl, mac, manualEpgUrl, userAgentPreset, customUserAgent, backupUrls, allowInvalidTls);
      }

      /**
       * portalUrl and mac are always written. Every later element is written when it differs from
       * its default or when shouldEncodeElementDefault says the format wants defaults.
       */
      public final void serialize(@NotNull Encoder encoder, @NotNull SourceConfig$Stalker value) {
         SerialDescriptor serialDesc = descriptor;
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         Lazy[] lazies = SourceConfig$Stalker.serializers;
         output.encodeStringElement(serialDesc, 0, value.portalUrl);
         output.encodeStringElement(serialDesc, 1, value.mac);
         // Необязательные поля пишутся, только если отличаются от значений по умолчанию.
         if (output.shouldEncodeElementDefault(serialDesc, 2) || value.manualEpgUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.manualEpgUrl);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 3) || value.userAgentPreset != ResultType.APP_DEFAULT) {
            output.encodeSerializableElement(serialDesc, 3, (SerializationStrategy)lazies[3].getValue(), value.userAgentPreset);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 4) || value.customUserAgent != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, value.customUserAgent);
         }

         // Any empty list, ArrayList or not, equals emptyList() under List equality and is
         // therefore omitted.
         if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(value.backupUrls, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 5, (SerializationStrategy)lazies[5].getValue(), value.backupUrls);
         }

         // Skipping false loses nothing, since decoding defaults an absent flag to false.
         if (output.shouldEncodeElementDefault(serialDesc, 6) || value.allowInvalidTls) {
            output.encodeBooleanElement(serialDesc, 6, value.allowInvalidTls);
         }

         output.endStructure(serialDesc);
      }

      /**
       * No type parameters, so the method returns SerializerArrays.EMPTY.
       */
      @NotNull
      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerArrays.EMPTY;
      }

      /**
       * Untyped interface entry point. It casts before forwarding, so a wrong value type fails
       * with ClassCastException.
       */
      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (SourceConfig$Stalker) value);
      }

      /**
       * Private, so INSTANCE remains the only instance.
       */
      private $serializer() {
      }

      @NotNull
      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         // Builds the descriptor once, with serial name "stalker" and seven elements. Only
         // portalUrl and mac are flagged as required, which matches mask 3 in the seen1
         // constructor.
         INSTANCE = new SourceConfig$Stalker.$serializer();
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("stalker", INSTANCE, 7);
         serialDescriptor.addElement("portalUrl", false);
         serialDescriptor.addElement("mac", false);
         serialDescriptor.addElement("manualEpgUrl", true);
         serialDescriptor.addElement("userAgentPreset", true);
         serialDescriptor.addElement("customUserAgent", true);
         serialDescriptor.addElement("backupUrls", true);
         serialDescriptor.addElement("allowInvalidTls", true);
         descriptor = serialDescriptor;
      }
   }
}
