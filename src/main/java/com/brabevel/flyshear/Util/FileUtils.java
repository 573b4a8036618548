package com.brabevel.flyshear.Util;

import com.brabevel.flyshear.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

    /** Writes name + ".txt" (UTF-8) in the app's files dir; returns its path, or "" on failure. */
    public static String saveFile(String name, String text) {
        try {
            File file = new File(MyApp.getContext().getFilesDir(), name + ".txt");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write((text == null ? "" : text).getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
