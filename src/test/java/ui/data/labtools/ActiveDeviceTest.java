package ui.data.labtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.labtools.siolink.LabtoolScan;
import ui.dlg.ibert.ProgramFpgaDialog;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * Program Device: the device the dialog programs is the one picked in the hardware tree (the
 * tab's selection), not the engine's current device.
 */
class ActiveDeviceTest {

    @Test
    void pickedDeviceIsProgrammed() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        LabDevice picked = new LabDevice(4242L);
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            ViewContext2 context = new HardwareManagerView(tab.m_project = new Project(4241L, false), tab).openDesignTab();
            // as ProgramDeviceListener selects the device chosen from the Program Device menu
            context.getSelection().select(picked, this);
            ProgramFpgaDialog dialog = new ProgramFpgaDialog(context, picked);
            assertEquals(picked.getCPtr(), dialog.getSelectedDevice().getCPtr());
            dialog.dispose();
        });
    }

    @Test
    void gtGroupNameIsTheGroupsHandle() {
        // the GT group's properties show its handle as its name
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            new LabtoolScan(4243L).getHandle();
        } finally {
            Engine.listener = null;
        }
        assertTrue(calls.contains("ui.data.labtools.ltsiodatai.HWSioGtGroup_getHandle"), calls.toString());
    }
}
