/*
 * Adds a filter section to the object query panel that narrows names either by a pin direction
 * picked from a combo box or by a free-text expression. The two radio buttons share a button
 * group, and their toggle listeners enable only the control under the selected radio. Each change
 * asks the panel's owner to rebuild its command once it reports it is ready to find.
 * getFilterExpression turns the current choice into one string, and the setters let callers
 * restore a direction or an expression. The controls exist only for object types that
 * supportsFilter accepts.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.data.ahier.Netlist;
import ui.data.timing.constraint.PinDirection;
import ui.dlg.find.ObjectType;
import ui.resource.UiResources;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class DirectionAwareWidget extends ObjectQueryPanel {
    ResourceRadioButton directionRadio;
    HComboBox directionCombo;
    ResourceRadioButton expressionRadio;
    final ObjectSelection host;

    DirectionAwareWidget(ObjectSelection host, Netlist netlist, ObjectType objectType) {
        super(host, netlist, objectType);
        this.host = host;
    }

    /**
     * Must run before buildFilterPanel, which lays out only the controls created here; for
     * unsupported types nothing is created and every filter field stays null.
     */
    protected void addFilterControls(int height) {
        if (supportsFilter(this.objectType)) {
            this.directionRadio = new ResourceRadioButton("With direction: ", UiResources.GetObjectsDialog_WITH_DIRECTION);
            // Listeners are attached before setSelected(true) below, so selecting the direction
            // radio fires DirectionToggleListener and enables the combo.
            this.directionRadio.addItemListener(new DirectionToggleListener(this));
            this.directionCombo = PinDirection.createComboBox(UiResources.GetObjectsDialog_WITH_DIRECTION);
            SwingUtils.setFixedHeight(this.directionCombo, height);
            this.directionCombo.addItemListener(new DirectionComboListener(this));
            this.expressionRadio = new ResourceRadioButton("With expression: ", UiResources.GetObjectsDialog_WITH_EXPRESSION);
            this.expressionRadio.addItemListener(new ExpressionToggleListener(this));
            // filterField is dereferenced a few lines down, so this call must leave it non-null.
            this.addFilterField(height);
            ButtonGroup group = new ButtonGroup();
            group.add(this.directionRadio);
            group.add(this.expressionRadio);
            this.directionRadio.setSelected(true);
            // The expression radio never changes state during setup, so its listener never runs;
            // the field is disabled here to match the selected direction radio.
            this.filterField.setEnabled(false);
            this.filterField.addFocusListener(this);
        }
    }

    /**
     * Returns null when the type has no filter; otherwise a titled panel with the direction row
     * above the expression row, each row added only if its controls were built.
     */
    protected JPanel buildFilterPanel() {
        if (!supportsFilter(this.objectType)) {
            return null;
        } else {
            HPanel panel = new HPanel(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            int row = 0;
            panel.setBorder(new TitledBorder2("Filter Matching Names"));
            if (this.directionRadio != null && this.directionCombo != null) {
                SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 21);
                constraints.insets.set(0, 0, 0, 0);
                panel.add(this.directionRadio, constraints);
                SwingUtils.resetGridBagConstraints(constraints, 1, row, 1, 1, 21, 0);
                constraints.insets.set(0, 4, 0, 4);
                panel.add(this.directionCombo, constraints);
                ++row;
            }

            if (this.expressionRadio != null && this.filterField != null) {
                SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 21);
                // The top inset of 4 separates the expression row from the direction row.
                constraints.insets.set(4, 0, 0, 0);
                panel.add(this.expressionRadio, constraints);
                SwingUtils.resetGridBagConstraints(constraints, 1, row, 0, 1, 21, 2);
                constraints.insets.set(4, 4, 0, 4);
                // Only the text field takes spare width, so it stretches while the radios and
                // combo keep their size.
                constraints.weightx = 1.0D;
                panel.add(this.filterField, constraints);
            }

            return panel;
        }
    }

    /**
     * Expression wins when its radio is selected and yields the trimmed text, possibly empty.
     * Otherwise a selected direction other than ANY yields "direction==" plus its toString, so a
     * direction printing as X gives "direction==X"; ANY, a null item or absent controls give an
     * empty string.
     */
    public String getFilterExpression() {
        if (this.expressionRadio != null && this.filterField != null && this.expressionRadio.isSelected()) {
            return this.filterField.getText().trim();
        } else {
            if (this.directionRadio != null && this.directionCombo != null && this.directionRadio.isSelected()) {
                PinDirection direction = (PinDirection) this.directionCombo.getSelectedItem();
                if (direction != null && direction != PinDirection.ANY) {
                    return "direction==" + direction.toString();
                }
            }

            return "";
        }
    }

    /**
     * Selecting the expression radio also fires ExpressionToggleListener, which enables the field;
     * nothing happens when the type has no filter.
     */
    public void setFilterExpression(String expression) {
        if (this.filterField != null && this.expressionRadio != null) {
            this.expressionRadio.setSelected(true);
            this.filterField.setText(expression);
        }

    }

    /**
     * A null direction falls back to ANY, which getFilterExpression treats as no filter; the
     * combo's item listener then updates the command.
     */
    public void setDirection(PinDirection direction) {
        if (this.directionCombo != null) {
            this.directionCombo.setSelectedItem(direction == null ? PinDirection.ANY : direction);
        }

    }
}
