/*
 * Wraps a native macro constraint by pointer for display, selection and sorting. Its name is
 * fetched from native code on every call, and that name drives toString, the description and the
 * ordering. createInstIter returns an AHInstanceIter built from a fresh native instance iterator.
 */
package ui.data.pconstr;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHInstanceIter;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.utils.Strings;

public class MacroConstrain extends NativeObject implements Comparable, Selectable, TclAnyAccessor
{
    public MacroConstrain(long cPtr)
    {
        super(cPtr);
    }

    public AHInstanceIter createInstIter()
    {
        return new AHInstanceIter(pconstr.MacroConstrain_createInstIter(getCPtr()));
    }

    public int compareNatural(MacroConstrain macro)
    {
        return Strings.getNaturalComparator().compare(getName(), macro.getName());
    }

    @Override
    public String formatName(Object val)
    {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.MACRO;
    }

    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }

    /**
     * The detailed flag is ignored; the text is the kind name, a colon and the macro name.
     */
    @Override
    public String getDescription2(boolean detailed) {
        return getTypeName() + ": " + getName();
    }

    @Override
    public String getName()
    {
        return pconstr.MacroConstrain_getName(getCPtr());
    }

    /**
     * Always null, so code that calls getSelf through TclAnyAccessor must handle a missing Tcl
     * value for macros.
     */
    @Override
    public TclAny getSelf() {
        return null;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    /**
     * Casts without a check, so comparing with anything other than a MacroConstrain throws
     * ClassCastException; equal names compare as 0.
     */
    @Override
    public int compareTo(Object obj)
    {
        return compareNatural((MacroConstrain) obj);
    }
}
