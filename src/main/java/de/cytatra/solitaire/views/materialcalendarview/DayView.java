/*
 * Square calendar cell that MaterialCalendarView fills through setDay, where a null day hides the
 * cell. onDraw paints the selection background, then the day number, then the medal for the win
 * count that the preferences hold for the current game type and the day's date key.
 */
package de.cytatra.solitaire.views.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.helper.DisplayUtils;

/**
 * One day of the calendar: its number, its background when selected, and the medal its
 * challenge wins earned (bronze, silver, gold for one, two, three wins) in the dot area.
 */
public class DayView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect dotRect = new Rect();
    private CalendarDay day;
    private boolean selectedDay;

    public DayView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    void setDay(CalendarDay day, boolean selectedDay) {
        this.day = day;
        this.selectedDay = selectedDay;
        // INVISIBLE rather than GONE keeps the empty cell's place in its week row.
        setVisibility(day == null ? INVISIBLE : VISIBLE);
        invalidate();
    }

    CalendarDay getDay() {
        return day;
    }

    /** Where the day's medal or dot is drawn, in this view's coordinates. */
    public Rect getDotRect() {
        // A square half the size of the shorter side, centred horizontally and resting on the
        // bottom edge: a 100×100 cell gives size 50, left 25 and the rect (25, 50, 75, 100).
        int size = Math.min(getWidth(), getHeight()) / 2;
        int left = (getWidth() - size) / 2;
        dotRect.set(left, getHeight() - size, left + size, getHeight());
        // The same Rect is refilled on every call, so a caller that keeps it must copy it.
        return dotRect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height always equals the offered width, making every cell square whatever height the
        // parent allows.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (day == null) {
            return;
        }
        if (selectedDay) {
            Drawable background = Globals.images.getDayBackground();
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        // Text scales with the cell: at 120 px high the text is 40 px and its baseline sits at 48
        // px.
        textPaint.setTextSize(getHeight() / 3f);
        textPaint.setColor(selectedDay ? Color.WHITE : Color.LTGRAY);
        canvas.drawText(String.valueOf(day.getDay()), getWidth() / 2f, getHeight() / 2.5f, textPaint);

        Drawable medal = medalFor(Globals.prefs.getDailyChallengeTotal(Globals.currentGameType, DisplayUtils.toDateKey(day)));
        if (medal != null) {
            medal.setBounds(getDotRect());
            medal.draw(canvas);
        }
    }

    private static Drawable medalFor(int wins) {
        // Any count other than 0, 1 or 2 gives gold, not only exactly three.
        switch (wins) {
            case 0:
                return null;
            case 1:
                return Globals.images.getBronzeIcon();
            case 2:
                return Globals.images.getSilverIcon();
            default:
                return Globals.images.getGoldIcon();
        }
    }
}
