/*
 * Declares static native methods for a global project manager, the projects it holds, and
 * lightweight project data. Addresses returned by one call are passed back into later calls.
 */
package ui.projectbase;

/**
 * Native entry points used by the ui.projectbase package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class projectbasei {

  public final static native long IMgr_createIProjectIter(long jarg1);

  public final static native long IMgr_getCurrentIProject(long jarg1);

  public final static native long IMgr_projectCount(long jarg1);

  public final static native String IProject_getAlias(long jarg1);

  public final static native long IProject_getHWSessionMgr(long jarg1);

  public final static native long IProject_getMessageHandle(long jarg1);

  public final static native String IProject_getProjectFile(long jarg1);

  public final static native String IProject_getProjectID(long jarg1);

  public final static native boolean IProject_isDiskless(long jarg1);

  public final static native boolean IProject_isReadOnly(long jarg1);

  public final static native String ProjectLiteData_getPart(long jarg1);

  public final static native int ProjectLiteData_getVersion(long jarg1);

  /**
   * Takes no address, so it can be called before any other manager address is known.
   */
  public final static native long ProjectMgrMgr_getGlobalMgr();

  /**
   * Also takes no address; it returns the address of new lightweight project data for the
   * ProjectLiteData calls.
   */
  public final static native long new_ProjectLiteData();
}
