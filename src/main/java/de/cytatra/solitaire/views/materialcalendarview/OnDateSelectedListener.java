package de.cytatra.solitaire.views.materialcalendarview;

/**
 * Told when the player picks a day.
 */
public interface OnDateSelectedListener {
    /**
     * Taps in MaterialCalendarView always pass selected as true.
     */
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
