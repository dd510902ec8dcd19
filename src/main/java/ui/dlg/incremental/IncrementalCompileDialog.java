/*
 * Wraps an IncrementalCompilePanel in an info dialog. A fixed info text and its resource key
 * appear as the information part, and the panel itself is returned as the action content.
 */
package ui.dlg.incremental;

import java.awt.Component;

import ui.frmwork.resource.HResource;
import ui.dlg.common.AbstractInfoDialog;
import ui.resource.PaResourceKeys;

class IncrementalCompileDialog extends AbstractInfoDialog {
	final IncrementalCompilePanel owner;
	
    IncrementalCompileDialog(IncrementalCompilePanel panel, Component owner, String title) {
        super(owner, title);
        this.owner = panel;
        init();
    }

    @Override
    protected String getInfoText() {
            return "Enable/disable incremental compiling by choosing or clearing a checkpoint file.";
    }

    @Override
    protected HResource getInfoResource() { return PaResourceKeys.IncrementalCompilePanel_ENABLE_DISABLE_INCREMENTAL_COMPILING; }

    @Override
    protected Component createActionContent() { return owner; }
}
