/*
 * Maps a view name to a list layout type, keeping the original string inside each result.
 */
package ag.srdxp.domain.content.list;

import ag.srdxp.domain.common.Mapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListViewTypeMapper implements Mapper<String, ListType> {
    @Override
    @NotNull
    public ListType map(@Nullable String view) {
        if (view != null) {
            switch (view) {
                case "list":
                    return new ListType.VerticalList(view);
                case "grid":
                    return new ListType.VerticalGrid(view);
                case "slider":
                    return new ListType.Slider(view);
            }
        }
        // Null or any unmatched string, such as "Grid" with a capital, becomes Unknown holding the
        // input.
        return new ListType.Unknown(view);
    }
}
