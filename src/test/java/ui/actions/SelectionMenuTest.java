package ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.PAFloorplan;
import ui.data.SelectionModel;
import ui.data.SelectionSync;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * Selection popups: their Highlight item is built and highlights the selected objects; the Edit
 * menu's Unselect Type, Unhighlight Color and Unselect All items and the Mark colors do their jobs;
 * the Device view's Fix item on selected cells runs Fix Cells.
 */
class SelectionMenuTest {

    @Test
    void highlightUnselectUnhighlightAndMarkItemsDoTheirJobs() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7611L, false);
            ViewContext2 view = new HardwareManagerView(tab.m_project, tab).openDesignTab();
            IoBank bank = new IoBank(7612L);
            PackagePin pin = new PackagePin(7613L);
            SelectionModel selection = view.getSelection();
            selection.select(Arrays.asList(bank, pin).iterator(), this);
            // Edit > Unselect Type > the bank's type
            for (Iterator i = new SelectionMenu(view, selection.getSelectedObjects()).getNamedHighlightItems(); i.hasNext();) {
                JMenuItem item = (JMenuItem) i.next();
                if (item.getText().equals(bank.getKind().getName()))
                    item.doClick();
            }
            assertFalse(selection.contains(bank));
            assertTrue(selection.contains(pin));
            // Mark > Color 1 (after the cycle item) marks with the first Mark color
            Iterator marks = new SelectionMenu(view, selection.getSelectedObjects()).getCycleMarkItems(null);
            marks.next();
            ((JMenuItem) marks.next()).doClick();
            assertEquals(Preferences.getInstance().getMarkColor(RenderElement.MARK_1), selection.getColor3(pin));
            // Highlight, then Edit > Unhighlight Color > the color the pin was highlighted in
            JPopupMenu popup = new JPopupMenu();
            new SelectionMenu(view, Collections.singleton(pin)).addHighlightItems(popup);
            ((JMenuItem) popup.getComponent(0)).doClick();
            assertTrue(view.getHighlight().isHighlighted(pin));
            ((JMenuItem) new SelectionMenu(view, selection.getSelectedObjects()).getHighlightColorItems().next()).doClick();
            assertFalse(view.getHighlight().isHighlighted(pin));
            // Color 1 of a popup that replaces the selection with the bank highlights the bank alone
            Iterator colors = new SelectionMenu(view, Collections.singleton(bank), true).getCycleHighlightItems(null);
            colors.next();
            ((JMenuItem) colors.next()).doClick();
            assertEquals(List.of(bank), selection.getSelectedObjects());
            assertFalse(view.getHighlight().isHighlighted(pin));
            // Edit > Unselect All
            new SelectionMenu(view, selection.getSelectedObjects()).createUnselectAllItem().doClick();
            assertTrue(selection.isEmpty());
        });
    }

    /** The Device view's popup on selected cells: its Fix item fixes the cells, not every placed port */
    @Test
    void fixItemOfSelectedCellsFixesTheCells() throws Exception {
        SwingUtilities.invokeAndWait(() -> HShortcutManager.init(new PAShortcutSchema()));
        ViewContext2 view = bare(ViewContext2.class);
        view.m_design = bare(Design.class);
        for (Object[] f : new Object[][] { { "floorplan", bare(PAFloorplan.class) }, { "highlight", new ColorHighlight() },
                { "selection", new SelectionSync() } }) {
            Field field = Design.class.getDeclaredField((String) f[0]);
            field.setAccessible(true);
            field.set(view.m_design, f[1]);
        }
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        // the item as FloorplanView.showPopupMenu adds it (its other items ask the engine's netlist)
        SwingUtilities.invokeLater(new SelectionMenu(view, Collections.singleton(new HierInstance(7621L))).getFixItem()::doClick);
        Window none = null; // the stand-in places no cell: Fix Cells says so
        for (int i = 0; i < 200 && none == null; i++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && "Fix Cells".equals(((Dialog) w).getTitle()))
                    none = w;
        SwingUtilities.invokeAndWait(none::dispose);
        assertTrue(calls.contains("ui.frmwork.loccmdi.HTCLocPlaceHelper_fixInstances"), calls.toString());
    }

    /** The always-enabled Open Hardware Manager item takes its clicks while a long task runs */
    @Test
    void alwaysEnabledItemTakesClicksWhileALongTaskRuns() throws Exception {
        boolean[] clicked = { false };
        SwingUtilities.invokeAndWait(() -> {
            MenuItem item = new MenuItem("Open Hardware Manager", (HResource) null);
            item.setAlwaysEnabled(true);
            item.addActionListener(e -> clicked[0] = true);
            HSystem.setCommandRunning(true);
            try {
                item.doClick(0);
            } finally {
                HSystem.setCommandRunning(false);
            }
        });
        assertTrue(clicked[0]);
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
