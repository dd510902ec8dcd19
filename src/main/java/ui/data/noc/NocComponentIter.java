/*
 * Cursor over a native component vector. hasNext asks the engine whether more components remain,
 * and next or nextComponent advances and wraps the current native component in a new ChartFrame.
 * The parent list is handed to the base class.
 */
package ui.data.noc;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.nocutils.nocutilsi;

public class NocComponentIter extends ListBackedIter {
    public NocComponentIter(long cPtr, OwnedNativeObject parent) {
        super(cPtr, parent);
    }

    @Override
    public boolean hasNext()
    {
        return nocutilsi.NocComponentIter_hasNext(m_cPtr);
    }

    public ChartFrame nextComponent()
    {
        return new ChartFrame(nocutilsi.NocComponentIter_next(m_cPtr));
    }

    @Override
    public void deleteCObject()
    {
        nocutilsi.delete_NocComponentIter(m_cPtr);
    }

    @Override
    public Object next()
    {
        return nextComponent();
    }
}
