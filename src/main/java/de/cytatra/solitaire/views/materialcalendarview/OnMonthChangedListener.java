package de.cytatra.solitaire.views.materialcalendarview;

/**
 * Told when the calendar shows another month; date is the month's first day.
 */
public interface OnMonthChangedListener {
    /**
     * Only arrow taps call this; setSelectedDate changes month without it.
     */
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
