package ui.views.ippackager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.coregen.BusInterface;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/** IP packager: Auto Infer Interface on a selected bus interface has the engine infer that interface's port maps. */
class AutoInferInterfaceHandlerTest {

    @Test
    void selectedInterfaceGetsItsPortMapsInferred() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        ViewContext2[] view = new ViewContext2[1];
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7801L, false);
            view[0] = new HardwareManagerView(tab.m_project, tab).openDesignTab();
        });
        List<Object> inferred = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("MiscCommands_inferPortMaps"))
                inferred.add(args[0]);
        };
        try {
            // the interface is selected after the window registered the command; a chooser is modal
            SwingUtilities.invokeLater(() -> {
                view[0].getSelection().select(new BusInterface(7802L, false), this);
                view[0].findCommand(ActionCommand.PACKAGER_AUTO_INFER_INTERFACE).runCommand();
            });
            for (int i = 0; i < 100 && inferred.isEmpty(); i++)
                Thread.sleep(100);
        } finally {
            Engine.listener = null;
            SwingUtilities.invokeLater(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && w.isShowing())
                        w.dispose();
            });
        }
        assertEquals(List.of(7802L), inferred);
    }
}
