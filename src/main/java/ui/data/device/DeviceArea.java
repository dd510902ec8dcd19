/*
 * Wraps the address of an engine device area and asks the native side for its name on every call
 * instead of caching it. The name, formatted name and description all derive from that name plus
 * the fixed kind DEVICE_AREA. getSelf hands the same area to Tcl.
 */
package ui.data.device;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

/**
 * A named area of the device held by the engine. The Properties view shows its properties
 * through its Tcl object.
 */
public class DeviceArea extends NativeObject implements Selectable, TclAnyAccessor {

  public DeviceArea(long cPtr) {
    super(cPtr);
  }

  @Override
  public String getName() {
    return devmodeli.DeviceArea_getName(m_cPtr);
  }

  @Override
  public String formatName(Object context) {
    // The context is ignored, so the area reads the same in every view.
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.DEVICE_AREA;
  }

  @Override
  public String getTypeName() {
    return ObjectType.DEVICE_AREA.getName();
  }

  @Override
  public String getDescription2(boolean plainText) {
    return getTypeName() + ": " + getName();
  }

  @Override
  public TclAny getSelf() {
    // A new TclAny is allocated on each call and filled natively from this area's address, so
    // every caller gets its own object.
    TclAny tclAny = new TclAny();
    devmodeli.getTclAnyForDeviceArea(m_cPtr, tclAny.getCPtr());
    return tclAny;
  }
}
