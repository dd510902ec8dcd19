/*
 * Holds one set_property command as plain text, with fixed answers for every state flag: not
 * enabled, not deletable, not locked, not editable, not hidden, not new. The id and stamp are 0,
 * and setId ignores its argument. The property name and value setters append a trailing space to
 * what they store. This lets toSdcCommand join the prefix, name, value and object name with no
 * separators. For example, name "A", value true and object "x" give "set_property A true x". The
 * label and toString both return this same text.
 */
package ui.data.timing.io.constraint;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.timing.sdc.SdcCommand;

public class SetPropertyCommand extends ui.data.timing.sdc.BaseConstraint {

    /**
     * The trailing space separates the command word from the name.
     */
    static String commandPrefix = "set_property ";

    String m_name;

    public String getPropertyName() {
        return m_name;
    }

    public void setPropertyName(String propertyName) {
        // The stored name, and so getPropertyName, includes the added trailing space.
        this.m_name = propertyName + " ";
    }

    String m_value;

    public String getValue() {
        return m_value;
    }

    public void setValue(String newValue) {
        // A null value becomes "null " through string concatenation.
        this.m_value = newValue + " ";
    }

    public void setValue(boolean newValue) {
        this.m_value = newValue + " ";
    }

    public void setValue(int newValue) {
        this.m_value = newValue + " ";
    }

    String objectName;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String newValue) {
        this.objectName = newValue;
    }

    public SetPropertyCommand() {
        this("", "", "");
    }

    public SetPropertyCommand(SetPropertyCommand other){
        this(other.getPropertyName(), other.getValue(), other.getObjectName());
    }

    public SetPropertyCommand(String name, String value, String objectName) {
        super();
        setPropertyName(name);
        setValue(value);
        setObjectName(objectName);
    }

    @Override
    public String getLabel() {
        return this.toSdcCommand();
    }

    @Override
    public long getStamp() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_PROPERTY_FOR_CLOCK_GROUPS.getId();
    }

    @Override
    public ObjectType getDataType() {
        return ObjectType.NONE;
    }

    @Override
    public String[] getArguments() {
        // No arguments are exposed; the whole command text comes from toSdcCommand.
        return new String[0];
    }

    @Override
    public String toSdcCommand() {
        return commandPrefix + this.m_name + this.m_value + this.objectName;
    }

    @Override
    public String toString() {
        return this.toSdcCommand();
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void setId(int newId) {
    }

    @Override
    public boolean isNew() {
        return false;
    }

    @Override
    public ResourceItem getKind() {
      // Returns ObjectType.NONE, the same value getDataType gives.
      return getDataType();
    }

}
