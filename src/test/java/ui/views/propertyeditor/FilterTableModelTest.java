/*
 * These tests check the property editor table through FilterTableModel and PropertyTable2. Rows
 * are loaded into the data model with PropertyTableLoader, which collects names and types. The
 * filter then hides properties and types and rebuilds its columns and rows. Further tests read an
 * engine property through the started program's editor, toggle columns through Show Read Only, and
 * refresh after the property names change, waiting for the loader to catch up. The last two open
 * an editor on a tab without a design and check a spinner's start value.
 */
package ui.views.propertyeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.common.TclAny;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.swing.spinner.HSpinner;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * Property editor table: loaded objects become rows once, hidden properties and types drop their
 * columns and rows; the editor reads engine properties; a refresh after a set shows new property
 * columns; Show Read Only shows the hidden columns no row can edit; the editor opens on a tab without
 * a design; an integer range cell without a value starts at its minimum.
 */
class FilterTableModelTest {

    @Test
    void loadedRowsAreUniqueAndHidingPropertiesAndTypesFiltersTheTable() {
        FilterTableModel filter = new FilterTableModel(new DelegatingPropertyAccessor());
        PropertyTableModel2 model = filter.getModel();
        // There are four rows with a duplicate "a"; loading keeps each object once.
        model.getRows().addAll(Arrays.asList("a", 7, "a", "b"));
        // The loader runs on the test thread, and its callback rebuilds the filter's structure.
        new PropertyTableLoader(model, () -> filter.fireTableStructureChanged()).run();
        // The names and the types come in order of first appearance.
        assertEquals(Arrays.asList("NAME", "CLASS"), filter.getPropertyNames());
        assertEquals(Arrays.asList(String.class, Integer.class), filter.getTypes2());
        // After deduplication the rows are "a", 7 and "b".
        assertEquals(3, filter.getRowCount());
        // Row 1 is 7, and its CLASS cell shows the simple class name.
        assertEquals("Integer", filter.getValueAt(1, 1));

        // NAME is hidden as a property and Integer as a type, so after the rebuild one column is
        // left and row 7 is dropped.
        filter.setPropertiesHidden(Collections.singleton("NAME"), true);
        filter.setTypesHidden(Collections.singleton(Integer.class), true);
        filter.fireTableStructureChanged();
        assertEquals(1, filter.getColumnCount());
        assertEquals("CLASS", filter.getColumnName(0));
        assertEquals(0, filter.getColumnIndex("CLASS"));
        // A hidden name has no column and returns -1.
        assertEquals(-1, filter.getColumnIndex("NAME"));
        // Row 1 is now "b", with its class in column 0.
        assertEquals(Arrays.asList("b", "String"), Arrays.asList(filter.getObject(1), filter.getValueAt(1, 0)));
    }

    @Test
    void theEditorReadsAnEngineObjectsPropertyFromTheEngine() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // the window closes with the test's JVM
            PlanAhead.tclInitFromjava(new String[0]);
        // A copy-on-write list is used because the listener may be called from any thread.
        List<String> calls = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // the editor of the hardware manager's tab, whose objects are engine objects
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7001L, false);
            PropertyEditorPanel editor = new PropertyEditorPanel(new HardwareManagerView(tab.m_project, tab).openDesignTab());
            // The listener is installed after the editor is built, so only the calls getValue
            // makes are recorded.
            Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
            try {
                editor.table.getTableModel().getValue(new TclAny(7200L), "FREQUENCY");
            } finally {
                Engine.listener = null;
            }
        });
        // The object's value and the property name must appear as arguments of the spec query.
        assertTrue(calls.contains("ui.frmwork.property.getAttrSpec[7200, FREQUENCY]"), calls.toString());
    }

    @Test
    void showReadOnlyShowsColumnsNoRowCanEditAndARefreshDropsVanishedProperties() throws Exception {
        // The accessor copies this list on each call while the test removes from it, so a
        // copy-on-write list keeps the two apart.
        List<String> names = new CopyOnWriteArrayList<>(Arrays.asList("A", "B"));
        PropertyTable2[] table = new PropertyTable2[1];
        SwingUtilities.invokeAndWait(() -> {
            // The table is built on the event thread. Only A is settable, so B is read-only for
            // every row.
            table[0] = new PropertyTable2(new FilterTableModel(new DelegatingPropertyAccessor() {
                @Override
                public List getPropertyNames(Object o) {
                    return new ArrayList(names);
                }

                @Override
                public boolean isSettable(Object o, String name) {
                    return name.equals("A");
                }
            }));
        });
        PropertyTableModel2 model = table[0].getDataModel();
        model.getRows().add(new TclAny(7300L));
        // The loader runs on the test thread, so the names are known at the assertion below.
        new PropertyTableLoader(model, () -> { }).run();
        assertEquals(Arrays.asList("A", "B"), table[0].getTableModel().getPropertyNames());

        SwingUtilities.invokeAndWait(() -> {
            table[0].setPropertyVisible("A", false);
            table[0].setPropertyVisible("B", false);
            // With both columns hidden, Show Read Only brings back only B, the column no row can
            // edit.
            new ShowReadOnlyAction(new ColumnChooserMenuCustomizer(table[0]), "Show Read Only").actionPerformed(null);
        });
        assertTrue(table[0].isPropertyVisible("B"));
        assertFalse(table[0].isPropertyVisible("A"));

        // a set took property B from the object
        names.remove("B");
        // The refresh is queued on the event thread and finishes later, so waitFor polls until B's
        // column is gone.
        SwingUtilities.invokeAndWait(() -> table[0].queueDeferredRefresh());
        waitFor(() -> table[0].getTableModel().getPropertyNames().equals(Arrays.asList("A")));
        // a set that leaves the names as they are leaves nothing for the next selection change to scan again
        SwingUtilities.invokeAndWait(() -> table[0].queueDeferredRefresh());
        assertFalse(table[0].hasPendingUpdate());
    }

    @Test
    void theEditorOpensOnATabWithoutADesign() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // one start per JVM
            PlanAhead.tclInitFromjava(new String[0]);
        SwingUtilities.invokeAndWait(() -> {
            // the start tab has no design, so no selection
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // The start tab has no selection, and the editor must still build and clean up.
            assertEquals(null, tab.getSelection());
            new PropertyEditorPanel(tab).cleanup();
        });
    }

    @Test
    void anIntRangeCellWithoutAValueStartsAtItsMinimum() {
        IntRangeSpinnerEditor spinner = new IntRangeSpinnerEditor() {
            @Override
            public Integer[] getRange(int row, int column) {
                // A fixed range of 3 to 9 is used for every cell.
                return new Integer[] {3, 9};
            }
        };
        // With a null value, the editor's spinner starts at 3, the minimum.
        assertEquals(3, ((HSpinner) spinner.getTableCellEditorComponent(new JTable(), null, false, 0, 0)).getValue());
    }

    /**
     * This polls up to 100 rounds of 50 ms. Each round also runs an empty invokeAndWait so queued
     * event-thread work gets done, and a final check asserts the condition.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !holds(done); i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(holds(done));
    }

    /**
     * A ConcurrentModificationException counts as not yet done, so polling continues instead of
     * failing.
     */
    private static boolean holds(java.util.function.BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (java.util.ConcurrentModificationException e) { // the loader thread is still filling the list
            return false;
        }
    }
}
