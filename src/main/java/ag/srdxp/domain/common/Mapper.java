/*
 * Declares a generic one-way conversion whose result may be null.
 */
package ag.srdxp.domain.common;

import org.jetbrains.annotations.Nullable;

public interface Mapper<In, Out> {
    @Nullable
    Out map(In in);
}
