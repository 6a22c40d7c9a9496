/*
 * Shows one letter at a time, with its alternative sounds and an example word for each sound, and
 * plays recorded samples when the learner taps or navigates. Ten MSound entries hold the letter,
 * its sound labels and the matching words. onCreate loads samples for the first three letters into
 * a SoundPool and hands the other seven to the LoadMore background task, and every sample id goes
 * into the shared locations map under its display string. onClick moves two indexes, top_value
 * over the letters and middle_value over the current letter's sounds, then updates three text
 * views and plays the matching sample, with taps throttled by two timestamps. getSound turns each
 * display string into a raw resource for loading.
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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiSounds extends AppCompatActivity implements View.OnClickListener{
    TextView top_letters, middle_letters, bottom_letters;
    ImageView top_next, top_previous, middle_next, middle_previous;
    MSound[] sounds;
    /**
     * navTime and replayTime are minimum gaps in milliseconds between accepted taps: an arrow tap
     * needs 1000 ms since the last accepted arrow tap, and a text tap needs 600 ms since the last
     * accepted text tap.
     */
    int middle_value, navTime = 1000, replayTime = 600, top_value;
    /**
     * Times of the last accepted arrow tap and text tap; because both start at 0, the first tap of
     * each kind always passes.
     */
    long navClick = 0, replayClick = 0;
    SoundPool player;
    Map<String, Integer> locations;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_sounds);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        context = this;
        // A pool created with a maximum of one stream limits playback to one sample at a time.
        player = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // Concurrent, since LoadMore fills it while taps read it.
        locations = new ConcurrentHashMap<>();

        // In each entry the middle and word arrays have the same length, two or three, and index i
        // of one pairs with index i of the other; onClick relies on this when it shows
        // word[middle_value].
        sounds = new MSound[10];
        sounds[0] = new MSound("Aa", new String[]{"/a/", "a"}, new String[]{"apple", "able"});
        sounds[1] = new MSound("Ee", new String[]{"/e/", "e"}, new String[]{"bet", "scene"});
        sounds[2] = new MSound("Ii", new String[]{"/i/", "i"}, new String[]{"bit", "bite"});
        sounds[3] = new MSound("Oo", new String[]{"/o/", "o"}, new String[]{"not", "open"});
        sounds[4] = new MSound("Uu", new String[]{"/u/", "u", "/o/"}, new String[]{"put", "cute", "cut"});
        sounds[5] = new MSound("Yy", new String[]{"/y/", "/i/", "i"}, new String[]{"yell", "gym", "by"});
        sounds[6] = new MSound("Cc", new String[]{"/s/", "/k/"}, new String[]{"cinnamon", "carry"});
        sounds[7] = new MSound("Gg", new String[]{"/g/", "/j/"}, new String[]{"goat", "gorge"});
        sounds[8] = new MSound("Ss", new String[]{"/s/", "/z/"}, new String[]{"skate", "is"});
        sounds[9] = new MSound("Xx", new String[]{"/x/", "/z/"}, new String[]{"excuse", "xylem"});

        // The first three letters load here so the opening screens have their samples. The rest
        // load in LoadMore. Keys are the display strings, so a label shared by several letters,
        // such as "/o/" or "/s/", keeps only the sample id from its last load.
        for (int i = 0; i < 3; i++){
            locations.put(sounds[i].top, player.load(this, getSound(sounds[i].top), 1));
            for (String j : sounds[i].middle)
                locations.put(j, player.load(this, getSound(j), 1));
            for (String j : sounds[i].word)
                locations.put(j, player.load(this, getSound(j), 1));
        }
        // The task adds letters 3 to 9 off the main thread, so the map holds their sample ids only
        // after the task has reached them.
        new LoadMore().execute();

        middle_value = 0;
        top_value = 0;
        top_letters = findViewById(R.id.tvTopLetters);
        middle_letters = findViewById(R.id.tvMiddleLetters);
        bottom_letters = findViewById(R.id.tvBottomLetters);
        top_previous = findViewById(R.id.ivTopPrevious);
        top_next = findViewById(R.id.ivTopNext);
        middle_previous = findViewById(R.id.ivMiddlePrevious);
        middle_next = findViewById(R.id.ivMiddleNext);

        top_letters.setOnClickListener(this);
        middle_letters.setOnClickListener(this);
        bottom_letters.setOnClickListener(this);
        top_previous.setOnClickListener(this);
        top_next.setOnClickListener(this);
        middle_previous.setOnClickListener(this);
        middle_next.setOnClickListener(this);

        top_letters.setText(sounds[0].top);
        middle_letters.setText(sounds[0].middle[0]);
        bottom_letters.setText(sounds[0].word[0]);
        // Plays the first letter's sample as the screen opens; its id was put in the map by the
        // loop above.
        AppUtil.playSound(locations.get(sounds[0].top), -10, top_letters, null, this, player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onClick(View v) {
        // A single timestamp per tap is compared against whichever shared timestamp the tapped
        // view uses.
        long click = System.currentTimeMillis();
        switch (v.getId()){
            case R.id.tvTopLetters:
                // All three text views share replayClick, so a tap on the letter at 0 ms followed
                // by a tap on its sound at 500 ms drops the second tap (500 < 600).
                if (click - replayClick < replayTime) return;
                else replayClick = click;
                AppUtil.playSound(locations.get(sounds[top_value].top), -10, top_letters, null, this, player);
                break;
            case R.id.tvMiddleLetters:
                if (click - replayClick < replayTime) return;
                else replayClick = click;
                // middle_value indexes both the sound labels and the words, so the middle and
                // bottom views always show a matching pair.
                AppUtil.playSound(locations.get(sounds[top_value].middle[middle_value]), -10, middle_letters, null, this, player);
                break;
            case R.id.tvBottomLetters:
                if (click - replayClick < replayTime) return;
                else replayClick = click;
                AppUtil.playSound(locations.get(sounds[top_value].word[middle_value]), -10, bottom_letters, null, this, player);
                break;
            case R.id.ivTopPrevious:
                // The four arrows share navClick, so any arrow tap within 1000 ms of the last
                // accepted one is ignored, whichever arrow it was.
                if (click - navClick < navTime) return;
                else navClick = click;
                top_value--;
                // Wraps from the first letter to the last of the ten; changing letter also resets
                // the sound index to 0, because the new letter may have fewer sounds.
                if (top_value == -1) top_value = 9;
                middle_value =0;
                top_letters.setText(sounds[top_value].top);
                middle_letters.setText(sounds[top_value].middle[middle_value]);
                bottom_letters.setText(sounds[top_value].word[middle_value]);
                AppUtil.playSound(locations.get(sounds[top_value].top), -10,top_letters,null, this, player);
                break;
            case R.id.ivTopNext:
                if (click - navClick < navTime) return;
                else navClick = click;
                top_value++;
                // Stepping past the tenth letter wraps back to index 0.
                if (top_value == 10) top_value = 0;
                middle_value = 0;
                top_letters.setText(sounds[top_value].top);
                middle_letters.setText(sounds[top_value].middle[middle_value]);
                bottom_letters.setText(sounds[top_value].word[middle_value]);
                AppUtil.playSound(locations.get(sounds[top_value].top), -10,top_letters,null, this, player);
                break;
            case R.id.ivMiddlePrevious:
                if (click - navClick < navTime) return;
                else navClick = click;
                middle_value--;
                // Stepping back from the first sound wraps to the last one: index 2 for letters
                // with three sounds (Uu, Yy) and index 1 for all others.
                if (middle_value == -1) {
                    if (sounds[top_value].middle.length == 3) middle_value = 2;
                    else middle_value = 1;
                }
                middle_letters.setText(sounds[top_value].middle[middle_value]);
                bottom_letters.setText(sounds[top_value].word[middle_value]);
                AppUtil.playSound(locations.get(sounds[top_value].middle[middle_value]), -10, middle_letters, null, this, player);
                break;
            case R.id.ivMiddleNext:
                if (click - navClick < navTime) return;
                else navClick = click;
                middle_value++;
                //check length
                if (sounds[top_value].middle.length == 3) {
                    if (middle_value == 3) middle_value = 0;
                } else {
                    if (middle_value == 2) middle_value = 0;
                }
                middle_letters.setText(sounds[top_value].middle[middle_value]);
                bottom_letters.setText(sounds[top_value].word[middle_value]);
                AppUtil.playSound(locations.get(sounds[top_value].middle[middle_value]), -10, middle_letters, null, this, player);
                break;
        }
    }

    /**
     * Holds one letter: top is the displayed letter pair, middle the sound labels, and word one
     * example word per label.
     */
    private class MSound{
        String top, middle[], word[];
        public MSound(String top, String middle[], String word[]){
            this.top = top;
            this.middle = middle;
            this.word = word;
        }
    }

    /**
     * Repeats onCreate's three load loops for indexes 3 to 9, using the stored activity context
     * and writing into the concurrent map that taps read.
     */
    private class LoadMore extends AsyncTask<Void, Void, Void> {
         @Override
         protected Void doInBackground(Void... voids) {
             for (int i = 3; i < 10; i++){
                 locations.put(sounds[i].top, player.load(context, getSound(sounds[i].top), 1));
                 for (String j : sounds[i].middle)
                     locations.put(j, player.load(context, getSound(j), 1));
                 for (String j : sounds[i].word)
                     locations.put(j, player.load(context, getSound(j), 1));
             }
             return null;
         }
     }
    /**
     * Maps a display string to its raw resource id; several strings share one file, for example
     * "Aa" and "a" both give a_name, and "Ii" and "i" both give igh.
     */
    public int getSound(String word){
        switch (word){
            case "Aa": return R.raw.a_name;
            case "Ee": return R.raw.ee;
            case "Ii": return R.raw.igh;
            case "Oo": return R.raw.o_name;
            case "Uu": return R.raw.u_name;
            case "Yy": return R.raw.y_name;
            case "Cc": return R.raw.c_name;
            case "Gg": return R.raw.g_name;
            case "Ss": return R.raw.s_name;
            case "Xx": return R.raw.x_name;
            case "Zz": return R.raw.z_name;

            case "a": return R.raw.a_name;
            case "e": return R.raw.ee;
            case "i": return R.raw.igh;
            case "o": return R.raw.o_name;
            case "u": return R.raw.u_name;

            case "/a/": return R.raw.a;
            case "/e/": return R.raw.e;
            case "/i/": return R.raw.i;
            case "/o/": return R.raw.o;
            case "/u/": return R.raw.u;
            case "/y/": return R.raw.y;
            case "/s/": return R.raw.c_s;
            case "/g/": return R.raw.g;
            case "/j/": return R.raw.j;
            case "/x/": return R.raw.x;
            case "/z/": return R.raw.z;
            case "/k/": return R.raw.c_k;

            case "apple": return R.raw.apple;
            case "able": return R.raw.able;
            case "bet": return R.raw.bet;
            case "scene": return R.raw.scene;
            case "bit": return R.raw.bit;
            case "bite": return R.raw.bite;
            case "not": return R.raw.not;
            case "open": return R.raw.open;
            case "put": return R.raw.put;
            case "cute": return R.raw.cute;
            case "cut": return R.raw.cut;
            case "yell": return R.raw.yell;
            case "gym": return R.raw.gym;
            case "by": return R.raw.by;
            case "cinnamon": return R.raw.cinnamon;
            case "carry": return R.raw.carry;
            case "goat": return R.raw.goat;
            case "gorge": return R.raw.gorge;
            case "skate": return R.raw.skate;
            case "is": return R.raw.is;
            case "excuse": return R.raw.excuse;
            case "xylem": return R.raw.xylem;
        }
        // Any string without a case falls back to the /a/ sample.
        return R.raw.a;
    }
}
