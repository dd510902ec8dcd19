/*
 * Numeric editor field for DoubleCriteria that keeps the computed preferred width but always
 * reports the fixed height passed in, so it lines up with combo boxes.
 */
package ui.dlg.criteria;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class NumericHeightTextField extends ResourceTextField {
    final int height;
    final DoubleCriteria owner;

    NumericHeightTextField(DoubleCriteria owner, String val, HResource res, int height) {
        super(val, res);
        this.owner = owner;
        this.height = height;
    }

    public Dimension getPreferredSize() {
            Dimension dims = super.getPreferredSize();
            return new Dimension(dims.width, height);
    }
}
