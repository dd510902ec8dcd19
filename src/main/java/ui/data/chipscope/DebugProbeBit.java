/*
 * Names one bit of a DebugProbe as the probe's name followed by the bit index in brackets, for
 * example "data[3]", holding only the probe and that index.
 */
package ui.data.chipscope;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;

public class DebugProbeBit extends SelectableGroup {

  private DebugProbe probe;
  private int index;
  
  DebugProbeBit(DebugProbe probe, int index) {
    super(ObjectType.NONE);
    this.probe = probe;
    this.index = index;
  }

  public DebugProbe getProbe() {
    return probe;
  }
  
  public int getIndex() {
    return index;
  }
  
  @Override
  public String getName() {
    return probe.getName() + "[" + index + "]";
  }

}
