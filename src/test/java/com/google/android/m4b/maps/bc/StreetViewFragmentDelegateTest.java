/*
 * Exercises dw instances built by delegate() through their overloaded a and b methods, with
 * options passed in and read back under the StreetViewPanoramaOptions bundle key. One test expects
 * options to come from inflation first, then from saved state, then from defaults. The other
 * expects ready callbacks to wait for the view, and the view to be handed out again detached.
 */
package com.google.android.m4b.maps.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.StreetViewPanoramaOptions;
import com.google.android.m4b.maps.delegate.dd;
import com.google.android.m4b.maps.delegate.dm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreetViewFragmentDelegateTest {
    /**
     * saved and savedOptions both use this key, so it must match the key the delegate writes.
     */
    private static final String KEY = "StreetViewPanoramaOptions";
    private final Context context = RuntimeEnvironment.getApplication();

    private dw delegate() {
        return dw.a(new aq(context, true), new d());
    }

    private static Bundle saved(StreetViewPanoramaOptions options) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, options);
        return bundle;
    }

    /**
     * Hands b an empty bundle and reads back the options it wrote; the result is null if nothing
     * was stored under KEY.
     */
    private static Object savedOptions(dw delegate) {
        Bundle out = new Bundle();
        delegate.b(out);
        return out.getParcelable(KEY);
    }

    @Test
    public void optionsComeFromInflationThenSavedStateThenDefaults() {
        StreetViewPanoramaOptions inflated = new StreetViewPanoramaOptions();
        StreetViewPanoramaOptions restored = new StreetViewPanoramaOptions();

        dw fromInflation = delegate();
        // Inflation options are given before the saved bundle, so the assertion checks that the
        // later restore does not replace them.
        fromInflation.a(null, inflated, null);
        fromInflation.a(saved(restored));
        dw fromState = delegate();
        fromState.a(saved(restored));
        dw fromDefaults = delegate();
        // The cast picks the Bundle overload of a; a null bundle stands for no saved state.
        fromDefaults.a((Bundle) null);

        // assertSame checks identity, so the saved options must be the very instances passed in.
        assertSame(inflated, savedOptions(fromInflation));
        assertSame(restored, savedOptions(fromState));
        assertNotNull(savedOptions(fromDefaults));
    }

    @Test
    public void readyCallbacksWaitForTheViewAndTheRetainedViewLeavesItsOldParent() {
        final List<dm> ready = new ArrayList<>();
        dd callback = new dd() {
            @Override
            public void a(dm panorama) {
                ready.add(panorama);
            }
        };
        dw delegate = delegate();
        delegate.a((Bundle) null);
        delegate.a(callback);
        assertTrue(ready.isEmpty());

        IObjectWrapper inflater = ObjectWrapper.wrap(LayoutInflater.from(context));
        // The cast to IObjectWrapper selects the three-argument overload, whose result unwraps to
        // the View.
        View view = (View) ObjectWrapper.unwrap(delegate.a(inflater, (IObjectWrapper) null, null));
        FrameLayout oldParent = new FrameLayout(context);
        // Android throws when adding a view that already has a parent, so a reused view must be
        // detached before it is returned again.
        oldParent.addView(view);
        View again = (View) ObjectWrapper.unwrap(delegate.a(inflater, (IObjectWrapper) null, null));

        assertEquals(1, ready.size());
        assertSame(delegate.a(), ready.get(0));
        assertSame(view, again);
        assertEquals(null, again.getParent());
        // Registered after the view exists, the callback is expected to have run once this call
        // returns, without idling the looper.
        delegate.a(callback);
        assertEquals(2, ready.size());
    }
}
