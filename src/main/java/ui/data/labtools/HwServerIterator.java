/*
 * Iterator over a native hardware-server list. next and nextServer both wrap the next native
 * pointer in a new LinkKey, hasNext asks the native iterator, and remove does nothing.
 */
package ui.data.labtools;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class HwServerIterator extends AbstractIter implements Iterator {
	HwServerIterator(long cPtr, OwnedNativeObject owner) { super(cPtr, owner); }

	@Override public void deleteCObject() { lthwdatai.delete_HWServerIter(m_cPtr); }

	@Override public boolean hasNext() { return lthwdatai.HWServerIter_hasNext(m_cPtr); }

	public LinkKey nextServer() { return new LinkKey(lthwdatai.HWServerIter_next(m_cPtr)); }

	@Override public void remove() {}

	@Override public Object next() {
		return nextServer();
	}
}
