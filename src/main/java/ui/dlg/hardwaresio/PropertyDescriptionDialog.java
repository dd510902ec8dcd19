package ui.dlg.hardwaresio;

import static ui.data.common.Attr.BINARY;
import static ui.data.common.Attr.BOOLEAN;
import static ui.data.common.Attr.DOUBLE;
import static ui.data.common.Attr.ENUM;
import static ui.data.common.Attr.FILE;
import static ui.data.common.Attr.HEX;
import static ui.data.common.Attr.INTEGER;
import static ui.data.common.Attr.STRING;
import static ui.data.common.Attr.typeName;

import java.awt.Component;
import java.util.AbstractList;
import java.util.Iterator;

import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.StringIterator;
import ui.dlg.common.ListChooserDialog;

/**
 * This dialog constructs the description for a link property used for sweep definition.
 */
class PropertyDescriptionDialog extends ListChooserDialog {
    final SweepPropertyTablePanel panel;

    PropertyDescriptionDialog(SweepPropertyTablePanel panel, Component parent, String title, AbstractList choices) {
        super(parent, title, choices, 0);
        this.panel = panel;
        init();
    }

    protected void init() {}

    @Override
    protected boolean hasDescription() {
        return true;
    }

    /**
     * Constructs a description to be displayed alongside the UI
     * @param propertyName the property for which we need a description
     * @return a description of the property to be displayed
     */
    @Override
    protected String getDescription(String propertyName) {
        AttrSpec property = panel.findProperty(panel.sweepSetup, propertyName);
        if (property == null)
            return null;

        String propertyType = typeName(property.getAttrType());

        return buildDescription(propertyType, property);
    }

    /**
     * Determines the default value of a property based on type
     * @param property the property for which we need the default value
     * @return the default value as a string, or an empty string
     */
    private String getDefaultValueText(AttrSpec property) {
        String value = "";
        String defaultEnumValue;

        if (property == null)
            return value;

        int propertyType = property.getAttrType();

        if (propertyType == BINARY)
            value = property.getBinaryDefault();
        else if (propertyType == BOOLEAN)
            value = Boolean.toString(property.getBoolDefault());
        else if (propertyType == DOUBLE)
            value = Double.toString(property.getDoubleDefault());
        else if (propertyType == ENUM) {
            if (property.hasEnumDefault()) {
                defaultEnumValue = property.getEnumDefault();
                value = defaultEnumValue;
            }
        } else if (propertyType == FILE)
            value = property.getFileDefaultAsFile().getPath();
        else if (propertyType == HEX)
            value = property.getHexDefault();
        else if (propertyType == INTEGER)
            value = Integer.toString(property.getIntDefault());
        else if (propertyType == STRING)
            value = property.getStringDefault();

        return value;
    }

    /**
     * Build a string description for the valid range of values
     * @param property the property for which to construct a valid range
     * @return A string representation of the range, or an empty string if no valid range
     */
    private String getValidValuesText(AttrSpec property)
    {
        StringBuilder valuesText = new StringBuilder();

        if (property == null)
            return valuesText.toString();

        if (!property.isRangeSet())
            return valuesText.toString();

        int propertyType = property.getAttrType();
        if (propertyType == DOUBLE) {
            valuesText.append(property.getLowDoubleRange());
            valuesText.append(" to ").append(property.getHighDoubleRange());
        } else if (propertyType == ENUM) {
            Iterator iterator = property.getVisibleEnumRanges();
            while (iterator != null && iterator.hasNext()) {
                EnumRange range = (EnumRange) iterator.next();
                if (range != null && !range.isHidden())
                    valuesText.append(range.getVal() + ", ");
            }
        } else if (propertyType == FILE) {
            valuesText.append(property.getFileExtRangeDescription());

            StringIterator files = property.createFileExtRangeIter();
            while (files != null && files.hasNext())
                valuesText.append(files.next() + ", ");
        } else if (propertyType == INTEGER) {
            if (property.isDiscreteInt()) {
                IntIterator ints = property.createDiscreteIntRangeIter();
                while (ints.hasNext())
                    valuesText.append(ints.next().toString() + ", ");
            } else {
                valuesText.append(property.getLowIntRange());
                valuesText.append(" to ").append(property.getHighIntRange());
            }
        } else if (propertyType == STRING) {
            StringIterator strings = property.createStringRangeIter();
            while (strings.hasNext())
                valuesText.append(strings.next() + ", ");
        }

        // Removes the trailing ", " left by the list-building loops.
        if (valuesText.toString().endsWith(", "))
            return valuesText.substring(0, valuesText.lastIndexOf(", "));
        else
            return valuesText.toString();
    }

    /**
     * Build a plain text description with type, default value, range and optional description field.
     * @param propertyType the resource for the property description
     * @param property the property we're building a description for
     * @return a plain text description for the property
     */
    private String buildDescription(String propertyType, AttrSpec property)
    {
        String description = "Property Type: " + propertyType;

        String unit = null;
        if (property != null && property.hasUnit())
            unit = property.getUnitDefault();
        if(unit != null && !unit.isEmpty())
            description += " (" + unit + ")";

        String defaultValues = getDefaultValueText(property);
        if (!defaultValues.isEmpty())
            description += "\nDefault Value: " + defaultValues;

        String validValues = getValidValuesText(property);
        if (!validValues.isEmpty())
            description += "\nValid Values: " + validValues;

        String propertyDescription = "";
        if (property != null)
            propertyDescription = property.getDescription();
        if (!propertyDescription.isEmpty())
            description += "\nDescription: " + propertyDescription;

        return description;
    }
}
