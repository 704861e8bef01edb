/*
 * Implements IsVideoFreeUseCase by reporting every video as free, whatever its fields hold.
 */
package ag.srdxp.domain.common

import ag.srdxp.core.data.entities.ContentElementVideoFieldsDTO

class IsVideoFreeUseCaseStub: IsVideoFreeUseCase {
    override operator fun invoke(videoFieldsDTO: ContentElementVideoFieldsDTO) = true
}
