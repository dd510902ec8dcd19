/*
 * Filters design elements by a numeric attribute against a number typed into a right-aligned text
 * field. The editor starts at "0.0", and NumericKeyListener keeps its text parseable.
 * filterSelection parses the field once, reads each element's value through numericValueOf, and
 * compares the two with the chosen NumberOperator. getDisplayText and getFilterText build a
 * caption and a query expression from the same operator and field text.
 */
package ui.dlg.criteria;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTextField;

import ui.cmd.PropertyCommands;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.Attr;
import ui.dlg.common.GridPanel;
import ui.dlg.finder.Finder;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Set of possible filtering criteria based on numeric value.
 */
public class DoubleCriteria extends PropertyCriteria {

    /**
     * Copies property identity from delegate. The type fields are copied only when there is no
     * property object, and delegate is cleared afterwards.
     */
    public DoubleCriteria(Finder dialog, PropertyCriteria delegate) {
        super(dialog);
        this.property = delegate.property;
        if (this.property == null) {
            m_type = delegate.m_type;
            typed = delegate.typed;
        }
        propertyName = delegate.propertyName;
        this.delegate = null;
    }

    public Component createEditor(GridPanel gridPanel, String name) {
        // This combo only supplies a row height, so the numeric field lines up with combo editors.
        HComboBox choices = new HComboBox("dummy", null);
        int h = choices.getPreferredSize().height;
        ResourceTextField field = new NumericHeightTextField(this, "*", null, h);
        field.setName(name);
        field.setHorizontalAlignment(JTextField.RIGHT);
        // The initial text matches NumericKeyListener's first remembered valid value, so an
        // invalid first keystroke reverts to "0.0".
        field.setText("0.0");
        field.addKeyListener(new NumericKeyListener(this, field, gridPanel));
        field.addFocusListener(new NumericFocusListener(this));
        return field;
    }

    public void setEditorValue(GridPanel gridPanel, Object editor, Object value) {
        if (editor instanceof ResourceTextField) {
            ResourceTextField field = (ResourceTextField) editor;
            // value must be non-null, since toString is called on it.
            field.setText(value.toString());
        }
    }

    @Override
    public void filterSelection(Collection source, Collection dest, Enum operator, Component component) {
        JTextField field = (JTextField) component;
        // Spaces are stripped, then the text is parsed once for the whole pass. Text that is not a
        // number makes Double.parseDouble throw NumberFormatException.
        double filterValue = Double.parseDouble(Strings.stripSpaces(field.getText()));
        for (Selectable item : (Collection<Selectable>) source) {
            if (!isDefinedFor(item)) {
                continue;
            }
            double testValue = numericValueOf(item);
            // EQUALS uses exact double equality, so 0.1 + 0.2 would not equal 0.3.
            if (operator.equals(NumberOperator.EQUALS)) {
                if (testValue == filterValue) {
                    dest.add(item);
                }
                continue;
            }
            if (operator.equals(NumberOperator.GREATER_THAN)) {
                if (testValue > filterValue) {
                    dest.add(item);
                }
                continue;
            }
            // Any operator other than EQUALS and GREATER_THAN reaches this less-than test.
            if (testValue < filterValue) {
                dest.add(item);
            }
        }
    }

    @Override
    public Enum[] getOperators() {
        return NumberOperator.values();
    }

    protected double numericValueOf(Selectable t) {
        Element2 h = (Element2) t;
        // Uses the element's attribute value if it has one, otherwise the property's double
        // default. The latter needs a non-null property.
        Attr attr = PropertyCommands.getAttr(dialog.getDesign(), h, propertyName).getAttr(propertyName);
        if (attr != null) {
            return attr.getDoubleVal();
        } else {
            return property.getDoubleDefault();
        }
    }

    @Override
    public String getCaptionUpper() {
        return propertyName;
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }

    public String getDisplayText(Enum operator, Component component) {
        NumberOperator action = (NumberOperator) operator;
        String operatorCaption = getCaption();
        String filterSymbol = operatorCaption;
        // DEFINED and NOTDEFINED return the caption and operator text without the field value. For
        // example, caption "Width", GREATER_THAN and field text " 2.5 " give "Width > 2.5".
        switch (action) {
            case DEFINED:
                return operatorCaption + " " + operator.toString();
            case NOTDEFINED:
                return operatorCaption + " " + operator.toString();
            case EQUALS:
                filterSymbol = operatorCaption + " == ";
                break;
            case GREATER_THAN:
                filterSymbol = operatorCaption + " > ";
                break;
            case LESS_THAN:
                filterSymbol = operatorCaption + " < ";
                break;
        }
        JTextField field = (JTextField) component;
        return filterSymbol + Strings.stripSpaces(field.getText());
    }

    public String getFilterText(Enum operator, Component component) {
        // Operators that are not a NumberOperator yield an empty string.
        if (!(operator instanceof NumberOperator)) {
            return "";
        }
        NumberOperator action = (NumberOperator) operator;
        String operatorCaption = getCaptionUpper();
        String filterText = operatorCaption;

        switch (action) {
            case DEFINED:
                return operatorCaption + " " + operator.toString();
            case NOTDEFINED:
                return operatorCaption + " " + operator.toString();
            case EQUALS:
                filterText = operatorCaption + " == ";
                break;
            case GREATER_THAN:
                filterText = operatorCaption + " > ";
                break;
            case LESS_THAN:
                filterText = operatorCaption + " < ";
                break;
        }
        // With no editor, only the prefix is returned, for example the property name followed by "
        // == ".
        if (component == null) {
            return filterText;
        }
        JTextField field = (JTextField) component;
        return filterText + Strings.stripSpaces(field.getText());
    }
}
