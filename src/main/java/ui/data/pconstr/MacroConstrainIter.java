/*
 * Walks a native list of macro constraints and hands each one out as a fresh MacroConstrain
 * wrapper; the owning vector goes to ListBackedIter along with the native iterator pointer.
 */
package ui.data.pconstr;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class MacroConstrainIter extends ListBackedIter
{
    public MacroConstrainIter(long cPtr, OwnedNativeObject parent)
    {
        super(cPtr, parent);
    }

    public boolean hasNext()
    {
        return pconstr.MacroConstrainIter_hasNext(getCPtr());
    }

    public MacroConstrain nextMacroConstrain()
    {
        return new MacroConstrain(pconstr.MacroConstrainIter_next(getCPtr()));
    }

    public void deleteCObject()
    {
        pconstr.delete_MacroConstrainIter(getCPtr());
    }

    /**
     * Lets the iterator serve as a raw java.util.Iterator; each call advances the native cursor,
     * so hasNext should be checked first.
     */
    @Override
    public Object next() {
        return nextMacroConstrain();
    }
}
