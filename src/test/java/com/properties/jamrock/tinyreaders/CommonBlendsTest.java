/*
 * Checks the common-blends lesson: its strip of 40 groups, taps on strip rows, and the arrows
 * wrapping at both ends with the strip scrolling to follow. It also checks Previous tapped before
 * the groups finish loading.
 */
package com.properties.jamrock.tinyreaders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonBlendsTest {

    @Test
    public void theStripListsTheFortyGroupsAndFollowsTheArrows() {
        CommonBlends lesson = open(R.id.btnCommonBlends);
        assertEquals("ch", text(lesson, R.id.tvLetters));
        assertPlayed(lesson.player, R.raw.ch);
        RecyclerView strip = lesson.findViewById(R.id.rvWordList);
        assertEquals(40, strip.getAdapter().getItemCount());

        // Row 2 selects ph, which plays the f clip; Next then moves to oe at row 3 and plays
        // oa_ow.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("ph", text(lesson, R.id.tvLetters));
        assertPlayed(lesson.player, R.raw.f);
        tap(lesson, R.id.ivNext);
        assertEquals("oe", text(lesson, R.id.tvLetters));
        assertPlayed(lesson.player, R.raw.oa_ow);
        // Four Previous taps from row 3 pass row 0 and wrap to row 39, ough, and the strip must
        // scroll so that row is the last visible one.
        for (int i = 0; i < 4; i++) {
            tap(lesson, R.id.ivPrevious);
        }
        assertEquals("ough", text(lesson, R.id.tvLetters));
        assertPlayed(lesson.player, R.raw.oa_ow);
        assertEquals(39, ((LinearLayoutManager) strip.getLayoutManager()).findLastVisibleItemPosition());
        tap(lesson, R.id.ivNext);
        assertEquals("ch", text(lesson, R.id.tvLetters));
        assertEquals(0, ((LinearLayoutManager) strip.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void previousWhileTheGroupsStillLoadWrapsToTheLastLoadedOne() {
        // opening leaves the background loading unrun, so Previous wraps to the last group loaded
        // so far, oa; once loading finishes, Next goes on to ow, the group after it.
        CommonBlends lesson = opening(R.id.btnCommonBlends);
        tap(lesson, R.id.ivPrevious);
        assertEquals("oa", text(lesson, R.id.tvLetters));
        loaded(lesson);
        tap(lesson, R.id.ivNext);
        assertEquals("ow", text(lesson, R.id.tvLetters));
        assertPlayed(lesson.player, R.raw.oa_ow);
    }
}
