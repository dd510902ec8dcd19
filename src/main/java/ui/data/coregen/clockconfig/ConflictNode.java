/*
 * Adapter that presents a ConfigNode row as a Selectable in the conflict view. Editors and row
 * numbers come from the wrapped row, and every name-based method returns the empty name. Validity
 * is read from the model's GUI parameter named by the row's item at index 55.
 */
package ui.data.coregen.clockconfig;

import javax.swing.JComponent;

import ui.customizerjni.UserParameter;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/**
 * Selectable node of the conflict view.
 */
public class ConflictNode implements Selectable {

    HACGCJModel model;
    String m_name;
    ConfigNode row;

    public ConflictNode(ConfigNode row, HACGCJModel model) {
        this.model = model;
        this.row = row;
        m_name = "";
    }

    public JComponent getComponent(int col) {
        return row.getEditor(col);
    }

    public Object getValue(int col) {
        // The cell value is just the column index as text; for example, column 3 gives "3".
        String str = "" + col;
        return str;
    }

    public boolean isEnabled() {
        return true;
    }

    public int getRowNumber() {
        return row.getRowNumber();
    }

    @Override
    public String formatName(Object type) {
        return getName();
    }

    public ObjectType getFolderType() {
        return ObjectType.CORE_FOLDER;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    /**
     * Returns the description of the object.
     * @return a description of the object.
     */
    @Override
    public String getDescription2(boolean type) {
        return getName();
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getName() {
        return m_name;
    }

    public String getToolTip() {
        return "";
    }

    public boolean isValid() {
        // A row with no item at index 55, or whose named parameter the GUI data does not return,
        // counts as valid.
        MioItem item = row.getItem(55);
        if (item != null) {
            // Look up the GUI parameter named by the item
            String ioParam = item.getIoParam();
            HACGCGuiParam param = (HACGCGuiParam) (HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam(ioParam, false)));
            if (param != null) {
                // The parameter's value must be in a valid state and have no range errors
                UserParameter ioParamValue = param.getXMLParam();
                if (ioParamValue.isValidState()) {
                    // A non-empty error message from the parameter's component marks the node
                    // invalid even when its state is valid.
                    if (!ioParamValue.getComponent().getStringErrorMessage(ioParamValue).isEmpty()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ResourceItem getKind() {
        // Every node reports CORE_FOLDER as its kind, whatever row it wraps.
        return getFolderType(); // Get folder type
    }
}
