/*
 * Wraps a native bel pin pointer and routes deletion, pin lookup and Tcl value conversion through
 * devmodeli calls on that pointer.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.site.SitePin;

public class BelPin extends OwnedNativeObject implements TclAnyAccessor {
  public BelPin(long cPtr, boolean cMemoryOwner) { super(cPtr, cMemoryOwner); }

  @Override
  public void deleteCObject() {
    devmodeli.delete_BelPin(m_cPtr);
  }

  public SitePin getPin() {
    // Each call builds a new SitePin around the returned pointer.
    return new SitePin(devmodeli.BelPin_getPin(m_cPtr));
  }

  @Override
  public TclAny getSelf() {
    TclAny tclAny = new TclAny();
    // Fills a new TclAny in place through its pointer.
    devmodeli.getTclAnyForBelPin(this.getCPtr(), tclAny.getCPtr());
    return tclAny;
  }
}
