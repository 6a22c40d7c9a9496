/*
 * Checks the conversation screen, where the arrows step through exchanges within one conversation
 * and the convo arrows switch conversations. Neither wraps: taps past either end leave the shown
 * exchange as it is.
 */
package com.properties.jamrock.tinyreaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Joins the heading and both speakers' lines with | so a whole exchange compares in one
     * assertion.
     */
    private static String exchange(Conversation talk) {
        return text(talk, R.id.tvConvoHeading) + "|" + text(talk, R.id.tvConvoFirstPerson) + "|"
                + text(talk, R.id.tvConvoSecondPerson);
    }

    @Test
    public void exchangesAndConversationsStopAtTheirEnds() {
        Conversation talk = open(R.id.btnConversations);
        String first = "Kera and Mom|Kera:\n Mom, can we go to the park?| Mom:\n Yes, after you eat your lunch.";
        assertEquals(first, exchange(talk));
        // Previous on the first exchange leaves it in place.
        tap(talk, R.id.ivPrevious);
        assertEquals(first, exchange(talk));
        for (int i = 0; i < 5; i++) {
            tap(talk, R.id.ivNext);
        }
        assertEquals("Kera and Mom|Kera:\n Thank you, Mom!| Mom:\n You are welcome.", exchange(talk));
        // Replay goes back to the conversation's first exchange rather than repeating the current
        // one.
        tap(talk, R.id.ivReplay);
        assertEquals(first, exchange(talk));

        // Next Convo opens the next conversation at its first exchange, whichever exchange was
        // shown; a further Next Convo and Previous Convo then stop at the last and first
        // conversations.
        tap(talk, R.id.ivNext);
        tap(talk, R.id.ivNext);
        tap(talk, R.id.ivNext);
        tap(talk, R.id.ivNextConvo);
        String sean = "Sean and Coach|Sean:\n Coach, I missed the ball again.| Coach:\n That is fine. Keep your eyes on the ball.";
        assertEquals(sean, exchange(talk));
        tap(talk, R.id.ivNextConvo);
        assertEquals(sean, exchange(talk));
        tap(talk, R.id.ivPreviousConvo);
        assertEquals(first, exchange(talk));
        tap(talk, R.id.ivPreviousConvo);
        assertEquals(first, exchange(talk));
    }
}
