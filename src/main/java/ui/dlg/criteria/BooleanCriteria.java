/*
 * Filters design elements by an enum or boolean attribute: the attribute's allowed values are
 * offered in a combo box, and each candidate element is tested against the selected value. The
 * constructor copies the property, its name and, when no property object exists, the fallback type
 * fields from another criteria. filterSelection reads the editor through getComponentValue, calls
 * matches for each element, and keeps either the matching or the non-matching elements depending
 * on whether the operator text is IS. getFilterText and getDisplayText turn the same operator and
 * editor value into a query expression and a readable caption.
 */
package ui.dlg.criteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.cmd.PropertyCommands;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.Attr;
import ui.data.common.EnumRange;
import ui.dlg.common.GridPanel;
import ui.dlg.finder.Finder;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.sort.NaturalOrderComparator;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Criteria comparing enum or boolean attribute values of the candidate elements.
 */
public class BooleanCriteria extends PropertyCriteria {

    /**
     * Takes the property identity from delegate. m_type and typed are copied only when there is no
     * property object, because getChoiceValues falls back to m_type in that case. delegate is then
     * cleared so this criteria stands on its own.
     */
    public BooleanCriteria(Finder dialog, PropertyCriteria delegate) {
        super(dialog);
        this.property = delegate.property;
        if (this.property == null) {
            m_type = delegate.m_type;
            typed = delegate.typed;
        }
        this.propertyName = delegate.propertyName;
        this.delegate = null;
    }

    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public boolean isDefault() {
        // Only these two property names count as default, and compareTo returning 0 means an
        // exact, case-sensitive match. A null propertyName would throw here.
        return propertyName.compareTo("SITE_TYPE") == 0 || propertyName.compareTo("TILE_TYPE") == 0;
    }

    /**
     * Default properties get every ObjectOperator value. Other properties get an array one shorter
     * that holds the values in declaration order without the final one; for example, five declared
     * values give size 4, and the loop copies the first four.
     */
    public Enum[] getOperators() {
        if (isDefault()) {
            return ObjectOperator.values();
        }
        // Drop the last operator
        int size = ObjectOperator.values().length - 1;
        Enum[] ops = new Enum[size];
        int i = 0;
        for (ObjectOperator op : ObjectOperator.values()) {
            // The guard stops copying once size entries are filled, so the last enum value is
            // skipped and ops never overflows.
            if (i < size) {
                ops[i++] = op;
            }
        }
        return ops;
    }

    /**
     * Builds the primary criteria (action) editor.
     */
    public Component createEditor(GridPanel gridPanel, String name) {
        HComboBox choices = new HComboBox(getCaption(), null);
        choices.setName(name);
        // The items come from getChoiceValues already in their final order, so the combo shows
        // them as returned there.
        Object[] selectables = getChoiceValues();
        for (Object item : selectables) {
            choices.addItem(item);
        }
        // Every selection change is reported to the dialog through ComboActionListener.
        choices.addActionListener(new ComboActionListener(this));
        return choices;
    }

    public Component createSecondaryEditor(GridPanel gridPanel, String name) {
        // This combo is built only to read its preferred height, which the text field then keeps
        // so it lines up with combo-based editors in the grid row.
        HComboBox choices = new HComboBox("dummy", null);
        int h = choices.getPreferredSize().height;
        ResourceTextField field = new EnumHeightTextField(this, "*", null, h);
        field.setName(name);
        field.addKeyListener(new EnumKeyListener(this, gridPanel));
        field.addFocusListener(new EnumFocusListener(this));
        field.setColumns(HSystem.isWindows() ? 25 : 23);
        return field;
    }

    /**
     * Selects the first item whose text equals value and stops there. If no item matches, or the
     * editor is not a combo box, the current selection stays as it is. Because String.equals is
     * used, a non-String value never matches.
     */
    public void setEditorValue(GridPanel gridPanel, Object editor, Object value) {
        if (editor instanceof HComboBox) {
            HComboBox comboBox = (HComboBox) editor;
            int count = comboBox.getItemCount();
            for (int i = 0; i < count; i++) {
                if (comboBox.getItemAt(i).toString().equals(value)) {
                    comboBox.setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    @Override
    public void filterSelection(Collection source, Collection dest, Enum operator, Component component) {
        for (Selectable item : (Collection<Selectable>) source) {
            if (!isDefinedFor(item)) {
                continue;
            }
            // The editor value is read again for each item, but it is the same value on every
            // pass.
            boolean testValue = matches(item, getComponentValue(component));
            // Operators are compared by their text. Any operator other than IS keeps the items
            // whose value does not match, so every other operator inverts the test.
            if (operator.toString().equals(ObjectOperator.IS.toString())) {
                if (testValue) {
                    dest.add(item);
                }
            } else {
                if (!testValue) {
                    dest.add(item);
                }
            }
        }
    }

    /**
     * Returns the selected combo item or the text field's text, and null for any other component.
     * getDisplayText and getQuotedDescription call toString on the result, so they need one of
     * these two editors.
     */
    protected Object getComponentValue(Component component) {
        if (component instanceof HComboBox) {
            HComboBox box = (HComboBox) component;
            return box.getSelectedItem();
        } else if (component instanceof ResourceTextField) {
            ResourceTextField critValue = (ResourceTextField) component;
            return critValue.getText();
        }
        return null;
    }

    public String getOperatorSymbol(String operator) {
        String filterSymbol;
        // IS maps to " == " and every other operator text maps to " != ".
        if (operator.equals(ObjectOperator.IS.toString())) {
            filterSymbol = " == ";
        } else {
            filterSymbol = " != ";
        }
        return filterSymbol;
    }

    public String getFilterText(Enum operator, Component component) {
        String qualifiedName = getPropertyName();
        String valueRef = "";

        if (component instanceof HComboBox) {
            // A combo value is upper-cased and quoted, so "true" becomes "TRUE" inside quotes.
            // Text field text is used as it stands.
            valueRef = "\"" + ((HComboBox) component).getSelectedValue().toUpperCase() + "\"";
        } else if (component instanceof ResourceTextField) {
            ResourceTextField critValue = (ResourceTextField) component;
            valueRef = critValue.getText();
        }

        if (operator instanceof ObjectOperator) {
            ObjectOperator action = (ObjectOperator) operator;
            switch (action) {
                // DEFINED and NOTDEFINED ignore the value and compare the property against an
                // empty string.
                case DEFINED:
                    return qualifiedName + " != \"\"";
                case NOTDEFINED:
                    return qualifiedName + " == \"\"";

                case IS:
                    qualifiedName = qualifiedName + " == ";
                    break;

                case IS_NOT:
                    qualifiedName = qualifiedName + " != ";
                    break;
                case CONTAINS:
                    qualifiedName += " =~ \"*";
                    // When Strings.isEmpty reports the value empty, the result is the property
                    // name, then =~, then a lone * in quotes.
                    if (Strings.isEmpty(valueRef)) {
                        qualifiedName += "\"";
                    } else {
                        qualifiedName += valueRef + "*\"";
                    }
                    return qualifiedName;
            }
        }
        // IS and IS_NOT reach this line with their symbol appended; for example, property P with
        // combo value "true" gives P == "TRUE". An operator that is not an ObjectOperator gets the
        // name and value with no symbol between them.
        return qualifiedName + valueRef;
    }

    public String getDisplayText(Enum operator, Component component) {
        // propertyName + operator + value (as defined for selected component)
        return getCaption() + " " + operator.toString() + " '" + getComponentValue(component).toString() + "'";
    }

    private boolean isBooleanLiteral(String s) {
        // True only for the exact upper-case texts TRUE and FALSE. A null argument gives false.
        return (s != null && (s.equals("TRUE") || s.equals("FALSE")));
    }

    /**
     * Unlike getDisplayText, uses the raw property name rather than the caption.
     */
    public String getQuotedDescription(Enum operator, Component component) {
        return getPropertyName() + " "
                + operator.toString()
                + " '" + getComponentValue(component).toString() + "'";
    }

    @Override
    protected boolean isDefinedFor(Selectable item) {
        // Every element counts as defined, so filterSelection tests all of them.
        return true;
    }
    
    /**
     * Returns true if the text of the element's enum or boolean attribute is equal
     * to the value argument (normally one of the values from getChoiceValues).
     * @param selectable The element whose attribute is tested
     * @param value The value to match
     */
    protected boolean matches(Selectable selectable, Object value) {
        // Items passed in must be Element2 instances, or the cast throws.
        Element2 element = (Element2) selectable;
        // The result of PropertyCommands.getAttr is dereferenced directly, so it must not be null.
        // Only the attribute it returns may be absent, and then the method falls through to false.
        Attr attr = PropertyCommands.getAttr(this.dialog.getDesign(), element, this.propertyName).getAttr(this.propertyName);
        if (attr != null) {
            int attrType = attr.getAttrType();
            if (attrType == Attr.ENUM) {
                return attr.getEnumVal().equals(value);
            } else if (attrType == Attr.BOOLEAN) {
                Boolean val = attr.getBoolVal();
                // A null boolean counts as false. The lower-case "true"/"false" text matches the
                // values getChoiceValues puts in the combo.
                return ((val != null && val.booleanValue())? "true" : "false").equals(value);
            }
        }
        return false;
    }

    /**
     * Returns the values offered by the choice editor: the sorted enum values of
     * the property, or true and false for a boolean property.
     */
    protected Object[] getChoiceValues() {
        // The type comes from the property when present, otherwise from m_type copied in the
        // constructor.
        int type = (property != null)? property.getAttrType() : m_type;
        ArrayList result = new ArrayList();
        if (type == Attr.ENUM) {
            // Collects the values of the property's visible enum ranges and then sorts them with
            // NaturalOrderComparator.
            Iterator<EnumRange> it = property.getVisibleEnumRanges();
            while (it.hasNext()) {
                EnumRange range = it.next();
                result.add(range.getVal());
            }
            Collections.sort(result, new NaturalOrderComparator());
        } else if (type == Attr.BOOLEAN) {
            result.add("true");
            result.add("false");
        }
        // Any type other than ENUM or BOOLEAN gives an empty array, which leaves the combo with no
        // items.
        return result.toArray();
    }
}
