/*
 * Probe-adding popup that the TSM editor uses to insert one probe name; it keeps the editor panel
 * that opened it and limits the list to a single selection.
 */
package ui.views.ila.probes;

import java.awt.Component;

import ui.data.labtools.DeviceOptions;
import ui.views.ViewContext2;

class InsertProbeDialog extends AddProbesPopup {

    final TsmEditorPanel owner;

    InsertProbeDialog(TsmEditorPanel owner, Component parent, ViewContext2 context, DeviceOptions core, boolean showPlacementOptions, boolean showCoreFilter) {
        super(parent, context, core, showPlacementOptions, showCoreFilter);
        this.owner = owner;
    }

    @Override
	protected boolean isSingleSelection() {
        return true;
    }

}
