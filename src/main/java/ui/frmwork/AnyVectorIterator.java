package ui.frmwork;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

/**
 * Iterates a native vector of selectable objects; each call to next wraps the current native
 * element in a new FolderItem.
 */
public class AnyVectorIterator extends AbstractIter implements Iterator
{


	// Constructors
	AnyVectorIterator(long cPtr, OwnedNativeObject owner)
	{
		super(cPtr, owner);
	}

	public void deleteCObject()
	{
		tcltasksi.delete_HTclAnyIter(m_cPtr);
	}

	public boolean hasNext()
	{
		return tcltasksi.HTclAnyIter_hasNext(m_cPtr);
	}

	public FolderItem nextElement()
	{
		return new FolderItem(tcltasksi.HTclAnyIter_next(m_cPtr));
	}

	/**
	 * Does nothing, so elements can't be removed from the underlying vector through this iterator.
	 */
	public void remove()
	{
	}

	public Object next()
	{
		return nextElement();
	}
}
