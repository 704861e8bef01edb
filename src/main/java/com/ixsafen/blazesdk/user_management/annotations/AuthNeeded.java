/*
 * A method annotation kept at runtime for both Java and Kotlin reflection. Both UserActivityApi
 * endpoints are tagged with it.
 */
package com.ixsafen.blazesdk.user_management.annotations;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Keep stops code shrinking from removing this annotation, so reflective lookups still find it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@Keep
public @interface AuthNeeded {
}
