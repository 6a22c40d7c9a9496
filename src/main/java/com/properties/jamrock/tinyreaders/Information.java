/*
 * Shows the app's instruction strings as a scrolling list, one row per entry of the
 * app_instructions array, each laid out with single_instruction_item.
 */
package com.properties.jamrock.tinyreaders;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Information extends AppCompatActivity {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        list = findViewById(R.id.lvInstructions);
        list.setAdapter(new ArrayAdapter<String>(this,R.layout.single_instruction_item,getResources().getStringArray(R.array.app_instructions)));
    }
}
