/*
 * Save-view dialog that, on cancel, resets the canvas's view selector to the default system from
 * preferences.
 */
package ui.views.blockdesign;

import ui.frmwork.Preferences;
import ui.views.BaseTab;

class ResetOnCancelDialog extends SaveViewDialog {
    final BlockCanvas view;

    /**
     * The first canvas is the one reset on cancel; the second goes to the base dialog.
     */
    ResetOnCancelDialog(BlockCanvas blockCanvas, BaseTab tab, BlockCanvas viewId) {
        super(tab, viewId);
        view = blockCanvas;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        view.viewSelector.setSelectedItem(Preferences.getInstance().getDefaultSystem());
    }
}
