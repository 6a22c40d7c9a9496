/*
 * Loads letter sounds into a one-stream SoundPool, recording each sample id with its label in
 * arrLetters. onCreate loads the first few entries and then starts LoadMore to append the rest on
 * a background thread. Arrow taps move index with wraparound and replay taps repeat the current
 * letter, each through AppUtil.playSound.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one letter at a time and plays its sound. index runs 0 to 26 and wraps at both ends of the
 * letters loaded so far.
 */
public class LetterSounds extends AppCompatActivity implements View.OnClickListener {

    List<Letter> arrLetters;
    TextView letters;
    ImageView previous;
    ImageView next;
    ImageView replay;
    int index;
    Context context;
    long navClick = 0;
    long replayClick = 0;

    /**
     * Holds every letter sample. With one stream, only one sample plays at a time.
     */
    SoundPool player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_sounds);

        player = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // Synchronized, since LoadMore appends while taps read.
        arrLetters = Collections.synchronizedList(new ArrayList<Letter>());
        // Only the first six entries load here, so the opening letter is ready at once. "Cc"
        // appears twice, once for each of its sounds, which makes 27 entries in all.
        arrLetters.add(new Letter("Aa", player.load(this, R.raw.a, 1)));
        arrLetters.add(new Letter("Bb", player.load(this, R.raw.b, 1)));
        arrLetters.add(new Letter("Cc", player.load(this, R.raw.c_s, 1)));
        arrLetters.add(new Letter("Cc", player.load(this, R.raw.c_k, 1)));
        arrLetters.add(new Letter("Dd", player.load(this, R.raw.d, 1)));
        arrLetters.add(new Letter("Ee", player.load(this, R.raw.e, 1)));
        
        context = this;
        // Started before the first display so the remaining loads run while the user hears "Aa".
        new LoadMore().execute();

        index = 0;


        letters = findViewById(R.id.tvLetters);
        previous = findViewById(R.id.ivPrevious);
        next = findViewById(R.id.ivNext);
        replay = findViewById(R.id.ivReplay);

        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        replay.setOnClickListener(this);

        letters.setText(arrLetters.get(index).letter);

        // Passes index and the replay view along with the sample id and the pool.
        AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();

        switch(v.getId()) {
            case(R.id.ivPrevious):
                // Arrow taps less than 1500 ms after the last accepted one are ignored. navClick
                // starts at 0, so the first tap always passes.
                if(curTime - navClick < 1500) return;
                navClick = curTime;
                index--;
                // Wraps to the last entry loaded, 26 once all 27 are in.
                if(index == -1) index = arrLetters.size() - 1;
                letters.setText(arrLetters.get(index).letter);
                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
            case(R.id.ivNext):
                if(curTime - navClick < 1500) return;
                navClick = curTime;
                index++;
                // Wraps forward using the current size. With all 27 entries loaded, index 27
                // returns to 0.
                if(index == arrLetters.size()) index = 0;
                letters.setText(arrLetters.get(index).letter);
                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
            case(R.id.ivReplay):
                // Replays are filtered separately, at 500 ms, so they are not blocked by a recent
                // arrow tap.
                if(curTime - replayClick < 500) return;
                replayClick = curTime;
                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
        }
    }

    /**
     * Appends Ff to Zz in alphabet order, so list positions follow the letters after the six
     * loaded in onCreate.
     */
    private class LoadMore extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            arrLetters.add(new Letter("Ff", player.load(context, R.raw.f, 1)));
            arrLetters.add(new Letter("Gg", player.load(context, R.raw.g, 1)));
            arrLetters.add(new Letter("Hh", player.load(context, R.raw.h, 1)));
            arrLetters.add(new Letter("Ii", player.load(context, R.raw.i, 1)));
            arrLetters.add(new Letter("Jj", player.load(context, R.raw.j, 1)));
            // Kk reuses the c_k audio and Ss reuses the c_s audio. Each load call gets its own
            // sample id.
            arrLetters.add(new Letter("Kk", player.load(context, R.raw.c_k, 1)));
            arrLetters.add(new Letter("Ll", player.load(context, R.raw.l, 1)));
            arrLetters.add(new Letter("Mm", player.load(context, R.raw.m, 1)));
            arrLetters.add(new Letter("Nn", player.load(context, R.raw.n, 1)));
            arrLetters.add(new Letter("Oo", player.load(context, R.raw.o, 1)));
            arrLetters.add(new Letter("Pp", player.load(context, R.raw.p, 1)));
            arrLetters.add(new Letter("Qq", player.load(context, R.raw.q, 1)));
            arrLetters.add(new Letter("Rr", player.load(context, R.raw.r, 1)));
            arrLetters.add(new Letter("Ss", player.load(context, R.raw.c_s, 1)));
            arrLetters.add(new Letter("Tt", player.load(context, R.raw.t, 1)));
            arrLetters.add(new Letter("Uu", player.load(context, R.raw.u, 1)));
            arrLetters.add(new Letter("Vv", player.load(context, R.raw.v, 1)));
            arrLetters.add(new Letter("Ww", player.load(context, R.raw.w, 1)));
            arrLetters.add(new Letter("Xx", player.load(context, R.raw.x, 1)));
            arrLetters.add(new Letter("Yy", player.load(context, R.raw.y, 1)));
            arrLetters.add(new Letter("Zz", player.load(context, R.raw.z, 1)));
            return null;
        }
    }

}
