package com.brabevel.flyshear.Util;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.brabevel.flyshear.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /** Saves name + ".png" in the app's files dir and returns its absolute path. */
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) throws IOException {
        return saveBitmpToFile(bitmap, new File(MyApp.getContext().getFilesDir(), name + ".png"));
    }

    /** Writes the bitmap as PNG to file and returns its absolute path. */
    public static String saveBitmpToFile(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Asks the media scanner to index the file. */
    public static void noticSystem(String path) {
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, null, null);
    }
}
