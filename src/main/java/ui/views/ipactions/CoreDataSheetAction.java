/*
 * Picks the first IP core among the selected objects and, when the subclass says that core has its
 * document, fetches the document in a TaskDialog that runs a DataSheetTask. Subclasses supply the
 * eligibility test, the dialog texts and the fetch itself. The task calls back into getTitle,
 * getProgressMessage and fetchDataSheet, and on failure it sets failureMessages and calls
 * reportFailure on this command.
 */
package ui.views.ipactions;

import java.util.Iterator;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Base class of the commands that show a document of the selected IP core (product guide, read
 * me, web page, version information). The document is fetched in a task with a progress dialog;
 * a failure is reported with the messages the fetch collected.
 */
public abstract class CoreDataSheetAction extends IPCommandHandler {

    /** Set when the command was created for an update of the view rather than a user request. */
    protected final boolean update;

    public CoreDataSheetAction(ViewContext2 tab, boolean update) {
        super(tab);
        this.update = update;
    }

    /**
     * The first IP core among the selected objects, or null.
     */
    protected IpDataSummary findCore() {
        // Selection order decides which core is used when several are selected; other selected
        // objects are skipped.
        for (Iterator it = getSelectables().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof IpDataSummary) {
                return (IpDataSummary) o;
            }
        }
        return null;
    }

    /** Shown when a core is selected and has the document. */
    @Override
    public boolean canShow() {
        IpDataSummary ip = findCore();
        return ip != null && isEligible(ip);
    }

    @Override
    protected boolean canRun() {
        // Running uses the same test as showing, so a command that is shown can also run.
        return canShow();
    }

    @Override
    protected void run() {
        // findCore is called again here, so the core is the one selected at run time; a null
        // result is handled by runWithDialog.
        runWithDialog(findCore());
    }

    /**
     * Fetches the document of the core in a task with a progress dialog. A null core does nothing.
     */
    protected void runWithDialog(IpDataSummary ipCore) {
        if (ipCore == null) {
            return;
        }
        // The dialog runs the task, and the task's endTask reports a failed fetch.
        new TaskDialog(getProjectTab().getTopLevelFrame(), new DataSheetTask(this, ipCore)).showDialog();
    }

    /** True when the core has the document this command shows. */
    protected abstract boolean isEligible(IpDataSummary data);

    /** The progress text shown while the document is fetched. */
    protected abstract String getProgressMessage();

    /** The title of the progress and failure dialogs. */
    protected abstract String getTitle();

    /**
     * Fetches and shows the document; returns false on failure, with the reasons added to errs.
     */
    protected abstract boolean fetchDataSheet(IpDataSummary data, StringVector errs, TaskStatus status);
}
