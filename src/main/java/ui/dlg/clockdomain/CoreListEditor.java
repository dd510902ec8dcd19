/*
 * Shows one debug core as text and lets the user pick a different one. setCore stores the core and
 * refreshes the text, which reads "label (display name)" or is empty when no core is set.
 * isSelectionChanged opens a SelectDebugCoreDialog over the inherited dialog or frame, and getCore
 * returns the current choice.
 */
package ui.dlg.clockdomain;

import java.awt.Component;

import ui.data.chipscope.DebugCore;
import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public class CoreListEditor extends SelectionPanel {

    private ViewContext2 view;
    private DebugCore core;

    /**
     * Creates a new CoreListEditor.
     */
    public CoreListEditor(ViewContext2 view, Component parent, HResource title) {
        super(parent, title, false);
        this.view = view;
    }

    /**
     * Sets the core.
     *
     * @param core The core to set.
     */


    public void setCore(DebugCore core) {
        this.core = core;
        resetText();
        getBrowseButton().setMnemonic('D');
    }

    /** {@inheritDoc} */
    @Override
    protected String getItemText() {
        if (this.core != null) {
            return this.core.getLabel() + " ("
                    + core.getDisplayName() + ")";
        } else {
            // With no core set, the panel shows empty text instead of failing on a null core.
            return "";
        }
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isSelectionChanged() {
        SelectDebugCoreDialog dlg;
        // The selection dialog is parented to the inherited dialog field when it exists, and
        // otherwise to the frame.
        if (dialog != null) {
            dlg = new SelectDebugCoreDialog(dialog, view, "Debug Core List", core, false);
        } else {
            dlg = new SelectDebugCoreDialog(frame, view, "Debug Core List", core, false);
        }
        dlg.showDialog();
        // The stored core is replaced only when the user confirms, so cancelling keeps the
        // previous core and returns false.
        if (dlg.isOK()) {
            this.core = dlg.getSelectedCore();

        }
        return dlg.isOK();
    }


    DebugCore getCore() {
        return core;
    }

}
