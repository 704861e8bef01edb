/*
 * Builds a string from an environment and a file name by delegating to the injected function.
 */
package ag.srdxp.domain.frontend

class BuildToolbarLogoUrlUseCase(
    private val build: (environment: String, fileName: String) -> String
) {
    operator fun invoke(environment: String, fileName: String) = build(environment, fileName)
}
