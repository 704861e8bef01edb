/*
 * Source-only marker for fields and Kotlin properties. With SOURCE retention on both the Java and
 * Kotlin sides, it is dropped at compile time, so only tools that read source can see it, not
 * reflection.
 */
package ag.obraria.sdk.model.internal.dto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.PROPERTY, AnnotationTarget.FIELD})
public @interface Translatable {
}
