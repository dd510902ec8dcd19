/*
 * Steps through native calibration records with a native iterator handle, wrapping each pointer
 * returned by next in a new CalibrationData; deleteCObject releases the native iterator, and
 * remove does nothing.
 */
package ui.data.labtools.mig;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class MigrationIterator extends AbstractIter implements Iterator
{
	public MigrationIterator(long cob, OwnedNativeObject parent)
	{
		super(cob, parent);
	}
	
	@Override
	public void deleteCObject()
	{
		lthwdatai.delete_HWMigIter(m_cPtr);
	}

	@Override
	public boolean hasNext()
	{
		return lthwdatai.HWMigIter_hasNext(m_cPtr);
	}

	public CalibrationData nextMig()
	{
		long r = lthwdatai.HWMigIter_next(m_cPtr);
		return new CalibrationData(r);
	}

	@Override
	public void remove()
	{
		// Do nothing
		
	}

	@Override
	public Object next()
	{
		return nextMig();
	}

}
