/*
 * Wraps a native vector range handle and reads its left and right bounds as resolved integers, as
 * strings and as the original expressions, plus its width, its endianness and whether both bounds
 * are defined. Each getter passes the stored pointer to the matching rsbi function and returns its
 * result unchanged, so no range state is kept in Java.
 */
package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsbi;

public class BusRange extends NativeObject
{

public BusRange(long cPtr)
{
	super(cPtr);
}

public int getResolvedLeft()
{
	return rsbi.RSBVector_getResolvedLeft(this.getCPtr());
}

public int getResolvedRight()
{
	return rsbi.RSBVector_getResolvedRight(this.getCPtr());
}

public String getResolvedLeftAsStr()
{
	return rsbi.RSBVector_getResolvedLeftAsStr(this.getCPtr());
}

public String getResolvedRightAsStr()
{
	return rsbi.RSBVector_getResolvedRightAsStr(this.getCPtr());
}

public String getLeftExpr()
{
	return rsbi.RSBVector_getLeftExpr(this.getCPtr());
}

public String getRightExpr()
{
	return rsbi.RSBVector_getRightExpr(this.getCPtr());
}

public boolean isLRDefined()
{
	return rsbi.RSBVector_isLRDefined(this.getCPtr());
}

public long getWidth()
{
	return rsbi.RSBVector_getWidth(this.getCPtr());
}

public boolean isLittleEndian()
{
	return rsbi.RSBVector_isLittleEndian(this.getCPtr());
}

}
