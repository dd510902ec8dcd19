/*
 * Tests IP tasks by recording native engine calls through Engine.listener. The first test runs a
 * CreateIpTask in a TaskDialog. It checks that the single createIP call carries the customizer's
 * fields in order. The second test makes the engine's eval call fire an IP summary event into the
 * project. It then checks that a project listener receives those results. The third test checks
 * that Add Existing IP can show on a freshly opened project. View contexts are allocated without
 * constructors, so each test sets only the fields it relies on.
 */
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
import ui.data.coregen.IpSummaryResults;
import ui.dlg.common.TaskDialog;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;
import ui.project.Project;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.ipactions.AddExistingIpCommand;
import ui.views.ipactions.ReportIpStatusAction;

/**
 * Customize IP: the task that the customizer's OK starts in a task dialog creates the IP in the engine with the
 * instance name, the IP's identity and the location chosen in the customizer. Report IP Status hands the
 * results the engine answers with to the project's views.
 */
class CreateIpTaskTest {

    @Test
    void customizedIpIsCreatedWithItsNameIdentityAndLocation() throws Exception {
        // The project tab is allocated bare and given only its project.
        ViewContext2 projectTab = bare(ViewContext2.class);
        projectTab.m_project = new Project(7201L, false);
        CustomizeParams param = new CustomizeParams();
        param.ipName = "fifo_0";
        param.displayName = "FIFO Generator";
        param.family = "ip";
        param.internalName = "fifo_generator";
        param.m_version = "13.2";
        param.ipLocation = "/tmp/ip_repo";
        // Each list field gets an empty container. Only the name and location fields carry values
        // that are checked below.
        param.inputPorts = new PairStrStrVector();
        param.outputPorts = new PairStrStrVector();
        param.inputBusMaps = new ConfigList();
        param.outputBusMaps = new ConfigList();
        param.bundles = new StringPairEntryVector();
        List<Object[]> creates = new ArrayList<>();
        // Only createIP calls and their argument arrays are recorded. Every other engine call goes
        // by unrecorded.
        Engine.listener = (call, args) -> {
            if (call.equals("ui.frmwork.ipcmds.createIP"))
                creates.add(args);
        };
        try {
            TaskDialog taskDialog = new TaskDialog(null, new CreateIpTask(null, param, projectTab));
            // startLongTask is called on the event thread. The test then blocks until the task
            // completes.
            SwingUtilities.invokeAndWait(taskDialog::startLongTask);
            taskDialog.waitForCompletion();
            SwingUtilities.invokeAndWait(() -> { }); // the dialog's end
        } finally {
            Engine.listener = null;
        }
        // Exactly one create must happen. Arguments 1 to 6 must be the instance name, display
        // name, family, internal name, version and location, in that order. Argument 0 is not
        // checked.
        assertEquals(1, creates.size());
        assertEquals(Arrays.asList("fifo_0", "FIFO Generator", "ip", "fifo_generator", "13.2", "/tmp/ip_repo"),
                Arrays.asList(creates.get(0)).subList(1, 7));
    }

    @Test
    void reportIpStatusHandsTheEnginesResultsToTheProjectsViews() throws Exception {
        ViewContext2 projectTab = bare(ViewContext2.class);
        Project project = projectTab.m_project = new Project(7202L, false);
        // commandHandlers is declared on BaseTab and is null after a bare allocation. The test
        // sets it to an empty map so the action finds a map there.
        Field commands = BaseTab.class.getDeclaredField("commandHandlers"); // the tab's menu commands
        commands.setAccessible(true);
        commands.set(projectTab, new HashMap<>());
        List<Object> shown = new ArrayList<>();
        project.addEventListener(e -> shown.add(e.getObject())); // as the IP Status view listens
        // getDataCPtr returns 7204 for every index. The final assertion expects the shown results
        // to wrap that same pointer.
        HTclEvent results = new HTclEvent(7203L) {
            @Override
            public TclEventIdentifier getType() {
                return RDITclEventType.IP_SUMMARY_RESULTS;
            }

            @Override
            public long getDataCPtr(int index) {
                return 7204L;
            }
        };
        Engine.listener = (call, args) -> { // the engine answers the command with its results
            // The listener matches the eval call by its suffix and delivers the event to the
            // project synchronously, while runCommand is still running.
            if (call.endsWith("task_manager_eval_in_tcl_or_bad_alloc"))
                project.handleTclEvent(results);
        };
        try {
            new ReportIpStatusAction(projectTab).runCommand();
        } finally {
            Engine.listener = null;
        }
        // The first object the project listener saw must be an IpSummaryResults holding the
        // event's data pointer.
        assertEquals(7204L, IpSummaryResults.getCPtr((IpSummaryResults) shown.get(0)));
    }

    @Test
    void addExistingIpIsOfferedOnAnUnlockedProject() throws Exception {
        ViewContext2 projectTab = bare(ViewContext2.class);
        projectTab.m_project = new Project(7205L, false); // the engine answers: not locked
        assertTrue(new AddExistingIpCommand(projectTab).canShow());
    }

    /** The project's design tab, without the main window it is built in */
    private static <T> T bare(Class<T> type) throws Exception {
        // Allocates without running any constructor, so only the fields a test sets are non-null.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
