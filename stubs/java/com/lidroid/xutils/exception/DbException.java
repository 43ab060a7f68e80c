// Stands in for xUtils 2's com.lidroid.xutils.exception.DbException: what DbUtils throws when SQLite or the
// entity mapping fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    private static final long serialVersionUID = 1L;

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
