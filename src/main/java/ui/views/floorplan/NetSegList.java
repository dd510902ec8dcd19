/*
 * Wraps a native list of net segments, either created here or around an existing handle with the
 * caller's creator flag. getSegments copies the list into Java FloorplanItems.
 */
package ui.views.floorplan;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;

public class NetSegList extends OwnedNativeObject {
    public NetSegList(long oid, boolean areWeCreator) {
        super(oid, areWeCreator);
    }

    public NetSegList() {
        super(netdraweri.new_HANDNetSegList(),true);
    }

    public int count() { 
        return netdraweri.HANDNetSegList_netSegCount(m_cPtr);
    }

    public int size() { return count(); }

    public void deleteCObject() {
        netdraweri.delete_HANDNetSegList(m_cPtr);
    }

    /**
     * an iter over the segments of this list
     * @return
     */
    public NetSegIter createSegIter() {
        return new NetSegIter(netdraweri.HANDNetSegList_createNetSegIter(m_cPtr),this);
    }

    /**
     * Calls nextSegment exactly count times without checking hasNext. An empty list returns a new
     * empty ArrayList without creating an iterator.
     */
    public ArrayList getSegments() {
        int count = size();
        if (count == 0)  return new ArrayList();

        NetSegIter iter = createSegIter();

        ArrayList segs = new ArrayList(count);

        for (int i = 0; i < count; i++) 
            segs.add(iter.nextSegment());
        
        return segs;
    }

}
