/*
 * Opens the letter-song screen and checks that the video view points at the letter_song raw
 * resource, has been started, and has a MediaController anchored to itself.
 */
package com.properties.jamrock.tinyreaders;

import android.widget.MediaController;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LetterSongTest {

    @Test
    public void playsTheLetterSongWithControlsOnTheVideo() {
        LetterSong song = open(R.id.btnSong);
        VideoView video = song.findViewById(R.id.vvPlayer);
        // The URI names the package and the raw resource by name, so the next line checks that a
        // resource with that name exists.
        assertEquals("android.resource://com.properties.jamrock.tinyreaders/raw/letter_song",
                shadowOf(video).getVideoURIString());
        assertNotEquals(0, song.getResources().getIdentifier("letter_song", "raw", song.getPackageName()));
        // START in the shadow's state means start() was called on the view.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The controller and its anchor are private framework fields, read by reflection.
        MediaController controls = ReflectionHelpers.getField(video, "mMediaController");
        assertSame(video, ReflectionHelpers.getField(controls, "mAnchor"));
    }
}
