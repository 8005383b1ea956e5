/*
 * Holds the settings of an Xtream Codes source, with portal address, username, password and stream
 * extension, as an immutable value, and converts it to and from kotlinx.serialization formats. The
 * nested $serializer decodes elements by index, sets one seen1 bit per element found, and passes
 * everything to the seen1 constructor. That constructor requires portalUrl, username and password
 * and defaults the rest, with the stream extension falling back to "ts". Encoding always writes
 * the three required strings and skips optional elements that equal their defaults. Two lazily
 * built serializers in the static serializers array serve userAgentPreset and backupUrls for all
 * serializer methods.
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
 * Конфигурация Xtream Codes.
 */
@Serializable
public final class SourceConfig$Xtream implements SourceConfig {
   public static final SourceConfigXtreamCompanion Companion = new SourceConfigXtreamCompanion();
   /**
    * Element 0 and required when decoding; getPlaylistUrl returns it directly.
    */
   @NotNull
   public final String portalUrl;
   /**
    * Element 1; required, together with portalUrl and password, by mask 7 in the seen1
    * constructor.
    */
   @NotNull
   public final String username;
   /**
    * Element 2 and required; it takes part in equals and hashCode like every other field.
    */
   @NotNull
   public final String password;
   /**
    * Defaults to "ts". The public constructor always sets "ts", so of the two constructors here
    * only the seen1 one can store another value.
    */
   @NotNull
   public final String streamExtension;
   /**
    * Null when absent from input; written only when non-null, unless defaults are requested.
    */
   @Nullable
   public final String manualEpgUrl;
   /**
    * ResultType.APP_DEFAULT when absent; compared with == in equals.
    */
   @NotNull
   public final ResultType userAgentPreset;
   @Nullable
   public final String customUserAgent;
   /**
    * Raw List: the constructor's ArrayList, the decoded list, or CollectionsKt.emptyList() when
    * absent.
    */
   @NotNull
   public final List backupUrls;
   /**
    * False when absent; only true is written unless the format requests defaults.
    */
   public final boolean allowInvalidTls;
   /**
    * Nine slots aligned with the descriptor, where only 5 (userAgentPreset) and 7 (backupUrls)
    * hold a Lazy. All other elements use StringSerializer or BooleanSerializer directly, so their
    * slots are null.
    */
   @NotNull
   public static final Lazy[] serializers;

   /**
    * Fixed per config kind, separating Xtream configs from the M3U and Stalker ones without a type
    * check.
    */
   @NotNull
   @Override
   public final ProfileRef getProfileRef() {
      return ProfileRef.XTREAM;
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
    * The portal address serves as the playlist address for this kind.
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
    * Returns the stored reference, the same object as the ArrayList given to the constructor, not
    * a copy.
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
    * Mixes all nine compared fields in declaration order, each step multiplying by 31. Null
    * strings add 0, and the flag adds 1231 for true or 1237 for false. Because List.hashCode
    * depends only on elements, an empty backup list adds 1 in any List type, keeping hashCode in
    * line with equals.
    */
   @Override
   public final int hashCode() {
      int result = this.portalUrl.hashCode();
      result = result * 31 + this.username.hashCode();
      result = result * 31 + this.password.hashCode();
      result = result * 31 + this.streamExtension.hashCode();
      result = result * 31 + (this.manualEpgUrl == null ? 0 : this.manualEpgUrl.hashCode());
      result = result * 31 + this.userAgentPreset.hashCode();
      result = result * 31 + (this.customUserAgent == null ? 0 : this.customUserAgent.hashCode());
      result = result * 31 + this.backupUrls.hashCode();
      return result * 31 + (this.allowInvalidTls ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      return "Xtream(portalUrl=" + this.portalUrl + ", username=" + this.username + ", password=" + this.password
            + ", streamExtension=" + this.streamExtension + ", manualEpgUrl=" + this.manualEpgUrl
            + ", userAgentPreset=" + this.userAgentPreset + ", customUserAgent=" + this.customUserAgent
            + ", backupUrls=" + this.backupUrls + ", allowInvalidTls=" + this.allowInvalidTls + ")";
   }

   /**
    * Stores the arguments unchecked and fixes streamExtension to "ts", since there is no parameter
    * for it. backupUrls must be an ArrayList here.
    */
   public SourceConfig$Xtream(@NotNull String portalUrl, @NotNull String username, @NotNull String password, @Nullable String manualEpgUrl, @NotNull ResultType userAgentPreset, @Nullable String customUserAgent, @NotNull ArrayList backupUrls, boolean allowInvalidTls) {
      this.portalUrl = portalUrl;
      this.username = username;
      this.password = password;
      this.streamExtension = "ts";
      this.manualEpgUrl = manualEpgUrl;
      this.userAgentPreset = userAgentPreset;
      this.customUserAgent = customUserAgent;
      this.backupUrls = backupUrls;
      this.allowInvalidTls = allowInvalidTls;
   }

   /**
    * Compares all nine fields, strings and lists through the null-tolerant Intrinsics.areEqual and
    * userAgentPreset with ==. Two configs that differ only in streamExtension are unequal.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SourceConfig$Xtream)) {
         return false;
      }
      SourceConfig$Xtream other = (SourceConfig$Xtream) o;
      return Intrinsics.areEqual(this.portalUrl, other.portalUrl)
            && Intrinsics.areEqual(this.username, other.username)
            && Intrinsics.areEqual(this.password, other.password)
            && Intrinsics.areEqual(this.streamExtension, other.streamExtension)
            && Intrinsics.areEqual(this.manualEpgUrl, other.manualEpgUrl)
            && this.userAgentPreset == other.userAgentPreset
            && Intrinsics.areEqual(this.customUserAgent, other.customUserAgent)
            && Intrinsics.areEqual(this.backupUrls, other.backupUrls)
            && this.allowInvalidTls == other.allowInvalidTls;
   }

   // Конструктор десериализации: биты seen1 отмечают прочитанные поля, portalUrl, username и password обязательны.
   public SourceConfig$Xtream(int seen1, String portalUrl, String username, String password, String streamExtension, String manualEpgUrl, ResultType userAgentPreset, String customUserAgent, List backupUrls, boolean allowInvalidTls) {
      // Mask 7 covers bits 0, 1 and 2 (portalUrl, username, password). Example: portalUrl and
      // password without username give seen1 = 1 | 4 = 5. Then 5 & 7 = 5, which is not 7, so
      // throwMissingField receives seen1 5, mask 7 and the descriptor.
      if (7 != (seen1 & 7)) {
         SerializationExceptions.throwMissingField(seen1, 7, $serializer.INSTANCE.getDescriptor());
      }

      this.portalUrl = portalUrl;
      this.username = username;
      this.password = password;
      // Bit 8 is streamExtension. Without it the value is "ts", the same default the public
      // constructor uses and the one serialize omits, so a round trip keeps it.
      if ((seen1 & 8) == 0) {
         this.streamExtension = "ts";
      } else {
         this.streamExtension = streamExtension;
      }

      // Bits 16, 32, 64, 128 and 256 map to element indexes 4 through 8. A clear bit means the
      // local is ignored and the default is stored.
      if ((seen1 & 16) == 0) {
         this.manualEpgUrl = null;
      } else {
         this.manualEpgUrl = manualEpgUrl;
      }

      if ((seen1 & 32) == 0) {
         this.userAgentPreset = ResultType.APP_DEFAULT;
      } else {
         this.userAgentPreset = userAgentPreset;
      }

      if ((seen1 & 64) == 0) {
         this.customUserAgent = null;
      } else {
         this.customUserAgent = customUserAgent;
      }

      if ((seen1 & 128) == 0) {
         // An absent list becomes emptyList() rather than null, so hashCode and serialize can rely
         // on a non-null value.
         this.backupUrls = CollectionsKt.emptyList();
      } else {
         this.backupUrls = backupUrls;
      }

      if ((seen1 & 256) == 0) {
         this.allowInvalidTls = false;
      } else {
         this.allowInvalidTls = allowInvalidTls;
      }

   }

   static {
      // PUBLICATION mode lets concurrent first getValue calls each build a serializer, but only
      // one kept result is seen afterwards.
      serializers = new Lazy[]{null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(4)), null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(5)), null};
   }

   /**
    * Singleton that maps the config onto descriptor indexes 0–8: portalUrl, username, password,
    * streamExtension, manualEpgUrl, userAgentPreset, customUserAgent, backupUrls, allowInvalidTls.
    * All its methods share this numbering.
    */
   @SynthesizedDeclaration
   public static final class $serializer implements GeneratedSerializer {
      @NotNull
      public static final SourceConfig$Xtream.$serializer INSTANCE;
      @NotNull
      private static final SerialDescriptor descriptor;

      /**
       * Returns the serializers in index order. The four plain strings use StringSerializer, the
       * two nullable strings use the FlowRunner.getNullable form, and slots 5 and 7 force their
       * Lazy values.
       */
      @NotNull
      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] lazies = SourceConfig$Xtream.serializers;
         return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, FlowRunner.getNullable(StringSerializer.INSTANCE), (KSerializer)lazies[5].getValue(), FlowRunner.getNullable(StringSerializer.INSTANCE), (KSerializer)lazies[7].getValue(), BooleanSerializer.INSTANCE};
      }

      /**
       * Decodes elements in any order and only records which ones appeared; defaults and the
       * required-field check are left to the seen1 constructor.
       */
      @NotNull
      @Override
      public final SourceConfig$Xtream deserialize(@NotNull Decoder decoder) {
         SerialDescriptor serialDesc = descriptor;
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         Lazy[] lazies = SourceConfig$Xtream.serializers;
         boolean decoding = true;
         String portalUrl = null;
         String username = null;
         String password = null;
         String streamExtension = null;
         String manualEpgUrl = null;
         ResultType userAgentPreset = null;
         String customUserAgent = null;
         List backupUrls = null;
         boolean allowInvalidTls = false;
         int seen1 = 0;

         while(decoding) {
            // A result of -1 ends decoding; other values are descriptor indexes.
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
                  username = input.decodeStringElement(serialDesc, 1);
                  seen1 |= 2;
                  break;
               case 2:
                  password = input.decodeStringElement(serialDesc, 2);
                  seen1 |= 4;
                  break;
               case 3:
                  // streamExtension is read as a plain string, not a nullable one, matching its
                  // non-null field.
                  streamExtension = input.decodeStringElement(serialDesc, 3);
                  seen1 |= 8;
                  break;
               case 4:
                  // The value read so far is passed as the previous value, so a repeated key sees
                  // the earlier result.
                  manualEpgUrl = (String)input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, manualEpgUrl);
                  seen1 |= 16;
                  break;
               case 5:
                  userAgentPreset = (ResultType)input.decodeSerializableElement(serialDesc, 5, (DeserializationStrategy)lazies[5].getValue(), userAgentPreset);
                  seen1 |= 32;
                  break;
               case 6:
                  customUserAgent = (String)input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, customUserAgent);
                  seen1 |= 64;
                  break;
               case 7:
                  backupUrls = (List)input.decodeSerializableElement(serialDesc, 7, (DeserializationStrategy)lazies[7].getValue(), backupUrls);
                  seen1 |= 128;
                  break;
               case 8:
                  allowInvalidTls = input.decodeBooleanElement(serialDesc, 8);
                  seen1 |= 256;
                  break;
               // An index outside 0–8 goes to Checks.throwUnknownIndex; the null return runs only
               // if that call returns.
               default:
                  Checks.throwUnknownIndex(index);
                  return null;
            }
         }

         // Closes the structure opened by beginStructure; it must precede construction.
         input.endStructure(serialDesc);
         return new SourceConfig$Xtream(seen1, portalUrl, username, password, streamExtension, manualEpgUrl, userAgentPreset, customUserAgent, backupUrls, allowInvalidTls);
      }

      /**
       * The three required strings are always written. Each later element is written when it
       * differs from its default or when shouldEncodeElementDefault asks for defaults.
       */
      public final void serialize(@NotNull Encoder encoder, @NotNull SourceConfig$Xtream value) {
         SerialDescriptor serialDesc = descriptor;
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         Lazy[] lazies = SourceConfig$Xtream.serializers;
         output.encodeStringElement(serialDesc, 0, value.portalUrl);
         output.encodeStringElement(serialDesc, 1, value.username);
         output.encodeStringElement(serialDesc, 2, value.password);
         // Необязательные поля пишутся, только если отличаются от значений по умолчанию.
         if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(value.streamExtension, "ts")) {
            output.encodeStringElement(serialDesc, 3, value.streamExtension);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 4) || value.manualEpgUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, value.manualEpgUrl);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 5) || value.userAgentPreset != ResultType.APP_DEFAULT) {
            output.encodeSerializableElement(serialDesc, 5, (SerializationStrategy)lazies[5].getValue(), value.userAgentPreset);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 6) || value.customUserAgent != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, value.customUserAgent);
         }

         // Empty lists of any type equal emptyList() under List equality and are therefore left
         // out.
         if (output.shouldEncodeElementDefault(serialDesc, 7) || !Intrinsics.areEqual(value.backupUrls, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 7, (SerializationStrategy)lazies[7].getValue(), value.backupUrls);
         }

         // Omitting false loses nothing, because decoding treats an absent flag as false.
         if (output.shouldEncodeElementDefault(serialDesc, 8) || value.allowInvalidTls) {
            output.encodeBooleanElement(serialDesc, 8, value.allowInvalidTls);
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
       * Untyped interface entry point. It casts before forwarding, so a value of another type
       * fails with ClassCastException.
       */
      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (SourceConfig$Xtream) value);
      }

      /**
       * Private, keeping INSTANCE the only instance.
       */
      private $serializer() {
      }

      @NotNull
      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         // Builds the descriptor once, with serial name "xtream" and nine elements. Only the first
         // three are flagged required, which matches mask 7 in the seen1 constructor.
         INSTANCE = new SourceConfig$Xtream.$serializer();
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("xtream", INSTANCE, 9);
         serialDescriptor.addElement("portalUrl", false);
         serialDescriptor.addElement("username", false);
         serialDescriptor.addElement("password", false);
         serialDescriptor.addElement("streamExtension", true);
         serialDescriptor.addElement("manualEpgUrl", true);
         serialDescriptor.addElement("userAgentPreset", true);
         serialDescriptor.addElement("customUserAgent", true);
         serialDescriptor.addElement("backupUrls", true);
         serialDescriptor.addElement("allowInvalidTls", true);
         descriptor = serialDescriptor;
      }
   }
}
