/*
 * Wraps a native bank entry of an SSN result, giving its device I/O bank, its port count and a
 * port iterator; it prints as its device bank.
 */
package ui.data.ssn;

import ui.data.common.NativeObject;
import ui.data.device.IoBank;

public class Bank extends NativeObject {
   public Bank(long cPtr) {
      super(cPtr);
   }

   public IoBank getNative() {
      long cPtr = ssni.SSNBank_getNative(m_cPtr);
      return cPtr != 0 ? new IoBank(cPtr) : null;
   }

   public int size() {
      return ssni.SSNBank_size(m_cPtr);
   }

   public PortIter createIter() {
      long cPtr = ssni.SSNBank_createIter(m_cPtr);
      return cPtr != 0 ? new PortIter(cPtr, null) : null;
   }

   public String toString() {
      return getNative().toString();
   }
}
