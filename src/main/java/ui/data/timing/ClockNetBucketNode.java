/*
 * Selectable group node for one clock network load, whose name and count are copied from the load
 * once at construction. Equality and hashing follow the load's hash code.
 */
package ui.data.timing;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;

public class ClockNetBucketNode extends SelectableGroup {

  private ClockNetworkLoad bucket;

  public ClockNetBucketNode(ClockNetworkLoad load) {
    super(ObjectType.CLOCK_NET_BUCKET);
    bucket = load;
    setName(bucket.getLabel());
    setCount(bucket.getSize());
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ClockNetBucketNode && obj.hashCode() == hashCode();
  }

  @Override
  public int hashCode() {
    return bucket.hashCode() + 41;
  }
}
