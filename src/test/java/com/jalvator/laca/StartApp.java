package com.jalvator.laca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvator.laca.activities.welcome.SSOWelcomeActivity;
import com.jalvator.laca.util.SettingsUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.UncheckedIOException;
import java.time.Duration;

import server.StubServer;

/**
 * Starts the program: the stand-in server on port 8080 (a free port when 8080 is taken) and the
 * launcher screen on Robolectric, then prints the texts the first screen shows. Its name matches
 * none of surefire's test patterns, so only `mvn -q -B test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StubServer server;
        try {
            server = StubServer.start(8080);
        } catch (UncheckedIOException e) {
            server = StubServer.start(0);
        }
        try {
            SettingsUtils.saveGlobal("ServerUrl", "http://localhost:" + server.port());
            Robolectric.setupContentProvider(PicassoProvider.class, "com.jalvator.laca.com.squareup.picasso");
            // The splash logo pulses until the form shows: frames run as the clock is advanced below.
            ShadowChoreographer.setPaused(true);

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Robolectric.buildActivity(SSOWelcomeActivity.class, launch).setup().get();
            View form = screen.findViewById(R.id.scroll_view);
            ServerTestCase.waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                return form.getVisibility() == View.VISIBLE;
            });

            System.out.println("Stand-in server: http://localhost:" + server.port());
            System.out.println("First screen (" + screen.getClass().getSimpleName() + "):");
            printTexts(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Visible texts in screen order; an empty field shows its hint in brackets. */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
