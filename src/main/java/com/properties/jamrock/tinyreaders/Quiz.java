/*
 * Runs a phonics quiz. Each round picks one of the nine QuizQuestion rules at random, shows its
 * title in the large text view, puts one matching word on a random answer button and three
 * shuffled distractors on the other buttons, and plays the rule's audio clip. A right tap goes
 * through questionControl(false), which plays a random praise clip, disables the answer buttons
 * and posts nextQuestion three seconds later to start a fresh round through questionControl(true).
 * A wrong tap plays the try-again clip. The thirteen MediaPlayer fields are shared by every path:
 * resetMediaPlayers pauses and rewinds any playing clip before the question, try-again and replay
 * sounds start, and onDestroy releases them all.
 */
package com.properties.jamrock.tinyreaders;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Quiz extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shows the current rule title; it is also a click target, and a tap on it replays the rule
     * clip.
     */
    TextView letters;
    /**
     * Index into list for the round on screen, set to 0..8 by questionControl and read again when
     * the title is tapped.
     */
    int questionNumber;
    Button first, second, third, fourth;
    /**
     * 1-based position (1..4) of the button holding the correct word; onClick compares each answer
     * button's own number against it.
     */
    int answer_slot;
    ArrayList<Letter> arrLetters;
    /**
     * Nine rules, each with ten matching words and at least eighteen distractors. questionControl
     * depends on these counts: rand.nextInt(9) picks the rule, nextInt(10) picks the answer, and
     * three distractors are read. Each title must also match a case label in playSound exactly,
     * and its length sets the text size.
     */
    QuizQuestion[] list = {
            new QuizQuestion("Silent E", new String[]{"Make", "Skate", "Late", "Commute", "Compute", "Note", "Separate", "Cute", "Compose", "Migrate", }, new String[] {"Trim", "Win", "Clever", "Main", "Quiz", "Four", "Ten", "Blend", "Simmer", "Help", "Kick", "Window", "Door", "School", "Car", "Project", "Italy", "Country", "Terminal", "Rock", }),
            new QuizQuestion("2 Vowels Walking", new String[]{"Toe", "Goat", "Throat", "Leave", "Coat", "Wheel", "Steel", "Meat", "Meal", "Weak", }, new String[] {"Trim", "Win", "Clever", "Migrate", "Quiz", "Cute", "Ten", "Blend", "Simmer", "Help", "Kick", "Window", "Compose", "Rule", "Car", "Project", "Italy", "Separate", "Terminal", "Rock", }),
            new QuizQuestion("C makes K sound", new String[] {"Cute", "Cup", "Come", "Came", "Coat", "Car", "Compose", "Focus", "Sculpture", "Magic", }, new String[] {"Trim", "Win", "Door", "Migrate", "Quiz", "Border", "Ten", "Blend", "Simmer", "Help", "Lever", "Window", "Cinnamon", "Scene", "Censor", "Pink", "Italy", "Separate", "Terminal", "Bigger", }),
            new QuizQuestion("C makes S sound", new String[]{"Scene", "Cinnamon", "Censor", "Nice", "Juicy", "Privacy", "Exercise", "Recent", "Celebrate", "Decide", }, new String[] {"Cute", "Cup", "Come", "Came", "Coat", "Car", "Compose", "Focus", "Sculpture", "Magic", "Window", "Clever", "Brave", "Door", "Pink", "Italy", "Separate", "Terminal", "Bigger", }),
            new QuizQuestion("G makes J sound", new String[]{"Gorge", "Forge", "George", "Age", "Gentle", "Orange", "Strange", "Apologize", "Stingy", "Tragic", }, new String[] {"Great", "Gut", "Gum", "Giggle", "Golf", "Pragmatic", "Mega", "Negative", "Linger", "Finger", "Rag", "Clog", "Brave", "Fog", "Pink", "Italy", "Separate", "Terminal", "Bigger", }),
            new QuizQuestion("One Syllable", new String[]{"Make", "Goat", "Leave", "Car", "Meal", "Weak", "Toe", "Came", "Wheel", "Cup", }, new String[] {"Million", "Compute", "Censor", "Giggle", "Border", "Pragmatic", "Mega", "Negative", "Linger", "Simmer", "Lever", "Society", "Window", "Compose", "Migrate", "Italy", "Separate", "Terminal", "Bigger", }),
            new QuizQuestion("Two Syllables", new String[]{"Commute", "Compute", "Focus", "Magic", "Gentle", "Orange", "Traffic", "Juicy", "Stingy", "Tragic", }, new String[] {"Great", "Gut", "Gum", "Separate", "Golf", "Pragmatic", "Million", "Negative", "Occupation", "Transformation", "Kick", "Navigate", "Envelope", "Fog", "Pink", "Italy", "Terminal", "Illuminate", }),
            new QuizQuestion("Three Syllables", new String[]{"Computer", "Commuter", "Composer", "Employee", "Masticate", "Occasion", "Terminal", "Italy", "Million", "Separate", }, new String[] {"Great", "Gut", "Gum", "Giggle", "Golf", "Tragic", "Stingy", "Week", "Linger", "Finger", "Rag", "Clog", "Brave", "Fog", "Pink", "Stone", "Rock", "Illuminate", "Graduation", }),
            new QuizQuestion("Four Syllables", new String[] {"Illuminate", "Graduation", "Academic", "Legendary", "Sanitation", "Sympathetic", "Irrelevant", "Calculator", "Politician", "Society", }, new String[] {"Trim", "Win", "Clever", "Migrate", "Quiz", "Cute", "Ten", "Blend", "Simmer", "Help", "Kick", "Window", "Compose", "Rule", "Car", "Computer", "Commuter", "Composer", "Employee", "Masticate", })
    };

    /**
     * Players are created once in onCreate and reused. Clips are stopped by pausing and rewinding,
     * and the players are released in onDestroy.
     */
    MediaPlayer silentE, twoVowels, c_k_sound, c_s_sound, g_j_sound, one_syllable, two_syllable, three_syllable, four_syllable, correct, correct_yes, correct_excellent, try_again;
    Random rand = new Random();

    /**
     * Runs once a praise clip has had its time: turns the answer buttons back on and asks the next
     * question.
     */
    Runnable nextQuestion = new Runnable() {
        @Override
        public void run() {
            // postDelayed on the letters view runs this on the UI thread, so the buttons can be
            // touched directly; they are re-enabled before the new round is built.
            for (Button button : new Button[] {first, second, third, fourth}) button.setEnabled(true);
            questionControl(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The players are created before questionControl(true) runs, because it calls
        // resetMediaPlayers and playSound, and both dereference every player.
        setContentView(R.layout.activity_quiz);
        silentE = MediaPlayer.create(this, R.raw.quiz_silent_e);
        twoVowels = MediaPlayer.create(this, R.raw.quiz_two_vowels_walking);
        c_k_sound = MediaPlayer.create(this, R.raw.quiz_c_k_sound);
        c_s_sound = MediaPlayer.create(this, R.raw.quiz_c_s_sound);
        g_j_sound = MediaPlayer.create(this, R.raw.quiz_g_j_sound);
        one_syllable = MediaPlayer.create(this, R.raw.quiz_one_syllable);
        two_syllable = MediaPlayer.create(this, R.raw.quiz_two_syllables);
        three_syllable = MediaPlayer.create(this, R.raw.quiz_three_syllables);
        four_syllable = MediaPlayer.create(this, R.raw.quiz_four_syllables);
        correct = MediaPlayer.create(this, R.raw.quiz_correct);
        correct_yes = MediaPlayer.create(this, R.raw.quiz_correct_yes);
        correct_excellent = MediaPlayer.create(this, R.raw.quiz_correct_excellent);
        try_again = MediaPlayer.create(this, R.raw.quiz_try_again);
        arrLetters = new ArrayList<>();
        letters = findViewById(R.id.tvLetters);
        first = findViewById(R.id.btnFirstSlot);
        second = findViewById(R.id.btnSecondSlot);
        third = findViewById(R.id.btnThirdSlot);
        fourth = findViewById(R.id.btnFourthSlot);
        letters.setOnClickListener(this);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        third.setOnClickListener(this);
        fourth.setOnClickListener(this);
        // Builds the first round at once, and its rule clip plays as soon as the screen opens.
        questionControl(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resetMediaPlayers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed before the players are released; otherwise a pending
        // nextQuestion could run afterwards and start clips on released players.
        letters.removeCallbacks(nextQuestion);
        for (MediaPlayer clip : new MediaPlayer[] {silentE, twoVowels, c_k_sound, c_s_sound, g_j_sound, one_syllable,
                two_syllable, three_syllable, four_syllable, correct, correct_yes, correct_excellent, try_again})
            clip.release();
    }

    @Override
    public void onClick(View view) {
        // Each answer case compares its slot with answer_slot. For example, with answer_slot 3,
        // tapping the second button stops all clips and plays try_again from the start, while
        // tapping the third button goes to questionControl(false).
        switch (view.getId()) {
            case R.id.btnFirstSlot:
                if (answer_slot == 1) {
                    questionControl(false);
                    break;
                }
                resetMediaPlayers();
                try_again.start();
                break;
            case R.id.btnSecondSlot:
                if (answer_slot == 2) {
                    questionControl(false);
                    break;
                }
                resetMediaPlayers();
                try_again.start();
                break;
            case R.id.btnThirdSlot:
                if (answer_slot == 3) {
                    questionControl(false);
                    break;
                }
                resetMediaPlayers();
                try_again.start();
                break;
            case R.id.btnFourthSlot:
                if (answer_slot == 4) {
                    questionControl(false);
                    break;
                }
                resetMediaPlayers();
                try_again.start();
                break;
            // Title tap: the rule clip of the round on screen restarts from its beginning, after
            // every playing clip has been rewound.
            case R.id.tvLetters:
                resetMediaPlayers();
                AppUtil.playSound(0, 0, letters, null, this, null);
                playSound(list[questionNumber].question);
                break;
        }
    }

    /**
     * With skip false, it only rewards a correct answer and schedules the next round. With skip
     * true, it builds a new round: rule, answer slot, button words, title size and clip.
     */
    public void questionControl(boolean skip) {
        if (!skip) {
            // Only the correct clip is rewound here, so start() plays it from the beginning; the
            // other clips, including the rule clip, keep playing.
            if (correct.isPlaying()) {
                correct.pause();
                correct.seekTo(0);
            }
            // nextInt(3) + 1 gives 1..3, so each of the three praise clips is equally likely.
            int audioResponse = rand.nextInt(3) + 1;
            if (audioResponse == 1) {correct.start();}
            if (audioResponse == 2) {correct_yes.start();}
            if (audioResponse == 3) {correct_excellent.start();}
            // Give the praise clip time to play before the next question. The wait is posted, so
            // the screen stays live, and the answer buttons take no taps until it ends.
            for (Button button : new Button[] {first, second, third, fourth}) button.setEnabled(false);
            letters.postDelayed(nextQuestion, 3000);
            return;
        }
        // 0..8 covers the nine entries in list. The previous question is not excluded, so the same
        // rule can come up twice in a row.
        questionNumber = rand.nextInt(9);
        answer_slot = rand.nextInt(4) + 1;
        // Arrays.asList wraps the array itself, so the shuffle permutes the stored wrong_answers
        // in place and that order carries over to later rounds. The first three items after the
        // shuffle become the distractors.
        List<String> list_shuffler = Arrays.asList(list[questionNumber].wrong_answers);
        Collections.shuffle(list_shuffler);

        // The correct button gets one of the ten matching words at random. The other three get the
        // first three shuffled distractors in whatever order they are listed, since the list is
        // already random.
        if (answer_slot == 1) {
            first.setText(list[questionNumber].answers[rand.nextInt(10)]);
            setButtonText(new Button[]{second, third, fourth}, list_shuffler);
        }
        else if (answer_slot == 2) {
            second.setText(list[questionNumber].answers[rand.nextInt(10)]);
            setButtonText(new Button[]{first, third, fourth}, list_shuffler);
        }
        else if (answer_slot == 3) {
            third.setText(list[questionNumber].answers[rand.nextInt(10)]);
            setButtonText(new Button[]{second, first, fourth}, list_shuffler);
        }
        else if (answer_slot == 4) {
            fourth.setText(list[questionNumber].answers[rand.nextInt(10)]);
            setButtonText(new Button[]{second, third, first}, list_shuffler);
        }

        // Text size shrinks as the title grows. For example, "Silent E" (8 characters) gets 75,
        // "One Syllable" (12) gets 45, "Two Syllables" (13) gets 40, and "C makes K sound" (15)
        // gets 30. Titles under 5 characters would get 110.
        if (list[questionNumber].question.length() >= 5 && list[questionNumber].question.length() <= 6) {
            letters.setTextSize(90);
        }
        else if (list[questionNumber].question.length() >= 7 && list[questionNumber].question.length() <= 8) {
            letters.setTextSize(75);
        }
        else if (list[questionNumber].question.length() >= 9 && list[questionNumber].question.length() <= 10) {
            letters.setTextSize(60);
        }
        else if (list[questionNumber].question.length() >= 11 && list[questionNumber].question.length() <= 12) {
            letters.setTextSize(45);
        }
        else if (list[questionNumber].question.length() >= 13 && list[questionNumber].question.length() <= 14) {
            letters.setTextSize(40);
        }
        else if (list[questionNumber].question.length() >= 15) {
            letters.setTextSize(30);
        }
        else {
            letters.setTextSize(110);
        }

        letters.setText(list[questionNumber].question);
        // This stops a praise clip from the previous round that may still be playing, so it does
        // not overlap the new rule clip.
        resetMediaPlayers();
        playSound(list[questionNumber].question);
    }

    /**
     * Chooses the clip by exact title text; a string that matches no case plays nothing.
     */
    private void playSound(String str) {
        switch (str) {
            case "Silent E":
                silentE.start();
                break;
            case "2 Vowels Walking":
                twoVowels.start();
                break;
            case "C makes K sound":
                c_k_sound.start();
                break;
            case "C makes S sound":
                c_s_sound.start();
                break;
            case "G makes J sound":
                g_j_sound.start();
                break;
            case "One Syllable":
                one_syllable.start();
                break;
            case "Two Syllables":
                two_syllable.start();
                break;
            case "Three Syllables":
                three_syllable.start();
                break;
            case "Four Syllables":
                four_syllable.start();
                break;
            case "try Again":
                try_again.start();
                break;
        }
    }
    /**
     * Uses pause plus seekTo(0) instead of stop, so each MediaPlayer stays prepared and start()
     * works again without another prepare. Idle players are left untouched.
     */
    private void resetMediaPlayers() {
        if (silentE.isPlaying()) {
            silentE.pause();
            silentE.seekTo(0);
        }
        if (twoVowels.isPlaying()) {
            twoVowels.pause();
            twoVowels.seekTo(0);
        }
        if (c_k_sound.isPlaying()) {
            c_k_sound.pause();
            c_k_sound.seekTo(0);
        }
        if (c_s_sound.isPlaying()) {
            c_s_sound.pause();
            c_s_sound.seekTo(0);
        }
        if (g_j_sound.isPlaying()) {
            g_j_sound.pause();
            g_j_sound.seekTo(0);
        }
        if (one_syllable.isPlaying()) {
            one_syllable.pause();
            one_syllable.seekTo(0);
        }
        if (two_syllable.isPlaying()) {
            two_syllable.pause();
            two_syllable.seekTo(0);
        }
        if (three_syllable.isPlaying()) {
            three_syllable.pause();
            three_syllable.seekTo(0);
        }
        if (four_syllable.isPlaying()) {
            four_syllable.pause();
            four_syllable.seekTo(0);
        }
        if (correct.isPlaying()) {
            correct.pause();
            correct.seekTo(0);
        }
        if (correct_yes.isPlaying()) {
            correct_yes.pause();
            correct_yes.seekTo(0);
        }
        if (correct_excellent.isPlaying()) {
            correct_excellent.pause();
            correct_excellent.seekTo(0);
        }
        if (try_again.isPlaying()) {
            try_again.pause();
            try_again.seekTo(0);
        }
    }
    /**
     * Button i gets str.get(i), so str needs at least as many items as there are buttons, or get
     * throws IndexOutOfBoundsException.
     */
    public void setButtonText(Button[] arrButton, List<String> str) {
        for (int i=0; i<arrButton.length; i++) {
            arrButton[i].setText(str.get(i));
        }
    }
}
