/*
 * Iterates over the native external-interface list of an ExtBifVector, wrapping each entry in a
 * new ExternalInterface. The generic next delegates to nextExtBif, remove is a no-op, and
 * deleteCObject frees the native iterator.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class ExtBifIter extends ListBackedIter
{

public ExtBifIter(long cPtr, OwnedNativeObject owner)
{
	super(cPtr, owner);
}

@Override
public void deleteCObject()
{
	ui.data.rsbi.delete_RSBExtBifIter(this.getCPtr());
}

@Override
public boolean hasNext()
{
	return ui.data.rsbi.RSBExtBifIter_hasNext(this.getCPtr());
}

public ExternalInterface nextExtBif()
{
	return new ExternalInterface(ui.data.rsbi.RSBExtBifIter_next(this.getCPtr()));
}

@Override
public void remove()
{
}

@Override
public Object next()
{
	return this.nextExtBif();
}

}
