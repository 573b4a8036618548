/*
 * Keeps one process-wide greenDAO access point for PasteBean rows. initDbHelp opens the database
 * and stores the DAO that every other method uses, so it has to run before them. Rows are looked
 * up and deleted by their Past text, not by id. add, delByID and delAll each post a FreshBean
 * tagged PastEnum.Past on the default EventBus so that a subscribed list can reload.
 */
package com.brabevel.flyshear.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.flyshear.Bean.FreshBean;
import com.brabevel.flyshear.Fragment.PastEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PasteBeanSqlUtil {

    private static final PasteBeanSqlUtil ourInstance = new PasteBeanSqlUtil();
    /**
     * Set only by initDbHelp; searchByID returns null while it is still unset.
     */
    private PasteBeanDao mPasteBeanDao;


    private PasteBeanSqlUtil() {
    }

    public static PasteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        // greenDAO's DevOpenHelper drops and recreates its tables when the schema version rises,
        // so stored pastes do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "PasteBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        mPasteBeanDao = daoSession.getPasteBeanDao();
    }

    public void add(PasteBean bean) {
        // insertOrReplace overwrites the row that has the same key, which is how an edited bean is
        // saved back in place.
        mPasteBeanDao.insertOrReplace(bean);
        EventBus.getDefault().post(new FreshBean(PastEnum.Past));
    }

    public void delByID(String past) {
        // Null is turned into an empty string so the equality query always gets a value. Only the
        // first matching row is deleted, and the event is posted even when nothing matched.
        if (past == null) {
            past = "";
        }
        List<PasteBean> listPasteBean = mPasteBeanDao.
                queryBuilder().where(PasteBeanDao.Properties.Past.eq(past)).list();
        if (listPasteBean.size() > 0) {
            mPasteBeanDao.delete(listPasteBean.get(0));
        }
        EventBus.getDefault().post(new FreshBean(PastEnum.Past));
    }

    public void delAll() {
        try {
            QueryBuilder<PasteBean> qb = mPasteBeanDao.queryBuilder();
            Query<PasteBean> query = qb.build();
            List<PasteBean> listPasteBean = query.list();
            // deleteInTx removes every row in one transaction. A failure is only printed, and the
            // refresh event below is still posted.
            mPasteBeanDao.deleteInTx(listPasteBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new FreshBean(PastEnum.Past));
    }

    public PasteBean searchByID(String ID) {
        if (ID == null) {
            return null;
        }
        if (mPasteBeanDao == null) {
            return null;
        }
        List<PasteBean> listPasteBean = mPasteBeanDao.
                queryBuilder().where(PasteBeanDao.Properties.Past.eq(ID)).list();
        if (listPasteBean.size() > 0) {
            return listPasteBean.get(0);
        } else {
            return null;
        }
    }

    public List<PasteBean> searchAll() {
        // Rows come highest id first. The null check turns a missing result into an empty list, so
        // callers can call size() directly.
        List<PasteBean> listPasteBean = mPasteBeanDao.
                queryBuilder().orderDesc(PasteBeanDao.Properties.Id).build().list();
        if (listPasteBean == null) {
            listPasteBean = new ArrayList<>();
        }
        return listPasteBean;
    }


}
