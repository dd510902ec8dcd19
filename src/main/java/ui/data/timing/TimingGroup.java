/*
 * Wraps a native timing group so it can be selected and shown. Every Selectable method derives its
 * text from the native name read through timingi, and getSelf builds a Tcl object for the group.
 * The only state kept is the native address.
 */
package ui.data.timing;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

/**
 * A named group of timing objects held by the engine. The Properties view shows its properties
 * through its Tcl object.
 */
public class TimingGroup extends NativeObject implements Selectable, TclAnyAccessor {

  public TimingGroup(long cPtr) {
    super(cPtr);
  }

  @Override
  public String getName() {
    return timingi.TimingGroup_getName(m_cPtr);
  }

  @Override
  public String formatName(Object context) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.TIMING_GROUP;
  }

  @Override
  public String getTypeName() {
    return ObjectType.TIMING_GROUP.getName();
  }

  @Override
  public String getDescription2(boolean plainText) {
    // The text is the type name, a colon and a space, then the native name; for example, a group
    // named g1 ends in ": g1".
    return getTypeName() + ": " + getName();
  }

  @Override
  public TclAny getSelf() {
    // A new TclAny is created and filled by native code through its address, so each call returns
    // a distinct object.
    TclAny tclAny = new TclAny();
    timingi.getTclAnyForTimingGroup(m_cPtr, tclAny.getCPtr());
    return tclAny;
  }
}
