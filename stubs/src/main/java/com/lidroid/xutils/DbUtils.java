package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for xUtils 2's DbUtils (not served by any registry): stores entities over
 * android.database.sqlite in the named file of the app's databases folder. A cursor's columns go
 * onto the same-named fields (the @Id column onto its field); static fields are not columns.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        /**
         * This stub gives dbName no default, so a config that never calls setDbName gets no file
         * name, while xUtils 2's DaoConfig falls back to "xUtils.db".
         */
        private String dbName;
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    private final SQLiteDatabase db;

    private DbUtils(DaoConfig config) {
        File file = config.context.getDatabasePath(config.dbName);
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        int oldVersion = db.getVersion();
        if (oldVersion != config.dbVersion) {
            // When the version changes and no upgrade listener is set, the old tables are kept
            // here; xUtils 2 drops all of them before it stores the new version.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
            }
            db.setVersion(config.dbVersion);
        }
    }

    /**
     * Every call opens a new database handle in this stub, whereas xUtils 2 keeps one DbUtils per
     * database name and returns that same instance on later calls.
     */
    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    /**
     * Here save writes the generated row id back into an integral id field that was zero; in
     * xUtils 2 only saveBindingId does that, and save leaves the entity's id untouched.
     */
    public void save(Object entity) throws DbException {
        insert(entity, "INSERT");
    }

    public void saveOrUpdate(Object entity) throws DbException {
        insert(entity, "INSERT OR REPLACE");
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        String table = tableName(type);
        try {
            if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' AND name = ?",
                    new String[]{table}) == 0) {
                return null;
            }
            Map<String, Field> columns = columns(type);
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            List<T> list = new ArrayList<>();
            try (Cursor c = db.rawQuery(selector.toSql(table), selector.getArgs())) {
                while (c.moveToNext()) {
                    Object entity = ctor.newInstance();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        Field f = columns.get(c.getColumnName(i));
                        if (f != null && !(c.isNull(i) && f.getType().isPrimitive())) {
                            f.set(entity, c.isNull(i) ? null : read(c, i, f.getType()));
                        }
                    }
                    list.add((T) entity);
                }
            }
            return list;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private synchronized void insert(Object entity, String verb) throws DbException {
        Class<?> type = entity.getClass();
        String table = tableName(type);
        Field id = idField(type);
        try {
            StringBuilder defs = new StringBuilder();
            StringBuilder cols = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> args = new ArrayList<>();
            boolean autoId = id != null && isIntegral(id.getType());
            boolean newRow = autoId && ((Number) id.get(entity)).longValue() == 0;
            for (Map.Entry<String, Field> e : columns(type).entrySet()) {
                Field f = e.getValue();
                String sqlType = isIntegral(f.getType()) || isBool(f.getType()) ? "INTEGER"
                        : f.getType() == double.class || f.getType() == float.class
                        || f.getType() == Double.class || f.getType() == Float.class ? "REAL" : "TEXT";
                defs.append(defs.length() == 0 ? "" : ", ").append(e.getKey()).append(' ').append(sqlType)
                        .append(!f.equals(id) ? "" : autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                if (f.equals(id) && newRow) {
                    continue;
                }
                Object v = f.get(entity);
                cols.append(cols.length() == 0 ? "" : ", ").append(e.getKey());
                marks.append(marks.length() == 0 ? "?" : ", ?");
                args.add(v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v);
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + defs + ")");
            db.execSQL(verb + " INTO " + table + " (" + cols + ") VALUES (" + marks + ")", args.toArray());
            if (newRow) {
                long rowId = DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
                id.set(entity, id.getType() == long.class || id.getType() == Long.class ? (Object) rowId : (int) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (isBool(t)) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getString(i);
    }

    private static boolean isIntegral(Class<?> t) {
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    private static boolean isBool(Class<?> t) {
        return t == boolean.class || t == Boolean.class;
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getName().replace('.', '_');
    }

    private static Field idField(Class<?> type) {
        Field byName = null;
        for (Field f : columns(type).values()) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                byName = f;
            }
        }
        return byName;
    }

    /** Column name to field, in declaration order. */
    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> map = new LinkedHashMap<>();
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            Id id = f.getAnnotation(Id.class);
            map.put(id != null && !id.column().isEmpty() ? id.column() : f.getName(), f);
        }
        return map;
    }
}
