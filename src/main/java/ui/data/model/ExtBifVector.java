/*
 * Holds a native vector of external interfaces that can be filled with push and walked through
 * ExtBifIter. The no-argument constructor allocates a fresh native vector and marks it as
 * allocated here; the other wraps a given pointer with the caller's flag.
 */
package ui.data.model;

import ui.data.common.NativeIter;
import ui.data.common.collections.IterableBase;

public class ExtBifVector extends IterableBase
{

public ExtBifVector(long cPtr, boolean isAlloc)
{
	super(cPtr, isAlloc);
}

public ExtBifVector()
{
	super(ui.data.rsbi.new_RSBExtBifVector(), true);
}

@Override
public void deleteCObject()
{
	ui.data.rsbi.delete_RSBExtBifVector(this.getCPtr());
}

public int size()
{
	return ui.data.rsbi.RSBExtBifVector_size(this.getCPtr());
}

public ExtBifIter createIter()
{
	long cPtr = ui.data.rsbi.RSBExtBifVector_createIter(this.getCPtr());
	// A zero native iterator yields null, so createIterator can return null too; each iterator
	// made here keeps this vector as its owner.
	if (cPtr == 0)
		return null;
	return new ExtBifIter(cPtr, this);
}

public void push(ExternalInterface obj)
{
	ui.data.rsbi.RSBExtBifVector_push_back(this.getCPtr(), obj.getCPtr());
}

@Override
public NativeIter createIterator()
{
	return this.createIter();
}

}
