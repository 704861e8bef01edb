/*
 * Deletes a batch of analytics_do_not_track rows by id in one statement. The SQL is built from the
 * size of the list, the ids are bound in order, and the delete runs inside a transaction on the
 * dao's database.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteDoNotTrackByIdCallable implements Callable<Unit> {
    public final AnalyticsDoNotTrackDaoImpl dao;
    public final List<Long> ids;

    public DeleteDoNotTrackByIdCallable(AnalyticsDoNotTrackDaoImpl analyticsDoNotTrackDaoImpl, List<Long> list) {
        this.dao = analyticsDoNotTrackDaoImpl;
        this.ids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        AnalyticsDoNotTrackDaoImpl analyticsDoNotTrackDaoImpl = this.dao;
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM analytics_do_not_track WHERE id IN (");
        // One placeholder per id; three ids produce "?,?,?", giving "IN (?,?,?)".
        StringUtil.appendPlaceholders(sb, this.ids.size());
        sb.append(")");
        String string = sb.toString();
        SupportSQLiteStatement supportSQLiteStatementCompileStatement = analyticsDoNotTrackDaoImpl.__db.compileStatement(string);
        Iterator<Long> it = this.ids.iterator();
        // SQLite parameter indexes start at 1. A null element in the list throws
        // NullPointerException on unboxing before the transaction begins.
        int i = 1;
        while (it.hasNext()) {
            supportSQLiteStatementCompileStatement.bindLong(i, it.next().longValue());
            i++;
        }
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so a
        // failed delete is rolled back.
        this.dao.__db.beginTransaction();
        try {
            supportSQLiteStatementCompileStatement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
