package com.properties.jamrock.tinyreaders;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: opens screens from the home screen the way a user does and taps them as if the
 * user waited between the taps.
 */
class Lessons {

    static PausedExecutorService background;
    static ActivityController<?> screen;

    /** Launches the app on its home screen, with media the host can play. */
    static MainActivity home() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches the app, taps the home-screen button and returns the screen it opens. */
    static <T extends Activity> T open(int button) {
        return loaded(opening(button));
    }

    /** As open, but the screen's background loading has not run yet. */
    static <T extends Activity> T opening(int button) {
        MainActivity home = home();
        home.findViewById(button).performClick();
        return starting(home);
    }

    /** Starts the screen that the given one asked for and lets its loading finish. */
    static <T extends Activity> T started(Activity from) {
        return loaded(starting(from));
    }

    /** Lets the screen's background loading finish. */
    static <T extends Activity> T loaded(T activity) {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T starting(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, intent).setup();
            return (T) screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps as a child who waited past every tap window: the last tap times are forgotten first. */
    static void tap(Activity activity, int id) {
        for (String last : new String[] {"navClick", "replayClick"}) {
            try {
                activity.getClass().getDeclaredField(last).setLong(activity, 0);
            } catch (ReflectiveOperationException noSuchWindow) {
            }
        }
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Random whose nextInt gives the draws in turn. */
    static Random scripted(int... draws) {
        return new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return draws[next++];
            }
        };
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks that the pool played the clip and forgets what it played. */
    static void assertPlayed(SoundPool pool, int clip) {
        assertTrue("clip " + clip, shadowOf(pool).wasResourcePlayed(clip));
        shadowOf(pool).clearPlayed();
    }

    /**
     * Checks a card lesson: it opens on the first card, Next steps through every card and wraps
     * to the first, Previous wraps back to the last, and Replay plays the card again.
     */
    static void assertDeck(Activity lesson, SoundPool pool, String cards, int... clips) {
        String[] card = cards.split(" ");
        assertEquals(card[0], text(lesson, R.id.tvLetters));
        assertPlayed(pool, clips[0]);
        for (int i = 1; i <= card.length; i++) {
            tap(lesson, R.id.ivNext);
            assertEquals(card[i % card.length], text(lesson, R.id.tvLetters));
            assertPlayed(pool, clips[i % card.length]);
        }
        tap(lesson, R.id.ivPrevious);
        assertEquals(card[card.length - 1], text(lesson, R.id.tvLetters));
        assertPlayed(pool, clips[card.length - 1]);
        tap(lesson, R.id.ivReplay);
        assertPlayed(pool, clips[card.length - 1]);
    }

    /**
     * Checks that a tap on the view within ms of the last one (kept in the named field) plays
     * nothing, and one just after the window plays the clip.
     */
    static void assertTapWindow(Activity lesson, SoundPool pool, int id, String last, long ms, int clip)
            throws ReflectiveOperationException {
        shadowOf(pool).clearPlayed();
        lesson.getClass().getDeclaredField(last).setLong(lesson, System.currentTimeMillis() - ms + 200);
        lesson.findViewById(id).performClick();
        assertFalse(shadowOf(pool).wasResourcePlayed(clip));
        lesson.getClass().getDeclaredField(last).setLong(lesson, System.currentTimeMillis() - ms - 1);
        lesson.findViewById(id).performClick();
        assertPlayed(pool, clip);
    }
}
