/*
 * Maps OcrBean objects to and from rows of the OCR_BEAN table for greenDAO. Properties fixes the
 * column order, createTable declares columns in that order, bindValues fills statement slots 1 to
 * 6, and the two readEntity methods read from a cursor offset using the same order. Adding or
 * moving a field means changing all four together. The key is the nullable Long id, set from the
 * row id after insert.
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
 * DAO for table "OCR_BEAN", in greenDAO's generated form.
 */
public class OcrBeanDao extends AbstractDao<OcrBean, Long> {

    public static final String TABLENAME = "OCR_BEAN";

    /**
     * Properties of entity OcrBean.
     */
    public static class Properties {
        /**
         * Index 0 matches cursor offset+0 and bind slot 1; each later property's bind slot is its
         * index plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgPath = new Property(1, String.class, "imgPath", false, "IMG_PATH");
        /**
         * OcrValue sits at index 2, so it is bound at slot 3 and read at offset+2.
         */
        public final static Property OcrValue = new Property(2, String.class, "ocrValue", false, "OCR_VALUE");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property IsCollect = new Property(5, boolean.class, "isCollect", false, "IS_COLLECT");
    }

    public OcrBeanDao(DaoConfig config) {
        super(config);
    }

    public OcrBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if OCR_BEAN exists; DaoMaster's onCreate
        // passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only SORT and IS_COLLECT are NOT NULL, since they come from Java primitives; IMG_PATH,
        // OCR_VALUE and TIME accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OCR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IMG_PATH\" TEXT," +
                "\"OCR_VALUE\" TEXT," +
                "\"SORT\" INTEGER NOT NULL ," +
                "\"TIME\" TEXT," +
                "\"IS_COLLECT\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OCR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OcrBean entity) {
        // The statement can be reused, so clearing stops a slot skipped below for a null field
        // from keeping the last bean's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so the AUTOINCREMENT key assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(2, imgPath);
        }
        String ocrValue = entity.getOcrValue();
        if (ocrValue != null) {
            stmt.bindString(3, ocrValue);
        }
        // sort is a primitive and always bound; a bean with sort 3 binds 3 at slot 4.
        stmt.bindLong(4, entity.getSort());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        // true binds 1 and false binds 0 at slot 6.
        stmt.bindLong(6, entity.getIsCollect() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement version, for the plain Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OcrBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(2, imgPath);
        }
        String ocrValue = entity.getOcrValue();
        if (ocrValue != null) {
            stmt.bindString(3, ocrValue);
        }
        stmt.bindLong(4, entity.getSort());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getIsCollect() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when these columns follow others in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OcrBean readEntity(Cursor cursor, int offset) {
        // The id checks isNull so a NULL key stays null instead of reading as 0; a collect flag of
        // any non-zero value reads as true.
        OcrBean entity = new OcrBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OcrBean entity, int offset) {
        // Updates an existing bean in place, reading the same columns in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOcrValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsCollect(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(OcrBean entity, long rowId) {
        // Copies the new row id into the bean so callers holding it see the key right after
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OcrBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OcrBean entity) {
        // false means the bean was never inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on OcrBean rows.
        return true;
    }

}
