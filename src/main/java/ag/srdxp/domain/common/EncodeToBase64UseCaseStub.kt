/*
 * Implements EncodeToBase64UseCase by returning the input string unchanged, with no encoding
 * applied.
 */
package ag.srdxp.domain.common

class EncodeToBase64UseCaseStub : EncodeToBase64UseCase {

	override fun encode(string: String): String {
		return string
	}
}
