// Stand-in for co.touchlab.skie:configuration-annotations (SKIE's Swift-interop annotations), which
// no registry here serves. The annotations only steer SKIE's Swift code generation and do nothing on the JVM.
package co.touchlab.skie.configuration.annotations

object DefaultArgumentInterop {
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
    @Retention(AnnotationRetention.BINARY)
    annotation class Enabled

    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
    @Retention(AnnotationRetention.BINARY)
    annotation class Disabled
}
