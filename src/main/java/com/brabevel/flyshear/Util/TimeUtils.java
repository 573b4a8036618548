package com.brabevel.flyshear.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Fixed-width timestamp plus a counter, so every call gives a new ID. */
    public static String createID() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + COUNTER.getAndIncrement();
    }
}
