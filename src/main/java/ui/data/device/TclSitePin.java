/*
 * Wraps a native Tcl site pin pointer, passing the ownership flag to the base class, and gives
 * back its SitePin.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;
import ui.data.device.site.SitePin;

public class TclSitePin extends OwnedNativeObject {
  public TclSitePin(long cPtr, boolean cMemoryOwner) {
    super(cPtr, cMemoryOwner);
  }

  @Override
  public void deleteCObject() {
    devmodeli.delete_TclSitePin(m_cPtr);
  }

  public SitePin getPin() {
    // Each call makes a new SitePin wrapper.
    return new SitePin(devmodeli.TclSitePin_getPin(m_cPtr));
  }
}
