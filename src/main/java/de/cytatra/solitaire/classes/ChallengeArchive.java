/*
 * Carries one daily challenge between screens as a Parcelable. Its date and slot are written as
 * four ints and read back into a new instance, and getCalendarDay turns the stored date into a
 * CalendarDay.
 */
package de.cytatra.solitaire.classes;

import android.os.Parcel;
import android.os.Parcelable;

import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;

/**
 * A daily challenge: its day and which of the day's three slots (difficultyLevel 0 to 2) it is.
 */
public class ChallengeArchive implements Parcelable {
    public final int year;
    public final int month;
    public final int day;
    public final int difficultyLevel;

    public ChallengeArchive(int year, int month, int day, int difficultyLevel) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.difficultyLevel = difficultyLevel;
    }

    public CalendarDay getCalendarDay() {
        return CalendarDay.from(year, month, day);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order year, month, day, difficultyLevel must match the reads in
        // createFromParcel.
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(difficultyLevel);
    }

    public static final Creator<ChallengeArchive> CREATOR = new Creator<ChallengeArchive>() {
        @Override
        public ChallengeArchive createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads return year, month, day
            // and difficultyLevel in the order writeToParcel wrote them.
            return new ChallengeArchive(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ChallengeArchive[] newArray(int size) {
            return new ChallengeArchive[size];
        }
    };
}
