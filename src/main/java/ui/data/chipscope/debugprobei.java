/*
 * Declares the JNI native methods behind the debug probe wrappers: probe managers, probe sets,
 * probes, probe specs, probe vectors, enum maps and probe value string conversion. Every method is
 * static and keeps no state. The first long is usually the native object acted on, and long
 * results are addresses. Iterators come from create...Iter calls, are walked with hasNext/next and
 * are freed by their delete_ entries. Vectors come from new_DebugProbeVector and are filled with
 * push_back.
 */
package ui.data.chipscope;

/**
 * Native entry points used by the ui.data.chipscope package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class debugprobei {

  /**
   * next returns the address of a probe and is called only after hasNext returns true.
   */
  public final static native boolean DebugProbeIter_hasNext(long jarg1);

  public final static native long DebugProbeIter_next(long jarg1);

  /**
   * The manager can hand out an iterator over single probes or over probe sets; each has its own
   * hasNext/next pair and delete_ entry.
   */
  public final static native long DebugProbeManager_createProbeIter(long jarg1);

  public final static native long DebugProbeManager_createProbeSetIter(long jarg1);

  public final static native boolean DebugProbeSetIter_hasNext(long jarg1);

  public final static native long DebugProbeSetIter_next(long jarg1);

  /**
   * A probe set can also yield a probe iterator, walked with the same DebugProbeIter pair as the
   * manager's.
   */
  public final static native long DebugProbeSet_createProbeIter(long jarg1);

  public final static native String DebugProbeSet_getName(long jarg1);

  public final static native String DebugProbeSpec_getDescription(long jarg1);

  public final static native String DebugProbeSpec_getName(long jarg1);

  public final static native long DebugProbeSpec_getParamSpec(long jarg1);

  public final static native String DebugProbeSpec_getVersion(long jarg1);

  /**
   * Takes two ints and an address and returns the result as a Java String.
   */
  public final static native String DebugProbeUtils_createDontCareString(int jarg1, int jarg2, long jarg3);

  /**
   * A probe vector from new_DebugProbeVector grows through push_back with a probe address, reports
   * its size as an int and can produce a probe iterator.
   */
  public final static native long DebugProbeVector_createIter(long jarg1);

  public final static native void DebugProbeVector_push_back(long jarg1, long jarg2);

  public final static native int DebugProbeVector_size(long jarg1);

  public final static native int DebugProbe_getBusType(long jarg1);

  /**
   * The compare getters and resolveValues return nothing and fill the native object at their last
   * address argument.
   */
  public final static native void DebugProbe_getCompareOperators(long jarg1, long jarg2);

  public final static native void DebugProbe_getCompareValues(long jarg1, long jarg2);
  public final static native void DebugProbe_resolveValues(long jarg1, boolean jarg2, long jarg3);

  public final static native String DebugProbe_getCustomDisplayName(long jarg1);

  public final static native String DebugProbe_getCustomName(long jarg1);

  public final static native String DebugProbe_getDisplayName(long jarg1);

  public final static native int DebugProbe_getDisplayNameType(long jarg1);

  public final static native long DebugProbe_getEnumMap(long jarg1);

  public final static native String DebugProbe_getGUIDisplayHint(long jarg1);

  /**
   * The left and right indices are separate int getters, next to getWidth below.
   */
  public final static native int DebugProbe_getLeftIdx(long jarg1);

  public final static native String DebugProbe_getLongName(long jarg1);

  public final static native String DebugProbe_getName(long jarg1);
  /**
   * The only probe entry here with no object address: it takes and returns a plain string.
   */
  public final static native String DebugProbe_formatName(String jarg1);

  /**
   * Returns nothing; the nets are written into the object at the second address.
   */
  public final static native void DebugProbe_getNets(long jarg1, long jarg2);

  public final static native long DebugProbe_getParamSet(long jarg1);

  public final static native long DebugProbe_getProbeSpec(long jarg1);

  public final static native int DebugProbe_getRightIdx(long jarg1);

  public final static native String DebugProbe_getShortName(long jarg1);

  /**
   * The source, type and bus type come back as raw int codes, to be compared with the
   * get_DebugProbe constants below.
   */
  public final static native int DebugProbe_getSource(long jarg1);

  public final static native int DebugProbe_getType(long jarg1);

  /**
   * The VIO values and their radixes all come back as strings, not numbers.
   */
  public final static native String DebugProbe_getVIOActivity(long jarg1);

  public final static native String DebugProbe_getVIOActivityPersistence(long jarg1);

  public final static native String DebugProbe_getVIOInputValue(long jarg1);

  public final static native String DebugProbe_getVIOInputValueRadix(long jarg1);

  public final static native String DebugProbe_getVIOOutputValue(long jarg1);

  public final static native String DebugProbe_getVIOOutputValueRadix(long jarg1);

  public final static native int DebugProbe_getWidth(long jarg1);

  public final static native void DebugProbe_setGUIDisplayHint(long jarg1, String jarg2);

  /**
   * Sets one parameter by name and value strings, with a boolean flag as the last argument.
   */
  public final static native void DebugProbe_setParam(long jarg1, String jarg2, String jarg3, boolean jarg4);

  public final static native boolean DebugProbe_supportsIlaData(long jarg1);

  public final static native boolean DebugProbe_supportsIlaTrigger(long jarg1);

  /**
   * Enum map lookups go by string key; getPropertyKeys returns nothing and fills the object at its
   * second address.
   */
  public final static native String EnumMap_getProperty(long jarg1, String jarg2);

  public final static native void EnumMap_getPropertyKeys(long jarg1, long jarg2);

  public final static native boolean EnumMap_isEnumValid(long jarg1, String jarg2);

  /**
   * Takes an address, a char and the number text.
   */
  public final static native boolean HDDCProbeLargeNumber_isNumberTooLargeForBitLength(long jarg1, char jarg2, String jarg3);

  /**
   * These converters take the input text first, then a long and a string, and return the converted
   * text. They are the only group whose first argument is not an object address.
   */
  public final static native String HDDCProbeStrUtils_bin2Hex(String jarg1, long jarg2, String jarg3);

  public final static native String HDDCProbeStrUtils_bin2Int(String jarg1, long jarg2, String jarg3);

  public final static native String HDDCProbeStrUtils_bin2Oct(String jarg1, long jarg2, String jarg3);

  public final static native String HDDCProbeStrUtils_bin2uInt(String jarg1, long jarg2, String jarg3);

  public final static native String HDDCProbeStrUtils_hex2Bin(String jarg1, long jarg2, String jarg3);

  public final static native String HDDCProbeStrUtils_int2Bin(String jarg1, long jarg2, String jarg3);

  public final static native String HDDCProbeStrUtils_oct2Bin(String jarg1, long jarg2, String jarg3);

  public final static native String HDDCProbeStrUtils_uInt2Bin(String jarg1, long jarg2, String jarg3);

  /**
   * Release iterators and vectors from the create and new_ entries above.
   */
  public final static native void delete_DebugProbeIter(long jarg1);

  public final static native void delete_DebugProbeSetIter(long jarg1);

  public final static native void delete_DebugProbeVector(long jarg1);

  /**
   * Returns nothing and takes two addresses, so the result goes into the object at the second one.
   */
  public final static native void getTclAnyForDebugProbe(long jarg1, long jarg2);

  /**
   * Each get_DebugProbe constant comes from the native side at run time, so it is not a
   * compile-time constant and cannot be a switch case label.
   */
  public final static native int get_DebugProbe_BT_BUS();

  public final static native int get_DebugProbe_BT_ENUM();

  public final static native int get_DebugProbe_BT_MIXED();

  public final static native int get_DebugProbe_BT_NET();

  public final static native int get_DebugProbe_DNT_CUSTOM();

  public final static native int get_DebugProbe_DNT_LONG();

  public final static native int get_DebugProbe_DNT_SHORT();

  public final static native int get_DebugProbe_PS_NETLIST();

  public final static native int get_DebugProbe_PS_USER();

  public final static native int get_DebugProbe_PT_ILA();

  public final static native int get_DebugProbe_PT_VIO_INPUT();

  public final static native int get_DebugProbe_PT_VIO_OUTPUT();

  /**
   * Returns the address of a new native probe vector, to be released by delete_DebugProbeVector.
   */
  public final static native long new_DebugProbeVector();

  /**
   * Returns nothing and takes an address and a string.
   */
  public final static native void splitIlaCompareValues(long jarg1, String jarg2);
}
