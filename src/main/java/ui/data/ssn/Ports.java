/*
 * Wraps a native list of SSN ports; createIter returns null when no native iterator is produced.
 */
package ui.data.ssn;

import ui.data.common.NativeObject;

public class Ports extends NativeObject {
   public Ports(long cPtr) {
      super(cPtr);
   }

   public int size() {
      return ssni.SSNPorts_size(m_cPtr);
   }

   public PortIter createIter() {
      long cPtr = ssni.SSNPorts_createIter(m_cPtr);
      return cPtr != 0 ? new PortIter(cPtr, null) : null;
   }
}
