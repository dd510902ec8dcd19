/*
 * Wraps native clock network results together with their floorplan, and lazily builds the top
 * bucket as a pair of its selectable and its load.
 */
package ui.data.timing;

import ui.data.Floorplan;
import ui.data.common.NativeObject;

public class ClockNetworks extends NativeObject {

  private Floorplan context;
  private TimingPair topBucket;

  public ClockNetworks(long cPtr, Floorplan context) {
    super(cPtr);
    this.context = context;
  }

  public String getName() {
    return timingi.ClockNetworksResults_getName(m_cPtr);
  }

  public TimingPair getTopBucket() {
    // The pair is built on the first call and cached; the assertion requires the native top object
    // to exist and to be of Bucket type.
    if (topBucket == null) {
      long cPtr = timingi.ClockNetworksResults_getTopObjects(m_cPtr);
      ClockNetworkLoad bucket = cPtr != 0L ? new ClockNetworkLoad(cPtr) : null;
      assert bucket != null && bucket.getType() == ClockNetworkLoadType.Bucket;
      topBucket = new TimingPair(bucket.getSelectable(), bucket);
    }
    return topBucket;
  }
  
  public long getNodeCount() {
    return timingi.ClockNetworksResults_getNodeCount(getCPtr());
  }

  public boolean isStale() {
    return timingi.ClockNetworksResults_isStale(getCPtr());
  }
}
