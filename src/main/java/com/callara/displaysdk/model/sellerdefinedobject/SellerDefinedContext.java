package com.callara.displaysdk.model.sellerdefinedobject;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SellerDefinedContext extends SellerDefinedObject {
    public SellerDefinedContext(@Nullable String id, @Nullable String name, @Nullable List<Segment> segments) {
        // Same shape as SellerDefinedAudience: the fourth superclass argument is always null.
        super(id, name, segments, null);
    }
}
