/*
 * Opens the information screen from the home screen's menu and checks that its list has one row
 * per entry of the app_instructions string array, with the first row showing the first entry.
 */
package com.properties.jamrock.tinyreaders;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.properties.jamrock.tinyreaders.Lessons.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @Test
    public void theMenuItemListsEveryInstructionOneRowEach() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menuInfo);
        // started takes the screen the menu tap asked for and runs its loading, as open does for
        // lesson buttons.
        Information information = started(home);
        String[] instructions = information.getResources().getStringArray(R.array.app_instructions);
        ListView list = information.findViewById(R.id.lvInstructions);
        assertEquals(instructions.length, list.getAdapter().getCount());
        assertEquals(instructions[0], ((TextView) list.getChildAt(0)).getText().toString());
    }
}
