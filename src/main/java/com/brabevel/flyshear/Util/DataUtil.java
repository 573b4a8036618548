package com.brabevel.flyshear.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings stored in the "DataUtil" SharedPreferences file.
 */
public class DataUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** Saved ball position; key is "X" or "Y", default at the left edge, 200 px down. */
    public static int getlocation(Context context, String key) {
        return getInt(context, "location" + key, "Y".equals(key) ? 200 : 0);
    }

    public static void setlocation(Context context, int value, String key) {
        setInt(context, "location" + key, value);
    }

    /** Ball opacity as a percentage, default 100. */
    public static int getAlpha(Context context) {
        return getInt(context, "alpha", 100);
    }

    public static void setAlpha(Context context, int alpha) {
        setInt(context, "alpha", alpha);
    }

    /** 0 move, 1 stop, 2 slide; default 0. */
    public static int getBallType(Context context) {
        return getInt(context, "ballType", 0);
    }

    public static void setBallType(Context context, int type) {
        setInt(context, "ballType", type);
    }

    /** Ten times the size seek bar's progress: the ball's side in dp, default 50. */
    public static int getSize(Context context) {
        return getInt(context, "size", 50);
    }

    public static void setSize(Context context, int size) {
        setInt(context, "size", size);
    }

    public static boolean getFisrtData(Context context) {
        return sp(context).getBoolean("fisrtData", false);
    }

    public static boolean getAutoNoticImg(Context context) {
        return sp(context).getBoolean("autoNoticImg", false);
    }
}
