/*
 * Checks the letter-sounds lesson with the shared helpers: the deck of 27 cards and clips,
 * Previous before the letters finish loading, and the 1500 ms arrow and 500 ms replay windows.
 */
package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LetterSoundsTest {

    @Test
    public void stepsThroughTheTwentySevenCardsEachWithItsClip() {
        LetterSounds lesson = open(R.id.btnLetterSounds);
        // Cc appears twice, soft c_s then hard c_k; Kk shares c_k and Ss shares c_s.
        assertDeck(lesson, lesson.player, "Aa Bb Cc Cc Dd Ee Ff Gg Hh Ii Jj Kk Ll Mm Nn Oo Pp Qq Rr Ss Tt Uu Vv Ww Xx Yy Zz",
                R.raw.a, R.raw.b, R.raw.c_s, R.raw.c_k, R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i,
                R.raw.j, R.raw.c_k, R.raw.l, R.raw.m, R.raw.n, R.raw.o, R.raw.p, R.raw.q, R.raw.r, R.raw.c_s,
                R.raw.t, R.raw.u, R.raw.v, R.raw.w, R.raw.x, R.raw.y, R.raw.z);
    }

    @Test
    public void previousWhileTheLettersStillLoadWrapsToTheLastLoadedCard() {
        // Before loading ends, Previous wraps to Ee, the last loaded card, and plays e; after
        // loading, Next goes on to Ff.
        LetterSounds lesson = opening(R.id.btnLetterSounds);
        tap(lesson, R.id.ivPrevious);
        assertEquals("Ee", text(lesson, R.id.tvLetters));
        assertPlayed(lesson.player, R.raw.e);
        loaded(lesson);
        tap(lesson, R.id.ivNext);
        assertEquals("Ff", text(lesson, R.id.tvLetters));
    }

    @Test
    public void navTapsWithin1500msAndReplayTapsWithin500msAreIgnored() throws Exception {
        LetterSounds lesson = open(R.id.btnLetterSounds);
        // The Next allowed after the window moves to Bb and plays b; the replay check then repeats
        // Bb.
        assertTapWindow(lesson, lesson.player, R.id.ivNext, "navClick", 1500, R.raw.b);
        assertTapWindow(lesson, lesson.player, R.id.ivReplay, "replayClick", 500, R.raw.b);
    }
}
