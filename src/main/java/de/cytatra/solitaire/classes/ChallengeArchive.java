package de.cytatra.solitaire.classes;

import android.os.Parcel;
import android.os.Parcelable;

import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;

/**
 * A daily challenge: its day and which of the day's three slots (modelNo 0 to 2) it is.
 */
public class ChallengeArchive implements Parcelable {
    public final int year;
    public final int moon;
    public final int day;
    public final int modelNo;

    public ChallengeArchive(int year, int moon, int day, int modelNo) {
        this.year = year;
        this.moon = moon;
        this.day = day;
        this.modelNo = modelNo;
    }

    public CalendarDay getCalendarDay() {
        return CalendarDay.from(year, moon, day);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(moon);
        dest.writeInt(day);
        dest.writeInt(modelNo);
    }

    public static final Creator<ChallengeArchive> CREATOR = new Creator<ChallengeArchive>() {
        @Override
        public ChallengeArchive createFromParcel(Parcel in) {
            return new ChallengeArchive(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ChallengeArchive[] newArray(int size) {
            return new ChallengeArchive[size];
        }
    };
}
