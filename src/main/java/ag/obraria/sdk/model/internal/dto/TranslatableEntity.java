/*
 * Source-only marker for classes, dropped at compile time on both the Java and Kotlin sides and
 * therefore not visible to reflection.
 */
package ag.obraria.sdk.model.internal.dto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface TranslatableEntity {
    /**
     * May be left out when the annotation is used, since it has a default.
     */
    String customName() default "";
}
