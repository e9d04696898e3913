/*
 * Plain holder for one quiz question. correctIndex is an index into answers, so it must lie
 * between 0 and answers.size() - 1.
 */
package h2;

import java.util.ArrayList;

/**
 * A quiz question, its answers, the index of the right one and each answer's background.
 */
public class QuestionItem {
    public String question;
    public ArrayList<String> answers;
    public int correctIndex;
    public ArrayList<String> backgrounds;

    public QuestionItem(String question, ArrayList<String> answers, int correctIndex, ArrayList<String> backgrounds) {
        this.question = question;
        this.answers = answers;
        this.correctIndex = correctIndex;
        this.backgrounds = backgrounds;
    }
}
