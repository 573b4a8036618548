package com.brabevel.flyshear.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brabevel.flyshear.AD.OnBasicListener;
import com.brabevel.flyshear.R;

/**
 * Dialogs shown at the bottom of the screen.
 */
public class LayoutDialogUtil {

    /**
     * Shows the image with delete and close. Delete answers result(true, imgPath) to the listener;
     * without a listener there is nothing to delete it, so the button is hidden. Usable from the
     * application context (as an overlay window).
     */
    public static void buttomImgDialog(Context context, String imgPath, OnBasicListener listener) {
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_img, null);
        ((ImageView) view.findViewById(R.id.id_img)).setImageBitmap(BitmapFactory.decodeFile(imgPath));
        View btDel = view.findViewById(R.id.bt_del);
        btDel.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true, imgPath);
            }
        });
        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!(context instanceof Activity)) {
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }
}
