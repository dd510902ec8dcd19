/*
 * Edits and renders one parameter's value in a table cell as a combo box. All cells share a single
 * combo model that a ChoiceParamModel helper fills and keeps in step with the model.
 * configureTableCellEditorRendererComponent gives each cell component that shared model, the
 * parameter tooltip, colors and enabled state. An action event writes the chosen value through the
 * helper and reattaches it. Read-only cells use a ReadOnlyParamComboBox sized to the current
 * value; editable cells use a PlainComboBox.
 */
package ui.data.coregen.editor;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.RgbColor;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.editors.ComboCellEditorRenderer;
import ui.utils.jide.table.editors.StyledLabelComboBox;
import ui.utils.swing.SwingUtils;

/**
 * ComboBox cell editor and renderer component for a parameter in the table
 *
 */
public class ParamTableCellEditor extends ComboCellEditorRenderer {

    /**
     * Supplies the values and the current value, and reports whether it is updating itself.
     */
    private ChoiceParamModel helper;
    private int minWidth;
    private int minHeight;
    private HACGCGuiParam param;
    /**
     * One model shared by every combo this editor creates, so all cells show the same choices.
     */
    private DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
    private HACGCJModel model;
    private boolean readOnly;

    public ParamTableCellEditor(StyledTableCellRenderer renderer, HACGCJModel model, HACGCGuiParam param, boolean readOnly) {
        super(renderer);
        this.param = param;
        this.model = model;
        helper = new ChoiceParamModel(model, param, comboModel, this);
        // Attaching fills the helper before its values are measured below.
        helper.attachModel(helper.getModel());

        measureComboSize();
        this.readOnly = readOnly;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component cellComponent, boolean isSelected, Object value, boolean fromRenderer, boolean hasFocus, int row, int column) {

        ((JComboBox) cellComponent).setModel(comboModel);
        ((JComboBox) cellComponent).setToolTipText(helper.getParam().getTooltip());

        Object currentValue = helper.getCurrentValue();
        if (readOnly) {
            // size the cell to the current value
            JLabel renderer = new JLabel(currentValue.toString());
            renderer.setBorder(SwingUtils.createEmptyBorder(1, 3, 1, 1));
            Dimension prefSize = renderer.getPreferredSize();
            // The text height is added to the text width, e.g. a 60 by 16 label yields a 76 by 16
            // cell.
            cellComponent.setPreferredSize(new Dimension(prefSize.width + prefSize.height, prefSize.height));
            // Selection colors apply only when rendering a selected cell; otherwise null lets the
            // combo inherit its colors.
            cellComponent.setForeground(fromRenderer && isSelected ? table.getSelectionForeground() : null);
            cellComponent.setBackground(fromRenderer && isSelected ? table.getSelectionBackground() : null);
        }
        else {
            // The helper's current value replaces the table's value, and fromRenderer is passed as
            // false.
            super.configureTableCellEditorRendererComponent(table, cellComponent, isSelected, currentValue, false, hasFocus, row, column);
            RgbColor x = new RgbColor();
            // When the customizer reports a color for this parameter, that color overrides the
            // background.
            if (model.getCustomizer().getGuiData().getObjectColor(helper.getParam(), x)) {
                cellComponent.setBackground(new Color(x.getRed(), x.getGreen(),x.getBlue()));
            }
            if (param.getXMLParam().isValidState())
                ((StyledLabelComboBox)cellComponent).getLabel().setForeground(Color.black);
            else ((StyledLabelComboBox)cellComponent).getLabel().setForeground(Color.red);
        }

        applyEnabledState(cellComponent);
        // Runs after applyEnabledState, so a locked block disables the cell whatever the parameter
        // allows.
        GuiParamHelper.disableIfBlockLocked(helper.getModel().getDialog(), (JComboBox) cellComponent);
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
        JComboBox cmb;
        if (readOnly) 
            cmb = new ReadOnlyParamComboBox(model, param, (HResource)null);
        else cmb = new PlainComboBox();
        // Marks the combo as a table cell editor through the client property that Swing looks and
        // feels read.
        cmb.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        cmb.addActionListener(this);

        return cmb;
    }

    private void applyEnabledState(Component component) {
        boolean isEnabled = false;
        boolean isVisible = false;
        if (param.getXMLParam().isPropagated()) {
                // A propagated parameter is editable only when it may be overridden and
                // manual is chosen.
                isEnabled = (helper.getParam().getEnabled() && !helper.getParam().getLocked() && param.getXMLParam().canOverride() && param.getXMLParam().isOverridden());
        } else {
            isEnabled = (helper.getParam().getEnabled() && !helper.getParam().getLocked());
        }
        // Visibility follows the parameter's visible flag in both cases.
        isVisible = helper.getParam().getVisible();
        component.setEnabled(isEnabled);
        component.setVisible (isVisible);
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Measure the minimum size of the table combo cell editor 
     * based on the list of values represented in the comboBox.
     */
    private void measureComboSize() {

        DefaultComboBoxModel model = new DefaultComboBoxModel(helper.getValues().toArray());

        // The static combo is created on first use and reused by every editor; only its preferred
        // size is read.
        if (sizingCombo == null) {
            sizingCombo = new JComboBox();
        }

        sizingCombo.setModel(model);
        minWidth = (int)sizingCombo.getPreferredSize().getWidth();
        minHeight = (int)sizingCombo.getPreferredSize().getHeight();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events raised while the helper is updating are ignored, so they are not written back as
        // user choices.
        if (helper.isUpdating()) return;
        // The wait cursor stays on the model's panel until the default cursor is restored at the
        // end.
        SwingUtils.setWaitCursor(model.getPanel());
        super.actionPerformed(e);
        if (getCellEditorValue() != null) {
            // The value is written and the helper reattached, so the shared model reflects any
            // changes the model made.
            helper.setCurrentValue(getCellEditorValue());
            helper.attachModel(helper.getModel());
        }

        // The editor component then gets the enabled rules again, a red or black label for
        // validity, and focus back.
        if (_editorComponent != null) {
            applyEnabledState(_editorComponent);
            StyledLabelComboBox cb = (StyledLabelComboBox)_editorComponent;
            if (cb.getLabel() != null) {
                cb.getLabel().setForeground(param.getXMLParam().isValidState() ? Color.black : Color.red);
            }
            _editorComponent.requestFocus();
        }
        SwingUtils.setDefaultCursor(model.getPanel());
    }

    public Object getSelectedValue() {
        // Reads the renderer's selection; returns null when the renderer is not a combo box.
        if (this._rendererComponent instanceof JComboBox) {
            return ((JComboBox)this._rendererComponent).getSelectedItem();
        }
        return null;
    }

    // shared by all editors, only used for measuring
    private static JComboBox sizingCombo;


}
