/*
 * Iterator over attribute specs behind a handle: hasNext asks attrsi, and next wraps each returned
 * handle in a new AttrSpec.
 */
package ui.data.common;

import java.util.Iterator;

public class AttrSpecIter extends ui.data.common.OwnedNativeObject implements Iterator {
	public AttrSpecIter(long cPtr) {
		super(cPtr, true);
	}

	public void deleteCObject() {
		attrsi.delete_AttrSpecIter(m_cPtr);
	}

	public AttrSpec nextSpec() {
		long attrSpec = attrsi.AttrSpecIter_next(m_cPtr);
		return new AttrSpec(attrSpec);
	}

	public void remove() {
		//FIXME Unimplemented
	}

	public boolean hasNext() {
		return attrsi.AttrSpecIter_hasNext(m_cPtr);
	}

	public Object next() {
		return nextSpec();
	}
}
