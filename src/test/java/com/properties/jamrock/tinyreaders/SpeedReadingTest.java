/*
 * Plays the speed-reading screen in real time under Robolectric and checks the word shown against
 * elapsed time, pausing, playing to the last word, replay, and switching story from the story
 * list. The test reads and sets the screen's index directly, and index points one past the word on
 * screen.
 */
package com.properties.jamrock.tinyreaders;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedReadingTest {

    /** Watches the screen for ms while the Timer runs, letting the main thread take its posts. */
    private static void watch(long ms) throws InterruptedException {
        // Steps in 50 ms slices, so watch(1250) sleeps 25 times; idling the main looper after each
        // sleep runs whatever the Timer posted meanwhile.
        for (long waited = 0; waited < ms; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playShowsAWordEvery500msUntilTheLastAndTheStoryListSwitchesStory() throws Exception {
        SpeedReading reading = open(R.id.btnSpeedReading);
        String[] words = reading.getString(R.string.story_speed).split(" ");
        RecyclerView strip = reading.findViewById(R.id.rvWordList);
        assertEquals(words[0], text(reading, R.id.tvLetters));
        assertEquals(words.length, strip.getAdapter().getItemCount());
        // Views take their words on the main thread only.
        AtomicBoolean offMain = new AtomicBoolean();
        ((TextView) reading.findViewById(R.id.tvLetters)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Latches true on the first change made off the main thread; later main-thread
                // changes cannot clear it, because the swap only happens while the value is still
                // false.
                offMain.compareAndSet(false, Looper.myLooper() != Looper.getMainLooper());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        long started = System.currentTimeMillis();
        tap(reading, R.id.ivNext);
        assertEquals(View.VISIBLE, reading.findViewById(R.id.ivPause).getVisibility());
        watch(1250);
        tap(reading, R.id.ivPause);
        long played = System.currentTimeMillis() - started;
        assertEquals(View.VISIBLE, reading.findViewById(R.id.ivNext).getVisibility());
        int shown = reading.index - 1;
        // One word is on screen before play and one more comes per 500 ms, so after 1300 ms the
        // bound is 1300 / 500 + 1 = 3 and shown must lie in 1..3.
        assertTrue("word " + shown + " after " + played + " ms", shown >= 1 && shown <= played / 500 + 1);
        assertEquals(words[shown], text(reading, R.id.tvLetters));
        watch(600);
        // The index is unchanged after 600 ms paused, longer than one 500 ms step, so the pause
        // stopped the words advancing.
        assertEquals(shown + 1, reading.index);

        // Leaves only the last couple of words to play, so 1700 ms gives playback time to reach
        // the end and stop there.
        reading.index = words.length - 2;
        tap(reading, R.id.ivNext);
        watch(1700);
        assertEquals(words[words.length - 1], text(reading, R.id.tvLetters));
        assertEquals(words.length - 1, ((LinearLayoutManager) strip.getLayoutManager()).findLastVisibleItemPosition());
        tap(reading, R.id.ivReplay);
        assertEquals(words[0], text(reading, R.id.tvLetters));
        assertEquals(0, ((LinearLayoutManager) strip.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(offMain.get());

        RecyclerView stories = reading.findViewById(R.id.rvStoryList);
        stories.findViewHolderForAdapterPosition(2).itemView.performClick();
        String[] book = reading.getString(R.string.book).split(" ");
        assertEquals(book[0], text(reading, R.id.tvLetters));
        assertEquals(book.length, strip.getAdapter().getItemCount());
    }
}
