// Stands in for xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder: the conditions of a DbUtils query, update or
// delete, joined by AND / OR in the order given. Values are kept apart and bound as parameters; a null value
// compared with "=" or "<>" becomes IS NULL / IS NOT NULL, as in xUtils.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder result = new WhereBuilder();
        result.append(null, columnName, op, value);
        return result;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append(sql.length() == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append(sql.length() == 0 ? null : "OR", columnName, op, value);
        return this;
    }

    private void append(String conj, String columnName, String op, Object value) {
        if (conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        sql.append('"').append(columnName).append("\" ");
        String o = op.trim();
        if (value == null) {
            if ("=".equals(o)) {
                sql.append("IS NULL");
            } else if ("<>".equals(o) || "!=".equals(o)) {
                sql.append("IS NOT NULL");
            } else {
                sql.append(o).append(" NULL");
            }
        } else {
            sql.append(o).append(" ?");
            args.add(value);
        }
    }

    /** The conditions with a ? for each value; empty when there are none. Read by DbUtils. */
    public String getSql() {
        return sql.toString();
    }

    /** The values for the ? of getSql(), in order. Read by DbUtils. */
    public List<Object> getArgs() {
        return Collections.unmodifiableList(args);
    }
}
