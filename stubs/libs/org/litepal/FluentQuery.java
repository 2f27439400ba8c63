// Stand-in for LitePal's org.litepal.FluentQuery: where/offset/limit, then find/findFirst/count,
// read from the app's sqlite database LitePal.DB_NAME.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cg.baseproject.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 链式查询：where(条件, 参数...)、offset、limit，再 find/findFirst/count。
 * 数据在应用的 sqlite 库 LitePal.DB_NAME 中，一个实体类一张表；表还不存在时结果为空
 */
public class FluentQuery {

    private String[] conditions;
    private int offset = -1;
    private int limit = -1;

    FluentQuery() {
    }

    /**
     * conditions[0] 为 where 子句(用 ? 占位)，其后为参数
     */
    FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, limit, offset);
    }

    /**
     * isEager 为加载关联数据；实体之间没有关联，与 find(Class) 相同
     */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return find(modelClass);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        SQLiteDatabase db = openDatabase();
        try {
            String table = tableName(modelClass);
            if (!tableExists(db, table)) {
                return 0;
            }
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM \"" + table + "\"" + whereClause(), whereArgs());
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }

    private <T> List<T> query(Class<T> modelClass, int limit, int offset) {
        List<T> result = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        try {
            String table = tableName(modelClass);
            if (!tableExists(db, table)) {
                return result;
            }
            String sql = "SELECT * FROM \"" + table + "\"" + whereClause();
            if (limit >= 0 || offset >= 0) {
                sql += " LIMIT " + (limit >= 0 ? limit : -1);
                if (offset >= 0) {
                    sql += " OFFSET " + offset;
                }
            }
            Cursor cursor = db.rawQuery(sql, whereArgs());
            try {
                while (cursor.moveToNext()) {
                    result.add(toModel(modelClass, cursor));
                }
            } finally {
                cursor.close();
            }
            return result;
        } finally {
            db.close();
        }
    }

    private String whereClause() {
        return conditions != null && conditions.length > 0 && conditions[0] != null ? " WHERE " + conditions[0] : "";
    }

    private String[] whereArgs() {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /**
     * This stub opens the database on every query and closes it when the query ends, while LitePal
     * keeps one shared connection open through its Connector.
     */
    private static SQLiteDatabase openDatabase() {
        return BaseApplication.getContext().openOrCreateDatabase(LitePal.DB_NAME, Context.MODE_PRIVATE, null);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * 按列名(不分大小写)给同名字段赋值
     */
    private static <T> T toModel(Class<T> modelClass, Cursor cursor) {
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    int index = columnIndex(cursor, field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(model, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(model, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(model, cursor.getShort(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(model, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(model, cursor.getDouble(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(model, cursor.getInt(index) != 0);
                    } else if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    }
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot read " + modelClass.getName(), e);
        }
    }

    private static int columnIndex(Cursor cursor, String fieldName) {
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(fieldName)) {
                return i;
            }
        }
        return -1;
    }
}
