/*
 * Shows one word at a time with previous, next and replay image buttons, and plays that word's
 * clip through a single SoundPool. onCreate loads the ad banner and pairs each word with the sound
 * ID the pool returns. It then shows and plays the word at index 0. onClick moves the shared index
 * and repeats that show-and-play step. Taps are throttled by two last-tap timestamps, one for
 * replay and one shared by both arrows, and onDestroy releases the pool.
 */
package com.properties.jamrock.tinyreaders;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Steps through whole words, playing each word's sound when it is shown.
 */
public class FullWords extends AppCompatActivity implements View.OnClickListener {
    TextView letters;
    ImageView previous, next, replay;
    ArrayList<Letter> arrLetters;
    SoundPool player;
    int index;
    /**
     * Last accepted tap times in milliseconds; starting at 0 lets the first tap of each kind
     * through, since the current time is far past either window.
     */
    long replayClick = 0, navClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_words);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // One active stream at most; each load below returns a sound ID right away while the clip
        // decodes in the background.
        player = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        arrLetters = new ArrayList<>();
        arrLetters.add(new Letter("apple", player.load(this, R.raw.apple, 1)));
        arrLetters.add(new Letter("bet", player.load(this, R.raw.bet, 1)));
        arrLetters.add(new Letter("bit", player.load(this, R.raw.bit, 1)));
        arrLetters.add(new Letter("not", player.load(this, R.raw.not, 1)));
        arrLetters.add(new Letter("put", player.load(this, R.raw.put, 1)));
        arrLetters.add(new Letter("goat", player.load(this, R.raw.goat, 1)));
        arrLetters.add(new Letter("skate", player.load(this, R.raw.skate, 1)));
        arrLetters.add(new Letter("cute", player.load(this, R.raw.cute, 1)));
        arrLetters.add(new Letter("gentle", player.load(this, R.raw.gentle, 1)));
        arrLetters.add(new Letter("yell", player.load(this, R.raw.yell, 1)));
        index = 0;
        letters = findViewById(R.id.tvLetters);
        previous = findViewById(R.id.ivPrevious);
        next = findViewById(R.id.ivNext);
        replay = findViewById(R.id.ivReplay);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        replay.setOnClickListener(this);
        letters.setText(arrLetters.get(index).letter);
        AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onClick(View view) {
        long clickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.ivReplay:
                // Replay taps under 500 ms apart are dropped: taps at 10,000 and 10,300 ms give
                // 300 < 500, so the second returns before anything is shown or played.
                if ((clickTime - replayClick) < 500) {
                    return;
                }
                replayClick = clickTime;
                break;
            case R.id.ivNext:
                // navClick is shared with Previous, so a Previous within 1500 ms of a Next is
                // dropped too.
                if ((clickTime - navClick) < 1500) {
                    return;
                }
                navClick = clickTime;
                // Wraps from the last word back to the first.
                index = (index + 1) % arrLetters.size();
                break;
            case R.id.ivPrevious:
                if ((clickTime - navClick) < 1500) {
                    return;
                }
                navClick = clickTime;
                // Adding the size first keeps the left side non-negative, since Java's % keeps the
                // sign: with 10 words, index 0 gives (0 + 10 - 1) % 10 = 9, yell.
                index = (index + arrLetters.size() - 1) % arrLetters.size();
                break;
        }
        // Replay reaches here with index unchanged, so the same word is set again and replayed.
        letters.setText(arrLetters.get(index).letter);
        AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
    }
}
