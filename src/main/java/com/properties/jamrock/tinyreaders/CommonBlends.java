/*
 * Steps through a fixed list of letter groups, showing one at a time and playing its sound.
 * onCreate loads the first six into the SoundPool, shows and plays entry 0, and starts LoadMore.
 * LoadMore appends the rest on a background thread, then, back on the main thread, fills the
 * horizontal word list and routes its taps here. The previous, next and replay buttons and list
 * taps all move or reuse the shared index and play the entry at it. Several groups reuse one
 * sound, such as ph with f, and oe, oa, ow and ough with oa_ow.
 */
package com.properties.jamrock.tinyreaders;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonBlends extends AppCompatActivity implements View.OnClickListener, ItemClickListener {

    TextView letters;
    ArrayList<String> words;
    /**
     * Each entry pairs the shown text with the id returned by SoundPool.load. The word list is
     * built from it in the same order, so a list position equals an index here.
     */
    List<Letter> arrLetters;
    ImageView previous, next, replay;
    SoundPool player;
    /**
     * Position in arrLetters of the entry shown, shared by the buttons and by list taps.
     */
    int index;
    long navClick = 0, replayClick = 0;
    RecyclerView rview;
    RecyclerView.LayoutManager mLayoutManager;
    Context context;
    MyAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_blends);

        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // One stream only, so starting a play while another is sounding stops the older one.
        player = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);

        // Synchronized, since LoadMore appends while taps read.
        arrLetters = Collections.synchronizedList(new ArrayList<Letter>());
        words = new ArrayList<>();

        // These first six are loaded here so index 0 can be shown and played at the end of
        // onCreate. The other 34 are appended in LoadMore.
        arrLetters.add(new Letter("ch", player.load(this,R.raw.ch,1)));
        arrLetters.add(new Letter("sh", player.load(this,R.raw.sh,1)));
        arrLetters.add(new Letter("ph", player.load(this,R.raw.f,1)));

        arrLetters.add(new Letter("oe", player.load(this,R.raw.oa_ow,1)));
        arrLetters.add(new Letter("ou", player.load(this,R.raw.ou,1)));
        arrLetters.add(new Letter("oa", player.load(this,R.raw.oa_ow,1)));

        context = this;

        index = 0;
        letters = findViewById(R.id.tvLetters);
        previous = findViewById(R.id.ivPrevious);
        next = findViewById(R.id.ivNext);
        replay = findViewById(R.id.ivReplay);
        rview = findViewById(R.id.rvWordList);

        // The adapter is attached only in onPostExecute, so the word list shows nothing until
        // loading has finished.
        new LoadMore(this).execute();

        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rview.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL);
        rview.addItemDecoration(mDividerItemDecoration);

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
    public void onClick(View view)
    {
        long current = System.currentTimeMillis();
        switch (view.getId())
        {
            case R.id.ivPrevious:
            {
                // Previous and next share navClick, so any two navigation taps need 1500 ms
                // between them; replay has its own 500 ms window.
                if(current - navClick < 1500) return;

                navClick = current;
                index--;
                // Wraps at the entries held so far, 40 once LoadMore has finished: 6 here plus 34
                // in the background.
                if(index == -1)
                    index= arrLetters.size() - 1;
                letters.setText(arrLetters.get(index).letter);

                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);

                break;
            }
            case R.id.ivNext:
            {
                if(current - navClick < 1500) return;
                navClick = current;
                index++;
                // Wraps at the current size, which is 6 until LoadMore has added its entries.
                if(index== arrLetters.size())
                    index = 0;
                letters.setText(arrLetters.get(index).letter);

                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
            }
            case R.id.ivReplay:
            {
                if(current - replayClick < 500) return;
                replayClick = current;

                AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
                break;
            }
        }
        // Runs after each of the three buttons to keep the list scrolled to the shown entry; taps
        // dropped by the time checks return before reaching it.
        rview.scrollToPosition(index);
    }

    @Override
    public void onClick(View view, int pos)
    {
        // pos comes from the adapter, which was built from the same entries in the same order, so
        // it indexes arrLetters directly. This path has no time check and does not scroll.
        index = pos;
        letters.setText(arrLetters.get(index).letter);

        AppUtil.playSound(arrLetters.get(index).id, index, letters, replay, this, player);
    }

    /**
     * Loads the remaining sounds off the main thread, then builds the word list's adapter back on
     * it.
     */
    private class LoadMore extends AsyncTask<Void,Void,Void>
    {
        /**
         * The activity, passed in so that the adapter reports list taps to onClick(View, int).
         */
        ItemClickListener listener;
        public LoadMore(ItemClickListener listener)
        {
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // Each add goes through the synchronized list, so a button tap reading arrLetters in
            // the meantime sees the size and entries as they stand.
            arrLetters.add(new Letter("ow", player.load(context,R.raw.oa_ow,1)));
            arrLetters.add(new Letter("ay", player.load(context,R.raw.ea_ay,1)));

            arrLetters.add(new Letter("ee", player.load(context,R.raw.ee,1)));
            arrLetters.add(new Letter("ea", player.load(context,R.raw.ee,1)));
            arrLetters.add(new Letter("er", player.load(context,R.raw.er,1)));
            arrLetters.add(new Letter("ar", player.load(context,R.raw.ar,1)));

            arrLetters.add(new Letter("oo", player.load(context,R.raw.oo,1)));
            arrLetters.add(new Letter("th", player.load(context,R.raw.th,1)));
            arrLetters.add(new Letter("we", player.load(context,R.raw.we,1)));
            arrLetters.add(new Letter("be", player.load(context,R.raw.be,1)));
            arrLetters.add(new Letter("me", player.load(context,R.raw.me,1)));
            arrLetters.add(new Letter("he", player.load(context,R.raw.he,1)));

        arrLetters.add(new Letter("ox", player.load(context,R.raw.ox,1)));
        arrLetters.add(new Letter("to", player.load(context,R.raw.to,1)));
        arrLetters.add(new Letter("so", player.load(context,R.raw.so,1)));
        arrLetters.add(new Letter("do", player.load(context,R.raw.dooo,1)));
        arrLetters.add(new Letter("no", player.load(context,R.raw.no,1)));
        arrLetters.add(new Letter("ew", player.load(context,R.raw.ew,1)));

        arrLetters.add(new Letter("ck", player.load(context,R.raw.c_k,1)));
        // kn reuses n and ck reuses c_k, and further down tion, cion and sion share tion.
        arrLetters.add(new Letter("kn", player.load(context,R.raw.n,1)));

        arrLetters.add(new Letter("ble", player.load(context,R.raw.ble,1)));
        arrLetters.add(new Letter("cle", player.load(context,R.raw.cle,1)));
        arrLetters.add(new Letter("dle", player.load(context,R.raw.dle,1)));
        arrLetters.add(new Letter("gle", player.load(context,R.raw.gle,1)));
        arrLetters.add(new Letter("ple", player.load(context,R.raw.ple,1)));
        arrLetters.add(new Letter("tle", player.load(context,R.raw.tle,1)));

        arrLetters.add(new Letter("igh", player.load(context,R.raw.igh,1)));

        arrLetters.add(new Letter("tive", player.load(context,R.raw.tive,1)));
        arrLetters.add(new Letter("sive", player.load(context,R.raw.sive,1)));
        arrLetters.add(new Letter("tion", player.load(context,R.raw.tion,1)));
        arrLetters.add(new Letter("cion", player.load(context,R.raw.tion,1)));
        arrLetters.add(new Letter("sion", player.load(context,R.raw.tion,1)));
        arrLetters.add(new Letter("ture", player.load(context,R.raw.ture,1)));
        arrLetters.add(new Letter("ough", player.load(context,R.raw.oa_ow,1)));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // words is filled only here, in arrLetters order, which keeps list positions and
            // indexes aligned.
            for(Letter letter : arrLetters)
                words.add(letter.letter);

            mAdapter = new MyAdapter(words.toArray(new String[0]));
            mAdapter.setClickListener(listener);
            rview.setAdapter(mAdapter);
        }
    }
}
