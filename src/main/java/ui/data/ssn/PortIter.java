/*
 * Walks the ports of a bank or a port list through a native iterator; next() returns the same Port
 * as nextPort, and deleteCObject frees the native iterator.
 */
package ui.data.ssn;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class PortIter extends ListBackedIter {
   public PortIter(long cPtr, OwnedNativeObject parent) {
      super(cPtr, parent);
   }

   public void deleteCObject() {
      ssni.delete_SSNPortIter(m_cPtr);
   }

   public boolean hasNext() {
      return ssni.SSNPortIter_hasNext(m_cPtr);
   }

   public Port nextPort() {
      long cPtr = ssni.SSNPortIter_next(m_cPtr);
      return new Port(cPtr);
   }

   public Object next() {
      return nextPort();
   }
}
