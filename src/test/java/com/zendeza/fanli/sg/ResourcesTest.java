/*
 * Checks, under Robolectric with a plain Application, that the app's R class and com.mob.guard's R
 * class both give the same app_name string, and that two ids the code writes as literals still
 * resolve to the entries tvTitle and ivBack.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt builds reach the app under the ids that the code writes as numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void pinnedIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(res.getString(R.string.app_name), res.getString(com.mob.guard.R.string.app_name));
        // If a resource build gives these entries other ids, these asserts fail before any screen
        // that uses the literals shows the wrong view.
        assertEquals("tvTitle", res.getResourceEntryName(2131297518));
        assertEquals("ivBack", res.getResourceEntryName(2131296683));
    }
}
