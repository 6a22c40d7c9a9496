/*
 * Shows the six vowel letters one at a time with their sound. Each Letter pairs a display string
 * with a SoundPool sample id, and index picks the current one. Next and previous wrap around the
 * list, and replay sounds the current letter again, always through AppUtil.playSound with the
 * shared pool. A banner ad request is loaded on creation, and the pool is released in onDestroy.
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

public class Vowels extends AppCompatActivity implements View.OnClickListener {
    TextView letters;
    ImageView previous, next, replay;
    ArrayList<Letter> arrLetters;
    SoundPool player;
    int index;
    /**
     * These hold the times in ms of the last accepted replay tap and the last accepted next or
     * previous tap. Both start at 0, so the first tap always passes, and next and previous share
     * one debounce timer.
     */
    long replayClick =0, navClick=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vowels);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // maxStreams is 1, so at most one letter sound plays at a time.
        player = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        arrLetters = new ArrayList<>();
        arrLetters.add(new Letter("Aa", player.load(this, R.raw.a, 1)));
        arrLetters.add(new Letter("Ee", player.load(this, R.raw.e, 1)));
        arrLetters.add(new Letter("Ii", player.load(this, R.raw.i, 1)));
        arrLetters.add(new Letter("Oo", player.load(this, R.raw.o, 1)));
        arrLetters.add(new Letter("Uu", player.load(this, R.raw.u, 1)));
        // "Yy" reuses the sample loaded for "i".
        arrLetters.add(new Letter("Yy", player.load(this, R.raw.i, 1)));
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
                // Taps within 1.5 s of the last accepted one are ignored. For example, a tap at t
                // plays, one at t+1000 is dropped, and one at t+1500 plays.
                if ((clickTime - replayClick) < 1500) {
                    return;
                }
                replayClick = clickTime;
                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
            case R.id.ivNext:
                if ((clickTime - navClick) < 1500) {
                    return;
                }
                navClick = clickTime;
                index++;
                // 6 is the number of letters in arrLetters, so moving forward from "Yy" wraps to
                // "Aa".
                if (index == 6) {
                    index = 0;
                }
                letters.setText(arrLetters.get(index).letter);
                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
            case R.id.ivPrevious:
                if ((clickTime - navClick) < 1500) {
                    return;
                }
                navClick = clickTime;
                index--;
                // Moving back from "Aa" wraps to index 5, which is "Yy".
                if (index == -1) {
                    index = 5;
                }
                letters.setText(arrLetters.get(index).letter);
                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
            default:
        }
    }
}
