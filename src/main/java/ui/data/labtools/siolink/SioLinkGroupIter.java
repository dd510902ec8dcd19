/*
 * Steps forward through a native link group iterator, producing a new `LinkGroup` wrapper for each
 * element through `nextLinkGroup`, which `next` calls. `hasNext` queries the native side, and
 * `deleteCObject` frees the native iterator.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioLinkGroupIter extends AbstractIter implements Iterator {

	public SioLinkGroupIter(long cPtr, OwnedNativeObject owner) {
		super(cPtr, owner);
	}

	@Override
	public void deleteCObject() {
	    ltsiodatai.delete_HWSioLinkGroupIter(m_cPtr);
	}
	
	@Override
	public boolean hasNext() {
	    return ltsiodatai.HWSioLinkGroupIter_hasNext(m_cPtr);
	}

	public LinkGroup nextLinkGroup() {
		// Each call moves the native iterator on by one and wraps the element in a new
		// `LinkGroup`.
		return new LinkGroup(ltsiodatai.HWSioLinkGroupIter_next(m_cPtr));
	}

	@Override
	public void remove() {
		
	}

	@Override
	public Object next() {
		return nextLinkGroup();
	}	
}
