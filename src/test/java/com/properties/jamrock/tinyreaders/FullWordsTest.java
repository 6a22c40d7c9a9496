/*
 * Runs the shared deck check on the word lesson, so the ten words must appear in the order of
 * their clips, with Next wrapping after yell and Previous wrapping back to it.
 */
package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;

@RunWith(RobolectricTestRunner.class)
public class FullWordsTest {

    @Test
    public void stepsThroughTheWordsEachWithItsClip() {
        FullWords lesson = open(R.id.btnFullWords);
        assertDeck(lesson, lesson.player, "apple bet bit not put goat skate cute gentle yell",
                R.raw.apple, R.raw.bet, R.raw.bit, R.raw.not, R.raw.put, R.raw.goat, R.raw.skate, R.raw.cute,
                R.raw.gentle, R.raw.yell);
    }
}
