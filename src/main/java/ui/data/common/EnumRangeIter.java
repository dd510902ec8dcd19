/*
 * Iterator over enum choices behind a handle; next wraps each handle from attrsi in a new
 * EnumRange, and AttrSpec.getEnumRanges may filter hidden ones out.
 */
package ui.data.common;

import java.util.Iterator;

public class EnumRangeIter extends ui.data.common.OwnedNativeObject implements Iterator {
	public EnumRangeIter(long cPtr) {
		super(cPtr, true);
	}

	public void deleteCObject() {
		attrsi.delete_EnumRangeIter(m_cPtr);
	}

	public void remove() {
		//FIXME Unimplemented
	}

	public boolean hasNext() {
		return attrsi.EnumRangeIter_hasNext(m_cPtr);
	}

	public EnumRange nextRange() {
		return new EnumRange(attrsi.EnumRangeIter_next(m_cPtr));
	}

	public Object next() {
		return nextRange();
	}
}
