/*
 * Checks message builders: a message built with l() must stay unchanged by later edits to its
 * builder, and setters must keep false and other explicit values. Values are read through getters
 * or, where there are none, by reflection.
 */
package com.google.android.m4b.maps.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.m4b.maps.bo.ax;
import com.google.android.m4b.maps.tiles.RequestParams;
import com.google.android.m4b.maps.tiles.TileOptions;

import java.lang.reflect.Field;

import org.junit.Test;

public class MessageBuilderTest {

    @Test
    public void builtMessageKeepsWhatWasSetAndLaterEditsGoToACopy() {
        n.b.a builder = n.b.O().a(false).b(7).a(n.b.d.CUBIC);
        n.b first = builder.l();
        // Adding SPHERICAL after first was built must not change first: the test expects first to
        // keep one entry while second holds two.
        n.b second = builder.a(n.b.d.SPHERICAL).l();

        assertFalse(first.K());
        assertEquals(7, first.M());
        assertEquals(1, first.N());
        assertEquals(n.b.d.CUBIC, first.a(0));
        assertEquals(2, second.N());
        assertEquals(n.b.d.SPHERICAL, second.a(1));
        assertEquals(7, second.M());
    }

    @Test
    public void settersStoreTheValueTheyAreGiven() throws Exception {
        TileOptions options = TileOptions.newBuilder().setFirstFlag(false).setThirdFlag(false).l();
        assertFalse(options.getFirstFlag());
        assertFalse(options.getThirdFlag());

        // These fields have no getter: read as the message holds them.
        RequestParams params = RequestParams.newBuilder().setEnabled(false).setSecure(true).setCached(false).l();
        assertEquals(false, field(params, "enabled_"));
        assertEquals(true, field(params, "secure_"));
        assertEquals(false, field(params, "cached_"));
        assertEquals(5, field(ax.e.m().e(5).l(), "m"));
    }

    /**
     * getDeclaredField finds only fields declared on the message's own class, and values come back
     * boxed, so an int literal such as 5 matches an Integer but not a Long.
     */
    private static Object field(Object message, String name) throws Exception {
        Field field = message.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(message);
    }
}
