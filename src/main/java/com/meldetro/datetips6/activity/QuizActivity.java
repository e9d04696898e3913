/*
 * Runs a multiple-choice quiz loaded from a bundled JSON asset. Questions are shuffled, then shown
 * one at a time by copying the current question's answers and background names into lists shared
 * with the adapter. Listener classes and confirm-dialog callbacks drive progress: recordAnswer
 * stores the outcome of the current question, and nextQuestion advances while lives remain. If
 * lives run out before the last question it asks with a reward dialog, and at the end it opens the
 * score card. The index, counters, lives and per-question flags are public fields shared with
 * those listeners.
 */
package com.meldetro.datetips6.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a2.SettingsStore;

import com.meldetro.datetips6.R;

import h2.AnswerRecord;
import h2.QuestionItem;

import helpers.ConfirmDialog;
import i2.Navigator;
import i2.SoundEffect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import n1.SoundPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.BaseActivity;
import y1.NextButtonListener;
import y1.QuizAnswerListener;
import y1.SpeakerToggleListener;

import z1.QuizAdapter;

public class QuizActivity extends BaseActivity {

    public List<QuestionItem> questions;
    /**
     * These two lists are the adapter's data and always hold the current question's answers and
     * their background names at matching positions.
     */
    public ArrayList<String> answers, answerBackgrounds;

    public TextView questionText;
    public RecyclerView recyclerView;
    public ImageView firstLifeView, secondLifeView, thirdLifeView, fourthLifeView, fifthLifeView;
    public ImageButton speakerButton;
    public Button nextButton;
    public QuizAdapter adapter = null;
    public ArrayList<AnswerRecord> answerRecords;
    public SoundPlayer soundPlayer;
    public List<SoundEffect> sounds;
    public boolean soundOn;
    /**
     * lives starts at 5, one for each of the five life views. The three counters are what the
     * score card receives.
     */
    public int currentIndex = 0, correctCount = 0, wrongCount = 0, skipCount = 0, lives = 5;
    public Context context;
    public Activity activity;
    /**
     * These are per-question flags: recordAnswer clears wasWrong and skipped, and nextQuestion
     * clears answered.
     */
    public boolean answered = false, skipped = false, wasWrong = false;
    public String question, skipMessage, correctAnswer;

    @Override
    public void onConfirmResult(Boolean result, String tag) {
        if (result) {
            // "close" comes from the confirmExit dialog and leaves the quiz for the home screen.
            if (tag.equals("close")) {
                Navigator.getInstance().openActivity(activity, MainActivity.class, true);
            }
            else if (tag.equals("skip")) {
                // A confirmed skip counts the skip, stores the skipped text and the correct
                // answer's text, records the question and moves on. For example, correctIndex 2
                // stores the third answer string.
                skipCount++;
                skipped = true;
                skipMessage = this.getResources().getString(R.string.skipped_text);
                correctAnswer = questions.get(currentIndex).answers.get(questions.get(currentIndex).correctIndex);
                recordAnswer();
                nextQuestion();
            }
            else if (tag.equals("reward")) {

            }
        }
        else {
            // Declining the reward dialog ends the quiz with the current totals.
            if (tag.equals("reward")) {
                Navigator.getInstance().openScoreCard(
                        activity,
                        ScoreCardActivity.class,
                        correctCount,
                        wrongCount,
                        skipCount,
                        answerRecords,
                        true
                );
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = getApplicationContext();

        questions = new ArrayList<>();
        answers = new ArrayList<>();
        answerBackgrounds = new ArrayList<>();
        answerRecords = new ArrayList<>();
        soundPlayer = new SoundPlayer(activity);
        sounds = soundPlayer.soundList;

        setContentView(R.layout.activity_quiz);

        firstLifeView = findViewById(R.id.first_life);
        secondLifeView = findViewById(R.id.second_life);
        thirdLifeView  = findViewById(R.id.third_life);
        fourthLifeView = findViewById(R.id.fourth_life);
        fifthLifeView = findViewById(R.id.fifth_life);
        speakerButton = findViewById(R.id.btn_speaker);
        nextButton = findViewById(R.id.btn_next);
        questionText = findViewById(R.id.question_text);

        recyclerView = findViewById(R.id.rvQuiz);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuizAdapter(context, activity, answers, answerBackgrounds);
        recyclerView.setAdapter(adapter);

        enableBackButton(true);
        setToolbarTitle(getString(R.string.site_menu_quiz));

        initToolbar();
        initViews();
        showLoader();

        // Sound defaults to on when the setting has never been stored.
        soundOn = SettingsStore.getInstance(activity).prefs.getBoolean("sound", true);
        if (soundOn)
            speakerButton.setImageResource(R.drawable.ic_speaker);
        else
            speakerButton.setImageResource(R.drawable.ic_speaker_not);

        //read json file
        StringBuffer output = new StringBuffer();
        BufferedReader reader = null;
        try {
            // The asset is read the same way as on the home screen; if opening fails the text
            // stays empty and parsing lands in the JSONException branch.
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/quiz/question_set.json")));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                output.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                reader.close();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        String jsonBody = output.toString();

        // parse json file
        try {
            JSONObject jsonObject = new JSONObject(jsonBody);

            JSONArray jsonQuestionnaires = jsonObject.getJSONArray("questionnaires");
            for (int i = 0; i < jsonQuestionnaires.length(); i++) {
                JSONObject eachQuestion = jsonQuestionnaires.getJSONObject(i);
                String question = eachQuestion.getString("question");
                // "correct_answer" must hold a numeric string, which is used as a zero-based index
                // into the answers.
                int correctIndex = Integer.parseInt(eachQuestion.getString("correct_answer"));
                JSONArray jsonAnswers = eachQuestion.getJSONArray("answers");
                ArrayList<String> mAnswers = new ArrayList<>();
                ArrayList<String> mAnswerBackgrounds = new ArrayList<>();
                for (int j = 0; j < jsonAnswers.length(); j++) {
                    String eachAnswer = jsonAnswers.get(j).toString();
                    mAnswers.add(eachAnswer);
                    // Every answer starts with the "rectangle_white_normal" background name, kept
                    // at the same position as its answer.
                    mAnswerBackgrounds.add("rectangle_white_normal");
                }
                questions.add(new QuestionItem(question, mAnswers, correctIndex, mAnswerBackgrounds));
                // The shuffle runs after every added question, so the final order is random and
                // the first question shown is not necessarily the first in the file.
                Collections.shuffle(questions);
            }
            hideLoader();
            // This shows the question at index 0. An empty "questionnaires" array leaves the list
            // empty, and the get calls in showQuestion then throw.
            showQuestion();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error no question is shown, only the empty view.
            showEmptyView();
        }

        // speaker, next and answer listeners
        speakerButton.setOnClickListener(new SpeakerToggleListener(this));
        nextButton.setOnClickListener(new NextButtonListener(this));
        adapter.itemClickListener = new QuizAnswerListener(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showQuestion() {
        answers.clear();
        answerBackgrounds.clear();
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        answers.addAll(questions.get(currentIndex).answers);
        answerBackgrounds.addAll(questions.get(currentIndex).backgrounds);
        adapter.notifyDataSetChanged();
        questionText.setText(Html.fromHtml(questions.get(currentIndex).question));

        question = questions.get(currentIndex).question;
    }

    /**
     * Stores the current question, skipMessage, correctAnswer and the two flags, then clears only
     * the flags. The caller must therefore set skipMessage and correctAnswer before each call.
     */
    public void recordAnswer() {
        answerRecords.add(new AnswerRecord(
                question,
                skipMessage,
                correctAnswer,
                wasWrong,
                skipped
        ));
        wasWrong = false;
        skipped = false;
    }

    //region Handle Back button pressed event
    @Override
    public void onBackPressed() {
        confirmExit();
    }
    //endregion

    //region Handle Toolbar back button pressed - requires onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    public void confirmExit() {
        FragmentManager fm = getSupportFragmentManager();
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                getString(R.string.exit),
                getString(R.string.quiz_close_prompt),
                getString(R.string.yes), getString(R.string.no),
                "close"
        );
        dialog.show(fm, "dialog_fragment");
    }

    /**
     * Plays the second entry of the sound list when sound is on, then picks the next step. For
     * example, with 10 questions at index 4 and 2 lives it shows index 5; at index 4 with 0 lives
     * it shows the reward dialog; at index 9 it opens the score card whatever the lives.
     */
    public void nextQuestion() {
        if (soundOn)
            soundPlayer.play(sounds.get(1));
        answered = false;
        if (currentIndex < questions.size() - 1 && lives > 0) {
            currentIndex++;
            showQuestion();
        }
        else if (currentIndex < questions.size() - 1 && lives == 0) {
            FragmentManager fm = getSupportFragmentManager();
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                    getString(R.string.reward_dialog_title),
                    getString(R.string.reward_dialog_message),
                    getString(R.string.yes),
                    getString(R.string.no),
                    "reward"
            );
            confirmDialog.show(fm, "dialog_fragment");
        }
        else {
            Navigator.getInstance().openScoreCard(
                    activity,
                    ScoreCardActivity.class,
                    correctCount,
                    wrongCount,
                    skipCount,
                    answerRecords,
                    true
            );
        }
    }

    //region Pause and Resume
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //endregion
}
