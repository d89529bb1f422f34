/*
 * Drives the app to its first screen and dumps what it shows. MainActivity is built through its
 * whole lifecycle, and the looper is left to run so the home feed can arrive. Then the visible
 * texts are printed in tree order and the decor view is drawn into a PNG. collectTexts is the view
 * walker that the other tests reuse to read a screen, dialog or subtree.
 */
package com.zendeza.fanli.sg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): the backend stand-in is up (AppTestRunner), the application
 * (base.MyApp) starts, then MainActivity as the launcher starts it; this prints the texts of the
 * first screen once the home feed has arrived and writes its picture to target/start-screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Lets the asynchronous backend calls answer before anything is read; without this wait
        // the texts and the picture would show the screen before the feed fills in.
        AppTestRunner.settle(3000);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, which comes from the
        // w360dp-h740dp-xhdpi qualifiers (360dp at xhdpi's 2x density is 720 pixels wide); native
        // graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target directory must
        // exist there or opening the stream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first, pre-order walk that appends each visible TextView's text in tree order. A view
     * that is not VISIBLE cuts off its whole subtree. Empty texts are skipped, duplicates are
     * kept. Buttons and EditTexts count because they extend TextView.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
