/*
 * Flashes a story one word at a time. The chosen story is split on single spaces into words, and a
 * Timer shows the next word every 500 ms while scrolling the horizontal word list to it. The play,
 * pause and replay icons start, cancel or rewind that timer. A second horizontal list holds the
 * story titles, and tapping one swaps in that story's words and stops playback. index, words and
 * timer are touched by both the UI thread and the Timer thread.
 */
package com.properties.jamrock.tinyreaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class SpeedReading extends AppCompatActivity implements View.OnClickListener, ItemClickListener {
    TextView letters;
    ImageView pause, play, replay;
    /**
     * index is the position of the next word the timer task will show; story_index selects the
     * entry in stories and stories_labels.
     */
    int index, story_index;
    Timer timer;
    RecyclerView rview, rvStories;
    RecyclerView.LayoutManager mLayoutManager;
    String[] words;
    String[] stories;
    String[] stories_labels;
    MyAdapter mAdapter;
    Context context;
    ItemClickListener listener, storyListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_reading);
        context = this;
        index = 0;
        story_index = 0;
        // stories_labels and stories are parallel arrays, so a position from the story list
        // indexes both.
        stories_labels = new String[]{getResources().getString(R.string.speed), getResources().getString(R.string.unity),
                getResources().getString(R.string.marvins_new_boat), getResources().getString(R.string.america)};
        stories = new String[]{getResources().getString(R.string.story_speed), getResources().getString(R.string.story_unity),
                getResources().getString(R.string.book), getResources().getString(R.string.story_america)};
        // split(" ") breaks only on single spaces, so two spaces in a row produce an empty string
        // that shows as a blank word.
        words = stories[story_index].split(" ");
        letters = findViewById(R.id.tvLetters);
        pause = findViewById(R.id.ivPause);
        play = findViewById(R.id.ivNext);
        replay = findViewById(R.id.ivReplay);
        rview = findViewById(R.id.rvWordList);
        rvStories = findViewById(R.id.rvStoryList);
        letters.setText(words[index]);
        replay.setOnClickListener(this);
        play.setOnClickListener(this);
        pause.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rview.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.HORIZONTAL);
        rview.addItemDecoration(dividerItemDecoration);
        mAdapter = new MyAdapter(words);
        mAdapter.setClickListener(listener);
        rview.setAdapter(mAdapter);

        // A LayoutManager can be attached to only one RecyclerView, so the story list gets a new
        // one.
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvStories.setLayoutManager(mLayoutManager);
        rvStories.addItemDecoration(dividerItemDecoration);
        storyListener = this;
        mAdapter = new MyAdapter(stories_labels);
        mAdapter.setClickListener(storyListener);
        rvStories.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivReplay:
                // Replay rewinds to the first word and stops the timer, so the next play starts
                // from the beginning.
                index = 0;
                if (timer != null) {
                    timer.cancel();
                }
                letters.setText(words[index]);
                rview.scrollToPosition(index);
                pause.setVisibility(View.INVISIBLE);
                play.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPause:
                if (timer != null) {
                    timer.cancel();
                }
                pause.setVisibility(View.INVISIBLE);
                play.setVisibility(View.VISIBLE);
                break;
            case R.id.ivNext:
                // Each play tap creates a new Timer with zero delay, so the next word appears at
                // once. The play icon is then hidden, and invisible views take no clicks, so it
                // cannot be tapped again while running.
                timer = new Timer();
                timer.schedule(new task(), 0, 500);

                pause.setVisibility(View.VISIBLE);
                play.setVisibility(View.INVISIBLE);
                break;
        }
    }
    @Override
    public void onClick(View view, int position) {
        // The new story replaces the word-list adapter and restarts at word 0. The mAdapter field
        // now refers to the word-list adapter, not the story-list one.
        story_index = position;
        words = stories[story_index].split(" ");
        index = 0;
        mAdapter = new MyAdapter(words);
        rview.setAdapter(mAdapter);
        letters.setText(words[index]);
        if (timer != null) {
            timer.cancel();
        }
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread. The word and the scroll are posted to the UI thread.
     */
    class task extends TimerTask {
    @Override
        public void run() {
            // Stop on the last word once the story has been read through
            if (index >= words.length) {
                timer.cancel();
                index--;
            }
            // The Runnable runs later on the UI thread, after index++ has moved on, so it needs
            // its own copies of the position and the word.
            final int shown = index;
            final String word = words[index];
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    letters.setText(word);
                    rview.scrollToPosition(shown);
                }
            });
            // At the end of a story the task cancels, steps index back, shows the last word once
            // more and leaves index at words.length. For example, with 4 words index goes from 4
            // to 3, and then back to 4 here.
            index++;
        }
    }
}
