/*
 * Holds a letter label shown on screen and its SoundPool sample id.
 */
package com.properties.jamrock.tinyreaders;

public class Letter {

    String letter;
    int id;
    
    public Letter(String s, int i) {
        letter = s;
        id = i;
    }
    
}
