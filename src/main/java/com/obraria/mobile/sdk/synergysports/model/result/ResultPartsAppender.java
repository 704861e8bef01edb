/*
 * Writes a paging object, a separator and two further strings onto the caller's query builder, in
 * that fixed order.
 */
package com.obraria.mobile.sdk.synergysports.model.result;

import obraria.mobile.sdk.synergysports.model.common.PagingParams;

public final class ResultPartsAppender {
    /**
     * The paging params are written by their toString and null prints as null; for example params
     * text, a comma, 10 and name give that text followed by ,10name.
     */
    public static void appendFields(StringBuilder queryBuilder, PagingParams pagingParams, String separator, String maxChildren, String sortFields) {
        queryBuilder.append(pagingParams);
        queryBuilder.append(separator);
        queryBuilder.append(maxChildren);
        queryBuilder.append(sortFields);
    }
}
