package com.callara.displaysdk.model.sellerdefinedobject;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SellerDefinedAudience extends SellerDefinedObject {
    public SellerDefinedAudience(@Nullable String id, @Nullable String name, @Nullable List<Segment> segments) {
        // The fourth SellerDefinedObject argument is always null for audiences.
        super(id, name, segments, null);
    }
}
