package com.brabevel.flyshear.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.flyshear.Bean.FreshBean;
import com.brabevel.flyshear.Fragment.PastEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton over the greenDAO OcrBean table. initDbHelp must run once before add, delByID or
 * searchAll.
 */
public class OcrBeanSqlUtil {

    private static final OcrBeanSqlUtil ourInstance = new OcrBeanSqlUtil();
    private OcrBeanDao mOcrBeanDao;

    private OcrBeanSqlUtil() {
    }

    public static OcrBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "OcrBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        mOcrBeanDao = daoSession.getOcrBeanDao();
    }

    public void add(OcrBean bean) {
        mOcrBeanDao.insertOrReplace(bean);
        EventBus.getDefault().post(new FreshBean(PastEnum.Ocr));
    }

    /** Deletes the first row whose image path matches; null becomes "". */
    public void delByID(String imgPath) {
        OcrBean bean = searchByID(imgPath == null ? "" : imgPath);
        if (bean != null) {
            mOcrBeanDao.delete(bean);
        }
        EventBus.getDefault().post(new FreshBean(PastEnum.Ocr));
    }

    /** First row with this image path, or null (also before initDbHelp). */
    public OcrBean searchByID(String imgPath) {
        if (imgPath == null || mOcrBeanDao == null) {
            return null;
        }
        List<OcrBean> list = mOcrBeanDao.queryBuilder().where(OcrBeanDao.Properties.ImgPath.eq(imgPath)).list();
        return list.size() > 0 ? list.get(0) : null;
    }

    /** Newest first by descending Id; never null. */
    public List<OcrBean> searchAll() {
        List<OcrBean> list = mOcrBeanDao.queryBuilder().orderDesc(OcrBeanDao.Properties.Id).build().list();
        return list == null ? new ArrayList<OcrBean>() : list;
    }
}
