/*
 * Scores the first tap on one of the current question's answers by updating state held on
 * QuizActivity. That state is the answered flag, the correct and wrong counters, the lives, the
 * answer background names that QuizAdapter binds, and the correct answer text. The activity then
 * records the answer and the list is redrawn.
 */
package y1;

import android.view.View;
import android.widget.ImageView;

import adapters.ItemClickListener;

import com.meldetro.datetips6.activity.QuizActivity;

import h2.QuestionItem;

/**
 * Takes the first tap on an answer: counts it right or wrong, marks the answers and keeps the record.
 */
public class QuizAnswerListener implements ItemClickListener {
    public final QuizActivity activity;

    public QuizAnswerListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Once answered is true, every further tap returns here, so each question is scored only
        // once.
        if (activity.answered) {
            return;
        }
        activity.answered = true;
        QuestionItem item = activity.questions.get(activity.currentIndex);
        if (position == item.correctIndex) {
            activity.correctCount++;
            if (activity.soundOn)
                activity.soundPlayer.play(activity.sounds.get(0));
        } else {
            activity.wrongCount++;
            // For example, with lives at 5 a wrong answer drops it to 4 and hides lifeViews[4],
            // the fifthLifeView. lives must be between 1 and 5 before the decrement so that the
            // index stays inside the five-entry array.
            activity.lives--;
            ImageView[] lifeViews = {activity.firstLifeView, activity.secondLifeView, activity.thirdLifeView,
                    activity.fourthLifeView, activity.fifthLifeView};
            lifeViews[activity.lives].setVisibility(View.INVISIBLE);
            activity.wasWrong = true;
            activity.answerBackgrounds.set(position, "rectangle_red");
            if (activity.soundOn)
                activity.soundPlayer.play(activity.sounds.get(2));
        }
        // The right answer turns green in every case; after a wrong tap, the tapped row is also
        // red.
        activity.answerBackgrounds.set(item.correctIndex, "rectangle_green");
        activity.correctAnswer = item.answers.get(item.correctIndex);
        activity.recordAnswer();
        activity.adapter.notifyDataSetChanged();
    }
}
