/*
 * Exposes an Iterable as a Kotlin Grouping whose key is each element itself, cast to
 * DominantVideoType, so operations such as eachCount tally elements by value; other element types
 * fail the cast.
 */
package com.ixsafen.blazesdk.players.models;

import java.util.Iterator;

import kotlin.collections.Grouping;

import com.ixsafen.blazesdk.players.contracts.DominantVideoType;

public final class PlayerIterableAdapter implements Grouping {
    public final Iterable items;

    public PlayerIterableAdapter(Iterable items) {
        this.items = items;
    }

    @Override
    public final Object keyOf(Object object) {
        return (DominantVideoType) object;
    }

    @Override
    public final Iterator sourceIterator() {
        return items.iterator();
    }
}
