/*
 * Serves as the app's home menu. It loads a banner ad, wires twelve image buttons to one click
 * handler, and starts a different lesson activity for each button. The options menu opens an
 * information screen. onCreate must bind every button before taps can reach onClick, which then
 * picks the target activity by switching on the tapped view's id.
 */
package com.properties.jamrock.tinyreaders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Each button is looked up once in onCreate, and each uses this activity as its listener; the
     * field names follow the layout ids, except syllables, which is bound to btnSylables.
     */
    ImageView song, letters, vowels, consonants, blending, common_blends,
            syllables, full_words, multi_sounds, quiz, speed_reading, conversations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads SDK is initialised with the app id from string resources before the banner's
        // first request is built and loaded.
        MobileAds.initialize(getApplicationContext(), getString(R.string.appID));
        AdView mAdView = findViewById(R.id.adViewMain);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        song = findViewById(R.id.btnSong);
        letters = findViewById(R.id.btnLetterSounds);
        vowels = findViewById(R.id.btnVowels);
        consonants = findViewById(R.id.btnConsonants);
        blending = findViewById(R.id.btnBlending);
        common_blends = findViewById(R.id.btnCommonBlends);
        syllables = findViewById(R.id.btnSylables);
        full_words = findViewById(R.id.btnFullWords);
        multi_sounds = findViewById(R.id.btnMultiSounds);
        quiz = findViewById(R.id.btnQuiz);
        speed_reading = findViewById(R.id.btnSpeedReading);
        conversations = findViewById(R.id.btnConversations);

        // Registering the activity itself as the listener sends every tap through onClick, so a
        // new button needs both a registration here and a case in the switch there.
        song.setOnClickListener(this);
        letters.setOnClickListener(this);
        vowels.setOnClickListener(this);
        consonants.setOnClickListener(this);
        multi_sounds.setOnClickListener(this);
        blending.setOnClickListener(this);
        common_blends.setOnClickListener(this);
        syllables.setOnClickListener(this);
        full_words.setOnClickListener(this);
        quiz.setOnClickListener(this);
        speed_reading.setOnClickListener(this);
        conversations.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.app_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item is handled here, and the call still falls through to super, so the
        // framework receives super's return value rather than a value set by this branch.
        if (item.getItemId() == R.id.menuInfo){
            startActivity(new Intent(this,Information.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one button id to the lesson activity it opens; a view id with no case
        // does nothing.
        switch (v.getId()){
            case R.id.btnSong:
                startActivity(new Intent(this, LetterSong.class));
                break;
            case R.id.btnLetterSounds:
                startActivity(new Intent(this, LetterSounds.class));
                break;
            case R.id.btnVowels:
                startActivity(new Intent(this, Vowels.class));
                break;
            case R.id.btnConsonants:
                startActivity(new Intent(this, Consonants.class));
                break;
            case R.id.btnMultiSounds:
                startActivity(new Intent(this, MultiSounds.class));
                break;
            case R.id.btnBlending:
                startActivity(new Intent(this, Blending.class));
                break;
            case R.id.btnCommonBlends:
                startActivity(new Intent(this, CommonBlends.class));
                break;
            // The syllables button opens LearningTricks, not a class named after syllables.
            case R.id.btnSylables:
                startActivity(new Intent(this, LearningTricks.class));
                break;
            case R.id.btnFullWords:
                startActivity(new Intent(this, FullWords.class));
                break;
            case R.id.btnQuiz:
                startActivity(new Intent(this, Quiz.class));
                break;
            case R.id.btnSpeedReading:
                startActivity(new Intent(this, SpeedReading.class));
                break;
            case R.id.btnConversations:
                startActivity(new Intent(this, Conversation.class));
                break;
        }
    }
}
