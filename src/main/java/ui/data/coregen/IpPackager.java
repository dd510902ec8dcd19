/*
 * Keeps the native packager pointer in NativeObject and exposes one state query through ipmgri.
 */
package ui.data.coregen;

import ui.data.common.NativeObject;

/**
 * Java wrapper over the IP manager's native packager, which packages a design as IP.
 */
public class IpPackager extends NativeObject {

   public IpPackager(long cPtr)
   {
      super(cPtr);
   }

   /** Whether an IP is being packaged (a packaging session is open). */
   public boolean isActive()
   {
      // Asks native code each time; nothing is cached here.
      return ipmgri.IPPackager_isActive(m_cPtr);
   }
}
