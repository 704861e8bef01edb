/*
 * Inserts an array of AnalyticsDoNotTrackLocal through the dao's insert adapter inside one
 * transaction. It returns the row ids in the same order as the array.
 */
package com.ixsafen.blazesdk.analytics;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertDoNotTrackCallable implements Callable<List<? extends Long>> {
    public final AnalyticsDoNotTrackLocal[] values;
    public final AnalyticsDoNotTrackDaoImpl dao;

    public InsertDoNotTrackCallable(AnalyticsDoNotTrackDaoImpl analyticsDoNotTrackDaoImpl, AnalyticsDoNotTrackLocal[] analyticsDoNotTrackLocalArr) {
        this.dao = analyticsDoNotTrackDaoImpl;
        this.values = analyticsDoNotTrackLocalArr;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends Long> call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // If any element fails, the exception skips setTransactionSuccessful, so
            // endTransaction undoes the whole batch. An empty array yields an empty list.
            List<? extends Long> listInsertAndReturnIdsList = this.dao.__insertAdapterOfAnalyticsDoNotTrackLocal.insertAndReturnIdsList(this.values);
            this.dao.__db.setTransactionSuccessful();
            return listInsertAndReturnIdsList;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
