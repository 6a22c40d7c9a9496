/*
 * Shows a random two-part blend and plays its parts on replay, switching between
 * vowel-then-consonant and consonant-then-vowel for each new blend. setBlend picks a vowel index
 * and a consonant index and adjusts some pairs before the text is set and others after it. As a
 * result, the sounds loaded into the SoundPool can differ from the letters shown. The two loaded
 * parts are kept in arrLetters in the order they are spoken. A replay tap calls playSound, which
 * plays the first part at once and posts three later plays on the handler, while the next button
 * builds a new blend.
 */
package com.properties.jamrock.tinyreaders;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class Blending extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Holds exactly two entries after each setBlend, in spoken order, since it is cleared and then
     * given two adds; playSound reads positions 0 and 1.
     */
    ArrayList<Letter> arrLetters;
    SoundPool player;
    TextView letters;
    ImageView next, replay;
    /**
     * mixer counts the blends made and its parity picks the order; because it starts at 0, the
     * first blend is vowel first. index_consonants is also passed to AppUtil as its index and
     * stays within 0 to 20, so the text is always recoloured.
     */
    int index_vowels,index_consonants, mixer = 0;

    Random rand = new Random();

    Context context;

    /**
     * Only indexes 0 to 4 are drawn at random; oa_ow, igh and oo are reached only when the
     * consonant-first branch remaps the vowel for its sound.
     */
    String vowels[] = {"a","e","i","o","u","oa_ow","igh","oo"};

    String consonants[]={"b","c","d","f","g","h","j","k","l","m","n","p","q","r","s","t","v","w","x","y","z"};

    /**
     * Times of the last accepted next tap and the last accepted replay tap, used to ignore taps
     * that come too soon after them.
     */
    long navClick = 0, replayClick = 0;

    /**
     * Holds a replay's later plays, so that a new replay or leaving the screen drops them.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blending);

        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        context = this;

        // At most two streams sound at once.
        player = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);

        arrLetters = new ArrayList<>();

        next = findViewById(R.id.ivNext);
        replay = findViewById(R.id.ivReplay);
        letters = findViewById(R.id.tvLetters);

        next.setOnClickListener(this);
        replay.setOnClickListener(this);

        setBlend();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops plays still queued from a replay before the pool is released, so none of them run
        // after the release.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    private void playSound()
    {
        // Cancels a replay still in progress, so two sequences never overlap.
        handler.removeCallbacksAndMessages(null);
        // Plays part 0 now, part 1 at 1000 ms, part 0 at 2000 ms and part 1 at 2500 ms, so the
        // parts are heard apart first and then closer together.
        AppUtil.playSound(arrLetters.get(0).id, index_consonants, letters, replay, context, player);
        // The later plays are posted, so the screen keeps drawing and taking taps between them.
        handler.postDelayed(play(arrLetters.get(1).id), 1000);
        handler.postDelayed(play(arrLetters.get(0).id), 2000);
        handler.postDelayed(play(arrLetters.get(1).id), 2500);
    }

    private Runnable play(final int id)
    {
        return new Runnable() {
            @Override
            public void run() {
                // The sound id is fixed when the Runnable is made, but index_consonants and the
                // views are read only when it runs.
                AppUtil.playSound(id, index_consonants, letters, replay, context, player);
            }
        };
    }

    @Override
    public void onClick(View view)
    {
        long current = System.currentTimeMillis();
        if(view.getId() == R.id.ivNext) {
            // Taps within 1500 ms of the last accepted next tap are ignored; replay uses a 500 ms
            // window instead.
            if (current - navClick < 1500) return;
            navClick = current;
            setBlend();
        }
        else if(view.getId() == R.id.ivReplay)
        {
            if(current - replayClick < 500) return;
            replayClick = current;

            playSound();
        }

    }

    public void setBlend()
    {
        // nextInt(5) gives 0 to 4, and nextInt(21) gives 0 to 20, which covers every consonant.
        index_vowels = rand.nextInt(5);
        index_consonants = rand.nextInt(21);
        // The last blend's two sounds are no longer needed.
        for (Letter letter : arrLetters)
            player.unload(letter.id);
        arrLetters.clear();

        // An even mixer puts the vowel first and an odd one puts the consonant first.
        if(mixer%2 == 0)
        {
            // vowel followed by consonant

            if(index_vowels == 1 && index_consonants == 13)
                index_consonants = 8;
            else if(index_vowels == 0 && index_consonants == 17)
                index_consonants = 15;
            else if(index_vowels == 3 && index_consonants == 13)
                index_consonants = 16;

            letters.setText(vowels[index_vowels] + consonants[index_consonants]);

            // From here on the adjustments change only which sounds load, not the text already
            // set. Consonant 1, c, loads as k, which getResource maps to c_k instead of c_s, so
            // "ac" plays a then c_k.
            if(index_consonants == 1)
                index_consonants = 7;

            // The c-to-k swap has already run, so these tests see 7 and never 1. In this else-if
            // chain only the first matching rule applies; for example, "up" is shown but loads o
            // then p.
            if(index_vowels == 4 && (index_consonants == 11 || index_consonants == 4 || index_consonants == 18 || index_consonants == 13 ))
                index_vowels = 3;
            else if((index_vowels == 0 || index_vowels == 2) && index_consonants == 14)
                index_consonants = 20;
            else if(index_vowels == 4 && index_consonants == 14)
                index_vowels = 3;
            arrLetters.add(new Letter(vowels[index_vowels], player.load(this, getResource(vowels[index_vowels]), 1)));
            arrLetters.add(new Letter(consonants[index_consonants], player.load(this, getResource(consonants[index_consonants]), 1)));
        }
        else {


                // Vowel 1 with b, h, m or w is shown with vowel 0 instead, so "ba" appears where
                // "be" would have.
                if (index_vowels == 1 && (index_consonants == 0 || index_consonants == 5 || index_consonants == 9 || index_consonants == 17)) {
                    index_vowels = 0;
                }
                else if(index_consonants == 4 && index_vowels == 1)
                    index_consonants = 8;

                letters.setText(consonants[index_consonants] + vowels[index_vowels]);

            // Only the first matching rule below applies. Consonant 1 with vowel 1 or 2 matches
            // none of them, so "ce" and "ci" load c, which maps to c_s, while "ca" loads k.
            if(index_consonants == 1 && (index_vowels == 0 || index_vowels == 3 || index_vowels == 4))
                        index_consonants = 7;
            else if(index_consonants == 18)
                index_consonants = 20;
            else if(index_consonants == 15 && index_vowels == 3)
                index_vowels = 4;
            else if((index_consonants == 14 || index_consonants == 10) && index_vowels == 3)
                index_vowels = 5;
            else if(index_consonants == 5 && index_vowels == 2)
                index_vowels = 6;
            else if(index_consonants == 2 && index_vowels == 3)
                index_vowels = 7;

                arrLetters.add(new Letter(consonants[index_consonants], player.load(this, getResource(consonants[index_consonants]), 1)));
                arrLetters.add(new Letter(vowels[index_vowels], player.load(this, getResource(vowels[index_vowels]), 1)));

        }

        // Flips the order for the next blend.
        mixer++;
    }

    /**
     * Maps each string in vowels and consonants to its raw sound. c and s share c_s, k uses c_k,
     * and any other string yields 0.
     */
    public int getResource(String res)
    {

        if (res.equals("a")) return R.raw.a;
        else if (res.equals("b")) return R.raw.b;
        else if (res.equals("c")) return R.raw.c_s;
        else if (res.equals("d")) return R.raw.d;
        else if (res.equals("e")) return R.raw.e;
        else if (res.equals("f")) return R.raw.f;
        else if (res.equals("g")) return R.raw.g;
        else if (res.equals("h")) return R.raw.h;
        else if (res.equals("i")) return R.raw.i;
        else if (res.equals("j")) return R.raw.j;
        else if (res.equals("k")) return R.raw.c_k;
        else if (res.equals("l")) return R.raw.l;
        else if (res.equals("m")) return R.raw.m;
        else if (res.equals("n")) return R.raw.n;
        else if (res.equals("o")) return R.raw.o;
        else if (res.equals("p")) return R.raw.p;
        else if (res.equals("q")) return R.raw.q;
        else if (res.equals("r")) return R.raw.r;
        else if (res.equals("s")) return R.raw.c_s;
        else if (res.equals("t")) return R.raw.t;
        else if (res.equals("u")) return R.raw.u;
        else if (res.equals("v")) return R.raw.v;
        else if (res.equals("w")) return R.raw.w;
        else if (res.equals("x")) return R.raw.x;
        else if (res.equals("y")) return R.raw.y;
        else if (res.equals("z")) return R.raw.z;
        else if (res.equals("oa_ow")) return R.raw.oa_ow;
        else if (res.equals("igh")) return R.raw.igh;
        else if (res.equals("oo")) return R.raw.oo;
        else return 0;

    }
}
