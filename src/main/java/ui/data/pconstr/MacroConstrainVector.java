/*
 * Owns a newly created native vector of macro constraints and makes it iterable; each iterator
 * call builds a new native iterator that names this vector as its parent.
 */
package ui.data.pconstr;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class MacroConstrainVector extends OwnedNativeObject implements Iterable
{
    public MacroConstrainVector() {
        super(pconstr.new_MacroConstrainVector(), true);
    }

    public Iterator iterator()
    {
        return new MacroConstrainIter(pconstr.MacroConstrainVector_createIter(getCPtr()), this);
    }

    public void deleteCObject()
    {
        pconstr.delete_MacroConstrainVector(getCPtr());
    }
}
