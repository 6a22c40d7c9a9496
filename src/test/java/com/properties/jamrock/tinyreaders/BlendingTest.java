package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlendingTest {

    @Test
    public void nextTurnsTheBlendRoundAndReplayPlaysItsRemappedClips() {
        Blending lesson = open(R.id.btnBlending);
        // The blend shown first was vowel-first. Each blend draws a vowel, then a consonant.
        lesson.rand = scripted(1, 0, 0, 1);
        tap(lesson, R.id.ivNext);
        assertEquals("ba", text(lesson, R.id.tvLetters));
        tap(lesson, R.id.ivNext);
        assertEquals("ac", text(lesson, R.id.tvLetters));
        tap(lesson, R.id.ivReplay);
        assertFalse(shadowOf(lesson.player).wasResourcePlayed(R.raw.c_s));
        assertTrue(shadowOf(lesson.player).wasResourcePlayed(R.raw.a));
        assertPlayed(lesson.player, R.raw.c_k);
    }
}
