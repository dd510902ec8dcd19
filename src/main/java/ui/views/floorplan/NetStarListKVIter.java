/*
 * Walks the key and value pairs of a NetStarHash. next returns nothing, so the pair is read
 * through getKey, which builds an AHNet via AHFactory, and getValue, which wraps the star list
 * with the creator flag false.
 */
package ui.views.floorplan;

import ui.data.ahier.AHFactory;
import ui.data.ahier.AHNet;
import ui.data.common.AbstractIter;

public class NetStarListKVIter extends AbstractIter {

  public NetStarListKVIter(long oid, NetStarHash oh) {
    super(oid, oh);
  }

  public void deleteCObject() {
    netdraweri.delete_NetStarListKVIter(m_cPtr);
  }

  public boolean hasNext() {
    return netdraweri.NetStarListKVIter_hasNext(m_cPtr);
  }

  public void next() {
    netdraweri.NetStarListKVIter_next(m_cPtr);
  }

  public AHNet getKey() { // key
    return AHFactory.newNet(netdraweri.NetStarListKVIter_getKey(m_cPtr));
  }

  public NetStarList getValue() { // value
    return new NetStarList(netdraweri.NetStarListKVIter_getVal(m_cPtr), false);
  }
}
