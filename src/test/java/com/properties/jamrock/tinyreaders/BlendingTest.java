/*
 * Checks the blending lesson by swapping its random source for a scripted one, so the two blends
 * after Next are known. It then checks the timed replay sequence by moving the main looper's clock
 * forward in steps.
 */
package com.properties.jamrock.tinyreaders;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Replay plays first, second, first, second, 1000, 1000 and 500 ms apart, and returns at
        // once.
        tap(lesson, R.id.ivReplay);
        // Only the first clip plays at the tap; assertPlayed clears the pool's record, so the next
        // check sees whether the second clip has started yet.
        assertPlayed(lesson.player, R.raw.a);
        assertFalse(shadowOf(lesson.player).wasResourcePlayed(R.raw.c_k));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertPlayed(lesson.player, R.raw.c_k);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertPlayed(lesson.player, R.raw.a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The blend's c must sound through c_k, so the soft c_s clip never plays.
        assertFalse(shadowOf(lesson.player).wasResourcePlayed(R.raw.c_s));
        assertPlayed(lesson.player, R.raw.c_k);
    }
}
