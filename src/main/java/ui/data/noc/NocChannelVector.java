/*
 * Wraps a native vector of NoC channels that can be appended to and walked with a
 * NocChannelListIter. The no-argument constructor allocates a vector this wrapper owns, while the
 * other constructor adopts a pointer with the given ownership.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.LabelSelectable;
import ui.data.common.collections.IterableBase;
import ui.data.nocutils.nocutilsi;

public class NocChannelVector extends IterableBase {

    public NocChannelVector(long cPtr, boolean cMemOwn)
    { super(cPtr, cMemOwn); }

    public NocChannelVector()
    { super(nocutilsi.new_NocChannelVector(), true); }

    @Override
    public void deleteCObject() {
        nocutilsi.delete_NocChannelVector(m_cPtr);
    }

    public int size() {
        return nocutilsi.NocChannelVector_size(m_cPtr);
    }

    public NocChannelListIter createIter() {
        long cPtr = nocutilsi.NocChannelVector_createIter(m_cPtr);
        // A zero native iterator is returned as null instead of being wrapped.
        if (cPtr == 0)
            return null;

        return new NocChannelListIter(cPtr, this);
    }

    public ArrayList toList() {
        ArrayList lets = new ArrayList();
        NocChannelListIter it = createIter();
        while (it.hasNext())
            lets.add(it.nextChannel());
        return lets;
    }

    public void add(NocChannel p_channel) {
        // push_back appends the channel's abstract pointer at the end of the native vector.
        nocutilsi.NocChannelVector_push_back(m_cPtr, p_channel.getAbstrCPtr());
    }

    @Override
    public LabelSelectable createIterator() {
        return createIter();
    }
}
