/*
 * Wraps one native name/value pair: the String constructors create the pair natively and pass the
 * flag true, the long constructor adopts an existing pointer with the flag false, and the getters
 * read live native values.
 */
package ui.data.rtl;

import ui.data.common.OwnedNativeObject;
import ui.utils.Strings;

public class NameValue extends OwnedNativeObject {

	public NameValue(String name, String value){
		super(rtlini.new_HRINameValue__SWIG_0(name, value),true);
	}
	public NameValue(String name){
		super(rtlini.new_HRINameValue__SWIG_1(name),true);
	}
	public NameValue(long cPtr){
		super(cPtr,false);
	}
	
	@Override
	public void deleteCObject() {
		rtlini.delete_HRINameValue(m_cPtr);
	}
	public String getName(){
		return rtlini.HRINameValue_getName(m_cPtr);
	}
	public String getValue(){
		return rtlini.HRINameValue_getValue(m_cPtr);
	}
	/**
	 * True when Strings.isValid accepts the value; RtlModule uses this to choose between the
	 * valued and name-only define and generic calls.
	 */
	public boolean hasValue(){
		return Strings.isValid(getValue());
	}
	public String toString() {
		return getName() + "=" + getValue();
	}
}
