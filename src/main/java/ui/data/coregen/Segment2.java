/*
 * Wraps a segment object held by packagerEngine behind a numeric handle, and presents it to the UI
 * as a Selectable of kind IP_SEGMENT. Its name, display name, description and range are read and
 * written by passing the handle to packagerEngine. A wrapper either adopts a given pointer with
 * the caller's ownership flag, or asks the engine to create, name or copy a segment and then owns
 * it. delete frees an owned object once and then lets ConfiguredObject release its own handle.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class Segment2 extends ConfiguredObject
  implements Selectable {
  private transient long swigCPtr;

  public Segment2(long cPtr, boolean cMemoryOwn)
  {
    // ConfiguredObject receives the pointer converted by Segment_SWIGUpcast, while this class
    // keeps the unconverted pointer for its own segment calls.
    super(packagerEngine.Segment_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(Segment2 obj)
  {
    // A null wrapper maps to 0, the same value delete leaves behind, so the engine receives
    // pointer 0 for a null argument.
    return obj == null ? 0L : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  @Override
  public synchronized void delete()
  {
    // The ownership flag is cleared before the engine delete and the pointer is zeroed afterwards,
    // so a later delete, including the one from finalize, frees nothing again.
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        packagerEngine.delete_Segment(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  @Override
  public String formatName(Object userData)
  {
    return getName();
  }

  @Override
  public ResourceItem getKind()
  {
    return ObjectType.IP_SEGMENT;
  }

  @Override
  public String getTypeName()
  {

    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean includeOptionalDetails) {
    return getName();
  }

  public Segment2()
  {
    this(packagerEngine.new_Segment__SWIG_0(), true);
  }

  public Segment2(String name)
  {
    this(packagerEngine.new_Segment__SWIG_1(name), true);
  }

  public Segment2(Segment2 other)
  {
    this(packagerEngine.new_Segment__SWIG_2(getCPtr(other)), true);
  }

  public Segment2 assign(Segment2 other)
  {
    // The returned wrapper is built with ownership false, so deleting or finalizing it never frees
    // the engine object it points to.
    return new Segment2(packagerEngine.Segment_assign(this.swigCPtr, getCPtr(other)), false);
  }

  @Override
  public int getPackagerObjectType() { return packagerEngine.Segment_getPackagerObjectType(this.swigCPtr); }

  public AddressSpace getParent()
  {
    long aobjp = packagerEngine.Segment_getParentObj(this.swigCPtr);
    // A zero parent pointer yields null; any other pointer is wrapped in a non-owning
    // AddressSpace.
    return aobjp == 0L ? null : new AddressSpace(aobjp, false);
  }

  @Override
  public String getName()
  {
    return packagerEngine.Segment_getName(this.swigCPtr);
  }

  public void setName(String name) {
    packagerEngine.Segment_setName(this.swigCPtr, name);
  }

  @Override
  public String getDisplayName()
  {
    return packagerEngine.Segment_getDisplayName(this.swigCPtr);
  }

  public void setDisplayName(String name) {
    packagerEngine.Segment_setDisplayName(this.swigCPtr, name);
  }

  public String getDescription()
  {
    return packagerEngine.Segment_getDescription(this.swigCPtr);
  }

  public void setDescription(String description) {
    packagerEngine.Segment_setDescription(this.swigCPtr, description);
  }

  public String getRange()
  {
    return packagerEngine.Segment_getRange(this.swigCPtr);
  }

  public void setRange(String range) {
    packagerEngine.Segment_setRange(this.swigCPtr, range);
  }

  public void evaluateXPathExpressions() {
    packagerEngine.Segment_evaluateXPathExpressions(this.swigCPtr);
  }
}
