/*
 * Reads one native configuration parameter through mig7data: its names, description, notes,
 * visibility and edit state, value, and numeric or listed range. The type checks compare the
 * native data type code with native type constants, and getWidgetType maps that type onto a widget
 * kind name.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class NamedSetting extends NativeObject {
    public NamedSetting(long adaptee_) {
        super(adaptee_);
    }

    public java.lang.String getName() {
        return mig7data.ConfigParam_getName(m_cPtr);
    }

    public java.lang.String getDisplayName() {
        return mig7data.ConfigParam_getDisplayName(m_cPtr);
    }

    public java.lang.String getDescription() {
        return mig7data.ConfigParam_getDescription(m_cPtr);
    }

    public java.lang.String getDetailedNotes() {
        return mig7data.ConfigParam_getDetailedNotes(m_cPtr);
    }

    public boolean isVisible() {
        return mig7data.ConfigParam_isVisible(m_cPtr);
    }

    public boolean isEditable() {
        return mig7data.ConfigParam_isEditable(m_cPtr);
    }

    public boolean isEnabled() {
        return mig7data.ConfigParam_isEnabled(m_cPtr);
    }

    public long getParamDataType() {
        return mig7data.ConfigParam_getParamDataType(m_cPtr);
    }

    public boolean hasRange() {
        return mig7data.ConfigParam_hasRange(m_cPtr);
    }

    /**
     * Allowed values come back as a native string vector and are copied into an ArrayList.
     */
    public List getRange() {
       long name_list = mig7data.ConfigParam_getRange(m_cPtr);
       return new ui.data.common.collections.StringVector(name_list).toArrayList();
    }

    public int getMaximum() {
        return mig7data.ConfigParam_getMaximum(m_cPtr);
    }

    public int getMinimum() {
        return mig7data.ConfigParam_getMinimum(m_cPtr);
    }

    public java.lang.String getValue() {
        return mig7data.ConfigParam_getValue(m_cPtr);
    }

    public boolean isString() {
    	// Each type check makes a fresh native query for the type code.
    	return getParamDataType() == mig7data.get_STRING();
    }
    
    public boolean isBool() {
    	return getParamDataType() == mig7data.get_BOOL();
    }
    public boolean isInt() {
    	return getParamDataType() == mig7data.get_INT();
    }
    public boolean isFloat() {
    	return getParamDataType() == mig7data.get_FLOAT();
    }
    //get Widget Type for params
    public String getWidgetType(){
    	//based on user data type
		if(isInt() || isFloat())
			return "SpinBox";
		// Int and float were handled above; bool gives "CheckBox", and string or any other type
		// code falls through to "ComboBox".
		if(isBool())
			return "CheckBox";
		return "ComboBox";
    }
}
