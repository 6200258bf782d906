/*
 * Maps AllData to the ALL_DATA table for greenDAO. It creates and drops the table, binds an
 * entity's fields into a reused insert statement, and reads cursor columns back into an entity.
 * Column positions must agree in three places: the Properties ordinals, the bind indexes (each one
 * above its ordinal) and the cursor offsets. GameHelper's queries name columns through Properties.
 */
package com.example.delhimetro.java_gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// In the form of greenDAO's generated code.
/**
 * DAO for table "ALL_DATA".
 */
public class AllDataDao extends AbstractDao<AllData, Long> {

    public static final String TABLENAME = "ALL_DATA";

    /**
     * Properties of entity AllData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes _id the primary key, and long.class, unlike the Integer columns,
         * means it cannot hold null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Date = new Property(1, Integer.class, "date", false, "DATE");
        public final static Property Month = new Property(2, Integer.class, "month", false, "MONTH");
        public final static Property Time = new Property(3, Integer.class, "time", false, "TIME");
        public final static Property Value = new Property(4, Integer.class, "value", false, "VALUE");
        public final static Property Year = new Property(5, Integer.class, "year", false, "YEAR");
    }

    public AllDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left as it is instead of the statement failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"MONTH\" INTEGER," + // 2: month
                "\"TIME\" INTEGER," + // 3: time
                "\"VALUE\" INTEGER," + // 4: value
                "\"YEAR\" INTEGER);"); // 5: year
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AllData entity) {
        // The statement is reused, and a null field skips its bind, so without clearing first a
        // null would store the previous entity's value instead of NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based: id at 1, date at 2, up to year at 6.
        stmt.bindLong(1, entity.getId());
        bindInteger(stmt, 2, entity.getDate());
        bindInteger(stmt, 3, entity.getMonth());
        bindInteger(stmt, 4, entity.getTime());
        bindInteger(stmt, 5, entity.getValue());
        bindInteger(stmt, 6, entity.getYear());
    }

    /**
     * On null the index stays unbound, and after clearBindings an unbound index stores SQL NULL.
     */
    private static void bindInteger(SQLiteStatement stmt, int index, Integer value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is the first
        // of them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public AllData readEntity(Cursor cursor, int offset) {
        AllData entity = new AllData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AllData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setDate(readInteger(cursor, offset + 1));
        entity.setMonth(readInteger(cursor, offset + 2));
        entity.setTime(readInteger(cursor, offset + 3));
        entity.setValue(readInteger(cursor, offset + 4));
        entity.setYear(readInteger(cursor, offset + 5));
    }

    /**
     * Checks isNull first so that a NULL column becomes null rather than whatever getInt returns
     * for it.
     */
    private static Integer readInteger(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    protected Long updateKeyAfterInsert(AllData entity, long rowId) {
        // Writes SQLite's row id back into the entity, so after an insert the object carries its
        // stored key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AllData entity) {
        // Null only for a null entity; otherwise the id, 0 included.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
