/*
 * Drives the MaterialCalendarView inflated from the challenge screen's layout in Robolectric. The
 * first test selects a December day, steps to the next month through the header and taps a day,
 * then checks the month and date listeners, the grid position and the selection. The second test
 * uses native graphics to check that the sixth week of a month is fully visible and that the
 * selected day draws on a dark background.
 */
package de.cytatra.solitaire.views.materialcalendarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.ChallengeFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaterialCalendarViewTest {

    @Test
    public void stepsMonthsAndSelectsTheTappedDay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Globals.init(activity);
        ChallengeFragmentBinding binding = ChallengeFragmentBinding.inflate(activity.getLayoutInflater());
        MaterialCalendarView calendar = binding.calendarView;
        List<CalendarDay> months = new ArrayList<>();
        List<CalendarDay> picked = new ArrayList<>();
        calendar.setOnMonthChangedListener((widget, date) -> months.add(date));
        calendar.setOnDateChangedListener((widget, date, selected) -> picked.add(date));

        // 31 December 2026 is a Thursday, so 1 January 2027 falls in December's last week, yet
        // getDayView must still give null for it while December is shown.
        calendar.setSelectedDate(CalendarDay.from(2026, 12, 12));
        assertNotNull(calendar.getDayView(CalendarDay.from(2026, 12, 31)));
        assertNull(calendar.getDayView(CalendarDay.from(2027, 1, 1)));

        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        // The header's third child is expected to step forward one month: from December 2026 the
        // month listener gets January 2027 as its first event.
        header.getChildAt(2).performClick();
        assertEquals(CalendarDay.from(2027, 1, 1).getDate(), months.get(0).getDate());
        DayView firstOfJanuary = calendar.getDayView(CalendarDay.from(2027, 1, 1));
        // January 2027 starts on a Friday: the first week has five days of December before it.
        assertEquals(firstOfJanuary, ((ViewGroup) calendar.getChildAt(1)).getChildAt(5));

        firstOfJanuary.performClick();
        assertEquals(CalendarDay.from(2027, 1, 1).getDate(), picked.get(0).getDate());
        assertEquals(CalendarDay.from(2027, 1, 1).getDate(), calendar.getSelectedDate().getDate());
        // Only checks that a dot rectangle exists with a non-negative width, not where it is
        // drawn.
        assertTrue(firstOfJanuary.getDotRect().width() >= 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChallengeScreenShowsEveryWeekAndAReadableSelectedDay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Globals.init(activity);
        ChallengeFragmentBinding binding = ChallengeFragmentBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        // 1 May 2026 is a Friday, so with weeks starting on Sunday, as in the January check above,
        // 31 May (a Sunday) opens the sixth row.
        binding.calendarView.setSelectedDate(CalendarDay.from(2026, 5, 31));     // May 2026 spans six weeks
        ShadowLooper.idleMainLooper();
        DayView last = binding.calendarView.getDayView(CalendarDay.from(2026, 5, 31));
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown));
        // A visible height equal to the full height means the sixth row is not clipped by the
        // screen layout.
        assertEquals(last.getHeight(), shown.height());

        // Needs the NATIVE graphics mode above; Robolectric's legacy mode does not render real
        // pixels.
        Bitmap drawn = Bitmap.createBitmap(last.getWidth(), last.getHeight(), Bitmap.Config.ARGB_8888);
        last.draw(new Canvas(drawn));
        // The pixel one in from the left and two up from the bottom is taken as the background,
        // away from the centred day number; a luminance below 0.5 is the darker half.
        int background = drawn.getPixel(1, last.getHeight() - 2);
        assertTrue("white numbers on a dark square", Color.luminance(background) < 0.5f);
    }
}
