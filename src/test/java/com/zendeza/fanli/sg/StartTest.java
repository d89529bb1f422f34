/*
 * Checks that a cold start of MainActivity ends with the home tab filled from the backend: texts
 * are re-collected on each poll until a category and a goods title appear, then the four tab
 * labels must be among them.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The application starts, MainActivity opens with its tabs and the home tab fills from the backend. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void homeShowsTabsCategoriesAndGoodsFromTheBackend() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> texts = new ArrayList<>();
        // The list is cleared on every poll, so the final assertion sees only the last snapshot
        // and not an accumulation of earlier ones.
        AppTestRunner.waitFor("home goods", () -> {
            texts.clear();
            StartApp.collectTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains("女装") && texts.stream().anyMatch(t -> t.contains("泡泡袖连衣裙"));
        });
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "附近", "小圈", "我的")));
    }
}
