/*
 * Runs both playlist parsers against the shared test backend and then against an address where
 * nothing listens. Each parser must return a list of stream URLs followed by the playlist URL
 * itself. When the connection fails, the list holds only the input.
 */
package com.fenrivik.radio.services;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenrivik.radio.services.parser.M3UParser;
import com.fenrivik.radio.services.parser.PLSParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import prefs.ConfigStore;
import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    /** Lines without http are skipped, the playlist's own URL comes last; a failed connection gives the input alone. */
    @Test
    public void playlistsGiveTheirStreamsThenTheirOwnUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String base = TestEnv.useBackend(context);
        String m3u = base + "/playlist/meghna.m3u";
        String pls = base + "/playlist/jamuna.pls";
        assertEquals(Arrays.asList(base + "/stream/meghna", m3u), new M3UParser().getRawUrl(m3u));
        assertEquals(Arrays.asList(base + "/stream/jamuna", pls), new PLSParser().getRawUrl(pls));

        TestEnv.useDeadBackend(context);
        // The base URL is read back from ConfigStore, so this is the dead address that
        // useDeadBackend just stored.
        String dead = new ConfigStore(context).getBaseUrl() + "/playlist/gone.pls";
        // M3UParser and PLSParser must agree on failure: a one-element list holding the input, not
        // an empty list or an exception.
        assertEquals(Arrays.asList(dead), new M3UParser().getRawUrl(dead));
        assertEquals(Arrays.asList(dead), new PLSParser().getRawUrl(dead));
    }
}
