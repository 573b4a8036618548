/*
 * Shows a confirm/cancel alert built around one EditText, prefilled with a value, and passes the
 * confirmed text to the caller's callback. The single shared instance holds no state, so each
 * edit() call makes a fresh field and a fresh dialog, and calls do not affect each other.
 */
package com.brabevel.flyshear.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * A dialog with one edit field.
 */
public class EditDialogUtil {

    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    private EditDialogUtil() {
    }

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * Shows value in a field of the given input type; confirming hands the text to
     * method, an empty text only when canEmpty is set.
     */
    public void edit(Context context, int inputType, String title, String message, String hint,
                     String value, EditMethod method, boolean canEmpty) {
        // The confirm listener captures this field and reads it only when the button is pressed,
        // so it passes on the user's final text, not the original value.
        EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();
                        // Only the blank check trims; the text passed on is left untrimmed. With
                        // canEmpty false, " " is refused with a toast, while " a" is passed as "
                        // a". Returning here still lets the standard alert button close the
                        // dialog.
                        if (TextUtils.isEmpty(text.trim()) && !canEmpty) {
                            ToastUtil.err("内容不能为空");
                            return;
                        }
                        method.edit(text);
                    }
                })
                .show();
    }

    public interface EditMethod {
        void edit(String value);
    }
}
