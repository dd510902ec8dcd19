/*
 * One enumerated choice behind a handle, with its index, value string, description and hidden
 * flag; toString shows the description, not the value.
 */
package ui.data.common;

public class EnumRange extends ui.data.common.NativeObject {
	public EnumRange(long cPtr) {
		super(cPtr);
	}

	public int getId() {
		return attrsi.EnumRange_getIndex(m_cPtr);
	}

	public String getVal() {
		return attrsi.EnumRange_getVal(m_cPtr);
	}

	public String getDescription() {
		return attrsi.EnumRange_getDescription(m_cPtr);
	}

	public Boolean isHidden() {
		return Boolean.valueOf(attrsi.EnumRange_isHidden(m_cPtr));
	}

	public String toString() {
		return getDescription();
	}
}
