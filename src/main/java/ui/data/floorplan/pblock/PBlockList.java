/*
 * Native list of physical blocks. Blocks are appended or prepended by their native pointers, and
 * iterator opens a PBlockIter over the list with this list as its owner.
 */
package ui.data.floorplan.pblock;

import java.util.Collection;
import java.util.Iterator;

import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.floorplan.phier;

public class PBlockList extends OwnedNativeObject
{
  public PBlockList(long cPtr)
  {
    // Wraps an existing native list without owning it, whereas the other constructors create a
    // list and own it.
    super(cPtr, false);
  }
  public PBlockList()
  {
    m_cPtr = phier.new_PBlockList();
    m_cMemOwn = true;
  }
  public PBlockList(Collection collection)
  {
    m_cPtr = phier.new_PBlockList();
    m_cMemOwn = true;
    // Every element must be a PhyBlock or the cast throws; blocks are added in the collection's
    // iteration order.
    for(Iterator iter = collection.iterator(); iter.hasNext();)
      add((PhyBlock)iter.next());
  }
  @Override
  public void deleteCObject()
  {
    phier.delete_PBlockList(m_cPtr);
  }
  public void add(PhyBlock pb)
  {
    phier.PBlockList_push_back(m_cPtr, pb.getCPtr());
  }
  public void addFirst(PhyBlock pb)
  {
    phier.PBlockList_push_front(m_cPtr, pb.getCPtr());
  }
  public PBlockIter iterator()
  {
    long cPtr = phier.PBlockList_createIter(m_cPtr);
    return new PBlockIter(cPtr, this);
  }
}
