/*
 * Turns a widget content parameter into a WebPage: the injected encoder transforms it first, then
 * the injected complete function builds the page from the encoded string.
 */
package ag.srdxp.domain.common

import ag.srdxp.domain.page.entity.WebPage

class CompleteDataWidgetUrlUseCase(
	private val getBase64UseCase: EncodeToBase64UseCase,
	private val complete: (widgetContentParam: String) -> WebPage
) {
	operator fun invoke(widgetContentParam: String): WebPage {
		return complete(getBase64UseCase.encode(widgetContentParam))
	}
}
