/*
 * Maps PasteBean objects to and from rows of the PASTE_BEAN table for greenDAO. Properties sets
 * the column order, createTable declares the columns in it, bindValues fills statement slots 1 to
 * 5, and both readEntity methods read from a cursor offset in that same order. These four must
 * change together or rows will be read into the wrong fields. The key is the nullable Long id,
 * filled in from the row id after insert.
 */
package com.brabevel.flyshear.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PASTE_BEAN", in greenDAO's generated form.
 */
public class PasteBeanDao extends AbstractDao<PasteBean, Long> {

    public static final String TABLENAME = "PASTE_BEAN";

    /**
     * Properties of entity PasteBean.
     */
    public static class Properties {
        /**
         * Index 0 matches cursor offset+0 and bind slot 1; each later property's slot is its index
         * plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Past = new Property(1, String.class, "past", false, "PAST");
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property IsCollect = new Property(4, boolean.class, "isCollect", false, "IS_COLLECT");
    }

    public PasteBeanDao(DaoConfig config) {
        super(config);
    }

    public PasteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if PASTE_BEAN exists; DaoMaster's onCreate
        // passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SORT and IS_COLLECT are NOT NULL because they come from Java primitives; PAST and TIME
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PASTE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PAST\" TEXT," +
                "\"SORT\" INTEGER NOT NULL ," +
                "\"TIME\" TEXT," +
                "\"IS_COLLECT\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PasteBean entity) {
        // Clearing first stops a slot skipped below for a null field from keeping a value from an
        // earlier use of the statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving slot 1 unbound for a null id lets the AUTOINCREMENT key assign the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String past = entity.getPast();
        if (past != null) {
            stmt.bindString(2, past);
        }
        stmt.bindLong(3, entity.getSort());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        // true binds 1 and false binds 0 at slot 5.
        stmt.bindLong(5, entity.getIsCollect() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement version, for the plain Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PasteBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String past = entity.getPast();
        if (past != null) {
            stmt.bindString(2, past);
        }
        stmt.bindLong(3, entity.getSort());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        stmt.bindLong(5, entity.getIsCollect() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when these columns follow others in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PasteBean readEntity(Cursor cursor, int offset) {
        // The id checks isNull so a NULL key stays null instead of reading as 0; the collect flag
        // is true for any non-zero value.
        PasteBean entity = new PasteBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getShort(offset + 4) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PasteBean entity, int offset) {
        // Refills an existing bean in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPast(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCollect(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(PasteBean entity, long rowId) {
        // Puts the new row id into the bean so the caller has the key right after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PasteBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PasteBean entity) {
        // false means the bean was never inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on PasteBean rows.
        return true;
    }

}
