/*
 * Edits one custom memory part held natively. The setters store the part name, the chosen row,
 * column and bank address values, and named timing parameter values, and the getters read the
 * chosen values back. The selectable row, column and bank address values and the timing parameter
 * names are copied into Java ArrayLists. A single timing parameter comes back as a new
 * MemoryTimingParam wrapper.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class CustomPart extends NativeObject{
    public CustomPart(long cPtr_) {
        super(cPtr_);
    }
    public void setCustomPartName(String customPartName){
        mig7data.CustomPart_setCustomPartName(m_cPtr,customPartName);
    }
    public void setSelectedRowVal(String selectedRowVal){
        mig7data.CustomPart_setSelectedRowVal(m_cPtr,selectedRowVal);
    }
    public void setSelectedColVal(String selectedColVal){
        mig7data.CustomPart_setSelectedColVal(m_cPtr,selectedColVal);
    }
    public void setSelectedBankVal(String selectedBankVal){
        mig7data.CustomPart_setSelectedBankVal(m_cPtr,selectedBankVal);
    }
    public void setMemPartTimingParam(String paramName, String value){
        mig7data.CustomPart_setMemPartTimingParam(m_cPtr,paramName,value);
    }
    /**
     * The native call returns the vector pointer, which is wrapped and copied; the column and bank
     * lists work the same way.
     */
    public List getRowsAddressList(){
        return new ui.data.common.collections.StringVector(mig7data.CustomPart_getRowsAddressList(m_cPtr)).toArrayList();
    }
    public List getColumnAddressList(){
        return new ui.data.common.collections.StringVector(mig7data.CustomPart_getColumnAddressList(m_cPtr)).toArrayList();
    }
    public List getBankAddressList(){
        return new ui.data.common.collections.StringVector(mig7data.CustomPart_getBankAddressList(m_cPtr)).toArrayList();
    }
    public List getTimingParamsList(){
        // Unlike the address lists, the Java side creates the empty vector here and the native
        // call fills it through its pointer before it is copied.
        ui.data.common.collections.StringVector sVector = new ui.data.common.collections.StringVector();
        mig7data.CustomPart_getTimingParamsList(m_cPtr,sVector.getCPtr());
        return sVector.toArrayList();
    }
    public MemoryTimingParam getMemPartTimingParam(String paramName) {
        long cPtr = mig7data.CustomPart_getMemPartTimingParam(m_cPtr, paramName);
        return new MemoryTimingParam(cPtr);
    }
    public String getSelectedRowVal(){
        return mig7data.CustomPart_getSelectedRowVal(m_cPtr);
    }
    public String getSelectedBankVal(){
        return mig7data.CustomPart_getSelectedBankVal(m_cPtr);
    }
    public String getSelectedColVal(){
        return mig7data.CustomPart_getSelectedColVal(m_cPtr);
    }
}
