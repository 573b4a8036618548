/*
 * Builds one DAO per entity table for a single session over a database. Each DAO gets its own
 * clone of the master's config, with an identity scope of the requested type, so sessions do not
 * share cached entities. clear empties those caches and leaves stored rows as they are.
 */
package com.brabevel.flyshear.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, in greenDAO's generated form.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fullBeanDaoConfig;
    private final DaoConfig ocrBeanDaoConfig;
    private final DaoConfig pasteBeanDaoConfig;

    private final FullBeanDao fullBeanDao;
    private final OcrBeanDao ocrBeanDao;
    private final PasteBeanDao pasteBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone keeps this session's cache apart from other sessions of the same DaoMaster; get
        // returns null, and this line throws, if FullBeanDao was never registered.
        fullBeanDaoConfig = daoConfigMap.get(FullBeanDao.class).clone();
        fullBeanDaoConfig.initIdentityScope(type);

        ocrBeanDaoConfig = daoConfigMap.get(OcrBeanDao.class).clone();
        ocrBeanDaoConfig.initIdentityScope(type);

        pasteBeanDaoConfig = daoConfigMap.get(PasteBeanDao.class).clone();
        pasteBeanDaoConfig.initIdentityScope(type);

        fullBeanDao = new FullBeanDao(fullBeanDaoConfig, this);
        ocrBeanDao = new OcrBeanDao(ocrBeanDaoConfig, this);
        pasteBeanDao = new PasteBeanDao(pasteBeanDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the matching DAO.
        registerDao(FullBean.class, fullBeanDao);
        registerDao(OcrBean.class, ocrBeanDao);
        registerDao(PasteBean.class, pasteBeanDao);
    }

    /**
     * Only forgets cached objects; later queries read rows from the database again.
     */
    public void clear() {
        fullBeanDaoConfig.clearIdentityScope();
        ocrBeanDaoConfig.clearIdentityScope();
        pasteBeanDaoConfig.clearIdentityScope();
    }

    public FullBeanDao getFullBeanDao() {
        return fullBeanDao;
    }

    public OcrBeanDao getOcrBeanDao() {
        return ocrBeanDao;
    }

    public PasteBeanDao getPasteBeanDao() {
        return pasteBeanDao;
    }

}
