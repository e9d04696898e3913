/*
 * Shows the result of a finished round. The counts of correct, wrong and skipped answers and a
 * list of answer records come from the launching intent. The three counts fill three text views,
 * pick one of three greeting texts by the share of correct answers, and feed a percentage pie
 * chart, while the records fill a vertical list. The back key and the toolbar home button both
 * open MainActivity through Navigator instead of finishing. The share and play-again buttons hand
 * this activity to their listener objects.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetro.datetips6.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import h2.AnswerRecord;
import i2.Navigator;
import ui.BaseActivity;
import y1.PlayAgainClickListener;
import y1.ScoreShareListener;
import z1.ScoreAdapter;

public class ScoreCardActivity extends BaseActivity {
    public RecyclerView contentRecycler;
    public ArrayList<AnswerRecord> items;
    public Button shareButton;
    public Button playAgainButton;
    public TextView scoreText;
    public TextView wrongText;
    public TextView skipText;
    public TextView greetingText;
    public Activity activity;
    public Context appContext;

    /**
     * Stay 0 when the intent is null or an extra is missing, which matters for the share computed
     * below.
     */
    public int score = 0, wrongCount = 0, skipCount = 0;

    public PieChart pieChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.appContext = getApplicationContext();

        Intent intent = getIntent();
        if (intent != null) {
            score = intent.getIntExtra("score", 0);
            wrongCount = intent.getIntExtra("wrong_ans", 0);
            skipCount = intent.getIntExtra("skip", 0);
            // Stays null when there is no intent; it is passed to ScoreAdapter unchanged.
            items = intent.getParcelableArrayListExtra("item");
        }

        setContentView(R.layout.activity_score_card);

        contentRecycler = findViewById(R.id.rvContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contentRecycler.setLayoutManager(linearLayoutManager);

        shareButton = findViewById(R.id.btn_share);
        playAgainButton = findViewById(R.id.btn_play_again);

        scoreText = findViewById(R.id.txt_score);
        wrongText = findViewById(R.id.txt_wrong);
        skipText = findViewById(R.id.txt_skip);
        greetingText = findViewById(R.id.greeting_text);

        enableBackButton(true);
        setToolbarTitle(getResources().getString(R.string.score_card));
        initToolbar();

        scoreText.setText(String.valueOf(score));
        wrongText.setText(String.valueOf(wrongCount));
        skipText.setText(String.valueOf(skipCount));

        // Share of correct answers on a 0–10 scale: score 7, wrong 2, skip 1 gives 0.7 × 10 = 7;
        // score 17 of 20 gives 8.5, which rounds to 9. With all three counts at 0, the float
        // division yields NaN and Math.round returns 0, so the default greeting is shown.
        final int performance = Math.round((float) score / (score + wrongCount + skipCount) * 10);
        // 8–10 selects greeting_text3, 5–7 selects greeting_text2, and every other value (0–4)
        // falls to greeting_text1.
        switch (performance) {
            case 10:
            case 9:
            case 8:
                greetingText.setText(Html.fromHtml(getResources().getString(R.string.greeting_text3)));
                break;
            case 7:
            case 6:
            case 5:
                greetingText.setText(Html.fromHtml(getResources().getString(R.string.greeting_text2)));
                break;
            default:
                greetingText.setText(Html.fromHtml(getResources().getString(R.string.greeting_text1)));
                break;
        }

        pieChart = findViewById(R.id.piechart);
        // Slices show each count as a percentage of the three-count total instead of the raw
        // number.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        // The transparent ring and the hole share the same 65 radius, so the ring does not show
        // past the hole.
        pieChart.setTransparentCircleRadius(65f);
        pieChart.setHoleRadius(65f);
        pieChart.setDescription(getString(R.string.score_card));

        // animate the chart's phase in both directions
        pieChart.animateXY(1400, 1400);

        ArrayList<Entry> entries = new ArrayList<>();
        // The second argument is the slice index, pairing each count with the label at the same
        // position in labels below.
        entries.add(new Entry(score, 0));
        entries.add(new Entry(wrongCount, 1));
        entries.add(new Entry(skipCount, 2));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();

        // Slices take these colors in order.
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        pieDataSet.setColors(colors);

        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.score));
        labels.add(getString(R.string.wrong));
        labels.add(getString(R.string.skipped));

        PieData pieData = new PieData(labels, pieDataSet);
        // show every data set's values as percentages
        PercentFormatter percentFormatter = new PercentFormatter();
        // The PercentFormatter is applied to each data set, which here is just pieDataSet.
        for (IDataSet dataSet : pieData.getDataSets()) {
            dataSet.setValueFormatter(percentFormatter);
        }
        pieChart.setData(pieData);

        ScoreAdapter scoreAdapter = new ScoreAdapter(appContext, activity, items);
        contentRecycler.setAdapter(scoreAdapter);

        shareButton.setOnClickListener(new ScoreShareListener(this));
        playAgainButton.setOnClickListener(new PlayAgainClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity rather than returning to whatever screen came before.
        Navigator.getInstance().openActivity(activity, MainActivity.class, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Navigator.getInstance().openActivity(activity, MainActivity.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
