/*
 * Default options frame built by LazyComponentPanel.createOptionsComponent. Both factory methods
 * return null, so createButtonPanel yields an empty panel.
 */
package ui.utils.swing.dock;

import ui.utils.swing.button.ResourceButton;

class OptionsFrame extends DockableFrameBase {
    final LazyComponentPanel owner;
    OptionsFrame(LazyComponentPanel owner, String label, LazyComponentPanel collapsePane) {
        super(label, collapsePane);
        this.owner = owner;
    }

    @Override
    protected ResourceButton createSecondaryButton() {
        return null;
    }

    @Override
    protected ResourceButton createPrimaryButton() {
        return null;
    }
}
