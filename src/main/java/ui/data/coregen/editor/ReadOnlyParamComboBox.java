/*
 * Gives a combo that can show a value but cannot be used. It takes no keyboard focus, and it
 * forces its popup closed on every request to open it.
 */
package ui.data.coregen.editor;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.editors.StyledLabelComboBox;

/**
 * Table-cell combo for a parameter shown read-only: it shows the cell's value like PlainComboBox,
 * but its popup never opens, so the user cannot pick another value.
 */
public class ReadOnlyParamComboBox extends StyledLabelComboBox {
    final HACGCJModel model;
    final HACGCGuiParam param;

    ReadOnlyParamComboBox(HACGCJModel model, HACGCGuiParam param, HResource resource) {
        super();
        this.model = model;
        this.param = param;
        setFocusable(false);
    }

    @Override
    public void setPopupVisible(boolean visible) {
        // Every request, including one to show the popup, is turned into a hide.
        super.setPopupVisible(false);
    }
}
