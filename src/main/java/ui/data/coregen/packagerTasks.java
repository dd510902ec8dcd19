/*
 * Declares Java bindings to native packager code and nothing else: there is no state and no Java
 * body for any method, so every call goes straight to the native library. A long returned by one
 * call is meant to be passed as the long argument of later calls. The JVM binds each method by
 * package, class name, method name and parameter types, so renaming any of these or changing a
 * signature breaks the link, and the call then throws UnsatisfiedLinkError.
 */
package ui.data.coregen;

/**
 * Native entry points for the packager tasks: adding, removing, saving, archiving and unloading
 * components, definitions and their parts. Every long argument or result is a raw native address,
 * and 0 stands for null. An add or open result is a new object of the kind asked for; a boolean
 * result tells whether the task succeeded. The library that implements these methods must be
 * loaded before any of them is called, or the call throws UnsatisfiedLinkError.
 */
public class packagerTasks {
  /**
   * Each add method takes the address of the object to add to and one String, and returns an
   * address, so check for 0 before passing the result on.
   */
  public final static native long PackagerTasks_addAddressBlockParameter(long jarg1, String jarg2);
  public final static native long PackagerTasks_addAddressSpace(long jarg1, String jarg2);
  public final static native long PackagerTasks_addAddressSpaceParameter(long jarg1, String jarg2);
  public final static native long PackagerTasks_addBusAbstractionPort(long jarg1, String jarg2);
  public final static native long PackagerTasks_addBusInterface(long jarg1, String jarg2);
  public final static native long PackagerTasks_addBusParameter(long jarg1, String jarg2);
  public final static native long PackagerTasks_addFile(long jarg1, String jarg2);
  /**
   * The only add method with two String arguments; they reach native code in the order given, and
   * the compiler cannot catch the two swapped.
   */
  public final static native long PackagerTasks_addFileGroup(long jarg1, String jarg2, String jarg3);
  public final static native long PackagerTasks_addLicenseKey(long jarg1, String jarg2);
  public final static native long PackagerTasks_addMemoryMap(long jarg1, String jarg2);
  public final static native long PackagerTasks_addParameterAbstraction(long jarg1, String jarg2);
  public final static native long PackagerTasks_addPortMap(long jarg1, String jarg2);
  public final static native long PackagerTasks_addRegister(long jarg1, String jarg2);
  public final static native long PackagerTasks_addRegisterParameter(long jarg1, String jarg2);
  public final static native long PackagerTasks_addSegment(long jarg1, String jarg2);
  public final static native long PackagerTasks_addSubcore(long jarg1, String jarg2);
  public final static native long PackagerTasks_addUserParameter(long jarg1, String jarg2);
  /**
   * The String, boolean and String arguments go to native code in that order, with the boolean
   * between the two strings.
   */
  public final static native boolean PackagerTasks_archiveComponent(long jarg1, String jarg2, boolean jarg3, String jarg4);
  /**
   * Both arguments are native addresses of the same Java type, so a call with them swapped still
   * compiles.
   */
  public final static native boolean PackagerTasks_copyContentsFrom(long jarg1, long jarg2);
  public final static native boolean PackagerTasks_copyDefinitionPortsFrom(long jarg1, long jarg2);
  /**
   * The four create methods share one shape: four Strings and a boolean, with no address argument,
   * and each returns the address of the new object.
   */
  public final static native long PackagerTasks_createAbstractionDefinition(String jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native long PackagerTasks_createBusDefinition(String jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native long PackagerTasks_createComponent(String jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native long PackagerTasks_createParameterDefinition(String jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5);
  /**
   * Takes only a String and returns an address, so it yields an address without a create or open
   * call first.
   */
  public final static native long PackagerTasks_currentCore(String jarg1);
  public final static native boolean PackagerTasks_inferUserParameters(long jarg1);
  /**
   * The open methods take a String and a boolean and, like the create methods, return an address
   * for later calls.
   */
  public final static native long PackagerTasks_openBusDefinition(String jarg1, boolean jarg2);
  public final static native long PackagerTasks_openParameterDefinition(String jarg1, boolean jarg2);
  /**
   * Most remove methods pair with an add method of the same suffix and take the same two argument
   * types, but they return a boolean rather than an address.
   */
  public final static native boolean PackagerTasks_removeAddressBlockParameter(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeAddressSpace(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeAddressSpaceParameter(long jarg1, String jarg2);
  /**
   * The removeAll methods take no String, only the address, plus a boolean for the HDL parameter
   * variant.
   */
  public final static native boolean PackagerTasks_removeAllFile(long jarg1);
  public final static native boolean PackagerTasks_removeAllHdlParameter(long jarg1, boolean jarg2);
  public final static native boolean PackagerTasks_removeAllPort(long jarg1);
  public final static native boolean PackagerTasks_removeBusAbstractionPort(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeBusInterface(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeBusParameter(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeFile(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeFileGroup(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeHdlParameter(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeLicenseKey(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeMemoryMap(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeParameterAbstraction(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removePort(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removePortMap(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeRegister(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeRegisterParameter(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeSegment(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeSubcore(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeSupportedFamily(long jarg1, String jarg2);
  public final static native boolean PackagerTasks_removeUserParameter(long jarg1, String jarg2);
  /**
   * There is one save method for each create method, matched by name, and each takes only an
   * address.
   */
  public final static native boolean PackagerTasks_saveAbstractionDefinition(long jarg1);
  public final static native boolean PackagerTasks_saveBusDefinition(long jarg1);
  public final static native boolean PackagerTasks_saveComponent(long jarg1);
  public final static native boolean PackagerTasks_saveParameterDefinition(long jarg1);
  /**
   * Unlike save, the unload methods take a String rather than an address, so they can be called
   * without holding an address.
   */
  public final static native boolean PackagerTasks_unloadAbstractionDefinition(String jarg1);
  public final static native boolean PackagerTasks_unloadBusDefinition(String jarg1);
  public final static native boolean PackagerTasks_unloadComponent(String jarg1);
  public final static native boolean PackagerTasks_unloadParameterDefinition(String jarg1);
  public final static native boolean PackagerTasks_updateDocsFilegroup(long jarg1, boolean jarg2);
}
