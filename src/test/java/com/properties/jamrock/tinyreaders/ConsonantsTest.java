/*
 * Checks the consonant lesson with the shared helpers: the full card deck with its clips, Previous
 * before loading ends, and the tap windows for the arrows and replay.
 */
package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConsonantsTest {

    @Test
    public void stepsThroughTheTwentyTwoConsonantCards() {
        Consonants lesson = open(R.id.btnConsonants);
        // Cc appears twice, first with the soft c_s clip and then with c_k; Kk reuses c_k and Ss
        // reuses c_s.
        assertDeck(lesson, lesson.player, "Bb Cc Cc Dd Ff Gg Hh Jj Kk Ll Mm Nn Pp Qq Rr Ss Tt Vv Ww Xx Yy Zz",
                R.raw.b, R.raw.c_s, R.raw.c_k, R.raw.d, R.raw.f, R.raw.g, R.raw.h, R.raw.j, R.raw.c_k, R.raw.l,
                R.raw.m, R.raw.n, R.raw.p, R.raw.q, R.raw.r, R.raw.c_s, R.raw.t, R.raw.v, R.raw.w, R.raw.x,
                R.raw.y, R.raw.z);
    }

    @Test
    public void previousWhileTheConsonantsStillLoadWrapsToTheLastLoadedCard() {
        // Before loading runs, Previous from the first card wraps to Gg, the last card loaded, and
        // still plays its clip; after loading, Next continues to Hh.
        Consonants lesson = opening(R.id.btnConsonants);
        tap(lesson, R.id.ivPrevious);
        assertEquals("Gg", text(lesson, R.id.tvLetters));
        assertPlayed(lesson.player, R.raw.g);
        loaded(lesson);
        tap(lesson, R.id.ivNext);
        assertEquals("Hh", text(lesson, R.id.tvLetters));
    }

    @Test
    public void navTapsWithin1500msAndReplayTapsWithin500msAreIgnored() throws Exception {
        Consonants lesson = open(R.id.btnConsonants);
        // The tap allowed after the 1500 ms window moves to the second card, the soft Cc, so c_s
        // plays; the replay check then repeats that same card.
        assertTapWindow(lesson, lesson.player, R.id.ivNext, "navClick", 1500, R.raw.c_s);
        assertTapWindow(lesson, lesson.player, R.id.ivReplay, "replayClick", 500, R.raw.c_s);
    }
}
