/*
 * A table cell editor showing, in a HintComboBox, the signals that can go at the row's package pin
 * or byte group. Each edit looks up the row's object through the enclosing selectable table panel
 * and builds a fresh choice model from the signal tree's ranges. The model is installed with the
 * current value selected. Typing letters or digits switches the combo to editable completion, and
 * stopping the edit switches it back.
 */
package ui.views.packagetable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComboBoxUI;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.device.ByteGroup;
import ui.data.device.PackagePin;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext;

public class PortsCellEditor extends DefaultCellEditor {

    private ViewContext view;

    /**
     * Fails at once without a floorplan, since choice models are built from it.
     */
    public PortsCellEditor(ViewContext ctx) {
        super(new HintComboBox());
        if (ctx.getFloorplan() == null) {
            throw new IllegalStateException("PortsEditor needs a Floorplan");
        }
        view = ctx;
        init();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        ComboBoxModel cellModel = createChoiceModel(getRowObject(table, row));
        // For rows that are neither a pin nor a byte group, no model is built and the combo keeps
        // the one it already has.
        if (cellModel != null) {
            cellModel.setSelectedItem(value);
            ((JComboBox) editorComponent).setModel(cellModel);
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public boolean stopCellEditing() {
        ((JComboBox) editorComponent).setEditable(false);
        return super.stopCellEditing();
    }

    private Selectable getRowObject(JTable table, int row) {
        // The table may be sorted or filtered, so the view row is converted before the panel is
        // asked for its object.
        int actualRow = table.convertRowIndexToModel(row);
        AbstractSelectableTablePanel tablePanel = (AbstractSelectableTablePanel) SwingUtilities.getAncestorOfClass(AbstractSelectableTablePanel.class, table);
        return tablePanel.getObject(actualRow);
    }

    @SuppressWarnings("unchecked")
    private ComboBoxModel createChoiceModel(Selectable selObject) {
        Floorplan floorplan = view.getFloorplan();
        SignalResolver resolver = floorplan.getNetlist().getSigTree();
        List list = null;

        if (selObject instanceof PackagePin) {
            list = resolver.getPinRange(floorplan, (PackagePin) selObject);
        } else if (selObject instanceof ByteGroup) {
            list = resolver.getByteGroupRange(floorplan, (ByteGroup) selObject);
        }
        // Objects that already have user objects get "<Unplace>" as the first choice.
        if (list != null && !resolver.getUserObjects(floorplan, selObject).isEmpty()) {
            list.add(0, "<Unplace>");
        }
        // Null when the object's type has no range, which tells the caller there is nothing to
        // offer.
        Object[] objects = list != null ? list.toArray() : null;
        return (objects != null) ? new DefaultComboBoxModel(objects) : null;
    }

    private void init() {
        JComboBox combo = (JComboBox) editorComponent;
        // HintComboBox reads the hints that HintComboBoxUI.createEditor assigns, so this UI must
        // be installed on it.
        ComboBoxUI cui = HintComboBoxUI.createHintUI(combo);
        combo.setUI(cui);
        combo.addPopupMenuListener(new PopupCancelListener(this));
    }
}
