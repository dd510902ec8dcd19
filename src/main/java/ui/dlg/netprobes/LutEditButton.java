/*
 * A More button for the LUT field that keeps its normal height but always reports a width of 20
 * pixels, so it stays narrow beside the field.
 */
package ui.dlg.netprobes;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton3;

class LutEditButton extends ResourceButton3 {
    final CreateCellDialog createCellDialog;

    LutEditButton(CreateCellDialog createCellDialog, HResource moreResource) {
        super(moreResource);
        this.createCellDialog = createCellDialog;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        dim.width = 20;
        return dim;
    }
}
