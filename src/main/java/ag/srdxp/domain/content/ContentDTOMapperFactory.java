/*
 * Declares a class-keyed registry of content mappers; get may find none, while getByContentDTO
 * must return a mapper for a DTO.
 */
package ag.srdxp.domain.content;

import ag.srdxp.core.data.entities.PageContentDTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContentDTOMapperFactory {
    void add(@NotNull Class<?> clazz, @NotNull ContentDTOMapper<?> mapper);

    @Nullable
    ContentDTOMapper<?> get(@NotNull Class<?> clazz);

    @NotNull
    ContentDTOMapper<?> getByContentDTO(@NotNull PageContentDTO<?> dto);
}
