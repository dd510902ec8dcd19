/*
 * Checks that the input delay and generated clock dialogs carry what is loaded or typed into the
 * constraint that getCurrentConstraint returns. Each test gets a design tab from designView, then
 * builds a dialog on the event thread. It feeds the dialog through loadCommand or a chooser's text
 * field and reads the constraint in that same task. Results leave the lambdas through one-element
 * arrays. designView starts the program at most once per JVM, skips the test unless showSynthetica
 * is on, and gives the design a bare netlist object.
 */
package ui.dlg.timing.constraint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.PlanAhead;
import ui.data.design.DesignProjectNode;
import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.InputDelayConstraint;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/** Timing constraint dialogs: what the user enters or opens reaches the constraint they write. */
class ConstraintPanelsTest {

    @Test
    void reopenedDelayKeepsLevelSensitiveLatch() throws Exception {
        InputDelayConstraint existing = new InputDelayConstraint();
        existing.setInvert(true); // -level_sensitive
        // The flag is set only on the loaded constraint, so this passes only if loadCommand
        // carries it into the constraint the dialog builds.
        assertTrue(openAndSave(existing).isInvert());
    }

    @Test
    void reopenedDelayKeepsAddDelay() throws Exception {
        InputDelayConstraint existing = new InputDelayConstraint();
        existing.setEnabledTracked(true, false); // -add_delay
        // setEnabledTracked(true, false) is read back through isEnabled3. A dialog that drops it
        // on load fails here.
        assertTrue(openAndSave(existing).isEnabled3());
    }

    @Test
    void typedPortsAreTheDelaysObjects() throws Exception {
        ViewContext2 view = designView();
        ConstraintBase[] written = new ConstraintBase[1];
        SwingUtilities.invokeAndWait(() -> {
            InputDelayDialog dialog = new InputDelayDialog(view, null, true);
            ((IoDelayPanelBase) dialog.getEditor()).portsChooser.getTextField().setText("[get_ports din]");
            // The constraint is read right after setText, in the same event-thread task, so it
            // must come from the field's current text and not from a later event.
            written[0] = (ConstraintBase) dialog.getCurrentConstraint();
        });
        assertEquals("[get_ports din]", written[0].getComment2());
    }

    @Test
    void typedSourceObjectsAreTheGeneratedClocksSources() throws Exception {
        ViewContext2 view = designView();
        GeneratedClock[] written = new GeneratedClock[1];
        SwingUtilities.invokeAndWait(() -> {
            GeneratedClockDialog dialog = new GeneratedClockDialog(view, null, false);
            ((MinMaxDelayPanel) dialog.getEditor()).sourceObjectsField.getTextField().setText("[get_pins div_reg/Q]");
            // The generated clock dialog gets false as its third argument, whereas the input delay
            // dialogs get true.
            written[0] = (GeneratedClock) dialog.getCurrentConstraint();
        });
        assertEquals("[get_pins div_reg/Q]", written[0].getComment()); // the objects the command is written for
    }

    /** The constraint the input delay dialog writes back after the existing one is opened in it */
    private static ConstraintBase openAndSave(ConstraintBase existing) throws Exception {
        ViewContext2 view = designView();
        ConstraintBase[] saved = new ConstraintBase[1];
        SwingUtilities.invokeAndWait(() -> {
            InputDelayDialog dialog = new InputDelayDialog(view, null, true);
            ArrayList list = new ArrayList();
            list.add(existing);
            // loadCommand takes a list, so the single existing constraint is wrapped in a
            // one-element list.
            dialog.loadCommand(list);
            saved[0] = (ConstraintBase) dialog.getCurrentConstraint(); // what Edit's OK writes back
        });
        return saved[0];
    }

    /** A design tab of the started program, its netlist standing in for the engine's */
    private static ViewContext2 designView() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // Later tests reuse the program that the first test started instead of starting it again.
        if (PlanAhead.sharedInstance() == null) // one start per JVM
            PlanAhead.tclInitFromjava(new String[0]);
        ViewContext2[] view = new ViewContext2[1];
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // Each call attaches a new Project to the active tab before opening a design tab, so
            // tests do not share one design.
            tab.m_project = new Project(7901L, false);
            view[0] = new HardwareManagerView(tab.m_project, tab).openDesignTab();
        });
        Field netlist = Design.class.getDeclaredField("netlist");
        netlist.setAccessible(true);
        // The private netlist field is replaced by reflection with a constructor-less
        // DesignProjectNode, all of whose fields are null or zero.
        netlist.set(view[0].getDesign(), bare(DesignProjectNode.class)); // the object choosers read it
        return view[0];
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // type.cast checks the allocated object against the requested class before returning it.
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
