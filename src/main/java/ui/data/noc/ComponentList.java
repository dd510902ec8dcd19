/*
 * Java view of a native vector of NoC components. It can wrap an existing vector or allocate its
 * own, append ChartFrame handles, and hand out NocComponentIter cursors that toList drains into an
 * ArrayList.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeIter;
import ui.data.common.collections.IterableBase;
import ui.data.nocutils.nocutilsi;

public class ComponentList extends IterableBase
{
    public ComponentList(long cPtr, boolean bFlag)
    {
        super(cPtr, bFlag);
    }

    public ComponentList()
    {
        // This constructor allocates a new native vector, which deleteCObject releases through
        // nocutilsi.
        super(nocutilsi.new_NocComponentVector(), true);
    }

    @Override
    public void deleteCObject()
    {
        nocutilsi.delete_NocComponentVector(m_cPtr);
    }

    public int size()
    {
        return nocutilsi.NocComponentVector_size(m_cPtr);
    }

    public NocComponentIter createIter()
    {
        long iterRef = nocutilsi.NocComponentVector_createIter(m_cPtr);

        if (iterRef == 0L)
            return null;

        return new NocComponentIter(iterRef, this);
    }


    public ArrayList toList()
    {
        ArrayList res = new ArrayList();

        NocComponentIter iter = createIter();

        // Elements come back in the order the native iterator yields them, each as a new
        // ChartFrame wrapper.
        while(iter.hasNext())
        {
            res.add(iter.nextComponent());
        }

        return res;
    }

    public void add(ChartFrame comp)
    {
        nocutilsi.NocComponentVector_push_back(m_cPtr, comp.getAbstrCPtr());
    }

    @Override
    public NativeIter createIterator()
    {
        return createIter();
    }

}
