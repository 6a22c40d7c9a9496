/*
 * Checks the vowel lesson under Robolectric: its six cards must play their clips in order, with Yy
 * reusing the i clip, and previous or replay taps inside a 1500 ms window are ignored.
 */
package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;

@RunWith(RobolectricTestRunner.class)
public class VowelsTest {

    @Test
    public void stepsThroughTheSixVowelsWithYyOnTheIiClip() {
        Vowels lesson = open(R.id.btnVowels);
        assertDeck(lesson, lesson.player, "Aa Ee Ii Oo Uu Yy", R.raw.a, R.raw.e, R.raw.i, R.raw.o, R.raw.u, R.raw.i);
    }

    @Test
    public void navAndReplayTapsWithin1500msAreIgnored() throws Exception {
        Vowels lesson = open(R.id.btnVowels);
        assertTapWindow(lesson, lesson.player, R.id.ivPrevious, "navClick", 1500, R.raw.i);
        assertTapWindow(lesson, lesson.player, R.id.ivReplay, "replayClick", 1500, R.raw.i);
    }
}
