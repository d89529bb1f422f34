/*
 * Helpers that the job tests chain together. login seeds the saved session. texts and find read
 * what a screen, dialog or view tree shows. tapRow and started move to the next screen by clicking
 * a row and then picking up the intent it fired. backend, payResult and popup read outcomes from
 * the server, the pay result dialog and the newest popup. Lookups match exact text, so they depend
 * on the backend's seeded data.
 */
package com.zendeza.fanli.sg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.dialog.PayResultialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Steps shared by the upgrade, store and merchant job tests. */
final class StoreSteps {

    private StoreSteps() {
    }

    /** Logs in as a seed user the way LoginActivity saves the answer (token tok + id). */
    static void login(String id, String level) {
        // The token is always "tok" plus the id, which is how tests later build queries such as
        // token=tok1005; the phone keeps the id without its first character, so "1005" gives
        // 13800000005, and an empty id throws.
        MyApp.saveUserInfo(id, "tok" + id, level, "13800000" + id.substring(1), "", "", "", "");
    }

    static List<String> texts(View root) {
        List<String> t = new ArrayList<>();
        StartApp.collectTexts(root, t);
        return t;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static List<String> texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** The view showing exactly this text, or null. */
    static View find(View v, String text) {
        // Returns the first match in depth-first order or null; unlike collectTexts it ignores
        // visibility, so hidden views match too.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the list row (id "all") that shows this text. */
    static void tapRow(View root, String text) {
        // Precondition: the text is shown somewhere inside a row with id R.id.all; an absent text
        // makes find return null and the loop throw.
        View row = find(root, text);
        // The matched text view may sit deep inside the row; climbing parents makes the click
        // reach the row's own listener rather than the label's.
        while (row.getId() != R.id.all) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The next activity of class c that the app started (from any context), waiting for it. */
    static Intent started(Class<?> c) throws Exception {
        // A one-element array lets the lambda hand the match out, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppTestRunner.waitFor(c.getSimpleName(), () -> {
            Intent i;
            // Intents are consumed from the application's started-activity queue, so non-matching
            // ones polled before the match are gone for later calls.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents with no explicit component, such as implicit view or dial intents, are
                // passed over.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The stand-in's answer to a GET, for checking its state. */
    static JsonObject backend(String pathAndQuery) throws Exception {
        // The path and query are appended as-is to the base URL that AppTestRunner publishes in
        // the system property.
        try (InputStream in = new URL(System.getProperty(AppTestRunner.HTTP_PROPERTY) + pathAndQuery).openStream()) {
            // The \A delimiter makes Scanner return the whole body as one token; an answer that is
            // not a JSON object throws.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The pay result dialog the screen shows, as "amount / outcome". */
    static String payResult() throws Exception {
        // Waits until the newest dialog is the pay result one, then joins its two fields with " /
        // ", e.g. "支付金额：100元 / 支付失败".
        AppTestRunner.waitFor("pay result", () -> ShadowDialog.getLatestDialog() instanceof PayResultialog);
        PayResultialog d = (PayResultialog) ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.txt1)).getText() + " / " + ((TextView) d.findViewById(R.id.txt2)).getText();
    }

    static PopupWindow popup() {
        // Only the most recently shown popup is returned, so callers read it right after the tap
        // that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
