package com.brabevel.flyshear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the app as Android does (MyApp, then the launcher
 * activity) and writes what the screen shows, main screen and ball, to target/screen.png.
 */
public class ShowApp extends AppTestBase {

    @Test
    public void show() throws Exception {
        View decor = startMain().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball().getLayoutParams();
        canvas.translate(params.x, params.y);
        ball().draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
