// Stands in for xUtils 2's com.lidroid.xutils.DbUtils: keeps entity objects in an SQLite database of the app
// (android.database.sqlite). As in xUtils 2, each entity class has a table named after its full class name with
// '.' replaced by '_', created on first save; its columns are the class's and its superclasses' non-static fields
// of simple types (String, numbers, boolean, char, Date) not marked @Transient; its key is the @Id field, else a
// field named "id" or "_id", autoincremented when it is an int or long (a key left at 0 is then given one).
// Reads on a table that doesn't exist yet give null, deletes and updates on it do nothing. Every value goes to
// SQLite as a bound parameter. One DbUtils per database file; a new version number runs the upgrade listener
// (or drops every table when there is none).
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<Class<?>, Table>();

    private final SQLiteDatabase database;
    /** Tables known to exist, so that each is looked up in sqlite_master once. */
    private final Set<String> existingTables = Collections.synchronizedSet(new HashSet<String>());

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
            DbUpgradeListener dbUpgradeListener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(dbName).getPath();
        DbUtils dao = INSTANCES.get(path);
        if (dao == null || !dao.database.isOpen()) {
            dao = new DbUtils(app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, dao);
        }
        int oldVersion = dao.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (dbUpgradeListener != null) {
                    dbUpgradeListener.onUpgrade(dao, oldVersion, dbVersion);
                } else {
                    try {
                        dao.dropDb();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            dao.database.setVersion(dbVersion);
        }
        return dao;
    }

    // ---- writing

    public void save(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        createTableIfNotExist(table);
        insert(table, entity, "INSERT");
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        for (Object entity : entities) {
            save(entity);
        }
    }

    /**
     * Updates the row of the entity's key, or inserts it: an autoincrement key left at 0 inserts a new row and
     * the entity gets its new key; any other key replaces the row that has it.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        createTableIfNotExist(table);
        if (table.autoIncrement) {
            if (table.idValue(entity) != null) {
                update(entity);
            } else {
                long rowId = insert(table, entity, "INSERT");
                table.setId(entity, rowId);
            }
        } else {
            insert(table, entity, "REPLACE");
        }
    }

    /** Writes the given columns (all when none is named) into the row that has the entity's key. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = Table.of(entity.getClass());
        if (!tableIsExist(table)) {
            return;
        }
        Object id = table.idValue(entity);
        if (id == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        List<Object> args = new ArrayList<Object>();
        String set = setClause(table, entity, updateColumnNames, args);
        args.add(toDbValue(id));
        execNonQuery("UPDATE " + quote(table.name) + " SET " + set + " WHERE " + quote(table.idColumn) + " = ?",
                args);
    }

    /** Writes the given columns (all when none is named) of the entity into every row that matches. */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        Table table = Table.of(entity.getClass());
        if (!tableIsExist(table)) {
            return;
        }
        List<Object> args = new ArrayList<Object>();
        String sql = "UPDATE " + quote(table.name) + " SET " + setClause(table, entity, updateColumnNames, args)
                + where(whereBuilder, args);
        execNonQuery(sql, args);
    }

    public void delete(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        if (!tableIsExist(table)) {
            return;
        }
        Object id = table.idValue(entity);
        if (id == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        deleteRowById(table, id);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        Table table = Table.of(entityType);
        if (!tableIsExist(table)) {
            return;
        }
        List<Object> args = new ArrayList<Object>();
        execNonQuery("DELETE FROM " + quote(table.name) + where(whereBuilder, args), args);
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        Table table = Table.of(entityType);
        if (!tableIsExist(table)) {
            return;
        }
        if (idValue == null) {
            throw new DbException("this entity[" + entityType + "]'s id value is null");
        }
        deleteRowById(table, idValue);
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        for (Object entity : entities) {
            delete(entity);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        Table table = Table.of(entityType);
        if (!tableIsExist(table)) {
            return;
        }
        execNonQuery("DROP TABLE " + quote(table.name), Collections.emptyList());
        existingTables.remove(table.name);
    }

    /** Drops every table of the database (SQLite's and Android's own excepted). */
    public void dropDb() throws DbException {
        List<String> names = new ArrayList<String>();
        Cursor cursor = query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite\\_%' "
                + "ESCAPE '\\' AND name <> 'android_metadata'", Collections.emptyList());
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            execNonQuery("DROP TABLE " + quote(name), Collections.emptyList());
            existingTables.remove(name);
        }
    }

    // ---- reading

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Table table = Table.of(entityType);
        return findFirst(Selector.from(entityType).where(table.idColumn, "=", idValue));
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = select(selector, 1);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return select(selector, 0);
    }

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> select(Selector selector, int maxRows) throws DbException {
        Table table = Table.of(selector.getEntityType());
        if (!tableIsExist(table)) {
            return null;
        }
        List<Object> args = new ArrayList<Object>();
        String sql = "SELECT * FROM " + quote(table.name) + selector.toSqlTail(args, maxRows);
        ArrayList<T> result = new ArrayList<T>();
        Cursor cursor = query(sql, args);
        try {
            while (cursor.moveToNext()) {
                result.add((T) table.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // ---- SQL

    private boolean tableIsExist(Table table) throws DbException {
        if (existingTables.contains(table.name)) {
            return true;
        }
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                Collections.<Object>singletonList(table.name));
        try {
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                existingTables.add(table.name);
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    private void createTableIfNotExist(Table table) throws DbException {
        if (tableIsExist(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        sql.append(quote(table.idColumn));
        if (table.autoIncrement) {
            sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        } else {
            sql.append(' ').append(dbType(table.idField.getType())).append(" PRIMARY KEY");
        }
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            sql.append(", ").append(quote(column.getKey())).append(' ').append(dbType(column.getValue().getType()));
        }
        sql.append(')');
        execNonQuery(sql.toString(), Collections.emptyList());
        existingTables.add(table.name);
    }

    /** Inserts (verb INSERT) or replaces (verb REPLACE) the entity's row; returns its row id. */
    private long insert(Table table, Object entity, String verb) throws DbException {
        List<String> names = new ArrayList<String>();
        List<Object> args = new ArrayList<Object>();
        if (!table.autoIncrement) {
            names.add(quote(table.idColumn));
            args.add(toDbValue(table.idValue(entity)));
        }
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            names.add(quote(column.getKey()));
            args.add(toDbValue(Table.get(column.getValue(), entity)));
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        String sql = verb + " INTO " + quote(table.name) + " (" + join(names) + ") VALUES (" + marks + ")";
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                bind(statement, args);
                return statement.executeInsert();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void deleteRowById(Table table, Object idValue) throws DbException {
        execNonQuery("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.idColumn) + " = ?",
                Collections.singletonList(toDbValue(idValue)));
    }

    private static String setClause(Table table, Object entity, String[] updateColumnNames, List<Object> args) {
        Set<String> only = updateColumnNames == null || updateColumnNames.length == 0 ? null
                : new HashSet<String>(Arrays.asList(updateColumnNames));
        List<String> parts = new ArrayList<String>();
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (only == null || only.contains(column.getKey())) {
                parts.add(quote(column.getKey()) + " = ?");
                args.add(toDbValue(Table.get(column.getValue(), entity)));
            }
        }
        return join(parts);
    }

    private static String where(WhereBuilder whereBuilder, List<Object> args) {
        if (whereBuilder == null || whereBuilder.getSql().length() == 0) {
            return "";
        }
        for (Object arg : whereBuilder.getArgs()) {
            args.add(toDbValue(arg));
        }
        return " WHERE " + whereBuilder.getSql();
    }

    private void execNonQuery(String sql, List<?> args) throws DbException {
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                bind(statement, args);
                statement.execute();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private Cursor query(String sql, List<?> args) throws DbException {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(toDbValue(args.get(i)));
        }
        try {
            return database.rawQuery(sql, strings);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static void bind(SQLiteStatement statement, List<?> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = toDbValue(args.get(i));
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Long) {
                statement.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                statement.bindDouble(i + 1, (Double) value);
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
    }

    /** A field's or a condition's value as SQLite keeps it: Long, Double, String or null. */
    private static Object toDbValue(Object value) {
        if (value == null || value instanceof Long || value instanceof Double || value instanceof String) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value.toString();
    }

    private static String dbType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /** How one entity class maps to its table. */
    private static final class Table {
        /**
         * byte[] fields are not in this set, so they get no column here, while xUtils 2 keeps them
         * as BLOB columns.
         */
        private static final Set<Class<?>> SUPPORTED = new HashSet<Class<?>>(Arrays.<Class<?>>asList(
                String.class, int.class, Integer.class, long.class, Long.class, short.class, Short.class,
                byte.class, Byte.class, boolean.class, Boolean.class, char.class, Character.class,
                float.class, Float.class, double.class, Double.class, Date.class, java.sql.Date.class));

        final Class<?> type;
        final String name;
        final Field idField;
        final String idColumn;
        final boolean autoIncrement;
        /** Column name to field, the key's excepted. */
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();

        private Table(Class<?> type) throws DbException {
            this.type = type;
            // @Table is not read here, so the name always comes from the class name; xUtils 2 uses
            // the name a @Table annotation gives, when there is one.
            this.name = type.getName().replace('.', '_');
            this.idField = findIdField(type);
            if (idField == null || !SUPPORTED.contains(idField.getType())) {
                throw new DbException("the class[" + type + "] has no @Id field, nor one named id or _id");
            }
            idField.setAccessible(true);
            this.idColumn = idField.getName();
            Class<?> t = idField.getType();
            // @NoAutoIncrement is not read here, so every int or long key is autoincremented; in
            // xUtils 2 that annotation keeps such a key as given.
            this.autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            // The class's own fields first, so that a field hiding a superclass one of the same name wins.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // @Column is not read here, so a column always takes its field's name; in
                    // xUtils 2, @Column can give it another name.
                    if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Transient.class)
                            || !SUPPORTED.contains(field.getType()) || field.getName().equals(idColumn)
                            || columns.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(field.getName(), field);
                }
            }
        }

        static Table of(Class<?> type) throws DbException {
            Table table = TABLES.get(type);
            if (table == null) {
                table = new Table(type);
                TABLES.put(type, table);
            }
            return table;
        }

        private static Field findIdField(Class<?> type) {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Id.class)) {
                        return field;
                    }
                }
                for (Field field : c.getDeclaredFields()) {
                    if (field.getName().equals("id") || field.getName().equals("_id")) {
                        return field;
                    }
                }
            }
            return null;
        }

        static Object get(Field field, Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The key's value; null for an autoincrement key left at 0, as in xUtils. */
        Object idValue(Object entity) {
            Object value = get(idField, entity);
            if (autoIncrement && value != null && ((Number) value).longValue() == 0) {
                return null;
            }
            return value;
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) {
                    idField.set(entity, (int) rowId);
                } else {
                    idField.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        Object fromCursor(Cursor cursor) throws DbException {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object entity = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    Field field = column.equals(idColumn) ? idField : columns.get(column);
                    if (field == null || cursor.isNull(i)) {
                        continue;
                    }
                    Object value = read(cursor, i, field.getType());
                    if (value != null) {
                        field.set(entity, value);
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }

        private static Object read(Cursor cursor, int i, Class<?> t) {
            if (t == String.class) {
                return cursor.getString(i);
            } else if (t == int.class || t == Integer.class) {
                return cursor.getInt(i);
            } else if (t == long.class || t == Long.class) {
                return cursor.getLong(i);
            } else if (t == boolean.class || t == Boolean.class) {
                return cursor.getInt(i) == 1;
            } else if (t == double.class || t == Double.class) {
                return cursor.getDouble(i);
            } else if (t == float.class || t == Float.class) {
                return cursor.getFloat(i);
            } else if (t == short.class || t == Short.class) {
                return cursor.getShort(i);
            } else if (t == byte.class || t == Byte.class) {
                return (byte) cursor.getInt(i);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(i);
                return s.isEmpty() ? null : s.charAt(0);
            } else if (t == java.sql.Date.class) {
                return new java.sql.Date(cursor.getLong(i));
            } else {
                return new Date(cursor.getLong(i));
            }
        }
    }
}
