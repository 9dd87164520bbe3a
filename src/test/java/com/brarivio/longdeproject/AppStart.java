package com.brarivio.longdeproject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (not a test; the README's start command runs it under Robolectric's runner): the stand-in
 * backend, then GlbApplication and MainActivity as the manifest's launcher. Prints the texts on screen and saves
 * a picture of the window to target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list counts as filled once it holds at least two rows, which needs the backend reply
        // to have been handled on the main looper.
        waitUntil(() -> root.findViewById(R.id.recycler_view) != null
                && ((ViewGroup) root.findViewById(R.id.recycler_view)).getChildCount() > 1);
        // Thirty rounds of idling the main looper and sleeping 20ms give at least about 600ms for
        // later posted work to land before the capture.
        for (int i = 0; i < 30; i++) {
            waitUntil(() -> true);
            Thread.sleep(20);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("On screen:" + texts);
        // The bitmap takes the laid-out window size, and NATIVE graphics mode makes the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist or
        // opening the stream throws.
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved to " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view stops the walk for its whole subtree, so no text beneath it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
