/*
 * Text field for GenericCriteria that keeps the computed width but forces the preferred height
 * given at construction, matching combo rows. Under the Synthetica look and feel it returns the
 * unmodified preferred size instead.
 */
package ui.dlg.criteria;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.textfield.ResourceTextField;

class HeightFixedTextField extends ResourceTextField {
    final int height;
    final GenericCriteria owner;

    HeightFixedTextField(GenericCriteria owner, String val, HResource res, int height) {
        super(val, res);
        this.owner = owner;
        this.height = height;
    }

    public Dimension getPreferredSize() {
        if (HLookAndFeel.isSyntheticaLNF()) {
            return super.getPreferredSize();
        } else {
            Dimension dims = super.getPreferredSize();
            return new Dimension(dims.width, height);
        }
    }
}
