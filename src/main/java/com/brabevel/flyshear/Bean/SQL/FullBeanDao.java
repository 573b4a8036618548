/*
 * Maps FullBean objects to and from rows of the FULL_BEAN table for greenDAO. Properties gives
 * each field a column index and name; createTable lays the columns out in that order, bindValues
 * writes a bean into statement slots 1 to 6, and both readEntity methods read columns from a
 * cursor offset in that same order. A row only round-trips while these four stay in step. The key
 * is the bean's nullable Long id, filled in after insert.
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
 * DAO for table "FULL_BEAN", in greenDAO's generated form.
 */
public class FullBeanDao extends AbstractDao<FullBean, Long> {

    public static final String TABLENAME = "FULL_BEAN";

    /**
     * Properties of entity FullBean.
     */
    public static class Properties {
        /**
         * Id is the primary key on column _id; its index 0 matches cursor offset+0 and bind slot
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgPath = new Property(1, String.class, "imgPath", false, "IMG_PATH");
        /**
         * Later properties shift by one each: Sort is index 2, read at offset+2 and bound at slot
         * 3.
         */
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property IsCollect = new Property(4, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property IsAutoCut = new Property(5, boolean.class, "isAutoCut", false, "IS_AUTO_CUT");
    }

    public FullBeanDao(DaoConfig config) {
        super(config);
    }

    public FullBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty constraint, CREATE TABLE fails if the table already exists; DaoMaster's
        // onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SORT, IS_COLLECT and IS_AUTO_CUT are NOT NULL because they come from Java primitives,
        // while IMG_PATH and TIME may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"FULL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IMG_PATH\" TEXT," +
                "\"SORT\" INTEGER NOT NULL ," +
                "\"TIME\" TEXT," +
                "\"IS_COLLECT\" INTEGER NOT NULL ," +
                "\"IS_AUTO_CUT\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FULL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FullBean entity) {
        // A statement can be reused, so clearing first stops a slot skipped below for a null field
        // from keeping the previous bean's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so SQLite sees NULL and the AUTOINCREMENT key takes the
        // next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(2, imgPath);
        }
        stmt.bindLong(3, entity.getSort());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        // Booleans go in as 1 or 0; a collected full-screen capture binds 1 to both slot 5 and
        // slot 6.
        stmt.bindLong(5, entity.getIsCollect() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsAutoCut() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement version, for the plain Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FullBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(2, imgPath);
        }
        stmt.bindLong(3, entity.getSort());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        stmt.bindLong(5, entity.getIsCollect() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsAutoCut() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when these columns follow others in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FullBean readEntity(Cursor cursor, int offset) {
        // id checks isNull so a NULL key stays null rather than becoming 0; any non-zero flag
        // reads as true.
        FullBean entity = new FullBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getShort(offset + 4) != 0,
                cursor.getShort(offset + 5) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FullBean entity, int offset) {
        // Refills an existing bean in place, using the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCollect(cursor.getShort(offset + 4) != 0);
        entity.setIsAutoCut(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FullBean entity, long rowId) {
        // Writes the new row id back so the caller's bean has its key as soon as the insert ends.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FullBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FullBean entity) {
        // A bean that has not been inserted or loaded has no id and reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on FullBean rows.
        return true;
    }

}
