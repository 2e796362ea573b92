/*
 * Builds its own header, two arrows around a month title, above a fixed grid of DayView cells, and
 * repaints every cell through showMonth whenever the shown month or the selection changes. month
 * always holds the first day of the shown month. The arrows shift it and notify the month
 * listener, while a tapped cell becomes the selection and is reported to the date listener. Both
 * listeners are optional and null-checked.
 */
package de.cytatra.solitaire.views.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar of the daily challenges: arrows step the month, a tap selects a day.
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * Full month name and year in the default locale, fixed when the class loads.
     */
    private static final DateTimeFormatter TITLE_FORMAT = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault());

    private final TextView title;
    private final List<DayView> dayViews = new ArrayList<>();
    /**
     * Kept on day 1, so plusMonths never has to clamp a day that the next month lacks.
     */
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selectedDate;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        // Arrow, title and arrow share the width in the ratio 1:5:1.
        header.addView(arrow(context, "<", -1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(arrow(context, ">", 1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        // Six weeks of seven cells is the most any month needs: a 31-day month starting on a
        // Saturday fills offset 6 plus 31 = 37 cells, reaching the sixth row.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int weekday = 0; weekday < 7; weekday++) {
                DayView dayView = new DayView(context);
                // The cell's day is read at click time, so one listener serves every month the
                // cell shows.
                dayView.setOnClickListener(v -> onDayClicked(((DayView) v).getDay()));
                dayViews.add(dayView);
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        showMonth();
    }

    private TextView arrow(Context context, String text, int step) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setOnClickListener(v -> {
            // step is -1 or +1, and the month listener receives the new month's first day.
            month = month.plusMonths(step);
            showMonth();
            if (monthListener != null) {
                monthListener.onMonthChanged(this, CalendarDay.from(month.getYear(), month.getMonthValue(), 1));
            }
        });
        return arrow;
    }

    private void showMonth() {
        title.setText(month.format(TITLE_FORMAT));
        // Weeks start on Sunday: the first cell is the Sunday on or before the month's first day.
        int offset = month.getDayOfWeek().getValue() % 7;
        for (int i = 0; i < dayViews.size(); i++) {
            // If the 1st is a Wednesday, getValue() gives 3 and the offset is 3: cells 0-2 get
            // days -2 to 0 and stay empty, and cell 3 shows the 1st.
            int dayOfMonth = i - offset + 1;
            CalendarDay day = dayOfMonth >= 1 && dayOfMonth <= month.lengthOfMonth()
                    ? CalendarDay.from(month.getYear(), month.getMonthValue(), dayOfMonth) : null;
            // A cell is marked selected when its date equals the selected date; with no selection
            // the comparison is against null and never matches.
            dayViews.get(i).setDay(day, day != null && day.getDate().equals(selectedDate == null ? null : selectedDate.getDate()));
        }
    }

    private void onDayClicked(CalendarDay day) {
        setSelectedDate(day);
        if (dateListener != null) {
            // The selection is stored first, so the listener already sees it through
            // getSelectedDate; selected is always passed as true.
            dateListener.onDateSelected(this, day, true);
        }
    }

    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        // A null day clears the selection but keeps the shown month; any other day makes the
        // calendar jump to that day's month.
        if (day != null) {
            month = day.getDate().withDayOfMonth(1);
        }
        showMonth();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    /** The view of a day of the month shown, or null for a day of another month. */
    public DayView getDayView(CalendarDay day) {
        for (DayView dayView : dayViews) {
            // Cells are matched by date; a null argument throws NullPointerException.
            if (dayView.getDay() != null && dayView.getDay().getDate().equals(day.getDate())) {
                return dayView;
            }
        }
        return null;
    }
}
