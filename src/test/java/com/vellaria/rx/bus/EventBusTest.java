/*
 * Checks that the shared bus delivers a posted event only to subscribers of that event's class,
 * and that getInstance keeps returning the same bus.
 */
package com.vellaria.rx.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vellaria.ad.model.AdOpenEvent;
import com.vellaria.ad.event.AdStatusEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void postedEventReachesOnlySubscribersOfItsType() {
        List<AdOpenEvent> opened = new ArrayList<>();
        List<AdStatusEvent> statuses = new ArrayList<>();
        EventBus bus = EventBus.getInstance();
        bus.toObservable(AdOpenEvent.class).subscribe(opened::add);
        bus.toObservable(AdStatusEvent.class).subscribe(statuses::add);

        AdOpenEvent event = AdOpenEvent.of("home");
        bus.post(event);

        // These checks run right after post, so delivery must finish before post returns; the very
        // same object arrives exactly once, and the status subscriber gets nothing.
        assertEquals(1, opened.size());
        assertSame(event, opened.get(0));
        assertEquals(0, statuses.size());
        assertSame(bus, EventBus.getInstance());
    }
}
