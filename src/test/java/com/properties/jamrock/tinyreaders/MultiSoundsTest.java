/*
 * Checks the multi-sounds lesson: the top row picks a letter, the middle row steps through that
 * letter's sounds, and the bottom row shows a word for the sound. Arrows in both rows wrap, and
 * tapping any row plays its clip.
 */
package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiSoundsTest {

    /**
     * Top, middle and bottom texts joined by spaces.
     */
    private static String rows(MultiSounds lesson) {
        return text(lesson, R.id.tvTopLetters) + " " + text(lesson, R.id.tvMiddleLetters) + " "
                + text(lesson, R.id.tvBottomLetters);
    }

    @Test
    public void lettersAndTheirSoundsWrapAndEachRowPlaysItsClip() {
        MultiSounds lesson = open(R.id.btnMultiSounds);
        assertEquals("Aa /a/ apple", rows(lesson));
        assertPlayed(lesson.player, R.raw.a_name);
        // Middle Previous from /a/ wraps to A's other sound, shown as a with able; Middle Next
        // returns to /a/ apple and plays the a clip.
        tap(lesson, R.id.ivMiddlePrevious);
        assertEquals("Aa a able", rows(lesson));
        tap(lesson, R.id.ivMiddleNext);
        assertEquals("Aa /a/ apple", rows(lesson));
        assertPlayed(lesson.player, R.raw.a);

        // Top Previous from Aa wraps to Xx and plays that letter's name clip.
        tap(lesson, R.id.ivTopPrevious);
        assertEquals("Xx /x/ excuse", rows(lesson));
        assertPlayed(lesson.player, R.raw.x_name);
        // Five more Top Previous taps land on Uu, where Middle Previous gives /o/ cut and Middle
        // Next gives /u/ put.
        for (int i = 0; i < 5; i++) {
            tap(lesson, R.id.ivTopPrevious);
        }
        tap(lesson, R.id.ivMiddlePrevious);
        assertEquals("Uu /o/ cut", rows(lesson));
        assertPlayed(lesson.player, R.raw.o);
        tap(lesson, R.id.ivMiddleNext);
        assertEquals("Uu /u/ put", rows(lesson));

        tap(lesson, R.id.ivTopNext);
        assertEquals("Yy /y/ yell", rows(lesson));
        // Each row plays its own clip: the bottom row the word, the top row the letter name, the
        // middle row the sound.
        tap(lesson, R.id.tvBottomLetters);
        assertPlayed(lesson.player, R.raw.yell);
        tap(lesson, R.id.tvTopLetters);
        assertPlayed(lesson.player, R.raw.y_name);
        tap(lesson, R.id.tvMiddleLetters);
        assertPlayed(lesson.player, R.raw.y);
    }

    @Test
    public void aLetterReachedWhileTheSoundsStillLoadIsShownAndPlaysOnceLoaded() {
        // A letter reached before loading ends is shown at once, and its name clip plays once
        // loading has run.
        MultiSounds lesson = opening(R.id.btnMultiSounds);
        tap(lesson, R.id.ivTopPrevious);
        assertEquals("Xx /x/ excuse", rows(lesson));
        loaded(lesson);
        tap(lesson, R.id.tvTopLetters);
        assertPlayed(lesson.player, R.raw.x_name);
    }
}
