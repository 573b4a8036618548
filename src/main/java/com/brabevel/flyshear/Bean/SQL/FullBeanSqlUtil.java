package com.brabevel.flyshear.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.flyshear.Bean.FreshBean;
import com.brabevel.flyshear.Fragment.PastEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton over the greenDAO FullBean table. initDbHelp must run once before add, delByID or
 * searchAll. Changes refresh both the Full and the Rect lists.
 */
public class FullBeanSqlUtil {

    private static final FullBeanSqlUtil ourInstance = new FullBeanSqlUtil();
    private FullBeanDao mFullBeanDao;

    private FullBeanSqlUtil() {
    }

    public static FullBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "FullBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        mFullBeanDao = daoSession.getFullBeanDao();
    }

    public void add(FullBean bean) {
        mFullBeanDao.insertOrReplace(bean);
        fresh();
    }

    /** Deletes the first row whose image path matches; null becomes "". */
    public void delByID(String imgPath) {
        if (imgPath == null) {
            imgPath = "";
        }
        List<FullBean> list = mFullBeanDao.queryBuilder().where(FullBeanDao.Properties.ImgPath.eq(imgPath)).list();
        if (list.size() > 0) {
            mFullBeanDao.delete(list.get(0));
        }
        fresh();
    }

    /** Newest first by descending Id; never null. */
    public List<FullBean> searchAll() {
        List<FullBean> list = mFullBeanDao.queryBuilder().orderDesc(FullBeanDao.Properties.Id).build().list();
        return list == null ? new ArrayList<FullBean>() : list;
    }

    private static void fresh() {
        EventBus.getDefault().post(new FreshBean(PastEnum.Full));
        EventBus.getDefault().post(new FreshBean(PastEnum.Rect));
    }
}
