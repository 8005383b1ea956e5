package com.welrevio.core.model;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import unnamed.CacheKey;
import unnamed.InputToken;
import unnamed.KClass;
import unnamed.Reflection;
import unnamed.SealedClassSerializer;

/**
 * Companion that builds the polymorphic serializer for the three source configuration kinds.
 */
public final class SourceConfigCompanion {
    public static final SourceConfigCompanion INSTANCE = new SourceConfigCompanion();

    public final KSerializer serializer() {
        CacheKey baseClass = Reflection.getOrCreateKotlinClass(InputToken.class);
        // Subclasses and serializers are paired by position. Keep M3u, Stalker and Xtream in the
        // same order in both arrays.
        KClass[] subclasses = {Reflection.getOrCreateKotlinClass(SourceConfig$M3u.class),
                Reflection.getOrCreateKotlinClass(SourceConfig$Stalker.class),
                Reflection.getOrCreateKotlinClass(SourceConfig$Xtream.class)};
        KSerializer[] serializers = {SourceConfig$M3u.$serializer.INSTANCE, SourceConfig$Stalker.$serializer.INSTANCE,
                SourceConfig$Xtream.$serializer.INSTANCE};
        Annotation[] annotations = new Annotation[0];
        return new SealedClassSerializer(baseClass, subclasses, serializers, annotations);
    }
}
