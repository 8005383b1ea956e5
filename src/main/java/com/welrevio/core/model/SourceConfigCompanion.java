/*
 * Builds the polymorphic serializer for SourceConfig over exactly three subclasses, M3u, Stalker
 * and Xtream, each paired with its own $serializer. Every call to serializer() constructs a new
 * SealedClassSerializer under the serial name com.welrevio.core.model.SourceConfig, with no class
 * annotations.
 */
package com.welrevio.core.model;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SealedClassSerializer;

public final class SourceConfigCompanion {
    public static final SourceConfigCompanion INSTANCE = new SourceConfigCompanion();

    public final KSerializer serializer() {
        KClass baseClass = Reflection.getOrCreateKotlinClass(SourceConfig.class);
        KClass[] subclasses = {Reflection.getOrCreateKotlinClass(SourceConfig$M3u.class),
                Reflection.getOrCreateKotlinClass(SourceConfig$Stalker.class),
                Reflection.getOrCreateKotlinClass(SourceConfig$Xtream.class)};
        // This array must stay in step with subclasses: entry i serializes class i.
        KSerializer[] serializers = {SourceConfig$M3u.$serializer.INSTANCE, SourceConfig$Stalker.$serializer.INSTANCE,
                SourceConfig$Xtream.$serializer.INSTANCE};
        Annotation[] annotations = new Annotation[0];
        return new SealedClassSerializer("com.welrevio.core.model.SourceConfig", baseClass, subclasses, serializers, annotations);
    }
}
