/*
 * Checks that each home-screen button starts its lesson screen and the menu's info item starts the
 * information screen, by reading the intent each click queues.
 */
package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsLessonAndTheMenuOpensInformation() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // buttons and lessons are parallel arrays: button i must start class i, so btnSylables
        // opens LearningTricks.
        int[] buttons = {R.id.btnSong, R.id.btnLetterSounds, R.id.btnVowels, R.id.btnConsonants,
                R.id.btnBlending, R.id.btnCommonBlends, R.id.btnSylables, R.id.btnFullWords,
                R.id.btnMultiSounds, R.id.btnQuiz, R.id.btnSpeedReading, R.id.btnConversations};
        Class<?>[] lessons = {LetterSong.class, LetterSounds.class, Vowels.class, Consonants.class,
                Blending.class, CommonBlends.class, LearningTricks.class, FullWords.class,
                MultiSounds.class, Quiz.class, SpeedReading.class, Conversation.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own click's intent.
            assertEquals(lessons[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.menuInfo);
        assertEquals(Information.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
