/*
 * Wraps a native SSN port known by name; toSignal looks that name up in the floorplan netlist's
 * signal tree to reach the matching Signal.
 */
package ui.data.ssn;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.signal.Signal;

public class Port extends NativeObject {
   public Port(long cPtr) {
      super(cPtr);
   }

   public String getName() {
      return ssni.SSNPort_getName(m_cPtr);
   }

   public Signal toSignal(Floorplan modId) {
      return modId.getNetlist().getSigTree().getSignalByName(getName());
   }

   public String toString() {
      return getName();
   }
}
