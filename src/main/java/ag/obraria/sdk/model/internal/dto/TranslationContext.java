/*
 * Source-only annotation for fields and Kotlin properties with an optional customName. SOURCE
 * retention means it is absent from class files and cannot be read through reflection.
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
public @interface TranslationContext {
    String customName() default "";
}
