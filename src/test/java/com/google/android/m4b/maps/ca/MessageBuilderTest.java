package com.google.android.m4b.maps.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MessageBuilderTest {

    @Test
    public void builtMessageKeepsWhatWasSetAndLaterEditsGoToACopy() {
        n.b.a builder = n.b.O().a(false).b(7).a(n.b.d.CUBIC);
        n.b first = builder.l();
        n.b second = builder.a(n.b.d.SPHERICAL).l();

        assertFalse(first.K());
        assertEquals(7, first.M());
        assertEquals(1, first.N());
        assertEquals(n.b.d.CUBIC, first.a(0));
        assertEquals(2, second.N());
        assertEquals(n.b.d.SPHERICAL, second.a(1));
        assertEquals(7, second.M());
    }
}
