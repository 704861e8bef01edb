/*
 * Declares a boolean check over a non-null content element's video fields.
 */
package ag.srdxp.domain.common;

import ag.srdxp.core.data.entities.ContentElementVideoFieldsDTO;

import org.jetbrains.annotations.NotNull;

public interface IsVideoFreeUseCase {
    boolean invoke(@NotNull ContentElementVideoFieldsDTO videoFields);
}
