/*
 * Holds one quiz rule: the title shown and spoken, the words that fit it, and distractor words
 * that do not.
 */
package com.properties.jamrock.tinyreaders;

public class QuizQuestion {
        String question;
        String[] answers;
        String[] wrong_answers;
        QuizQuestion(String question, String[] answers, String[] wrong_answers) {
            this.question = question;
            this.answers = answers;
            this.wrong_answers = wrong_answers;
        }
    }
