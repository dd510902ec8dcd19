/*
 * Abstract base for wrapped instance constraints; TYPE_LOC caches the native location-constraint
 * type code when the class loads, so iterators can compare against it.
 */
package ui.data.pconstr;

import ui.data.common.NativeObject;
import ui.data.constr.constri;

public abstract class InstConstrain extends NativeObject
{
    public static final int TYPE_LOC = constri.get_ConstrType_PC_LOC();

    public InstConstrain(long cPtr)
    {
        super(cPtr);
    }
}
