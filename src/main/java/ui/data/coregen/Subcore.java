/*
 * Wraps a subcore object of the engine as a BaseObject. Its name, revision, generated flag, create
 * mode, modes and versioned identifier are read or written by passing the handle to
 * packagerEngine. Constructors either adopt a pointer with the caller's ownership flag, or have
 * the engine create, name or copy a subcore and take ownership of it. delete frees an owned object
 * once, zeroes the handle and then lets BaseObject release the upcast handle it was given.
 */
package ui.data.coregen;

import ui.data.common.collections.StringVector;

public class Subcore extends BaseObject
{
  private transient long swigCPtr;

  public Subcore(long cPtr, boolean cMemoryOwn)
  {
    super(packagerEngine.Subcore_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(Subcore obj)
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
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        packagerEngine.delete_Subcore(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public Subcore()
  {
    this(packagerEngine.new_Subcore__SWIG_0(), true);
  }

  public Subcore(String name)
  {
    this(packagerEngine.new_Subcore__SWIG_1(name), true);
  }

  public Subcore(Subcore orig)
  {
    // Copying a null orig passes pointer 0 to the engine copy call.
    this(packagerEngine.new_Subcore__SWIG_2(getCPtr(orig)), true);
  }

  public Subcore assign(Subcore other)
  {
    // The result does not own its pointer, so dropping it never frees the engine object.
    return new Subcore(packagerEngine.Subcore_assign(this.swigCPtr, getCPtr(other)), false);
  }

  @Override
  public int getPackagerObjectType() { return packagerEngine.Subcore_getPackagerObjectType(this.swigCPtr); }

  public FileGroup getParent()
  {
    long aobjp = packagerEngine.Subcore_getParentObj(this.swigCPtr);
    // The parent comes back as a non-owning FileGroup, or as null when the engine returns pointer
    // 0.
    return aobjp == 0L ? null : new FileGroup(aobjp, false);
  }

  @Override
  public String getName()
  {
    return packagerEngine.Subcore_getName(this.swigCPtr);
  }

  public void setName(String name) {
    packagerEngine.Subcore_setName(this.swigCPtr, name);
  }

  public int getRevision()
  {
    return packagerEngine.Subcore_getRevision(this.swigCPtr);
  }

  public void setRevision(int revision) {
    packagerEngine.Subcore_setRevision(this.swigCPtr, revision);
  }

  public boolean getIsGenerated()
  {
    return packagerEngine.Subcore_getIsGenerated(this.swigCPtr);
  }

  public void setIsGenerated(boolean isGenerated) {
    packagerEngine.Subcore_setIsGenerated(this.swigCPtr, isGenerated);
  }

  public boolean getCreateMode()
  {
    return packagerEngine.Subcore_getCreateMode(this.swigCPtr);
  }

  public void setModes(StringVector modes) {
    // The modes are passed by their StringVector pointer; a null vector becomes 0.
    packagerEngine.Subcore_setModes(this.swigCPtr, StringVector.getCPtr(modes));
  }

  public VersionedIdentifier getVLNV()
  {
    // There is no zero check here, unlike getParent: the result is always a non-owning
    // VersionedIdentifier wrapper, even around pointer 0.
    return new VersionedIdentifier(packagerEngine.Subcore_getVLNV(this.swigCPtr), false);
  }

  public void setVLNV(VersionedIdentifier vlnv) {
    packagerEngine.Subcore_setVLNV(this.swigCPtr, VersionedIdentifier.getCPtr(vlnv));
  }
}
