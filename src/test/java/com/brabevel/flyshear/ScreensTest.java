/*
 * Robolectric tests of the list screens, the OCR result screen and the AppDev005 screen. Rows are
 * built through the grid's own adapter and their buttons pressed, and edit dialogs are answered
 * through the latest AlertDialog. Outcomes are checked in the SQL tables, the clipboard, the
 * started intents, the toasts and the ball. The tests also cover list actions limited to members,
 * fragments recreated without arguments, and how each AppDev005 control maps to a stored value and
 * a change to the ball.
 */
package com.brabevel.flyshear;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Activity.MainActivity;
import com.brabevel.flyshear.Bean.SQL.FullBean;
import com.brabevel.flyshear.Bean.SQL.FullBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.OcrBean;
import com.brabevel.flyshear.Bean.SQL.OcrBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.PasteBean;
import com.brabevel.flyshear.Bean.SQL.PasteBeanSqlUtil;
import com.brabevel.flyshear.Fragment.Fragment_Full;
import com.brabevel.flyshear.Fragment.Fragment_Ocr;
import com.brabevel.flyshear.Fragment.Fragment_Past;
import com.brabevel.flyshear.Fragment.Fragment_Rect;
import com.brabevel.flyshear.OCR.AppDev005;
import com.brabevel.flyshear.OCR.OCRResultActivity;
import com.brabevel.flyshear.Util.DataUtil;
import com.brabevel.flyshear.Util.ImgUtil;
import com.brabevel.flyshear.Util.TimeUtils;
import com.brabevel.flyshear.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private String clipboard() {
        // Reads the first clip item as text. It throws when nothing has been copied, so it is only
        // called where a copy is expected.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The row or cell that the shown list's own adapter makes for that position. */
    private static View row(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.id_gridview);
        // A null convertView makes the adapter build a fresh view on each call. A row taken before
        // a data change does not show that change, so the tests call row() again after edits and
        // deletes.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void answerEdit(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Confirming runs the dialog's positive listener, and idle() then lets any refresh that
        // listener posted run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void clipboardListCopiesEditsDeletesAndShowsThePlaceholder() {
        MainActivity activity = startMain().get();
        PasteBeanSqlUtil.getInstance().add(paste("first"));
        PasteBeanSqlUtil.getInstance().add(paste("second"));
        idle();
        View row = row(activity, 0);
        // Rows come newest first: after "first" and then "second" are added, position 0 shows
        // "second".
        assertEquals("second", ((TextView) row.findViewById(R.id.id_name)).getText().toString());
        row.findViewById(R.id.bt_copy).performClick();
        assertEquals("second", clipboard());

        // The first edit changes "second" to "edited". The second edit, a single space, is refused
        // by the blank check, so the table still holds two rows and the top one reads "edited".
        row.findViewById(R.id.bt_edit).performClick();
        answerEdit("edited");
        row(activity, 0).findViewById(R.id.bt_edit).performClick();
        answerEdit(" ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        List<PasteBean> list = PasteBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, list.size());
        assertEquals("edited", list.get(0).getPast());

        // The placeholder stays hidden while any row exists and must show once both rows are
        // deleted.
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
        for (int i = 0; i < 2; i++) {
            // Position 0 is rebuilt on each pass, because the first delete moves the remaining row
            // up.
            row(activity, 0).findViewById(R.id.bt_del).performClick();
            idle();
        }
        assertEquals(0, PasteBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void copyAllAndExportAreForMembersOnly() throws Exception {
        MainActivity activity = startMain().get();
        PasteBeanSqlUtil.getInstance().add(paste("a"));
        PasteBeanSqlUtil.getInstance().add(paste("b"));
        idle();
        // Without membership, copy-all shows a prompt, and confirming it does not grant
        // membership. Export then starts nothing and the clipboard stays empty.
        activity.findViewById(R.id.bt_list_copy).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(YYPaySDK.getVip(app));
        activity.findViewById(R.id.bt_list_txt).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());

        // With membership, copy-all joins every row newest first and ends each with a newline, so
        // rows added as "a" then "b" give "b\na\n".
        YYPaySDK.setVipForTest(true);
        activity.findViewById(R.id.bt_list_copy).performClick();
        assertEquals("b\na\n", clipboard());
        activity.findViewById(R.id.bt_list_txt).performClick();
        // Export starts a chooser whose EXTRA_INTENT is the send intent. That intent's stream is a
        // content URI under the app's FileProvider authority, and reading it gives the same text
        // as copy-all.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brabevel.flyshear.fileprovider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("b\na\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void screenshotGridCellIsSquareAndItsDialogDeleteRemovesTheImage() throws Exception {
        MainActivity activity = startMain().get();
        // Saves a 40 by 40 PNG so the stored path decodes when the cell and the dialog load it.
        String path = ImgUtil.saveBitmpToAPPFile(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "shot");
        FullBeanSqlUtil.getInstance().add(new FullBean(null, path, 0, TimeUtils.getCurrentTime(), false, false));
        activity.findViewById(R.id.tab_rect).performClick();
        idle();
        View cell = row(activity, 0);
        // Measuring with an exact width of 90 and no height limit must give a height of 90, so the
        // cell takes its height from its width.
        cell.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(90, cell.getMeasuredHeight());

        // Tapping the cell opens the image dialog with a listener, so its delete button is
        // visible. Delete must close the dialog, remove the row and bring back the placeholder.
        cell.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_del).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, FullBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void listsThatTheSystemRecreatesWithoutArgumentsShowTheirRows() throws Exception {
        MainActivity activity = startMain().get();
        // One row is stored in each table, so every list type has something to show.
        String path = ImgUtil.saveBitmpToAPPFile(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "shot");
        PasteBeanSqlUtil.getInstance().add(paste("a"));
        FullBeanSqlUtil.getInstance().add(new FullBean(null, path, 0, TimeUtils.getCurrentTime(), false, false));
        OcrBeanSqlUtil.getInstance().add(new OcrBean(null, path, "text", 0, TimeUtils.getCurrentTime(), false));
        for (Class<?> type : new Class<?>[]{Fragment_Past.class, Fragment_Full.class, Fragment_Rect.class, Fragment_Ocr.class}) {
            // as after a rotation or restore: Android makes the fragment by its no-argument constructor
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, Fragment.instantiate(activity, type.getName())).commitNow();
            idle();
            // Each recreated fragment must produce a row at position 0, and the fragment's simple
            // class name labels any failure.
            assertNotNull(type.getSimpleName(), row(activity, 0));
        }
    }

    @Test
    public void ocrListEditOpensTheResultScreenAndDeleteEmptiesIt() {
        MainActivity activity = startMain().get();
        // The path does not need to exist as a file. It is the key that searchByID looks up and
        // the value the edit button passes on.
        OcrBeanSqlUtil.getInstance().add(new OcrBean(null, "/x.png", "text", 0, TimeUtils.getCurrentTime(), false));
        activity.findViewById(R.id.tab_ocr).performClick();
        idle();
        View row = row(activity, 0);
        row.findViewById(R.id.bt_edit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OCRResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/x.png", intent.getStringExtra("imgPath"));

        // The row view taken before the edit is reused here. Delete must remove the bean by its
        // path and show the placeholder.
        row.findViewById(R.id.bt_del).performClick();
        idle();
        assertNull(OcrBeanSqlUtil.getInstance().searchByID("/x.png"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void ocrResultRefusesEmptyTextSharesCopiesAndSaves() {
        // This screen is built without startMain, so MyApp is initialised by hand first.
        MyApp.getInstance().init();
        OcrBeanSqlUtil.getInstance().add(new OcrBean(null, "/x.png", "old", 0, TimeUtils.getCurrentTime(), false));
        Intent intent = new Intent(app, OCRResultActivity.class).putExtra("imgPath", "/x.png");
        ActivityController<OCRResultActivity> controller = Robolectric.buildActivity(OCRResultActivity.class, intent).setup();
        OCRResultActivity activity = controller.get();
        EditText result = activity.findViewById(R.id.id_result);
        // the title bar's third part is its menu word, 保存
        View save = ((TitleBarView) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
        // Blank text is refused with the toast, and the stored value stays "old".
        result.setText(" ");
        save.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("old", OcrBeanSqlUtil.getInstance().searchByID("/x.png").getOcrValue());

        result.setText("new text");
        // A full pause, stop, restart and resume cycle must keep the unsaved edit in the field.
        controller.pause().stop().restart().start().resume();
        assertEquals("new text", result.getText().toString());
        activity.findViewById(R.id.id_share).performClick();
        // Share goes through a chooser, and the send intent inside it carries the field's text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("new text", send.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.id_copy).performClick();
        assertEquals("new text", clipboard());
        // The check button hides the image view.
        activity.findViewById(R.id.id_check).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.id_img).getVisibility());

        // Save writes the field into the bean found by imgPath and then finishes the screen.
        save.performClick();
        assertEquals("new text", OcrBeanSqlUtil.getInstance().searchByID("/x.png").getOcrValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsSaveEachControlAndChangeTheBall() {
        startMain();
        AppDev005 activity = Robolectric.buildActivity(AppDev005.class).setup().get();
        // Choosing the stop type stores 1, and a drag afterwards must leave the saved X unchanged.
        activity.findViewById(R.id.id_bt_stop).performClick();
        assertEquals(1, DataUtil.getBallType(app));
        int x = DataUtil.getlocation(app, "X");
        drag(80, 0);
        assertEquals(x, DataUtil.getlocation(app, "X"));

        ((SeekBar) activity.findViewById(R.id.id_ball_seekbar_width)).setProgress(8);
        // Size progress 8 is stored as 80, ten times the progress, and the ball's button is
        // resized to 80 dp at once.
        assertEquals(80, DataUtil.getSize(app));
        View btFloat = ballView(R.id.bt_float);
        assertEquals((int) (80 * app.getResources().getDisplayMetrics().density), btFloat.getLayoutParams().width);
        ((SeekBar) activity.findViewById(R.id.id_ball_seekbar_alpha)).setProgress(40);
        // Opacity progress is stored as it is, 40, and applied as 0.4 to the parent of the ball's
        // button.
        assertEquals(40, DataUtil.getAlpha(app));
        assertEquals(0.4f, ((View) ballView(R.id.bt_float).getParent()).getAlpha(), 0.001f);
    }
}
