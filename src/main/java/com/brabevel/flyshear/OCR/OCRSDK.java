package com.brabevel.flyshear.OCR;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text recognition through the Tesseract engine (Chinese and English).
 */
public class OCRSDK {

    private static final OCRSDK ourInstance = new OCRSDK();
    private Handler mHandler;

    private OCRSDK() {
    }

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    public void init() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads the text in the image and hands it to the listener on the main thread. An image that
     * yields no text throws, so the caller takes its failure path.
     */
    public void startOCR(Context context, String imgPath, OnORCResultListener listener) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("tesseract", imgPath, "stdout", "-l", "chi_sim+eng")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String content;
        try (InputStream in = process.getInputStream()) {
            content = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (process.waitFor() != 0 || content.isEmpty()) {
            throw new IOException("No text read from " + imgPath);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.result(content);
            }
        });
    }

    public interface OnORCResultListener {
        void result(String content);
    }
}
