/*
 * Abstract base for wrapped site constraints; TYPE_PROHIBIT caches the native prohibit type code
 * when the class loads, so iterators can compare against it.
 */
package ui.data.pconstr;

import ui.data.common.NativeObject;
import ui.data.constr.constri;

public abstract class SiteConstrain extends NativeObject
{
    public static final int TYPE_PROHIBIT = constri.get_ConstrType_PC_PROHIBIT();

    public SiteConstrain(long cPtr)
    {
        super(cPtr);
    }
}
