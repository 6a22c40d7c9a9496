/*
 * Gives the shown letters visual and audible feedback for one play. Unless index is -10, it
 * recolours the text with one of six colours picked at random. It then starts the pivot animation
 * on the text, and on the replay button when there is one, and plays the sound once at full volume
 * through the given pool.
 */
package com.properties.jamrock.tinyreaders;

import android.content.Context;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class AppUtil {

    private static Random ran = new Random();

    public static void playSound(Integer id, int index, TextView letters, ImageView replay, Context context,
                                 SoundPool sp)
    {
        // nextInt(6) yields 0 to 5, so code runs from 1 to 6 and one colour branch always matches.
        int code = ran.nextInt(6) + 1;
        if(index != -10) {
            if (code == 1)
                letters.setTextColor(Color.parseColor("#57ff6b"));
            else if (code == 2)
                letters.setTextColor(Color.parseColor("#2f71ff"));
            else if (code == 3)
                letters.setTextColor(Color.parseColor("#FFFFC745"));
            else if (code == 4)
                letters.setTextColor(Color.parseColor("#FFFF737C"));
            else if (code == 5)
                letters.setTextColor(Color.parseColor("#FFD4C200"));
            else if (code == 6)
                letters.setTextColor(Color.parseColor("#FF39C4C9"));
        }

        letters.startAnimation(AnimationUtils.loadAnimation(context,R.anim.pivot));
        if(replay != null)
          replay.startAnimation(AnimationUtils.loadAnimation(context,R.anim.pivot));

        // A null id, for a sound still loading, plays nothing.
        if(sp != null && id != null)
        sp.play(id, 1, 1, 1, 0, 1);
    }
}
