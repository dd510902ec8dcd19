package ui.views.utilization;

import java.awt.Component;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.label.HLabel;

/**
 * A button used on the bottom of the resource utilization gadget to switch
 * between the various available grids
 */
class GridTabButton extends TabToggleButton {
    final GridPanel panel;
    final TabPanel owner;

    GridTabButton(TabPanel owner, String text, HResource hres, GridPanel panel) {
        super(text, hres);
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public void setSelected(boolean flag) {
        super.setSelected(flag);

        // disable the action button when the selected grid shows a 'not available' label
        if (owner.owner.toggleButton != null && flag) {
            HLabel na = (HLabel)ComponentFinder.findDescendantOfClass((Component)panel, HLabel.class);
            // The first HLabel in the grid is checked case-insensitively for "not available" to
            // decide whether the action applies.
            if (na != null && na.getText().toLowerCase().contains("not available"))
                owner.owner.toggleButton.setEnabled(false);
            else
                owner.owner.toggleButton.setEnabled(true);
        }
    }
}
