package ui.actions;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.Collections;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.data.device.IoBank;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/** Selection popups: their Highlight item is built and highlights the selected objects. */
class SelectionMenuTest {

    @Test
    void highlightItemHighlightsTheSelection() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7601L, false);
            ViewContext2 view = new HardwareManagerView(tab.m_project, tab).openDesignTab();
            IoBank bank = new IoBank(7602L);
            view.getSelection().select(bank, this);
            JPopupMenu popup = new JPopupMenu();
            new SelectionMenu(view, Collections.singleton(bank)).addHighlightItems(popup);
            ((JMenuItem) popup.getComponent(0)).doClick();
            assertTrue(view.getHighlight().isHighlighted(bank));
        });
    }
}
