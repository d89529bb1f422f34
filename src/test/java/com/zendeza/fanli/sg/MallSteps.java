/*
 * Shared steps for the mall, shop and lottery journeys. find, shown and click locate a visible
 * text in a screen, wait for it and tap its clickable holder. follow drains started intents until
 * the expected screen appears and opens it, and it records that intent in the shared static
 * started for a later returnResult. Because started is a single static slot, each follow
 * overwrites it, so callers read it right after the follow that opened the screen.
 */
package com.zendeza.fanli.sg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendeza.fanli.sg.base.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Steps the mall, shop and lottery job tests share: log in, find texts, follow started screens. */
final class MallSteps {

    private MallSteps() {
    }

    /** A seed user logged in as LoginActivity leaves it (token, id, phone in SPUtils). */
    static void login(String id) {
        // The phone number is the prefix plus the id, so a four-digit id gives eleven digits: 1001
        // becomes 13800001001.
        MyApp.saveUserInfo(id, "tok" + id, "1", "1380000" + id, "", "", "", "");
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(root, texts);
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown TextView whose text, trimmed, is this, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike HomeJobTest.find, the text is trimmed first, so padded labels still match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity shows the text. */
    static TextView shown(final Activity activity, final String text) throws Exception {
        try {
            // On timeout, every visible text of the screen is appended to the failure message to
            // show what was on screen instead.
            AppTestRunner.waitFor(text, () -> find(activity.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " among " + texts(activity));
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text, then clicks the nearest clickable view that holds it. */
    static void click(final Activity activity, final String text) throws Exception {
        View view = shown(activity, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next screen started from the activity or, for NEW_TASK starts, from the application. */
    static Intent next(Activity activity) {
        // Starts with the NEW_TASK flag are recorded on the application rather than on the
        // activity, so both queues are checked, the activity's first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen that the intent names, as Android would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The intent that follow opened last. */
    static Intent started;

    /** Waits for the screen of this type to be started from the activity (or the application) and opens it. */
    static <T extends Activity> ActivityController<T> follow(final Activity from, final Class<T> type) throws Exception {
        final List<Intent> seen = new ArrayList<>();
        try {
            // Each poll consumes one intent; intents for other screens are dropped but kept in
            // seen for the failure message.
            AppTestRunner.waitFor(type.getSimpleName(), () -> {
                Intent intent = next(from);
                if (intent != null) {
                    seen.add(intent);
                }
                return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", started: " + seen);
        }
        // The last intent seen is the one that matched, because polling stops as soon as the
        // expected class turns up.
        started = seen.get(seen.size() - 1);
        return open(started);
    }

    /** Hands the result of the finished screen, started with request, back to the screen that asked. */
    static void returnResult(Activity to, Intent request, Activity finished) {
        // The finished screen's result code and data are delivered to onActivityResult of the
        // screen that asked, with that screen's original request.
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
