/*
 * Wraps a subspace map object of the engine and presents it to the UI as a Selectable of kind
 * IP_SUBSPACE_MAP. Its name, display name and description are read and written by passing the
 * handle to packagerEngine. A wrapper either adopts a given pointer with the caller's ownership
 * flag, or has the engine create, name or copy a map and then owns it. delete frees an owned
 * object once, zeroes the handle and then lets ConfiguredObject release its own handle.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class SubspaceMap extends ConfiguredObject
  implements Selectable
{
  private transient long swigCPtr;

  public SubspaceMap(long cPtr, boolean cMemoryOwn)
  {
    // ConfiguredObject gets the converted pointer from SubspaceMap_SWIGUpcast, while this class
    // keeps the original pointer for its own calls.
    super(packagerEngine.SubspaceMap_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SubspaceMap obj)
  {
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
    // Clearing the flag before the engine delete and zeroing the pointer afterwards makes repeated
    // delete calls, such as from finalize, free nothing more.
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        packagerEngine.delete_SubspaceMap(this.swigCPtr);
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
    return ObjectType.IP_SUBSPACE_MAP;
  }

  @Override
  public String getTypeName()
  {

    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean includeOptionalDetails) {
    // The flag is ignored, so the description always equals the name.
    return getName();
  }

  public SubspaceMap()
  {
    this(packagerEngine.new_SubspaceMap__SWIG_0(), true);
  }

  public SubspaceMap(String name)
  {
    this(packagerEngine.new_SubspaceMap__SWIG_1(name), true);
  }

  public SubspaceMap(SubspaceMap other)
  {
    this(packagerEngine.new_SubspaceMap__SWIG_2(getCPtr(other)), true);
  }

  public SubspaceMap assign(SubspaceMap other)
  {
    // The returned wrapper is non-owning and never frees the engine object.
    return new SubspaceMap(packagerEngine.SubspaceMap_assign(this.swigCPtr, getCPtr(other)), false);
  }

  @Override
  public int getPackagerObjectType() { return packagerEngine.SubspaceMap_getPackagerObjectType(this.swigCPtr); }

  public MemoryMap getParent()
  {
    long aobjp = packagerEngine.SubspaceMap_getParentObj(this.swigCPtr);
    // A zero pointer yields null; otherwise the parent is a non-owning MemoryMap.
    return aobjp == 0L ? null : new MemoryMap(aobjp, false);
  }

  @Override
  public String getName()
  {
    return packagerEngine.SubspaceMap_getName(this.swigCPtr);
  }

  public void setName(String name) {
    packagerEngine.SubspaceMap_setName(this.swigCPtr, name);
  }

  @Override
  public String getDisplayName()
  {
    return packagerEngine.SubspaceMap_getDisplayName(this.swigCPtr);
  }

  public void setDisplayName(String name) {
    packagerEngine.SubspaceMap_setDisplayName(this.swigCPtr, name);
  }

  public String getDescription()
  {
    return packagerEngine.SubspaceMap_getDescription(this.swigCPtr);
  }

  public void setDescription(String description) {
    packagerEngine.SubspaceMap_setDescription(this.swigCPtr, description);
  }

  public void evaluateXPathExpressions() {
    packagerEngine.SubspaceMap_evaluateXPathExpressions(this.swigCPtr);
  }
}
