/*
 * Inserts an array of AnalyticsTrackLocal in a single transaction through the dao's insert adapter
 * and returns the row ids in array order.
 */
package com.ixsafen.blazesdk.analytics;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertTracksCallable implements Callable<List<? extends Long>> {
    public final AnalyticsTrackLocal[] values;
    public final AnalyticsTrackDaoImpl dao;

    public InsertTracksCallable(AnalyticsTrackDaoImpl analyticsTrackDaoImpl, AnalyticsTrackLocal[] analyticsTrackLocalArr) {
        this.dao = analyticsTrackDaoImpl;
        this.values = analyticsTrackLocalArr;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends Long> call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // One failing element rolls back every insert in the call, because
            // setTransactionSuccessful is never reached.
            List<? extends Long> listInsertAndReturnIdsList = this.dao.__insertAdapterOfAnalyticsTrackLocal.insertAndReturnIdsList(this.values);
            this.dao.__db.setTransactionSuccessful();
            return listInsertAndReturnIdsList;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
