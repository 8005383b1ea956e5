/*
 * Holds the settings of an M3U playlist source as an immutable value and converts it to and from
 * kotlinx.serialization formats. The nested $serializer reads elements by index into locals and
 * records each element it sees as a bit in seen1. It then hands everything to the seen1
 * constructor, which fills defaults for absent optional elements and reports a missing url.
 * Encoding goes the other way and skips optional elements that still hold their default. The
 * static serializers array supplies, by element index, the serializers that childSerializers,
 * deserialize and serialize all share.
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
 * Конфигурация M3U-источника.
 */
@Serializable
public final class SourceConfig$M3u implements SourceConfig {
   public static final SourceConfigM3uCompanion Companion = new SourceConfigM3uCompanion();
   /**
    * Main playlist address and element 0; it is the only element the seen1 constructor insists on,
    * and getPlaylistUrl returns it as is.
    */
   @NotNull
   public final String url;
   /**
    * Null when the element is missing from decoded input; written only when non-null, unless the
    * format asks for defaults.
    */
   @Nullable
   public final String manualEpgUrl;
   /**
    * Falls back to ResultType.APP_DEFAULT when absent from input; equals compares it with ==, not
    * equals().
    */
   @NotNull
   public final ResultType userAgentPreset;
   @Nullable
   public final String customUserAgent;
   /**
    * Raw List: either the ArrayList handed to the public constructor, the decoded list, or
    * CollectionsKt.emptyList() when the element was absent.
    */
   @NotNull
   public final List backupUrls;
   /**
    * False when absent from input; only a true value is written unless defaults are requested.
    */
   public final boolean allowInvalidTls;
   /**
    * Index-aligned with the descriptor elements. Only slots 2 (userAgentPreset) and 4 (backupUrls)
    * hold a Lazy. The other slots are null because their elements use StringSerializer or
    * BooleanSerializer directly, so reading any other slot yields null.
    */
   @NotNull
   public static final Lazy[] serializers;

   /**
    * Fixed per config kind, so callers can tell an M3U config from the Stalker and Xtream ones
    * without a type check.
    */
   @NotNull
   @Override
   public final ProfileRef getProfileRef() {
      return ProfileRef.M3U;
   }

   /**
    * Delegates to CommonUtils.extractValue with the whole config; nothing is cached here, so each
    * call recomputes the value.
    */
   @NotNull
   @Override
   public final String getIdentifier() {
      return CommonUtils.extractValue(this);
   }

   /**
    * For this kind the playlist address is simply the url field.
    */
   @NotNull
   @Override
   public final String getPlaylistUrl() {
      return this.url;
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
    * Returns the stored reference, not a copy; the constructor keeps the caller's ArrayList, so
    * later changes to it show through here.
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
    * Mixes the same six fields that equals compares, in declaration order, each step multiplying
    * by 31. A null string adds 0, and the flag adds 1231 for true or 1237 for false, as
    * Boolean.hashCode does. An empty backup list adds List.hashCode 1 whether it is an ArrayList
    * or emptyList(), which keeps equal configs hashing equally.
    */
   @Override
   public final int hashCode() {
      int result = this.url.hashCode();
      result = result * 31 + (this.manualEpgUrl == null ? 0 : this.manualEpgUrl.hashCode());
      result = result * 31 + this.userAgentPreset.hashCode();
      result = result * 31 + (this.customUserAgent == null ? 0 : this.customUserAgent.hashCode());
      result = result * 31 + this.backupUrls.hashCode();
      return result * 31 + (this.allowInvalidTls ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      return "M3u(url=" + this.url + ", manualEpgUrl=" + this.manualEpgUrl + ", userAgentPreset=" + this.userAgentPreset
            + ", customUserAgent=" + this.customUserAgent + ", backupUrls=" + this.backupUrls + ", allowInvalidTls="
            + this.allowInvalidTls + ")";
   }

   /**
    * Stores the arguments as given, with no checks, so a blank url is accepted. Only an ArrayList
    * is taken for backupUrls, while the field and the decoding path accept any List.
    */
   public SourceConfig$M3u(@NotNull String url, @Nullable String manualEpgUrl, @NotNull ResultType userAgentPreset, @Nullable String customUserAgent, @NotNull ArrayList backupUrls, boolean allowInvalidTls) {
      this.url = url;
      this.manualEpgUrl = manualEpgUrl;
      this.userAgentPreset = userAgentPreset;
      this.customUserAgent = customUserAgent;
      this.backupUrls = backupUrls;
      this.allowInvalidTls = allowInvalidTls;
   }

   /**
    * Strings and lists go through Intrinsics.areEqual, which handles nulls on either side. Because
    * List equality looks only at elements, a decoded config with no backupUrls equals one built
    * with an empty ArrayList.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SourceConfig$M3u)) {
         return false;
      }
      SourceConfig$M3u other = (SourceConfig$M3u) o;
      return Intrinsics.areEqual(this.url, other.url)
            && Intrinsics.areEqual(this.manualEpgUrl, other.manualEpgUrl)
            && this.userAgentPreset == other.userAgentPreset
            && Intrinsics.areEqual(this.customUserAgent, other.customUserAgent)
            && Intrinsics.areEqual(this.backupUrls, other.backupUrls)
            && this.allowInvalidTls == other.allowInvalidTls;
   }

   // Конструктор десериализации: биты seen1 отмечают прочитанные поля, url обязателен.
   public SourceConfig$M3u(int seen1, String url, String manualEpgUrl, ResultType userAgentPreset, String customUserAgent, List backupUrls, boolean allowInvalidTls) {
      // Bit 0 stands for url. Example: input holding only manualEpgUrl gives seen1 = 2, and 2 & 1
      // = 0, so throwMissingField receives seen1 2, mask 1 and this class's descriptor.
      if (1 != (seen1 & 1)) {
         SerializationExceptions.throwMissingField(seen1, 1, $serializer.INSTANCE.getDescriptor());
      }

      this.url = url;
      // Each later bit chooses between the decoded value and the default: bits 2, 4, 8, 16 and 32
      // map to element indexes 1 through 5. The locals for absent elements are ignored, so their
      // null or false starting values never reach the fields.
      if ((seen1 & 2) == 0) {
         this.manualEpgUrl = null;
      } else {
         this.manualEpgUrl = manualEpgUrl;
      }

      if ((seen1 & 4) == 0) {
         this.userAgentPreset = ResultType.APP_DEFAULT;
      } else {
         this.userAgentPreset = userAgentPreset;
      }

      if ((seen1 & 8) == 0) {
         this.customUserAgent = null;
      } else {
         this.customUserAgent = customUserAgent;
      }

      if ((seen1 & 16) == 0) {
         // An absent list becomes emptyList() rather than null, which keeps hashCode and serialize
         // free of null checks on this field.
         this.backupUrls = CollectionsKt.emptyList();
      } else {
         this.backupUrls = backupUrls;
      }

      if ((seen1 & 32) == 0) {
         this.allowInvalidTls = false;
      } else {
         this.allowInvalidTls = allowInvalidTls;
      }

   }

   static {
      // PUBLICATION mode lets concurrent first getValue calls each run their SerializerProvider,
      // but only one result is kept for all later calls. Being lazy, those serializers are not
      // built until a serializer method first asks for them.
      serializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(0)), null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(1)), null};
   }

   /**
    * Singleton that maps the config onto descriptor indexes 0–5 in the order url, manualEpgUrl,
    * userAgentPreset, customUserAgent, backupUrls, allowInvalidTls. childSerializers, deserialize
    * and serialize must all keep that order.
    */
   @SynthesizedDeclaration
   public static final class $serializer implements GeneratedSerializer {
      @NotNull
      public static final SourceConfig$M3u.$serializer INSTANCE;
      @NotNull
      private static final SerialDescriptor descriptor;

      /**
       * One serializer per element, in index order. Nullable strings use the
       * FlowRunner.getNullable form of StringSerializer, and slots 2 and 4 force their Lazy
       * values.
       */
      @NotNull
      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] lazies = SourceConfig$M3u.serializers;
         return new KSerializer[]{StringSerializer.INSTANCE, FlowRunner.getNullable(StringSerializer.INSTANCE), (KSerializer)lazies[2].getValue(), FlowRunner.getNullable(StringSerializer.INSTANCE), (KSerializer)lazies[4].getValue(), BooleanSerializer.INSTANCE};
      }

      /**
       * Accepts elements in whatever order the decoder reports them. It only tracks which ones it
       * saw, leaving defaults and the required-field check to the seen1 constructor.
       */
      @NotNull
      @Override
      public final SourceConfig$M3u deserialize(@NotNull Decoder decoder) {
         SerialDescriptor serialDesc = descriptor;
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         Lazy[] lazies = SourceConfig$M3u.serializers;
         boolean decoding = true;
         String url = null;
         String manualEpgUrl = null;
         ResultType userAgentPreset = null;
         String customUserAgent = null;
         List backupUrls = null;
         boolean allowInvalidTls = false;
         int seen1 = 0;

         while(decoding) {
            // A result of -1 ends the loop; any other value is an element index from the
            // descriptor.
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
               case -1:
                  decoding = false;
                  break;
               case 0:
                  url = input.decodeStringElement(serialDesc, 0);
                  seen1 |= 1;
                  break;
               case 1:
                  // The value read so far is passed in as the previous value, so a repeated key is
                  // decoded with the earlier result at hand.
                  manualEpgUrl = (String)input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, manualEpgUrl);
                  seen1 |= 2;
                  break;
               case 2:
                  userAgentPreset = (ResultType)input.decodeSerializableElement(serialDesc, 2, (DeserializationStrategy)lazies[2].getValue(), userAgentPreset);
                  seen1 |= 4;
                  break;
               case 3:
                  customUserAgent = (String)input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, customUserAgent);
                  seen1 |= 8;
                  break;
               case 4:
                  backupUrls = (List)input.decodeSerializableElement(serialDesc, 4, (DeserializationStrategy)lazies[4].getValue(), backupUrls);
                  seen1 |= 16;
                  break;
               case 5:
                  allowInvalidTls = input.decodeBooleanElement(serialDesc, 5);
                  seen1 |= 32;
                  break;
               // Any index outside 0–5 goes to Checks.throwUnknownIndex; the null return is
               // reached only if that call returns.
               default:
                  Checks.throwUnknownIndex(index);
                  return null;
            }
         }

         // Closes the structure opened by beginStructure. It has to run after the loop and before
         // the object is built.
         input.endStructure(serialDesc);
         return new SourceConfig$M3u(seen1, url, manualEpgUrl, userAgentPreset, customUserAgent, backupUrls, allowInvalidTls);
      }

      /**
       * url is always written. Each optional element is written when it differs from its default
       * or when shouldEncodeElementDefault reports that the format wants defaults too.
       */
      public final void serialize(@NotNull Encoder encoder, @NotNull SourceConfig$M3u value) {
         SerialDescriptor serialDesc = descriptor;
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         Lazy[] lazies = SourceConfig$M3u.serializers;
         output.encodeStringElement(serialDesc, 0, value.url);
         // Необязательные поля пишутся, только если отличаются от значений по умолчанию.
         if (output.shouldEncodeElementDefault(serialDesc, 1) || value.manualEpgUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.manualEpgUrl);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 2) || value.userAgentPreset != ResultType.APP_DEFAULT) {
            output.encodeSerializableElement(serialDesc, 2, (SerializationStrategy)lazies[2].getValue(), value.userAgentPreset);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 3) || value.customUserAgent != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, value.customUserAgent);
         }

         // An empty ArrayList equals emptyList() under List equality, so any empty backup list is
         // left out of the output.
         if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(value.backupUrls, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 4, (SerializationStrategy)lazies[4].getValue(), value.backupUrls);
         }

         // Leaving out false is lossless, because a reader that finds no element falls back to
         // false.
         if (output.shouldEncodeElementDefault(serialDesc, 5) || value.allowInvalidTls) {
            output.encodeBooleanElement(serialDesc, 5, value.allowInvalidTls);
         }

         output.endStructure(serialDesc);
      }

      /**
       * This class has no type parameters, so the method returns SerializerArrays.EMPTY.
       */
      @NotNull
      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerArrays.EMPTY;
      }

      /**
       * Untyped entry point of the serializer interface. It casts and forwards, so a value of
       * another type fails with ClassCastException.
       */
      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (SourceConfig$M3u) value);
      }

      /**
       * Private, so INSTANCE stays the single instance.
       */
      private $serializer() {
      }

      @NotNull
      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         // Builds the descriptor once, with serial name "m3u" and six elements. The boolean marks
         // an element as optional, so url alone is required, matching mask 1 in the seen1
         // constructor.
         INSTANCE = new SourceConfig$M3u.$serializer();
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("m3u", INSTANCE, 6);
         serialDescriptor.addElement("url", false);
         serialDescriptor.addElement("manualEpgUrl", true);
         serialDescriptor.addElement("userAgentPreset", true);
         serialDescriptor.addElement("customUserAgent", true);
         serialDescriptor.addElement("backupUrls", true);
         serialDescriptor.addElement("allowInvalidTls", true);
         descriptor = serialDescriptor;
      }
   }
}
