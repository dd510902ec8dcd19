/*
 * Iterates the star lists held in a NetStarHash. Each nextStarList wraps the next native list with
 * the creator flag false.
 */
package ui.views.floorplan;

import ui.data.common.AbstractIter;

public class NetStarListIter extends AbstractIter {

  public NetStarListIter(long oid, NetStarHash oh) {
    super(oid, oh);
  }
  
  public void deleteCObject() {
    netdraweri.delete_NetStarListIter(m_cPtr);
  }
  
  public NetStarList nextStarList() { // value
    return new NetStarList(netdraweri.NetStarListIter_next(m_cPtr), false);
  }
  
  public boolean hasNext() {
    return netdraweri.NetStarListIter_hasNext(m_cPtr);
  }

}
