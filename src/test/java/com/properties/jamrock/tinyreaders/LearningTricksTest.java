/*
 * Checks the learning-tricks lesson, where the top row picks a trick and the middle row steps
 * through that trick's words. Each shown step plays a clip from the pool or, for some tricks, from
 * a MediaPlayer. It also checks the vowel colouring on sample words and the tap windows, using the
 * helpers' open, tap and assertTapWindow.
 */
package com.properties.jamrock.tinyreaders;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearningTricksTest {

    @Test
    public void tricksAndWordsWrapAndPlayTheirClips() {
        LearningTricks lesson = open(R.id.btnSylables);
        assertEquals("Silent E", text(lesson, R.id.tvTopLetters));
        assertEquals("skate", text(lesson, R.id.tvMiddleLetters));
        assertPlayed(lesson.player, R.raw.silent_e);
        // Middle Previous from the first word wraps to cute, and Middle Next returns to skate.
        tap(lesson, R.id.ivMiddlePrevious);
        assertEquals("cute", text(lesson, R.id.tvMiddleLetters));
        assertPlayed(lesson.player, R.raw.cute);
        tap(lesson, R.id.ivMiddleNext);
        assertEquals("skate", text(lesson, R.id.tvMiddleLetters));

        // Top Previous from Silent E wraps to the four-syllable trick, which shows its word split
        // by hyphens and plays its own clip.
        tap(lesson, R.id.ivTopPrevious);
        assertEquals("Four\nSyllables", text(lesson, R.id.tvTopLetters));
        assertEquals("a-ca-de-mic", text(lesson, R.id.tvMiddleLetters));
        assertPlayed(lesson.player, R.raw.four_syllables);
        // On this trick Middle Next starts the legendary MediaPlayer, which is still playing after
        // a tap on the word.
        tap(lesson, R.id.ivMiddleNext);
        assertTrue(lesson.legendary.isPlaying());
        tap(lesson, R.id.tvMiddleLetters);
        assertTrue(lesson.legendary.isPlaying());

        // Changing trick resets the middle row to that trick's first word.
        tap(lesson, R.id.ivTopNext);
        assertEquals("Silent E", text(lesson, R.id.tvTopLetters));
        assertEquals("skate", text(lesson, R.id.tvMiddleLetters));
        // Three more Top Next taps reach the soft-C trick, whose cSoft player starts; a tap on the
        // word then plays scene from the pool.
        for (int i = 0; i < 3; i++) {
            tap(lesson, R.id.ivTopNext);
        }
        assertEquals("C -> E, I", text(lesson, R.id.tvTopLetters));
        assertTrue(lesson.cSoft.isPlaying());
        tap(lesson, R.id.tvMiddleLetters);
        assertPlayed(lesson.player, R.raw.scene);
        // Destroying the screen must release both MediaPlayers, which the shadow reports as END.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lesson.cSoft).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lesson.legendary).getState());
    }

    @Test
    public void colorVowelsColoursTheVowelAndTheLetterTwoAfterItOrTheFirstPair() {
        LearningTricks lesson = open(R.id.btnSylables);
        // Spans are [start, end) pairs. In skate the a at 2 and the e two after it at 4 each get a
        // one-letter span; with top_value 2, gorge gets one span over ge, 3 to 5; with top_value
        // 8, ne-ver gets the first pair, 0 to 2.
        assertEquals("[2, 3][4, 5]", spans(lesson.colorVowels("skate")));
        lesson.top_value = 2;
        assertEquals("[3, 5]", spans(lesson.colorVowels("gorge")));
        lesson.top_value = 8;
        assertEquals("[0, 2]", spans(lesson.colorVowels("ne-ver")));
    }

    @Test
    public void navTapsWithin1000msAndReplayTapsWithin600msAreIgnored() throws Exception {
        LearningTricks lesson = open(R.id.btnSylables);
        // The first allowed Top Next reaches the two_vowels trick, and a tap on the top letters
        // after the 600 ms window replays it.
        assertTapWindow(lesson, lesson.player, R.id.ivTopNext, "navClick", 1000, R.raw.two_vowels);
        assertTapWindow(lesson, lesson.player, R.id.tvTopLetters, "replayClick", 600, R.raw.two_vowels);
    }

    /**
     * Lists each ForegroundColorSpan as [start, end] in the order getSpans returns them, joined
     * with no separator; text with no colour gives an empty string.
     */
    private static String spans(SpannableStringBuilder text) {
        List<String> ranges = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            ranges.add("[" + text.getSpanStart(span) + ", " + text.getSpanEnd(span) + "]");
        }
        return String.join("", ranges);
    }
}
