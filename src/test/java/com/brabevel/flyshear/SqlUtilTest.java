/*
 * Writes rows through the three SQL helpers, reads them back, and compares what each write posted
 * on the default EventBus with the expected PastEnum sequence; reads must post nothing.
 */
package com.brabevel.flyshear;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Bean.FreshBean;
import com.brabevel.flyshear.Bean.SQL.FullBean;
import com.brabevel.flyshear.Bean.SQL.FullBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.OcrBean;
import com.brabevel.flyshear.Bean.SQL.OcrBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.PasteBean;
import com.brabevel.flyshear.Bean.SQL.PasteBeanSqlUtil;
import com.brabevel.flyshear.Fragment.PastEnum;
import com.brabevel.flyshear.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SqlUtilTest extends AppTestBase {

    /**
     * JUnit makes a new test object per test method, so this list starts empty in each test.
     */
    private final List<PastEnum> posted = new ArrayList<>();

    /**
     * Delivered on the posting thread, so each event is recorded before the add or delete call
     * returns.
     */
    @Subscribe
    public void onFresh(FreshBean bean) {
        posted.add(bean.getPastEnum());
    }

    @Before
    public void setUp() {
        MyApp.getInstance().init();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is process-wide; unregistering stops this object from collecting events
        // posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void pasteRowsComeNewestFirstDeleteTakesTheFirstOfEqualTextsAndAddOverwrites() {
        PasteBeanSqlUtil util = PasteBeanSqlUtil.getInstance();
        util.add(paste("a"));
        util.add(paste("same"));
        util.add(paste("same"));
        List<PasteBean> all = util.searchAll();
        // The last of the three adds comes back first, and the first one comes back last.
        assertEquals("same", all.get(0).getPast());
        assertEquals("a", all.get(2).getPast());
        Long newest = all.get(0).getId();

        // The older "same" row goes: the row left at index 0 still has the newest id.
        util.delByID("same");
        all = util.searchAll();
        assertEquals(2, all.size());
        assertEquals(newest, all.get(0).getId());

        PasteBean bean = all.get(0);
        bean.setPast("changed");
        // A bean that already has an id replaces its row, so the count stays 2.
        util.add(bean);
        all = util.searchAll();
        assertEquals(2, all.size());
        assertEquals("changed", all.get(0).getPast());
        // One Past event for each add (four) plus one for the delete.
        assertEquals(Arrays.asList(PastEnum.Past, PastEnum.Past, PastEnum.Past, PastEnum.Past, PastEnum.Past), posted);
    }

    @Test
    public void ocrRowsAreFoundByImagePathAndScreenshotRowsRefreshBothGrids() {
        OcrBeanSqlUtil ocr = OcrBeanSqlUtil.getInstance();
        assertNull(ocr.searchByID("/a.png"));
        ocr.add(new OcrBean(null, "/a.png", "text", 0, TimeUtils.getCurrentTime(), false));
        assertEquals("text", ocr.searchByID("/a.png").getOcrValue());
        ocr.delByID("/a.png");
        assertNull(ocr.searchByID("/a.png"));
        // One Ocr event each for the add and the delete.
        assertEquals(Arrays.asList(PastEnum.Ocr, PastEnum.Ocr), posted);

        // Cleared so that only the screenshot-row events are counted next.
        posted.clear();
        FullBeanSqlUtil full = FullBeanSqlUtil.getInstance();
        full.add(new FullBean(null, "/b.png", 0, TimeUtils.getCurrentTime(), false, true));
        full.add(new FullBean(null, "/c.png", 1, TimeUtils.getCurrentTime(), false, false));
        assertEquals("/c.png", full.searchAll().get(0).getImgPath());
        full.delByID("/c.png");
        assertEquals("/b.png", full.searchAll().get(0).getImgPath());
        assertEquals(1, full.searchAll().size());
        // Each of the two adds and the one delete posts Full, then Rect, which gives six events.
        assertEquals(Arrays.asList(PastEnum.Full, PastEnum.Rect, PastEnum.Full, PastEnum.Rect,
                PastEnum.Full, PastEnum.Rect), posted);
    }
}
