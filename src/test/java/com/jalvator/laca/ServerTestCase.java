package com.jalvator.laca;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.AuthUser;
import com.jalvator.laca.networking.GetCompanyConfig;
import com.jalvator.laca.networking.GetCompanyInfo;
import com.jalvator.laca.networking.GetProfile;
import com.jalvator.laca.networking.GetSystemPreferences;
import com.jalvator.laca.networking.GetUiPreferences;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.SettingsUtils;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Runs the app against the stand-in server on a free port of this machine, and records the
 * networking events that the requests fire.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    public static final String EMAIL = "jane.doe@example.com";
    public static final String PASSWORD = "Secret123";
    public static final String ALIAS = "metro-limo";

    protected StubServer server;
    protected final List<Object> events = new ArrayList<>();

    @Before
    public void startServer() {
        // A device creates the manifest's providers when the app starts; Robolectric only on demand.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalvator.laca.com.squareup.picasso");
        server = StubServer.start(0);
        SettingsUtils.saveGlobal("ServerUrl", "http://localhost:" + server.port());
        Data.username = null;
        Data.uiPreferences = null;
        Data.systemPreferences = null;
        Data.profile = null;
        Data.companyConfig = null;
        Data.companyInfo = null;
        AuthUtils.getInstance().reset();
        EventBus.register(this);
    }

    @After
    public void stopServer() {
        EventBus.unregister(this);
        server.stop();
    }

    @Subscribe
    public void on(NetworkingEvents.Event event) {
        events.add(event);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first recorded event of the type, once it has arrived. */
    protected <T> T awaitEvent(final Class<T> type) {
        waitUntil(() -> event(type) != null);
        return event(type);
    }

    protected <T> T event(Class<T> type) {
        for (Object event : new ArrayList<>(events)) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    /** Signs in the seeded customer of the operator, as the login screen does. */
    protected void signIn() {
        SettingsUtils.setCompanyAlias(ALIAS);
        new AuthUser(EMAIL, PASSWORD).execute();
        awaitEvent(NetworkingEvents.AuthSuccess.class);
        events.clear();
    }

    /** Signs in and loads what BaseAuthActivity loads before the main screen. */
    protected void signInAndLoad() {
        signIn();
        new GetCompanyInfo().execute();
        new GetCompanyConfig().execute();
        new GetSystemPreferences().execute();
        new GetUiPreferences().execute();
        new GetProfile().execute();
        waitUntil(() -> Data.companyInfo != null && Data.companyConfig != null && Data.systemPreferences != null
                && Data.uiPreferences != null && Data.profile != null);
        CustomizerPipe.getInstance().updateConfigData(Data.uiPreferences);
        events.clear();
    }
}
