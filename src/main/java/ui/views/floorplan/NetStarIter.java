/*
 * Wraps a native iterator over a NetStarList. Call hasNext before each nextStar, which wraps the
 * next native star in a new NetStar.
 */
package ui.views.floorplan;

import ui.data.common.AbstractIter;

public class NetStarIter extends AbstractIter {

  public NetStarIter(long oid, NetStarList oh) {
    super(oid, oh);
  }
  
  public void deleteCObject() {
    netdraweri.delete_NetStarIter(m_cPtr);
  }
  
  public NetStar nextStar() { 
    return new NetStar(netdraweri.NetStarIter_next(m_cPtr));
  }
  
  public boolean hasNext() {
    return netdraweri.NetStarIter_hasNext(m_cPtr);
  }  
}
