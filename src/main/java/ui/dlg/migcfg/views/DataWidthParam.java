/*
 * Adds to OptionStore native DataWidthParam lookups: the widths that draw a warning, copied into a
 * Java list, and the warning and error label texts.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.mig7series.mig7data;

public class DataWidthParam extends OptionStore {
    public DataWidthParam(long cPtr) {
        super(cPtr);
    }    
    public List getWarningDataWidths(){
        return new ui.data.common.collections.StringVector(mig7data.DataWidthParam_getWarningDataWidths(m_cPtr)).toArrayList();        
    }
    public String getWarningLabel(){
        return mig7data.DataWidthParam_getWarningLabel(m_cPtr);        
    }
    public String getErrorLabel(){
        return mig7data.DataWidthParam_getErrorLabel(m_cPtr);        
    }
}
