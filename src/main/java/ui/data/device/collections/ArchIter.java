/*
 * Iterates a native arch collection through archparti, wrapping each returned handle in a new
 * Arch. The owning container given to the constructor goes to AbstractIter together with the
 * iterator handle.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.device.Arch;
import ui.data.device.archparti;

public class ArchIter extends AbstractIter implements Iterator {
	
	public ArchIter(long iterPtr, OwnedNativeObject ownerContainer) {
		super(iterPtr, ownerContainer);
	}
	
	@Override
	public void deleteCObject() {
		archparti.delete_ArchIter(m_cPtr);
	}

	@Override
	public boolean hasNext() {
		return archparti.ArchIter_hasNext(m_cPtr);
	}

	public Arch nextArch() {
		long nextArch_ptr = archparti.ArchIter_next(m_cPtr);
		return new Arch(nextArch_ptr);
	}

	public void remove() {
		;
	}

	@Override
	public Object next() {
		// Forwards to nextArch, so code using the raw Iterator and typed callers get the same kind
		// of Arch wrapper.
		return nextArch();
	}		
}
