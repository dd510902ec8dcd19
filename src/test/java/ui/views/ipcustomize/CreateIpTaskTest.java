package ui.views.ipcustomize;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.customizerjni.StringPairEntryVector;
import ui.dlg.common.TaskDialog;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;
import ui.project.Project;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.ipactions.ReportIpStatusCommand;

/**
 * Customize IP: the task that the customizer's OK starts in a task dialog creates the IP in the engine with the
 * instance name, the IP's identity and the location chosen in the customizer. Report IP Status names its results.
 */
class CreateIpTaskTest {

    @Test
    void customizedIpIsCreatedWithItsNameIdentityAndLocation() throws Exception {
        ViewContext2 projectTab = bare(ViewContext2.class);
        projectTab.m_project = new Project(7201L, false);
        CustomizeParams param = new CustomizeParams();
        param.ipName = "fifo_0";
        param.displayName = "FIFO Generator";
        param.family = "ip";
        param.internalName = "fifo_generator";
        param.m_version = "13.2";
        param.ipLocation = "/tmp/ip_repo";
        param.inputPorts = new PairStrStrVector();
        param.outputPorts = new PairStrStrVector();
        param.inputBusMaps = new ConfigList();
        param.outputBusMaps = new ConfigList();
        param.bundles = new StringPairEntryVector();
        List<Object[]> creates = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.equals("ui.frmwork.ipcmds.createIP"))
                creates.add(args);
        };
        try {
            TaskDialog taskDialog = new TaskDialog(null, new CreateIpTask(null, param, projectTab));
            SwingUtilities.invokeAndWait(taskDialog::startLongTask);
            taskDialog.waitForCompletion();
            SwingUtilities.invokeAndWait(() -> { }); // the dialog's end
        } finally {
            Engine.listener = null;
        }
        assertEquals(1, creates.size());
        assertEquals(Arrays.asList("fifo_0", "FIFO Generator", "ip", "fifo_generator", "13.2", "/tmp/ip_repo"),
                Arrays.asList(creates.get(0)).subList(1, 7));
    }

    @Test
    void reportIpStatusNamesItsResults() throws Exception {
        ViewContext2 projectTab = bare(ViewContext2.class);
        projectTab.m_project = new Project(7202L, false);
        Field commands = BaseTab.class.getDeclaredField("commandHandlers"); // the tab's menu commands
        commands.setAccessible(true);
        commands.set(projectTab, new HashMap<>());
        List<Object> evals = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("task_manager_eval_in_tcl_or_bad_alloc"))
                evals.add(args[0]);
        };
        try {
            new ReportIpStatusCommand(projectTab).runCommand();
        } finally {
            Engine.listener = null;
        }
        // the results' name is what the IP Status view reruns the report with
        assertEquals(1, evals.size());
        assertTrue(((String) evals.get(0)).startsWith("report_ip_status -name "), evals.toString());
    }

    /** The project's design tab, without the main window it is built in */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
