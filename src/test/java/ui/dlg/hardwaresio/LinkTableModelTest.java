/*
 * Exercises the new-links table model on its own and, in a second test, the GT selection dialog
 * inside a running main window. The first test puts a NewLinkRow straight into the model's links
 * list and checks that the description cell takes edits while column 3 refuses a loopback value.
 * The second test picks one entry in each of the dialog's two GT lists, adds a link and then
 * removes it, counting the entries left in both lists each time. That test runs on the event
 * thread and only when the showSynthetica property is set.
 */
package ui.dlg.hardwaresio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * New links table: a row per pending link, its description editable, loopback only on a self loop; Create Links
 * lists only the GTs not yet in a link.
 */
class LinkTableModelTest {

    @Test
    void descriptionIsEditedButLoopbackNeedsASelfLoop() {
        LinkTableModel model = new LinkTableModel();
        // A row built with 0 and no GT ends; its default description reads "Link 0".
        model.links.add(new NewLinkRow(0, null, null));
        assertEquals(3, model.getColumnCount());
        assertEquals("Description", model.getColumnName(0));
        assertEquals("Link 0", model.getValueAt(0, 0));
        assertTrue(model.isCellEditable(0, 0));
        model.setValueAt("GT0 to GT1", 0, 0);
        assertEquals("GT0 to GT1", model.getLinkAt(0).getDescription());
        assertFalse(model.isCellEditable(0, 3));
        // The row has no GT ends, so setting loopback on it is ignored and isLoopback stays false.
        model.setValueAt(Boolean.TRUE, 0, 3);
        assertFalse(model.getLinkAt(0).isLoopback());
    }

    @Test
    void aLinkedGtLeavesTheListsUntilItsLinkIsRemoved() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // The project is set on the tab before the hardware view is built over it.
            tab.m_project = new Project(7501L, false);
            GtSelectionHandler dialog = new GtSelectionHandler(new HardwareManagerView(tab.m_project, tab).openDesignTab());
            // an RX and a TX GT not yet in a link (the engine's stand-in lists none)
            dialog.addRxGt(new DeviceRef(7502L));
            dialog.addTxGt(new LinkSubgroup(7503L));
            // collect fills this in component order: the first JList found goes into slot 0 and
            // the next into slot 1.
            JList[] lists = { null, null };
            collect(dialog.getContentPane(), lists);
            lists[0].setSelectedIndex(0);
            lists[1].setSelectedIndex(0);
            dialog.linksTable.onAdd(); // Add Link
            // Both GTs now belong to the pending link, so neither list shows them.
            assertEquals(0, lists[0].getModel().getSize() + lists[1].getModel().getSize());
            dialog.linksTable.getTable().selectAll();
            dialog.linksTable.onRemove(); // Remove Links
            // Removing every row puts both GTs back, one in each list.
            assertEquals(2, lists[0].getModel().getSize() + lists[1].getModel().getSize());
        });
    }

    /**
     * Depth-first search of the component tree. Any JList after the second overwrites slot 1, so
     * the dialog must hold exactly two lists for the slots to mean its GT lists.
     */
    private static void collect(Component c, JList[] lists) {
        if (c instanceof JList)
            lists[lists[0] == null ? 0 : 1] = (JList) c;
        else if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                collect(child, lists);
    }
}
