/*
 * Gives access to a top-level file object held through a long handle: its identifier parts,
 * description, file location, read and write, dirty state and integrity checks. Every method
 * forwards swigCPtr to a packagerEngine call and returns its result, and returned identifiers and
 * message handles are wrapped without ownership. The constructor passes the upcast handle to
 * BaseObject, and delete frees only an owned object before BaseObject releases its own part.
 */
package ui.data.coregen;

import ui.frmwork.debug.MessageSourceHandle;

public class TopFileObject extends BaseObject {
  private transient long swigCPtr;

  public TopFileObject(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.TopFileObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(TopFileObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Ownership is cleared before the free call, so a later delete or finalize does not free the
    // same object again; swigCPtr is zeroed whether or not it was owned.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_TopFileObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The returned wrapper is created with ownership false, so its delete never calls
   * delete_TopFileObject.
   */
  public TopFileObject assign(TopFileObject src) {
    return new TopFileObject(packagerEngine.TopFileObject_assign(swigCPtr, getCPtr(src)), false);
  }

  /**
   * Never returns null: the handle is wrapped even when it is 0, unlike getMessageHandle.
   */
  public VersionedIdentifier getVLNV() {
    return new VersionedIdentifier(packagerEngine.TopFileObject_getVLNV(swigCPtr), false);
  }

  public void setVLNV(VersionedIdentifier v) {
    packagerEngine.TopFileObject_setVLNV(swigCPtr, VersionedIdentifier.getCPtr(v));
  }

  public String getVendor() {
    return packagerEngine.TopFileObject_getVendor(swigCPtr);
  }

  public void setVendor(String arg) {
    packagerEngine.TopFileObject_setVendor(swigCPtr, arg);
  }

  public String getLibrary() {
    return packagerEngine.TopFileObject_getLibrary(swigCPtr);
  }

  public void setLibrary(String arg) {
    packagerEngine.TopFileObject_setLibrary(swigCPtr, arg);
  }

  @Override
  public String getName() {
    return packagerEngine.TopFileObject_getName(swigCPtr);
  }

  public void setName(String arg) {
    packagerEngine.TopFileObject_setName(swigCPtr, arg);
  }

  public String getVersion() {
    return packagerEngine.TopFileObject_getVersion(swigCPtr);
  }

  public void setVersion(String arg) {
    packagerEngine.TopFileObject_setVersion(swigCPtr, arg);
  }

  public String getDescription() {
    return packagerEngine.TopFileObject_getDescription(swigCPtr);
  }

  public void setDescription(String arg) {
    packagerEngine.TopFileObject_setDescription(swigCPtr, arg);
  }

  public String getXmlDirName() {
    return packagerEngine.TopFileObject_getXmlDirName(swigCPtr);
  }

  public String getXmlFileName() {
    return packagerEngine.TopFileObject_getXmlFileName(swigCPtr);
  }

  @Override
  public String getTclIdName() {
    return packagerEngine.TopFileObject_getTclIdName(swigCPtr);
  }

  /**
   * The shorter read overloads map to separate packagerEngine entry points rather than filling in
   * flags in Java, so any values for the omitted flags are chosen there.
   */
  public boolean read(String filename, boolean resolve_links, boolean resolve_defaults, boolean make_links_absolute) {
    return packagerEngine.TopFileObject_read__SWIG_0(swigCPtr, filename, resolve_links, resolve_defaults,
            make_links_absolute);
  }

  public boolean read(String filename, boolean resolve_links, boolean resolve_defaults) {
    return packagerEngine.TopFileObject_read__SWIG_1(swigCPtr, filename, resolve_links, resolve_defaults);
  }

  public boolean read(String filename, boolean resolve_links) {
    return packagerEngine.TopFileObject_read__SWIG_2(swigCPtr, filename, resolve_links);
  }

  public boolean read(String filename) {
    return packagerEngine.TopFileObject_read__SWIG_3(swigCPtr, filename);
  }

  public boolean read(boolean resolve_links, boolean resolve_defaults, boolean make_links_absolute) {
    return packagerEngine.TopFileObject_read__SWIG_4(swigCPtr, resolve_links, resolve_defaults, make_links_absolute);
  }

  /**
   * As with read, each write overload calls its own packagerEngine entry point and returns the
   * boolean result unchanged.
   */
  public boolean write(boolean make_links_relative, boolean write_defaults, boolean validate) {
    return packagerEngine.TopFileObject_write__SWIG_2(swigCPtr, make_links_relative, write_defaults, validate);
  }

  public boolean write(boolean validate) {
    return packagerEngine.TopFileObject_write__SWIG_1(swigCPtr, validate);
  }

  public boolean write() {
    return packagerEngine.TopFileObject_write__SWIG_0(swigCPtr);
  }

  public void checkContent(ContentData cd) {
    packagerEngine.TopFileObject_checkContent(swigCPtr, ContentData.getCPtr(cd));
  }

  public boolean getDirty() {
    return packagerEngine.TopFileObject_getDirty(swigCPtr);
  }

  /**
   * Writes the same flag that getDirty reads, through TopFileObject_setDirty.
   */
  public void setModified(boolean modified) {
    packagerEngine.TopFileObject_setDirty(swigCPtr, modified);
  }

  public boolean checkIntegrity() {
    return packagerEngine.TopFileObject_checkIntegrity(swigCPtr);
  }

  /**
   * Returns null when packagerEngine yields handle 0 for index i; otherwise a MessageSourceHandle
   * without ownership.
   */
  public MessageSourceHandle getMessageHandle(int i) {
    long cPtr = packagerEngine.TopFileObject_getMessageHandle(swigCPtr, i);
    return (cPtr == 0) ? null : new MessageSourceHandle(cPtr, false);
  }
}
