/*
 * Iterator over option groups behind a handle; next wraps each handle in an OptGroup built with
 * the not-owned constructor, or returns null for a zero handle.
 */
package ui.data.common;

import java.util.Iterator;

public class OptGroupIter extends ui.data.common.OwnedNativeObject implements Iterator {
	public OptGroupIter(long cPtr) {
		super(cPtr, true);
	}

	public void deleteCObject() {
		attrsi.delete_OptGroupIter(m_cPtr);
	}

	public OptGroup nextGroup() {
		long groupSpec = attrsi.OptGroupIter_next(m_cPtr);
		if (groupSpec != 0)
			return new OptGroup(groupSpec);
		else
			return null;
	}

	public void remove() {
		//FIXME Unimplemented
	}

	public boolean hasNext() {
		return attrsi.OptGroupIter_hasNext(m_cPtr);
	}

	public Object next() {
		return nextGroup();
	}
}
