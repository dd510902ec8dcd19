/*
 * Checks the counters behind the Messages view and the Severity choices of its filter.
 * SeverityTally is built with a callback, and the tests count how often it runs to see which calls
 * notify. MessageSeverity's count labels and name lookup are checked along the way. The last test
 * builds a MessagePanel without running any constructor and fills in only the model and table that
 * the filter actions touch.
 */
package ui.views.crossprobe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.project.Project;

/**
 * Messages view counters: per-file severity counts, hidden messages kept apart, status-bar labels;
 * its filter's Severity choices.
 */
class SeverityTallyTest {

    @Test
    void countsPerEntryAndTotalsLeaveHiddenOut() {
        AtomicInteger changes = new AtomicInteger();
        // Each notification adds one to changes. The assertion on the next check shows that
        // increment alone never notifies.
        SeverityTally tally = new SeverityTally(changes::incrementAndGet);
        tally.increment("synth", "a.v", MessageSeverity.warning, false);
        tally.increment("synth", "a.v", MessageSeverity.warning, false);
        tally.increment("synth", "b.v", MessageSeverity.advisory, false);
        // The last argument marks the message as hidden. It still counts for its own entry, which
        // gives 1 below, but it is left out of totalCount, which gives 0 for error.
        tally.increment("synth", "c.v", MessageSeverity.error, true);

        assertEquals(2, tally.getCount("synth", "a.v", MessageSeverity.warning));
        // totalCount adds up one severity across every entry. Only b.v has an advisory here, so
        // the total is 1.
        assertEquals(1, tally.totalCount(MessageSeverity.advisory));
        assertEquals(0, tally.totalCount(MessageSeverity.error));
        assertEquals(1, tally.getCount("synth", "c.v", MessageSeverity.error));
        assertEquals(0, changes.get());
        // The severity name is pluralised ("status" becomes "statuses", "advisory" becomes
        // "advisories") and thousands are grouped, so 1200 reads "1,200".
        assertEquals("2 statuses", MessageSeverity.formatCount(MessageSeverity.status, 2));
        assertEquals("3 advisories", MessageSeverity.formatCount(MessageSeverity.advisory, 3));
        assertEquals("1,200 critical warnings", MessageSeverity.formatCount(MessageSeverity.critical_warning, 1200));
        // The capitalised "Error" does not match the error constant, so the lookup falls back to
        // unknown.
        assertEquals(MessageSeverity.unknown, MessageSeverity.fromName("Error"));
    }

    @Test
    void replaceAndRemoveNotifyOnlyForKnownEntries() {
        AtomicInteger changes = new AtomicInteger();
        SeverityTally tally = new SeverityTally(changes::incrementAndGet);
        // No count was ever made for this entry, so it returns false and the callback does not
        // run.
        assertFalse(tally.replaceEntry("impl", "x"));
        assertEquals(0, changes.get());
        tally.increment("impl", "x", MessageSeverity.critical_warning, false);
        // Replacing a known entry resets its counts to zero and notifies once. The first
        // removeEntry notifies a second time, and the repeated removal returns false without
        // notifying, which gives the total of 2.
        assertTrue(tally.replaceEntry("impl", "x"));
        assertEquals(0, tally.getCount("impl", "x", MessageSeverity.critical_warning));
        assertTrue(tally.removeEntry("impl", "x"));
        assertFalse(tally.removeEntry("impl", "x"));
        assertEquals(2, changes.get());
    }

    /** The filter popup's Severity group: "Show unmodified", then "Show both" shows both kinds again. */
    @Test
    void severityShowBothShowsModifiedAndUnmodified() throws Exception {
        // Every field of the panel is left at its default value. The actions below must only reach
        // messagesModel and messageTable, the two fields set here.
        MessagePanel view = bare(MessagePanel.class);
        view.messagesModel = new ActiveMsgManager(new Project(7501L, false), MsgScope.HANDLE_LIST, view);
        view.messageTable = bare(MessageTable.class);
        new ShowUnmodifiedAction(view).actionPerformed(null);
        assertFalse(view.messagesModel.isShowModifiedSeverityMsgs());
        new RefreshListener(view).actionPerformed(null); // "Show both", as MessagePanel.showSuppressionPopup wires it
        assertTrue(view.messagesModel.isShowModifiedSeverityMsgs());
        assertTrue(view.messagesModel.isShowUnmodifiedSeverityMsgs());
    }

    /** The view's message table, reloaded */
    static class MessageTable extends MessageTreePanel {
        /**
         * bare() skips this constructor, so these null arguments never reach MessageTreePanel in
         * these tests.
         */
        MessageTable() {
            super(null, null, null, null);
        }

        @Override
        public void refresh(boolean mustRemoveListener, boolean clear) {
        }
    }

    /**
     * Reads the "theUnsafe" field reflectively and calls allocateInstance. This creates an object
     * without running any constructor or field initialiser, so its fields stay null, 0 or false.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
