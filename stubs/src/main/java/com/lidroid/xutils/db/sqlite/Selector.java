package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's Selector (not served by any registry): "SELECT * FROM table WHERE col op ?
 * ORDER BY col", the value going in as a parameter.
 */
public class Selector {

    private final Class<?> entityType;
    private String where = "";
    private String orderBy = "";
    private final List<String> args = new ArrayList<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = " WHERE " + column + " " + op + " ?";
        args.clear();
        args.add(String.valueOf(value));
        return this;
    }

    public Selector orderBy(String column) {
        orderBy = " ORDER BY " + column;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String toSql(String table) {
        return "SELECT * FROM " + table + where + orderBy;
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
