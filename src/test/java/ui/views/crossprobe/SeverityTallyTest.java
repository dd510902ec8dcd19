package ui.views.crossprobe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/** Messages view counters: per-file severity counts, hidden messages kept apart, status-bar labels. */
class SeverityTallyTest {

    @Test
    void countsPerEntryAndTotalsLeaveHiddenOut() {
        AtomicInteger changes = new AtomicInteger();
        SeverityTally tally = new SeverityTally(changes::incrementAndGet);
        tally.increment("synth", "a.v", MessageSeverity.warning, false);
        tally.increment("synth", "a.v", MessageSeverity.warning, false);
        tally.increment("synth", "b.v", MessageSeverity.advisory, false);
        tally.increment("synth", "c.v", MessageSeverity.error, true);

        assertEquals(2, tally.getCount("synth", "a.v", MessageSeverity.warning));
        assertEquals(1, tally.totalCount(MessageSeverity.advisory));
        assertEquals(0, tally.totalCount(MessageSeverity.error));
        assertEquals(1, tally.getCount("synth", "c.v", MessageSeverity.error));
        assertEquals(0, changes.get());
    }

    @Test
    void replaceAndRemoveNotifyOnlyForKnownEntries() {
        AtomicInteger changes = new AtomicInteger();
        SeverityTally tally = new SeverityTally(changes::incrementAndGet);
        assertFalse(tally.replaceEntry("impl", "x"));
        assertEquals(0, changes.get());
        tally.increment("impl", "x", MessageSeverity.critical_warning, false);
        assertTrue(tally.replaceEntry("impl", "x"));
        assertEquals(0, tally.getCount("impl", "x", MessageSeverity.critical_warning));
        assertTrue(tally.removeEntry("impl", "x"));
        assertFalse(tally.removeEntry("impl", "x"));
        assertEquals(2, changes.get());
    }

    @Test
    void labelsPluraliseAndTotalsFollowConstructorOrder() {
        assertEquals("2 statuses", MessageSeverity.formatCount(MessageSeverity.status, 2));
        assertEquals("3 advisories", MessageSeverity.formatCount(MessageSeverity.advisory, 3));
        assertEquals("1,200 critical warnings", MessageSeverity.formatCount(MessageSeverity.critical_warning, 1200));
        assertEquals(MessageSeverity.unknown, MessageSeverity.fromName("Error"));

        SeverityCounts counts = new SeverityCounts(1, 2, 3, 4, 5, 6);
        assertEquals(4, counts.countFor(MessageSeverity.advisory));
        assertEquals(5, counts.countFor(MessageSeverity.info));
        assertEquals(21, counts.countFor(MessageSeverity.all));
    }
}
