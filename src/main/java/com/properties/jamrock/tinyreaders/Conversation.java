/*
 * Shows a two-person dialogue one exchange at a time. breakConversation splits the selected
 * conversation string on speaker labels, deals the lines alternately into first- and
 * second-speaker scripts, and resets to the first exchange. setConversationText draws exchange
 * convo_index from both scripts. onClick moves convo_index within a conversation, or story_index
 * across conversations, clamping at the ends instead of wrapping.
 */
package com.properties.jamrock.tinyreaders;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Conversation extends AppCompatActivity implements View.OnClickListener {

    /**
     * lines holds the non-empty text between labels. fp_script gets the even positions and
     * sp_script the odd ones, so exchange i is fp_script[i] with sp_script[i].
     */
    ArrayList<String> lines, fp_script, sp_script;
    TextView heading, first_person, second_person;
    String firstname, secondname;
    ImageView previous, next, replay, next_convo, prev_convo;
    int convo_index;
    /**
     * Parallel arrays: headings[story_index] titles conversations[story_index].
     */
    String[] headings;
    String[] conversations;
    int story_index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        story_index = 0;
        convo_index = 0;
        heading = findViewById(R.id.tvConvoHeading);
        first_person = findViewById(R.id.tvConvoFirstPerson);
        second_person = findViewById(R.id.tvConvoSecondPerson);

        previous = findViewById(R.id.ivPrevious);
        next = findViewById(R.id.ivNext);
        replay = findViewById(R.id.ivReplay);
        next_convo = findViewById(R.id.ivNextConvo);
        prev_convo = findViewById(R.id.ivPreviousConvo);

        headings = new String[] {getResources().getString(R.string.convo_heading_kera),
                                 getResources().getString(R.string.convo_heading_sean)};

        conversations = new String[] {getResources().getString(R.string.convo_kera_mom),
                                      getResources().getString(R.string.convo_sean_and_coach)};


        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        replay.setOnClickListener(this);
        next_convo.setOnClickListener(this);
        prev_convo.setOnClickListener(this);

        breakConversation(conversations[story_index]);
    }


    // Splits a conversation on "Speaker:" labels and alternates the lines between the two speakers
    private void breakConversation(String conversation)
    {
        // Each conversation opens at its first exchange.
        convo_index = 0;
        heading.setText(headings[story_index]);

        // A label is a run of letters, digits and whitespace ending in a colon. A spoken line must
        // therefore end in another character, such as punctuation, or its trailing words are
        // absorbed into the next label.
        String colon_regex = "[a-zA-Z0-9\\s]+:";
        Pattern r = Pattern.compile(colon_regex);
        String[] names;

            lines = new ArrayList<String>();
            // Example: "Kera: Hi! Mom: Hello." splits into "", " Hi!", " Hello.". Leading text
            // before the first label comes out as an empty string.
            String[] words = r.split(conversation);

            Collections.addAll(lines,words);

            names = new String[2];
            int x = 0;
            Matcher matcher = Pattern.compile(colon_regex).matcher(conversation);

            // Only the first two labels are kept as names, colon and captured whitespace included;
            // for the example these are "Kera:" and " Mom:".
            while (matcher.find()) {

                names[x] = matcher.group();
                x++;
                if (x == names.length) {
                    break;
                }
            }
            firstname = names[0];
            secondname = names[1];

            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).equals("")){
                    lines.remove(i);
                }
            }

            fp_script = new ArrayList<String>();
            sp_script = new ArrayList<String>();

            for (int i = 0; i < (lines.size()) ; i++){
                if ((i % 2) == 0 ){
                    fp_script.add(lines.get(i));
                }else {
                    sp_script.add(lines.get(i));
                }
            }
            setConversationText();
    }

    void setConversationText(){
        // Each side shows its speaker label on one line and that speaker's line for the current
        // exchange below it.
        first_person.setText(firstname + "\n" + fp_script.get(convo_index));
        second_person.setText(secondname + "\n" + sp_script.get(convo_index));
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.ivNext:
                convo_index ++;
                // The cap counts whole exchanges. With 5 lines, 5 / 2 = 2, so convo_index stays in
                // 0..1 and the fifth line is never shown.
                if (convo_index >= lines.size() / 2){
                    convo_index = (lines.size() / 2) - 1;

                }
                setConversationText();
                break;

            case R.id.ivPrevious:
                convo_index--;
                if (convo_index <= 0){
                    convo_index = 0;
                }
                setConversationText();
                break;

            case R.id.ivReplay:
                convo_index = 0;
                setConversationText();
                break;

            case R.id.ivNextConvo:
                // Next at the last conversation clamps and re-splits it, which sends it back to
                // its first exchange.
                story_index++;
                if (story_index >= conversations.length){
                    story_index = conversations.length - 1;
                }
                breakConversation(conversations[story_index]);
                break;

            case R.id.ivPreviousConvo:
                story_index--;
                if (story_index <= 0){
                    story_index = 0;
                }
                breakConversation(conversations[story_index]);
                break;

        }
    }
}
