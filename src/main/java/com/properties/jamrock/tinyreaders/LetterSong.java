/*
 * Shows an ad banner and then plays the bundled letter_song video at once, with standard playback
 * controls attached to the video view.
 */
package com.properties.jamrock.tinyreaders;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LetterSong extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_song);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        VideoView vv = findViewById(R.id.vvPlayer);
        MediaController mc = new MediaController(this);
        mc.setAnchorView(vv);
        // The android.resource scheme addresses the raw resource by package name and resource
        // name, so the video plays from the app's own resources.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/letter_song");
        vv.setMediaController(mc);
        vv.setVideoURI(uri);
        vv.start();
    }
}
