/*
 * Wraps a native iterator over instance constraints and owns it, so deleteCObject frees it.
 * Callers test hasNext before each nextConstrain call. nextConstrain returns a LocConstrain for
 * location constraints and null for every other kind.
 */
package ui.data.pconstr;

import ui.data.common.OwnedNativeObject;

public class InstConstrIter extends OwnedNativeObject
{
    public InstConstrIter(long cPtr)
    {
        super(cPtr, true);
    }

    public void deleteCObject()
    {
        pconstr.delete_InstConstrIter(m_cPtr);
    }

    public InstConstrain nextConstrain()
    {
        // The native next call comes before the type check, so the cursor moves on even when the
        // result is null.
        long instConstr = pconstr.InstConstrIter_next(m_cPtr);

        int type = pconstr.InstConstrain_getType(instConstr);

        // only location constraints are wrapped; other types yield null
        InstConstrain instConstr1 = null;
        if (type == InstConstrain.TYPE_LOC) {
            instConstr1 = new LocConstrain(instConstr);
        }

        return instConstr1;
    }

    public boolean hasNext()
    {
        return (pconstr.InstConstrIter_hasNext(m_cPtr));
    }
}
