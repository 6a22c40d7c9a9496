/*
 * Runs a phonics-tricks screen: a top row steps through 11 categories and a middle row steps
 * through each category's example words, with arrow taps and replay taps on the text. Short
 * samples go into a one-stream SoundPool keyed by their text in locations. The first two
 * categories load in onCreate and the rest load in LoadMore on a background thread. Three category
 * prompts and nine multi-syllable words play through their own MediaPlayer clips instead. onClick
 * stops any playing clip, filters fast taps, moves top_value/middle_value with wraparound and
 * recolors the word with colorVowels before customPlayer picks the clip or the pool sample.
 */
package com.properties.jamrock.tinyreaders;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LearningTricks extends AppCompatActivity implements View.OnClickListener {

    /**
     * These twelve clips bypass the pool: each is created once in onCreate, paused and rewound by
     * every onClick, and released in onDestroy, so a new field here must join all three places.
     */
    MediaPlayer cSoft;
    MediaPlayer cHard;
    MediaPlayer position;
    MediaPlayer integrate;
    MediaPlayer multiply;
    MediaPlayer syllables;
    MediaPlayer microphone;
    MediaPlayer deliver;
    MediaPlayer graduated;
    MediaPlayer sanitation;
    MediaPlayer legendary;
    MediaPlayer academic;
    TextView top_letters;
    TextView middle_letters;
    ImageView top_previous;
    ImageView top_next;
    ImageView middle_previous;
    ImageView middle_next;
    /**
     * Indexed by top_value; each entry's middle array is indexed by middle_value, and its strings
     * are both the displayed text and the keys used by getSound and locations.
     */
    MSound[] sounds;
    /**
     * Maps a displayed string to its SoundPool sample id; an entry exists only once its load call
     * has been made.
     */
    Map<String, Integer> locations;
    Context context;
    /**
     * Stays in 0..10, the indexes of sounds, while middle_value stays within the current
     * category's middle array.
     */
    int top_value;
    int middle_value;
    /**
     * Created with one stream, so only one pool sample sounds at a time.
     */
    SoundPool player;

    /**
     * Tap windows in milliseconds: arrow taps closer than navTime and text taps closer than
     * replayTime to the last accepted one are ignored. Both last-tap times start at 0, so the
     * first tap of each kind always passes.
     */
    int replayTime = 600;
    int navTime = 1000;
    long navClick = 0;
    long replayClick = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_tricks);

        // Requests a banner ad with default settings into the layout's adView.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        context = this;

        // Clips are keyed by resource, not by text; customPlayer links each one to its text by
        // string comparison.
        cSoft = MediaPlayer.create(this, R.raw.trick_cei);
        cHard = MediaPlayer.create(this, R.raw.trick_call);
        syllables =MediaPlayer.create(this, R.raw.syllables);
        academic = MediaPlayer.create(this, R.raw.syllable_academic);
        legendary = MediaPlayer.create(this, R.raw.syllable_legendary);
        sanitation = MediaPlayer.create(this, R.raw.syllable_sanitation);
        graduated = MediaPlayer.create(this, R.raw.syllable_graduated);
        multiply = MediaPlayer.create(this, R.raw.syllable_multiply);
        position = MediaPlayer.create(this, R.raw.syllable_position);
        integrate = MediaPlayer.create(this, R.raw.syllable_integrate);
        deliver = MediaPlayer.create(this, R.raw.syllable_deliver);
        microphone = MediaPlayer.create(this, R.raw.syllable_microphone);

        // The third argument is the sample quality setting that SoundPool's constructor takes.
        player = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // Concurrent, since LoadMore fills it while taps read it.
        locations = new ConcurrentHashMap<>();
        // The size 11 matches the wrap values 10 and 11 hard-coded in onClick's top arrows.
        sounds = new MSound[11];
        sounds[0] = new MSound("Silent E", new String[] {"skate","cute"});
        sounds[1] = new MSound("Vowels", new String[] {"toe","goat"});
        sounds[2] = new MSound("G -> E", new String[] {"gorge","gentle"});
        sounds[3] = new MSound("C -> E, I", new String[] {"scene", "cinnamon"});
        sounds[4] = new MSound("C -> All\nexcept E, I", new String[] {"cut","cute","carry"});
        sounds[5] = new MSound("Syllables", new String[] {"goat","cute","cinnamon"});
        sounds[6] = new MSound("One or More\nSyllables", new String[] {"goat","gentle","cinnamon"});
        sounds[7] = new MSound("One\nSyllable", new String[] {"skate","toe","gorge"});
        // Hyphens are part of the key: getSound and customPlayer match these exact hyphenated
        // strings.
        sounds[8] = new MSound("Two\nSyllables", new String[] {"ne-ver","di-rect","mar-ble","mi-grate","tem-per"});
        sounds[9] = new MSound("Three\nSyllables", new String[] {"mul-ti-ply","po-si-tion","in-te-grate","de-li-ver","mi-cro-phone"});
        sounds[10] = new MSound("Four\nSyllables", new String[] {"a-ca-de-mic","le-gen-da-ry","sa-ni-ta-tion","gra-du-a-ted"});
        // Only entries 0 and 1 load here, which gives six samples ("Silent E", skate, cute,
        // "Vowels", toe, goat), so the opening screen can play at once. LoadMore covers entries 2
        // to 10.
        for(int i=0;i<2;i++) {
            locations.put(sounds[i].top, player.load(this, getSound(sounds[i].top), 1));
            for (String m : sounds[i].middle) {
                locations.put(m, player.load(this, getSound(m), 1));
            }
        }
        new LoadMore().execute();

        // Both indexes are set before the first colorVowels call, which reads top_value to choose
        // its coloring rule.
        middle_value = 0;
        top_value = 0;

        top_letters = findViewById(R.id.tvTopLetters);
        middle_letters = findViewById(R.id.tvMiddleLetters);
        top_previous = findViewById(R.id.ivTopPrevious);
        top_next = findViewById(R.id.ivTopNext);
        middle_previous = findViewById(R.id.ivMiddlePrevious);
        middle_next = findViewById(R.id.ivMiddleNext);

        // All six views share this activity as listener, and onClick tells them apart by view id.
        top_letters.setOnClickListener(this);
        middle_letters.setOnClickListener(this);
        top_previous.setOnClickListener(this);
        top_next.setOnClickListener(this);
        middle_previous.setOnClickListener(this);
        middle_next.setOnClickListener(this);

        top_letters.setText(sounds[0].top);
        middle_letters.setText(colorVowels(sounds[0].middle[0]));

        // Play initial sound
        AppUtil.playSound(locations.get(sounds[top_value].top), -10, top_letters, null, this, player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each MediaPlayer and then the SoundPool. No clip or sample can play after this.
        for (MediaPlayer clip : new MediaPlayer[] {cSoft, cHard, position, integrate, multiply, syllables,
                microphone, deliver, graduated, sanitation, legendary, academic})
            clip.release();
        player.release();
    }

    @Override
    public void onClick(View v) {
        // Read once, so every debounce check in this tap compares against the same time.
        long curTime = System.currentTimeMillis();

        // Every clip is stopped and rewound before the tap is handled, so a new sound never
        // overlaps an old clip. This runs before the debounce returns below, so even an ignored
        // tap silences a playing clip.
        if (cHard.isPlaying()) {
            cHard.pause();
            cHard.seekTo(0);
        }
        if (cSoft.isPlaying()) {
            cSoft.pause();
            cSoft.seekTo(0);
        }
        if(syllables.isPlaying()) {
            syllables.pause();
            syllables.seekTo(0);
        }
        if(academic.isPlaying()) {
            academic.pause();
            academic.seekTo(0);
        }
        if(legendary.isPlaying()) {
            legendary.pause();
            legendary.seekTo(0);
        }
        if(sanitation.isPlaying()) {
            sanitation.pause();
            sanitation.seekTo(0);
        }
        if(graduated.isPlaying()) {
            graduated.pause();
            graduated.seekTo(0);
        }
        if(multiply.isPlaying()) {
            multiply.pause();
            multiply.seekTo(0);
        }
        if(position.isPlaying()) {
            position.pause();
            position.seekTo(0);
        }
        if(integrate.isPlaying()) {
            integrate.pause();
            integrate.seekTo(0);
        }
        if(deliver.isPlaying()) {
            deliver.pause();
            deliver.seekTo(0);
        }
        if(microphone.isPlaying()) {
            microphone.pause();
            microphone.seekTo(0);
        }
        switch(v.getId()) {
            case(R.id.ivMiddlePrevious):
                // The top and middle arrows share navClick, so any arrow tap within 1000 ms of the
                // last accepted one is dropped.
                if(curTime - navClick < navTime) return;
                navClick = curTime;
                middle_value--;
                // Wraps backward within the current category. In a three-word category, stepping
                // back from 0 gives 2.
                if(middle_value == -1) middle_value = sounds[top_value].middle.length - 1;
                middle_letters.setText(colorVowels(sounds[top_value].middle[middle_value]));
                customPlayer(false);
                break;
            case(R.id.ivMiddleNext):
                if(curTime - navClick < navTime) return;
                navClick = curTime;
                middle_value++;
                // Wraps forward using the category's own length. In "Two\nSyllables" (5 words),
                // index 5 returns to 0.
                if(middle_value == sounds[top_value].middle.length) middle_value = 0;
                middle_letters.setText(colorVowels(sounds[top_value].middle[middle_value]));
                customPlayer(false);
                break;
            case(R.id.ivTopPrevious):
                if(curTime - navClick < navTime) return;
                navClick = curTime;
                top_value--;
                // Wraps from the first category to the last, index 10.
                if(top_value == -1) top_value = 10;
                // Reset because categories differ in length. Staying at index 4 of
                // "Two\nSyllables" would overrun a two-word category.
                middle_value = 0;
                top_letters.setText(sounds[top_value].top);
                // top_value is already updated here, and colorVowels depends on it, so this call
                // must come after the index change.
                middle_letters.setText(colorVowels(sounds[top_value].middle[middle_value]));
                customPlayer(true);
                break;
            case(R.id.ivTopNext):
                if(curTime - navClick < navTime) return;
                navClick = curTime;
                top_value++;
                if(top_value == 11) top_value = 0;
                middle_value = 0;
                top_letters.setText(sounds[top_value].top);
                middle_letters.setText(colorVowels(sounds[top_value].middle[middle_value]));
                customPlayer(true);
                break;
            case(R.id.tvMiddleLetters):
                // Text replays use their own timestamp, so a replay right after an arrow tap is
                // not blocked by navTime.
                if(curTime - replayClick < replayTime) return;
                replayClick = curTime;
                customPlayer(false);
                break;
            case(R.id.tvTopLetters):
                if(curTime - replayClick < replayTime) return;
                replayClick = curTime;
                customPlayer(true);
                break;
        }
    }

    /**
     * Plays the sound for the top label when top is true, else for the current middle word. Texts
     * with a dedicated clip start that clip and pass null in place of the SoundPool to
     * AppUtil.playSound. Every other text passes the pool together with its id from locations.
     */
    private void customPlayer(boolean top) {
        if (top) {
            // Only "C -> All\nexcept E, I", "C -> E, I" and "Syllables" have clips, and these
            // strings must match the entries in sounds exactly.
            if (sounds[top_value].top.equals("C -> All\nexcept E, I") || sounds[top_value].top.equals("C -> E, I") || sounds[top_value].top.equals("Syllables")) {
                if (sounds[top_value].top.equals("C -> All\nexcept E, I")) {
                    cHard.start();
                } else if (sounds[top_value].top.equals("Syllables")) {
                    syllables.start();
                } else if(sounds[top_value].top.equals("C -> E, I")) {
                    cSoft.start();
                }
                AppUtil.playSound(locations.get(sounds[top_value].top), -10, top_letters, null, this, null);
            } else {
                AppUtil.playSound(locations.get(sounds[top_value].top), -10, top_letters, null, this, player);
            }
        } else {
            // Matches the four-syllable words and the five three-syllable words. Two-syllable
            // words fall to the pool branch.
            if(sounds[top_value].middle[middle_value].equals("a-ca-de-mic") || sounds[top_value].middle[middle_value].equals("le-gen-da-ry") || sounds[top_value].middle[middle_value].equals("sa-ni-ta-tion") || sounds[top_value].middle[middle_value].equals("gra-du-a-ted") || sounds[top_value].middle[middle_value].equals("mul-ti-ply") || sounds[top_value].middle[middle_value].equals("po-si-tion") || sounds[top_value].middle[middle_value].equals("in-te-grate") || sounds[top_value].middle[middle_value].equals("de-li-ver") || sounds[top_value].middle[middle_value].equals("mi-cro-phone")) {
                if (sounds[top_value].middle[middle_value].equals("a-ca-de-mic")) {
                    academic.start();
                } else if (sounds[top_value].middle[middle_value].equals("le-gen-da-ry")) {
                    legendary.start();
                } else if (sounds[top_value].middle[middle_value].equals("sa-ni-ta-tion")) {
                    sanitation.start();
                } else if (sounds[top_value].middle[middle_value].equals("gra-du-a-ted")) {
                    graduated.start();
                } else if (sounds[top_value].middle[middle_value].equals("mul-ti-ply")) {
                    multiply.start();
                } else if (sounds[top_value].middle[middle_value].equals("po-si-tion")) {
                    position.start();
                } else if (sounds[top_value].middle[middle_value].equals("in-te-grate")) {
                    integrate.start();
                } else if (sounds[top_value].middle[middle_value].equals("de-li-ver")) {
                    deliver.start();
                } else if (sounds[top_value].middle[middle_value].equals("mi-cro-phone")) {
                    microphone.start();
                }
                AppUtil.playSound(locations.get(sounds[top_value].middle[middle_value]), -10, middle_letters, null, this, null);
            } else {
                AppUtil.playSound(locations.get(sounds[top_value].middle[middle_value]), -10, middle_letters, null, this, player);
            }
        }
    }

    /**
     * Loads samples for categories 2 to 10 off the main thread. It writes into locations while
     * taps may read it.
     */
    private class LoadMore extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            for(int i=2;i<11;i++) {
                // Category labels are unique, so each is loaded without a presence check.
                locations.put(sounds[i].top, player.load(context, getSound(sounds[i].top), 1));
                for(String m : sounds[i].middle) {
                    // Skips words loaded already. For example, entry 5's goat, cute and cinnamon
                    // were loaded for entries 1, 0 and 3, so entry 5 adds only its label.
                    if(!locations.containsKey(m)) {
                        locations.put(m, player.load(context, getSound(m), 1));
                    }
                }
            }
            return null;
        }
    }

    /**
     * Maps each displayed string to its raw audio resource by exact match. Any text not listed
     * gets R.raw.a.
     */
    public int getSound(String s) {
        switch(s) {
            case "skate":
                return R.raw.skate;
            case "toe":
                return R.raw.toe;
            case "gorge":
                return R.raw.gorge;
            case "gentle":
                return R.raw.gentle;
            case "cut":
                return R.raw.cut;
            case "cute":
                return R.raw.cute;
            case "carry":
                return R.raw.carry;
            case "scene":
                return R.raw.scene;
            case "cinnamon":
                return R.raw.cinnamon;
            case "goat":
                return R.raw.goat;
            case "bite":
                return R.raw.bite;
            case "Syllables":
                return R.raw.syllables;
            case "One or More\nSyllables":
                return R.raw.one_or_more_syllables;
            case "One\nSyllable":
                return R.raw.one_syllable;
            case "Two\nSyllables":
                return R.raw.two_syllables;
            case "Three\nSyllables":
                return R.raw.three_syllables;
            case "Four\nSyllables":
                return R.raw.four_syllables;
            case "ne-ver":
                return R.raw.syllable_never;
            case "di-rect":
                return R.raw.syllable_direct;
            case "mar-ble":
                return R.raw.syllable_marble;
            case "mi-grate":
                return R.raw.syllable_migrate;
            case "tem-per":
                return R.raw.syllable_temper;
            case "mul-ti-ply":
                return R.raw.syllable_multiply;
            case "po-si-tion":
                return R.raw.syllable_position;
            case "in-te-grate":
                return R.raw.syllable_integrate;
            case "de-li-ver":
                return R.raw.syllable_deliver;
            case "mi-cro-phone":
                return R.raw.syllable_microphone;
            case "a-ca-de-mic":
                return R.raw.syllable_academic;
            case "le-gen-da-ry":
                return R.raw.syllable_legendary;
            case "sa-ni-ta-tion":
                return R.raw.syllable_sanitation;
            case "gra-du-a-ted":
                return R.raw.syllable_graduated;
            case "Silent E":
                return R.raw.silent_e;
            case "Vowels":
                return R.raw.two_vowels;
            case "G -> E":
                return R.raw.trick_ge;
            case "C -> E, I":
                return R.raw.trick_cei;
            case "C -> All\nexcept E, I":
                return R.raw.trick_call;
            default:
                return R.raw.a;
        }
    }

    /**
     * Pairs a category label with its example words, shown in the top and middle rows.
     */
    private class MSound {

        String top;
        String[] middle;

        public MSound(String t, String[] m) {
            top = t;
            middle = m;
        }
    }

    /**
     * Returns the word with some letters colored green. The rule depends on top_value, not on the
     * word itself.
     */
    public SpannableStringBuilder colorVowels(String name) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        SpannableStringBuilder str2 = new SpannableStringBuilder();
        ForegroundColorSpan fcsGreen = new ForegroundColorSpan(Color.parseColor("#57ff6b"));
        int i = 0;
        // Category 0 ("Silent E") colors the first vowel and the letter two places after it.
        if (top_value == 0) {
            str.append(name);
            for (i = 0; i < name.length(); i++) {
                if (name.charAt(i) == 'a' || name.charAt(i) == 'e' || name.charAt(i) == 'i' || name.charAt(i) == 'o' || name.charAt(i) == 'u') {
                    char vowel = name.charAt(i);
                    // name.indexOf(vowel) equals i here, because i is the first vowel found. For
                    // "skate", 'a' is at 2, so indexes 2 and 4 ('a' and 'e') turn green. For
                    // "cute", indexes 1 and 3 turn green.
                    str.setSpan(fcsGreen, name.indexOf(vowel), name.indexOf(vowel) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A second span object is needed. Setting fcsGreen again would move its
                    // existing span rather than add another.
                    str.setSpan(new ForegroundColorSpan(fcsGreen.getForegroundColor()), name.indexOf(vowel) + 2, name.indexOf(vowel) + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                } else {
                    str.append(str2);
                }
            }
            return str;
        } else {
            // Other categories color the first two-letter pattern found, in this order: oe, oa,
            // ge, ci, ce, ca, co, cu. For example, "toe" colors "oe" at 1, "scene" colors "ce" at
            // 1 and "gorge" colors "ge" at 3.
            if (name.contains("oe")) {
                i = name.indexOf("oe");
            } else if (name.contains("oa")) {
                i = name.indexOf("oa");
            } else if (name.contains("ge")) {
                i = name.indexOf("ge");
            } else if(name.contains("ci")) {
                i = name.indexOf("ci");
            } else if(name.contains("ce")) {
                i = name.indexOf("ce");
            } else if(name.contains("ca")) {
                i = name.indexOf("ca");
            } else if(name.contains("co")) {
                i = name.indexOf("co");
            } else if(name.contains("cu")) {
                i = name.indexOf("cu");
            }
            // If no pattern matches, i stays 0 and the first two characters are colored. For
            // example, "ne-ver" colors "ne".
            str.append(name);
            str.setSpan(fcsGreen, i, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        }
    }
}
