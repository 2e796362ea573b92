/*
 * Immutable wrapper around a LocalDate, created only through today() and from() and read through
 * its getters.
 */
package de.cytatra.solitaire.views.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * A day of the calendar; months run from 1 to 12.
 */
public final class CalendarDay {

    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay today() {
        return new CalendarDay(LocalDate.now());
    }

    public static CalendarDay from(int year, int month, int day) {
        // LocalDate.of throws DateTimeException for an impossible date such as month 13 or 30
        // February.
        return new CalendarDay(LocalDate.of(year, month, day));
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }
}
