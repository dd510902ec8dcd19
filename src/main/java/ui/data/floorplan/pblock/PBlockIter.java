/*
 * Walks a native list of physical blocks: next and nextBlock advance the native cursor, and
 * hasNext asks it whether more remain.
 */
package ui.data.floorplan.pblock;

import ui.data.PhyBlock;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.floorplan.phier;

public class PBlockIter extends ListBackedIter
{
  public PBlockIter(long cPtr, OwnedNativeObject owner)
  {
    super(cPtr, owner);
  }
  
  @Override
  public void deleteCObject()
  {
    phier.delete_PBlockIter(m_cPtr);
  }
  
  public PhyBlock nextBlock()
  {
    long cobj = phier.PBlockIter_next(m_cPtr);
    // Each call builds a new PhyBlock wrapper around the returned pointer.
    return new PhyBlock(cobj);
  }

  @Override
  public boolean hasNext()
  {
    return phier.PBlockIter_hasNext(m_cPtr);
  }

  @Override
  public Object next()
  {
    return nextBlock();
  }

}
