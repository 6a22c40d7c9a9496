/*
 * Plays consonant sounds one letter at a time. onCreate loads six sounds into a SoundPool, shows
 * Bb, and starts LoadMore to append sixteen more in the background. The next and previous arrows
 * move index through whatever entries are loaded so far, wrapping at both ends. Each step shows
 * the letter and passes its sound id, index, views and player to AppUtil.playSound. Taps are
 * throttled by timestamps, and the pool is released in onDestroy, so player is unusable after
 * that.
 */
package com.properties.jamrock.tinyreaders;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Consonants extends AppCompatActivity implements View.OnClickListener {

    /**
     * Order is the navigation order: Bb through Gg, then Hh through Zz. Each entry pairs the text
     * shown with the id SoundPool.load returned. Cc appears twice, once with the c_s clip and once
     * with c_k.
     */
    List<Letter> arrLetters;
    /**
     * Position in arrLetters, kept within the entries loaded so far by onClick: 0..21 once the 16
     * added by LoadMore have joined the 6 added in onCreate.
     */
    int index;
    TextView letters;
    ImageView previous, next, replay;
    Context context;
    SoundPool player;
    /**
     * Times in milliseconds of the last accepted navigation tap and the last accepted replay tap,
     * so the first tap always passes. Next and previous share navClick, so one throttles the
     * other.
     */
    long navClick = 0, replayClick = 0;

    // Loads the remaining consonant sounds off the UI thread
    private class LoadMore extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params) {
            arrLetters.add(new Letter("Hh", player.load(context, R.raw.h,1)));
            arrLetters.add(new Letter("Jj", player.load(context, R.raw.j,1)));
            // Kk reuses the c_k clip and Ss reuses c_s, the same files as the two Cc entries.
            arrLetters.add(new Letter("Kk", player.load(context, R.raw.c_k,1)));
            arrLetters.add(new Letter("Ll", player.load(context, R.raw.l,1)));
            arrLetters.add(new Letter("Mm", player.load(context, R.raw.m,1)));
            arrLetters.add(new Letter("Nn", player.load(context, R.raw.n,1)));
            arrLetters.add(new Letter("Pp", player.load(context, R.raw.p,1)));
            arrLetters.add(new Letter("Qq", player.load(context, R.raw.q,1)));
            arrLetters.add(new Letter("Rr", player.load(context, R.raw.r,1)));
            arrLetters.add(new Letter("Ss", player.load(context, R.raw.c_s,1)));
            arrLetters.add(new Letter("Tt", player.load(context, R.raw.t,1)));
            arrLetters.add(new Letter("Vv", player.load(context, R.raw.v,1)));
            arrLetters.add(new Letter("Ww", player.load(context, R.raw.w,1)));
            arrLetters.add(new Letter("Xx", player.load(context, R.raw.x,1)));
            arrLetters.add(new Letter("Yy", player.load(context, R.raw.y,1)));
            arrLetters.add(new Letter("Zz", player.load(context, R.raw.z,1)));
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consonants);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A maximum of one stream means only one letter sound plays at a time.
        player = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // Synchronized, since LoadMore appends while taps read.
        arrLetters = Collections.synchronizedList(new ArrayList<Letter>());
        arrLetters.add(new Letter("Bb", player.load(this, R.raw.b,1)));
        arrLetters.add(new Letter("Cc", player.load(this, R.raw.c_s,1)));
        arrLetters.add(new Letter("Cc", player.load(this, R.raw.c_k,1)));
        arrLetters.add(new Letter("Dd", player.load(this, R.raw.d,1)));
        arrLetters.add(new Letter("Ff", player.load(this, R.raw.f,1)));
        arrLetters.add(new Letter("Gg", player.load(this, R.raw.g,1)));
        // Must be set before LoadMore runs, since doInBackground loads sounds through this field.
        context = this;
        new LoadMore().execute();
        index = 0;
        letters = findViewById(R.id.tvLetters);
        previous = findViewById(R.id.ivPrevious);
        next = findViewById(R.id.ivNext);
        replay = findViewById(R.id.ivReplay);

        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        replay.setOnClickListener(this);

        // Index 0 is Bb, which is added before LoadMore starts, so this read never depends on the
        // background load.
        letters.setText(arrLetters.get(index).letter);

        AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onClick(View v) {

        long now = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.ivNext:
                // Example: an accepted tap at 10000 sets navClick to 10000. Any arrow tap before
                // 11500 returns here without updating navClick, so the next accepted tap is at
                // 11500 or later.
                if ((now - navClick) < 1500){
                    return;
                }else {
                    navClick = now;
                    // With only the first six loaded, size is 6 and index 5 wraps to 0. Once all
                    // 22 are in, index 21 wraps instead.
                    index++;
                    // Wraps past the last entry loaded back to Bb.
                    if (index == arrLetters.size()) {
                        index = 0;
                    }
                    letters.setText(arrLetters.get(index).letter);
                    AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                }
                break;

            case R.id.ivPrevious:
                if ((now - navClick) < 1500){
                    return;
                }else {
                    navClick = now;
                    index--;
                    if (index == -1) {
                        // Wraps from Bb to the last entry loaded.
                        index = arrLetters.size() - 1;
                    }
                    letters.setText(arrLetters.get(index).letter);
                    AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                }
                break;

            case R.id.ivReplay:
                // Replay has a shorter 500 ms window and its own timestamp, so it is not blocked
                // by recent navigation.
                if ((now - replayClick) < 500){
                    return;
                }else {
                    replayClick = now;
                    AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                }
                break;
        }

    }
}
