/*
 * Checks the quiz screen: one of four answer buttons holds a right answer and the others wrong
 * ones. A wrong tap plays try_again and keeps the question. A right tap plays correct, disables
 * the button for 3 s and then shows a new question chosen by scripted draws. It also checks
 * question replay, pausing, release of the players, and that no wrong answer to the hard-C
 * question has a hard C.
 */
package com.properties.jamrock.tinyreaders;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Buttons in slot order: answer_slot counts from 1, so slot n is SLOTS[n - 1].
     */
    private static final int[] SLOTS = {R.id.btnFirstSlot, R.id.btnSecondSlot, R.id.btnThirdSlot, R.id.btnFourthSlot};

    @Test
    public void oneButtonHoldsAnAnswerAndOnlyItBringsANewQuestion() {
        Quiz quiz = open(R.id.btnQuiz);
        QuizQuestion question = quiz.list[quiz.questionNumber];
        assertEquals(question.question, text(quiz, R.id.tvLetters));
        HashSet<String> shown = new HashSet<>();
        for (int slot = 1; slot <= 4; slot++) {
            String word = text(quiz, SLOTS[slot - 1]);
            shown.add(word);
            // Only the button at answer_slot may show a word from answers; the other three come
            // from wrong_answers.
            assertTrue(word, Arrays.asList(slot == quiz.answer_slot ? question.answers : question.wrong_answers).contains(word));
        }
        assertEquals(4, shown.size());

        // answer_slot % 4 is always another button's index: slot 4 gives index 0 and slot 1 gives
        // index 1, never answer_slot - 1.
        tap(quiz, SLOTS[quiz.answer_slot % 4]);
        assertTrue(quiz.try_again.isPlaying());
        assertEquals(question.question, text(quiz, R.id.tvLetters));

        // Next draws: the praise clip, the question, the answer's slot, the answer.
        quiz.rand = scripted(0, 6, 1, 0);
        // Read before the tap, since a right answer sets a new question and slot.
        int answer = SLOTS[quiz.answer_slot - 1];
        tap(quiz, answer);
        // The praise plays with the answered question still shown and its buttons off for 3 s.
        assertTrue(quiz.correct.isPlaying());
        assertEquals(question.question, text(quiz, R.id.tvLetters));
        assertFalse(quiz.findViewById(answer).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(quiz.findViewById(answer).isEnabled());
        assertFalse(quiz.try_again.isPlaying());
        assertEquals("Two Syllables", text(quiz, R.id.tvLetters));
        assertEquals("Commute", ((Button) quiz.findViewById(R.id.btnSecondSlot)).getText().toString());
        assertTrue(quiz.two_syllable.isPlaying());

        // The helper gives every clip a 1000 ms length, so after 2 s two_syllable has stopped, and
        // a tap on the question starts it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(quiz.two_syllable.isPlaying());
        tap(quiz, R.id.tvLetters);
        assertTrue(quiz.two_syllable.isPlaying());
        // Pausing the screen stops the clip, and destroying it must release both players.
        screen.pause();
        assertFalse(quiz.two_syllable.isPlaying());
        screen.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.two_syllable).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.try_again).getState());
    }

    @Test
    public void noWrongAnswerToCMakesKSoundHasACThatSoundsLikeK() {
        Quiz quiz = open(R.id.btnQuiz);
        assertEquals("C makes K sound", quiz.list[2].question);
        // A C sounds like K unless an E, I or Y follows it.
        for (String word : quiz.list[2].wrong_answers) {
            // The pattern matches a c followed by any letter but e, i or y, or a c at the end: cat
            // and tic match, city does not.
            assertFalse(word, word.toLowerCase().matches(".*c([^eiy].*|$)"));
        }
    }
}
