package ui.dlg.designs;

import ui.data.design.DesignGroup;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Editable combo box listing the library names the file set's sources use; a new name can be
 * typed in.
 */
class ExpandCollapseAction extends HComboBox {

    ExpandCollapseAction(DesignGroup fileSet, HResource resource) {
        super(resource);
        setEditable(true);
        if (fileSet != null) {
            for (String name : fileSet.getSetNames()) {
                addItem(name);
            }
        }
    }
}
