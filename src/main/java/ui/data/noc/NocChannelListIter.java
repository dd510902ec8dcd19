/*
 * Steps through a native channel list, holding the owning object passed in and freeing the native
 * iterator through deleteCObject. Each nextChannel wraps the next native pointer in a new
 * NocChannel, and next forwards to it.
 */
package ui.data.noc;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.nocutils.nocutilsi;

public class NocChannelListIter extends ListBackedIter
{
    public NocChannelListIter(long cPtr, OwnedNativeObject p_nativeObject)
    { super(cPtr, p_nativeObject); }

    @Override
    public boolean hasNext()
    { return nocutilsi.NocChannelListIter_hasNext(m_cPtr); }

    public NocChannel nextChannel()
    { return new NocChannel(nocutilsi.NocChannelListIter_next(m_cPtr)); }

    @Override
    public void deleteCObject()
    { nocutilsi.delete_NocChannelListIter(m_cPtr); }

    public Object next()
    { return nextChannel(); }
}
