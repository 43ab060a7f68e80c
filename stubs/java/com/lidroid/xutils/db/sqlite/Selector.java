// Stands in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector: a DbUtils query on one entity class, with its
// conditions (a WhereBuilder), order, limit and offset (the offset counts only with a limit, as in xUtils).
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<String>();
    private int limit = 0;
    private int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.or(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add('"' + columnName + '"' + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** The class whose table is queried. Read by DbUtils. */
    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * What follows "SELECT * FROM table": WHERE, ORDER BY, LIMIT and OFFSET, with a ? for each value, whose values
     * are added to args. maxRows above 0 caps the limit (findFirst passes 1). Read by DbUtils.
     */
    public String toSqlTail(List<Object> args, int maxRows) {
        StringBuilder sql = new StringBuilder();
        if (whereBuilder != null && whereBuilder.getSql().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
            args.addAll(whereBuilder.getArgs());
        }
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderBy.get(i));
        }
        int rows = maxRows > 0 && (limit <= 0 || limit > maxRows) ? maxRows : limit;
        if (rows > 0) {
            sql.append(" LIMIT ").append(rows).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
