package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsbi;

//Wrapper for the native RSBNameVec: a name with an optional vector range.
public class NameVector extends NativeObject
{
    public NameVector(long cPtr)
    {
        super(cPtr);
    }


    public String getName()
    {
        return rsbi.RSBNameVec_getName(m_cPtr);
    }


    public BusRange getVector()
    {
        // A zero pointer means the name has no vector range, and null is returned.
        long cVecPtr = rsbi.RSBNameVec_getVectorPtr(m_cPtr);

        if (cVecPtr != 0)
            return new BusRange(cVecPtr);
        else
            return null;
    }
}
