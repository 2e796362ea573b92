package de.cytatra.solitaire.classes;

/**
 * A daily challenge: its day and which of the day's three slots (modelNo 0 to 2) it is.
 */
public class ChallengeArchive {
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
}
