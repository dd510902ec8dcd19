/*
 * Covers two routes through the synthesis-completed flow. A Facet created on the event thread pops
 * up the modal NextStepsDialog, which is found by polling the open windows and must offer a Run
 * Implementation button. A ReloadDesignTask run on hand-built objects must close the design before
 * linking it, as seen through Engine.listener. Objects made by allocateInstance get only the
 * fields the task reads, set by name through reflection.
 */
package ui.dlg.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

/** The end of a synthesis run shows the Synthesis Completed dialog with its next steps; reloading the synthesized design. */
class NextStepsDialogTest {

    @Test
    void synthesisCompletedOffersTheNextSteps() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        PlanAheadTab[] tab = new PlanAheadTab[1];
        SwingUtilities.invokeAndWait(() -> {
            tab[0] = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab[0].m_project = new Project(7401L, false);
        });
        // as NotificationManager does on the run's end event; the dialog is modal
        SwingUtilities.invokeLater(() -> new Facet(tab[0], new DesignGroup(7402L), FlowStage.SYNTHESIS,
                RunStatus.SUCCESSFUL, "NOTIFY_SYNTHESIS_SUCCESS"));
        Window dialog = null;
        // The Facet is created with invokeLater because showing a modal dialog blocks its caller
        // until it closes. The test thread polls every 100 ms for up to 200 tries, about 20
        // seconds.
        for (int i = 0; i < 200 && dialog == null; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof NextStepsDialog && w.isShowing())
                    dialog = w;
            Thread.sleep(100);
        }
        assertNotNull(dialog, "the Synthesis Completed dialog never appeared");
        assertEquals("Synthesis Completed", ((java.awt.Dialog) dialog).getTitle());
        List<String> options = new ArrayList<>();
        // Button texts are gathered before the dialog is disposed on the event thread, and only
        // then checked, so a failing assertion still leaves no window open.
        collect(dialog, options);
        Window shown = dialog;
        SwingUtilities.invokeAndWait(shown::dispose);
        assertTrue(options.contains("Run Implementation"), options.toString());
    }

    /** Reload of the synthesized design with the part and design picked: closed, then the netlist linked with them. */
    @Test
    void reloadWithAPickedPartLinksTheNetlist() throws Exception {
        // Facet, PlanAheadTab and NextStepsDialog are built without constructors, and only the
        // chain the task follows is filled in: dialog to facet, facet to tab, tab to project.
        Facet facet = bare(Facet.class);
        PlanAheadTab tab = bare(PlanAheadTab.class);
        tab.m_project = new Project(7411L, false);
        set(facet, "projectFrame", tab);
        NextStepsDialog dialog = bare(NextStepsDialog.class);
        set(dialog, "owner", facet);
        ReloadDesignTask task = new ReloadDesignTask(dialog, new Design(tab.m_project, 7412L),
                new DeviceInfo2(7413L), new DesignGroup(7414L));
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            task.runTask();
        } finally {
            Engine.listener = null;
        }
        // Other engine calls are filtered out; among the design commands, only close and then link
        // may appear, in that order.
        assertEquals(List.of("ui.frmwork.designcmds.HTCDesignCommands_closeDesign", "ui.frmwork.designcmds.HTCDesignCommands_linkDesign"),
                calls.stream().filter(c -> c.startsWith("ui.frmwork.designcmds.")).collect(Collectors.toList()));
    }

    /**
     * Allocates an instance through Unsafe without running any constructor, so every field keeps
     * its default value.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }

    /**
     * Looks the field up on the object's own class only, so getDeclaredField won't find a field
     * inherited from a superclass.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * A depth-first walk that records every button's text; a button's own children are not
     * searched.
     */
    private static void collect(Component c, List<String> options) {
        if (c instanceof AbstractButton)
            options.add(((AbstractButton) c).getText());
        else if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                collect(child, options);
    }
}
