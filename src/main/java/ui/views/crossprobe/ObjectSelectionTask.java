/*
 * Task that cross-probes a message's items into the design. runTask prepares the tab for the
 * object kind and looks the items up. endTask then either warns that nothing matched or sets the
 * selection of the active project tab. found is written in runTask and read in endTask, so runTask
 * must run first.
 */
package ui.views.crossprobe;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.frmwork.debug.MetaType;
import ui.frmwork.debug.ProcessGroup;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * Looks up the objects named by a message's items in the active design of the tab and selects
 * them there. It is run in a task dialog once the design is open; when no object is found, the
 * user is told so.
 */
class ObjectSelectionTask implements Task {
    final MetaType kind;
    final PlanAheadTab tab;
    final ArrayList items;
    final boolean useOtherTab;
    final Object reporter;
    final ProcessGroup group;
    /**
     * Starts empty, so a lookup that never replaced it counts as no match.
     */
    private ArrayList found = new ArrayList();

    ObjectSelectionTask(MetaType kind, PlanAheadTab tab, ArrayList items, boolean useOtherTab,
            Object reporter, ProcessGroup group) {
        this.kind = kind;
        this.tab = tab;
        this.items = items;
        this.useOtherTab = useOtherTab;
        this.reporter = reporter;
        this.group = group;
    }

    @Override
    public String getTaskTitle() { return "Select Objects"; }

    @Override
    public String getTaskInitialMessage() { return "Looking up " + kind.name() + " objects"; }

    /**
     * Once started, the lookup cannot be stopped from the dialog.
     */
    @Override
    public boolean canCancelTask() { return false; }

    @Override
    public void runTask() {
        // The tab is prepared for this kind first; lookupObjects then replaces found with its
        // result.
        CrossProbe.prepareTabForSelection(tab, kind, true);
        found = CrossProbe.lookupObjects(tab, kind, items);
    }

    /**
     * The selection is made on the event thread; the reporter is the source of the selection
     * event.
     */
    @Override
    public void endTask(int status) {
        // A failed task shows neither a warning nor a selection.
        if (status == TaskStatus.FAILED)
            return;
        // Both the warning dialog and the selection change run later on the Swing event thread.
        SwingUtilities.invokeLater(() -> {
            if (found.isEmpty()) {
                MessageDialogs.showMessage(tab.getMainWindow(),
                    "No matching " + kind.name() + " object was found in the design.",
                    "Select Object", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // The active project tab is read when the queued code runs, not when the task began.
            ViewContext2 context = tab.getActiveProjectTab();
            context.getSelection().setSelection(found.iterator(), reporter);
        });
    }

    /**
     * The number of items to look up gives no progress measure, so the dialog shows indeterminate
     * progress at once.
     */
    @Override
    public boolean isIndeterminate() { return true; }

    @Override
    public boolean showProgressBarImmediately() { return true; }
}
