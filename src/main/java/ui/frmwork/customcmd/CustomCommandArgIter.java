/*
 * Walks the native arguments of a custom command and wraps each one in a new CustomCommandArg.
 * Releasing the native iterator is guarded by an ownership flag and a released flag, so delete
 * frees it at most once and never frees it when it is not owned.
 */
package ui.frmwork.customcmd;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.customcmdi;
import ui.data.common.types;

public class CustomCommandArgIter extends ListBackedIter {

	/**
	 * With no ownership flag given, the iterator owns its handle.
	 */
	public CustomCommandArgIter(long cPtr, OwnedNativeObject parentObj) {
		this(cPtr,parentObj, true);
	}

	private final boolean m_ownsHandle;
	private boolean m_released;

	public CustomCommandArgIter(long cPtr, OwnedNativeObject parentObj, boolean ownsCPtr) {
		super(cPtr,parentObj, ownsCPtr);
		m_ownsHandle = ownsCPtr;
	}

	public CustomCommandArgIter (long cPtr) {
		this(cPtr, null);
	}

	@Override
	public void deleteCObject() {
		customcmdi.delete_CustomCmdArgIter(m_cPtr);
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		// A second call, or a call on a non-owning iterator, returns without freeing; the method
		// is synchronized so two threads cannot both pass this check.
		if (!m_ownsHandle || m_released) {
			return;
		}
		// The flag is set before the native delete, so a later finalize after an explicit delete
		// does nothing.
		m_released = true;
		customcmdi.delete_CustomCmdArgIter(m_cPtr);
	}

	public CustomCommandArg nextCmdArg() {
		// Wraps whatever the native next returns; callers should check hasNext first.
		return new CustomCommandArg(customcmdi.CustomCmdArgIter_next(m_cPtr));
	}

	@Override
	public boolean hasNext() {
		return customcmdi.CustomCmdArgIter_hasNext(m_cPtr);
	}

	@Override
	public Object next() {
		return nextCmdArg();
	}
}
