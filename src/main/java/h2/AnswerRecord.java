/*
 * A Parcelable record of one quiz answer. Navigator.openScoreCard puts a list of these under the
 * item extra so the score screen can rebuild them.
 */
package h2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How one quiz question went, for the score card.
 */
public class AnswerRecord implements Parcelable {
    public String question;
    public String skipMessage;
    public String correctAnswer;
    public boolean wasWrong;
    public boolean skipped;

    public AnswerRecord(String question, String skipMessage, String correctAnswer, boolean wasWrong, boolean skipped) {
        this.question = question;
        this.skipMessage = skipMessage;
        this.correctAnswer = correctAnswer;
        this.wasWrong = wasWrong;
        this.skipped = skipped;
    }

    public AnswerRecord(Parcel in) {
        // Java evaluates arguments left to right, so the five reads match the write order; each
        // boolean comes back true only when the stored int is 1.
        this(in.readString(), in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(skipMessage);
        dest.writeString(correctAnswer);
        // Booleans are stored as ints, 1 for true and 0 for false; for example, a question
        // answered wrong and not skipped writes 1 and then 0.
        dest.writeInt(wasWrong ? 1 : 0);
        dest.writeInt(skipped ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnswerRecord> CREATOR = new Creator<AnswerRecord>() {
        @Override
        public AnswerRecord createFromParcel(Parcel in) {
            return new AnswerRecord(in);
        }

        @Override
        public AnswerRecord[] newArray(int size) {
            return new AnswerRecord[size];
        }
    };
}
