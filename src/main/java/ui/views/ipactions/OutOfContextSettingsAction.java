/*
 * Collects the SourceFile objects from the current selection and opens the out-of-context dialog
 * on them; the command is enabled only when at least one is selected. The list is rebuilt on every
 * call, so canRun and run each see the selection as it is at that moment.
 */
package ui.views.ipactions;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.design.SourceFile;
import ui.dlg.ip.OutOfContextDialog;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * Opens the out-of-context settings of the selected source files.
 */
public class OutOfContextSettingsAction extends ViewCommand {

    public OutOfContextSettingsAction(ViewContext2 tab) {
        super(tab);
    }

    /** The selected source files. */
    private ArrayList getSelectedSources() {
        ArrayList sources = new ArrayList();
        for (Iterator it = getSelectables().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof SourceFile) {
                sources.add(o);
            }
        }
        return sources;
    }

    @Override
    protected boolean canRun() {
        return !getSelectedSources().isEmpty();
    }

    @Override
    protected void run() {
        // A false answer from the read-only check stops the command before the dialog opens.
        if (!getProjectTab().checkReadOnlyProject()) {
            return;
        }
        // The dialog receives a new list built from the current selection.
        new OutOfContextDialog(getProjectTab(), getSelectedSources()).showDialog();
    }

    @Override
    public String getHandlerName() {
        return "OutOfContextSettings";
    }
}
