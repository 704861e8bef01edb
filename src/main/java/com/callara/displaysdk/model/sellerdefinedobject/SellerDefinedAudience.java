/*
 * Audience variant of a seller-defined object; it adds nothing of its own and passes the nullable
 * id, name and segment list to the superclass.
 */
package com.callara.displaysdk.model.sellerdefinedobject;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SellerDefinedAudience extends SASSellerDefinedObject {
    public SellerDefinedAudience(@Nullable String id, @Nullable String name, @Nullable List<SASSellerDefinedObject.Segment> segments) {
        super(id, name, segments);
    }
}
