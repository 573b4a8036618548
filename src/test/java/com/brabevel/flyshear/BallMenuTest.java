/*
 * Robolectric tests that follow the floating ball's menu from a tap to a stored record. They cover
 * the saved position, size and opacity; clipboard capture through GetCopyActivity; full and
 * rectangle screenshots; OCR of the screen; the accessibility service's copy trigger; and the
 * accessibility settings prompt. Each test starts MainActivity, presses views inside the ball
 * window, drains the looper, and then checks the SQL tables, the toasts and the started intents.
 */
package com.brabevel.flyshear;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.AS.CopyAccessibilityService;
import com.brabevel.flyshear.Activity.GetCopyActivity;
import com.brabevel.flyshear.Activity.MainActivity;
import com.brabevel.flyshear.Bean.SQL.FullBean;
import com.brabevel.flyshear.Bean.SQL.FullBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.OcrBean;
import com.brabevel.flyshear.Bean.SQL.OcrBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.PasteBean;
import com.brabevel.flyshear.Bean.SQL.PasteBeanSqlUtil;
import com.brabevel.flyshear.OCR.OCRResultActivity;
import com.brabevel.flyshear.OCR.OCRSDK;
import com.brabevel.flyshear.Util.DataUtil;
import com.brabevel.flyshear.Util.ImgUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class BallMenuTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private void setClipboard(String text) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("t", text));
    }

    /** Runs the GetCopyActivity that the app started, as Android would once it has focus. */
    private void runGetCopy(boolean showMenu) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The default is the opposite of the expected value, so a missing extra fails the
        // assertion whichever value is expected.
        assertEquals(showMenu, intent.getBooleanExtra("showMenu", !showMenu));
        // Focus is delivered as a separate step, because setup() does not send it.
        Robolectric.buildActivity(GetCopyActivity.class, intent).setup().windowFocusChanged(true);
        idle();
    }

    @Test
    public void ballShowsAtSavedPlaceAndSizeTapOpensMenuAndMovesAreSaved() {
        // The settings are written before startMain so the ball is built from them: x 30, y 40,
        // size 80 dp and opacity 50 percent.
        DataUtil.setlocation(app, 30, "X");
        DataUtil.setlocation(app, 40, "Y");
        DataUtil.setSize(app, 80);
        DataUtil.setAlpha(app, 50);
        startMain();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball().getLayoutParams();
        assertEquals(30, params.x);
        assertEquals(40, params.y);
        View btFloat = ballView(R.id.bt_float);
        // The expected width converts 80 dp by the display density and truncates, so this
        // assertion holds under any density qualifier.
        assertEquals((int) (80 * app.getResources().getDisplayMetrics().density), btFloat.getLayoutParams().width);
        // The 50 percent opacity appears as 0.5 on the button's parent view, not on the button
        // itself.
        assertEquals(0.5f, ((View) btFloat.getParent()).getAlpha(), 0.001f);

        // A tap hides the single button and shows the menu layout, and the close entry reverses
        // this.
        ball().performClick();
        assertEquals(View.GONE, btFloat.getVisibility());
        assertEquals(View.VISIBLE, ballView(R.id.bt_main_layout).getVisibility());
        ballView(R.id.vbt_close).performClick();
        assertEquals(View.VISIBLE, btFloat.getVisibility());
        assertEquals(View.GONE, ballView(R.id.bt_main_layout).getVisibility());

        // Dragging by (50, 60) from (30, 40) must save (80, 100), so with the default ball type
        // the ball moves and its new place is stored.
        drag(50, 60);
        assertEquals(80, DataUtil.getlocation(app, "X"));
        assertEquals(100, DataUtil.getlocation(app, "Y"));
    }

    @Test
    public void pastSavesTheClipboardTextOnceAndNothingWhenEmpty() {
        startMain();
        setClipboard("hello");
        // Capturing "hello" twice must leave one row, so the same text is not stored twice. The
        // ball hides while GetCopyActivity runs and reappears once it is done.
        for (int i = 0; i < 2; i++) {
            ballView(R.id.bt_past).performClick();
            assertEquals(View.GONE, ball().getVisibility());
            runGetCopy(true);
            assertEquals(View.VISIBLE, ball().getVisibility());
        }
        List<PasteBean> list = PasteBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, list.size());
        assertEquals("hello", list.get(0).getPast());

        // With no clip, the row count stays at 1 and a toast reports that the clipboard is empty.
        app.getSystemService(ClipboardManager.class).clearPrimaryClip();
        ballView(R.id.bt_past).performClick();
        runGetCopy(true);
        assertEquals(1, PasteBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("剪切板没有内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullAndRectStoreAPngAndAFullBeanThenShowTheImage() {
        startMain();
        ballView(R.id.bt_full).performClick();
        // Draining the looper after each press lets that capture's queued work finish before the
        // next press.
        idle();
        ballView(R.id.bt_rect).performClick();
        idle();
        List<FullBean> list = FullBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, list.size());
        // The assertions expect the full capture first, with isAutoCut false, and the rect capture
        // second, with it true.
        assertFalse(list.get(0).getIsAutoCut());
        assertTrue(list.get(1).getIsAutoCut());
        for (FullBean bean : list) {
            // Each stored path must decode as a bitmap, which proves the PNG was really written.
            assertNotNull(BitmapFactory.decodeFile(bean.getImgPath()));
        }
        // Each capture ends with an image dialog showing and the ball visible again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, ball().getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void ocrReadsTheScreenTextSavesItAndOpensTheResult() {
        startMain();
        // The clipboard row puts this text on the main screen, and the recognised text must
        // contain it.
        PasteBeanSqlUtil.getInstance().add(paste("Hello OCR 12345"));
        idle();
        ballView(R.id.bt_ocr).performClick();
        idle();
        List<OcrBean> list = OcrBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, list.size());
        String text = list.get(0).getOcrValue();
        assertTrue(text, text.contains("Hello OCR 12345"));
        // The recognised text is also stored as a clipboard entry and must match the first paste
        // row that searchAll returns.
        assertEquals(text, PasteBeanSqlUtil.getInstance().searchAll().get(0).getPast());
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());

        // The result screen receives the image path as its key, and when built from that intent it
        // must show the same text.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(list.get(0).getImgPath(), intent.getStringExtra("imgPath"));
        OCRResultActivity result = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
        assertEquals(text, ((EditText) result.findViewById(R.id.id_result)).getText().toString());
    }

    @Test
    public void ocrFailsWhenNothingIsOnScreenOrTheImageHasNoText() throws Exception {
        ActivityController<MainActivity> main = startMain();
        // Once MainActivity is paused, reading the screen yields no text, so the failure toast
        // appears and no OCR row is stored.
        main.pause();
        ballView(R.id.bt_ocr).performClick();
        idle();
        assertEquals("识别失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, OcrBeanSqlUtil.getInstance().searchAll().size());

        // A plain white 200 by 100 image has no text, so startOCR must throw IOException before it
        // posts anything to the listener.
        Bitmap blank = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        String path = ImgUtil.saveBitmpToAPPFile(blank, "blank");
        try {
            OCRSDK.getInstance().startOCR(app, path, content -> fail("read " + content));
            // Reaching this line means no exception was thrown, and the listener above fails the
            // test if it is ever called.
            fail("no failure");
        } catch (IOException expected) {
            // MyApp.ocrText catches this and answers its failure path
        }
    }

    @Test
    public void accessibilityCopyClickEndsInASavedText() {
        startMain();
        setClipboard("from background");
        CopyAccessibilityService service = Robolectric.setupService(CopyAccessibilityService.class);
        // A click whose text is 粘贴 must start no activity; only 复制 leads on.
        AccessibilityEvent other = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED);
        other.getText().add("粘贴");
        service.onAccessibilityEvent(other);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        AccessibilityEvent copy = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED);
        copy.getText().add("复制");
        service.onAccessibilityEvent(copy);
        idle();
        // The service starts GetCopyActivity with showMenu false, unlike the ball's button, and
        // the clip becomes the first paste row.
        runGetCopy(false);
        assertEquals("from background", PasteBeanSqlUtil.getInstance().searchAll().get(0).getPast());
    }

    @Test
    public void accessibilityTipConfirmOpensTheSettingsAndCancelDoesNot() {
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.bt_as).performClick();
        // Cancelling the prompt must start nothing.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The prompt is reopened through MyApp directly, and its positive button must open the
        // system accessibility settings.
        MyApp.getInstance().openAsDialog(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
