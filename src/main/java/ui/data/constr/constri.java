/*
 * Declares the raw native entry points for constraint data; each takes or returns a long that
 * holds the address of a native object. Iterators, categories, path names, status objects and
 * constraints are reached only through these static calls. Each of them that creates a native
 * object has a matching delete_ call. Constraint kinds and object kinds are read from native code
 * when called, not fixed in Java, so Java always uses the native numbering. The class holds no
 * state of its own, so callers keep the handles and must free them.
 */
package ui.data.constr;

/**
 * Every member is static native, so calling any of them before the library that implements it is
 * loaded throws UnsatisfiedLinkError.
 */
public class constri {
  /**
   * Iterator protocol over constraints: call ConstrIter_hasNext with the iterator handle before
   * each ConstrIter_next, which returns the next element as a long handle. Release the iterator
   * with delete_ConstrIter.
   */
  public final static native long ConstrIter_next(long jarg1);
  public final static native boolean ConstrIter_hasNext(long jarg1);
  /**
   * Nothing on the Java side records whether a handle was already freed, so each iterator handle
   * must reach this call exactly once and must not be used afterwards.
   */
  public final static native void delete_ConstrIter(long jarg1);
  /**
   * Each get_ConstrType_ call returns the native integer for one constraint kind. Compare a
   * constraint's type with these results, never with literal numbers, because the numbering exists
   * only on the native side.
   */
  public final static native int get_ConstrType_TC_NET_PERIOD();
  public final static native int get_ConstrType_TC_TS_PERIOD();
  public final static native int get_ConstrType_TC_DERIVED_PERIOD();
  public final static native int get_ConstrType_TC_PAD_TO_CLK();
  public final static native int get_ConstrType_TC_CLK_TO_PAD();
  public final static native int get_ConstrType_TC_PATH_DELAY();
  public final static native int get_ConstrType_TC_PRED_GROUP();
  public final static native int get_ConstrType_TC_BASIC_GROUP();
  public final static native int get_ConstrType_TC_MULTI_GROUP();
  public final static native int get_ConstrType_TC_AREA_GROUP();
  public final static native int get_ConstrType_TC_IODELAY_GROUP();
  public final static native int get_ConstrType_TC_MIODELAY_GROUP();
  public final static native int get_ConstrType_TC_TIG();
  public final static native int get_ConstrType_TC_IGNORE_PATH();
  public final static native int get_ConstrType_TC_FEEDBACK();
  public final static native int get_ConstrType_TC_ENABLE();
  public final static native int get_ConstrType_TC_TS_DROP_SPEC();
  /**
   * These values and CT_UNDEFINED share one type space with the other kinds, so a switch on the
   * type that lists only some groups still receives them and needs a default branch.
   */
  public final static native int get_ConstrType_MC_OBJECT_MISC();
  public final static native int get_ConstrType_MC_OBJ_PATTERN();
  public final static native int get_ConstrType_MC_COMMENT();
  public final static native int get_ConstrType_MC_INVALID_CONSTR();
  public final static native int get_ConstrType_MC_UNMAPPED_CONSTR();
  public final static native int get_ConstrType_MC_SIMPLE_STR();
  public final static native int get_ConstrType_MC_NULL_CONSTR();
  public final static native int get_ConstrType_PC_BEL();
  public final static native int get_ConstrType_PC_LOC();
  public final static native int get_ConstrType_PC_LOCK_PINS();
  public final static native int get_ConstrType_PC_IOB();
  public final static native int get_ConstrType_PC_IO_PIN();
  public final static native int get_ConstrType_PC_MODULE_PIN();
  public final static native int get_ConstrType_PC_AREA_GROUP();
  public final static native int get_ConstrType_PC_ROUTE();
  public final static native int get_ConstrType_PC_PROHIBIT();
  public final static native int get_ConstrType_PC_ISFIXED();
  public final static native int get_ConstrType_RPM();
  public final static native int get_ConstrType_IC_IO_STANDARD();
  public final static native int get_ConstrType_IC_DRIVE();
  public final static native int get_ConstrType_IC_SLEW();
  public final static native int get_ConstrType_IC_PULL();
  public final static native int get_ConstrType_IC_IOBDELAY();
  public final static native int get_ConstrType_IC_DCI_CASCADE();
  public final static native int get_ConstrType_IC_INTERNAL_VREF_BANK();
  public final static native int get_ConstrType_IC_IN_TERM();
  public final static native int get_ConstrType_IC_OUT_TERM();
  public final static native int get_ConstrType_IC_DIFF_TERM();
  public final static native int get_ConstrType_IC_VCCAUX_IO();
  public final static native int get_ConstrType_IC_USE_INTERNAL_VREF();
  public final static native int get_ConstrType_IC_VCCOSENSEMODE();
  /**
   * Many SC settings come as a set kind and a remove or reset kind, for example SC_INPUT_DELAY and
   * SC_REMOVE_INPUT_DELAY. Each is a separate type value, not a flag on one value.
   */
  public final static native int get_ConstrType_SC_CASE_ANALYSIS();
  public final static native int get_ConstrType_SC_SET_CLOCK_GATING();
  public final static native int get_ConstrType_SC_CLOCK_GATING_CHECK();
  public final static native int get_ConstrType_SC_CLOCK_LATENCY();
  public final static native int get_ConstrType_SC_CLOCK_TRANSITION();
  public final static native int get_ConstrType_SC_CLOCK_UNCERTAINITY();
  public final static native int get_ConstrType_SC_CREATE_CLOCK();
  public final static native int get_ConstrType_SC_DATA_CHECK();
  public final static native int get_ConstrType_SC_REMOVE_DATA_CHECK();
  public final static native int get_ConstrType_SC_DISABLE_TIMING();
  public final static native int get_ConstrType_SC_FALSE_PATH();
  public final static native int get_ConstrType_SC_GENERATED_CLOCK();
  public final static native int get_ConstrType_SC_GENERATED_CLOCK_RENAME();
  public final static native int get_ConstrType_SC_GROUP_PATH();
  public final static native int get_ConstrType_SC_HIERARCHY_SEPARATOR();
  public final static native int get_ConstrType_SC_IDEAL_LATENCY();
  public final static native int get_ConstrType_SC_IDEAL_NETWORK();
  public final static native int get_ConstrType_SC_INPUT_DELAY();
  public final static native int get_ConstrType_SC_INPUT_JITTER();
  public final static native int get_ConstrType_SC_SET_LOAD();
  public final static native int get_ConstrType_SC_MAX_DELAY();
  public final static native int get_ConstrType_SC_MAX_TIME_BORROW();
  public final static native int get_ConstrType_SC_MIN_DELAY();
  public final static native int get_ConstrType_SC_MULTICYCLE_PATH();
  public final static native int get_ConstrType_SC_OPERATING_CONDITIONS();
  public final static native int get_ConstrType_SC_OUTPUT_DELAY();
  public final static native int get_ConstrType_SC_PROPAGATED_CLOCK();
  public final static native int get_ConstrType_SC_REMOVE_PROPAGATED_CLOCK();
  public final static native int get_ConstrType_SC_REMOVE_DISABLE_TIMING();
  public final static native int get_ConstrType_SC_RESET_PATH();
  public final static native int get_ConstrType_SC_SET_OPERATING_CONDITIONS();
  public final static native int get_ConstrType_SC_RESET_OPERATING_CONDITIONS();
  public final static native int get_ConstrType_SC_SET_UNITS();
  public final static native int get_ConstrType_SC_SWITCHING_ACTIVITY();
  public final static native int get_ConstrType_SC_RESET_SWITCHING_ACTIVITY();
  public final static native int get_ConstrType_SC_SET_DEFAULT_SWITCHING_ACTIVITY();
  public final static native int get_ConstrType_SC_RESET_DEFAULT_SWITCHING_ACTIVITY();
  public final static native int get_ConstrType_SC_SYSTEM_JITTER();
  public final static native int get_ConstrType_SC_CLOCK_SENSE();
  public final static native int get_ConstrType_SC_CLOCK_GROUPS();
  public final static native int get_ConstrType_SC_MAX_FANOUT();
  public final static native int get_ConstrType_SC_LOGIC_ZERO();
  public final static native int get_ConstrType_SC_LOGIC_ONE();
  public final static native int get_ConstrType_SC_LOGIC_DC();
  public final static native int get_ConstrType_SC_LOGIC_UNCONNECTED();
  public final static native int get_ConstrType_SC_TIMING_DERATE();
  public final static native int get_ConstrType_SC_REMOVE_CLOCK();
  public final static native int get_ConstrType_SC_REMOVE_INPUT_DELAY();
  public final static native int get_ConstrType_SC_REMOVE_OUTPUT_DELAY();
  public final static native int get_ConstrType_SC_REMOVE_CASE_ANALYSIS();
  public final static native int get_ConstrType_SC_RESET_TIMING_DERATE();
  public final static native int get_ConstrType_SC_RESET_PATH_GROUP();
  public final static native int get_ConstrType_SC_REMOVE_CLOCK_GROUPS();
  public final static native int get_ConstrType_SC_REMOVE_CLOCK_LATENCY();
  public final static native int get_ConstrType_SC_EXTERNAL_DELAY();
  public final static native int get_ConstrType_SC_INVALID_TIMING();
  public final static native int get_ConstrType_SC_REMOVE_CLOCK_UNCERTAINTY();
  public final static native int get_ConstrType_SC_BUS_SKEW();
  /**
   * CT_UNDEFINED comes from native code like the rest, so its number must not be assumed to be
   * zero, negative or last.
   */
  public final static native int get_ConstrType_CT_UNDEFINED();
  /**
   * Object kinds, read from native code in the same way as the constraint kinds; like
   * CT_UNDEFINED, OT_UNDEFINED has no number fixed in Java.
   */
  public final static native int get_ObjectType_OT_NET();
  public final static native int get_ObjectType_OT_INSTANCE();
  public final static native int get_ObjectType_OT_INST_TERM();
  public final static native int get_ObjectType_OT_TERMINAL();
  public final static native int get_ObjectType_OT_CELLVIEW();
  public final static native int get_ObjectType_OT_PBLOCK();
  public final static native int get_ObjectType_OT_NETLIST();
  public final static native int get_ObjectType_OT_SIGIFC();
  public final static native int get_ObjectType_OT_UNDEFINED();
  /**
   * Allocates a native category and returns an owning handle, which must be passed to
   * delete_ConstrCategory exactly once.
   */
  public final static native long new_ConstrCategory();
  public final static native void delete_ConstrCategory(long jarg1);
  public final static native int ConstrCategory_numConstrTypes(long jarg1);
  public final static native int ConstrCategory_guiCatStrCount(long jarg1, int jarg2);
  /**
   * Returns a fresh native handle on each call, so every call allocates on the native side.
   */
  public final static native long ConstrCategory_createGuiCatStrIter(long jarg1, int jarg2);
  /**
   * Builds a native path-name object from two strings and returns an owning handle, freed with
   * delete_PathName. getFullName also takes a string that affects its result.
   */
  public final static native long new_PathName(String jarg1, String jarg2);
  public final static native void delete_PathName(long jarg1);
  public final static native String PathName_getPath(long jarg1);
  public final static native String PathName_getName(long jarg1);
  public final static native String PathName_getFullName(long jarg1, String jarg2);
  /**
   * ObjNameIter follows the same hasNext-then-next protocol as ConstrIter, but ObjNameIter_next
   * returns a String directly, so no per-element handle needs freeing.
   */
  public final static native void delete_ObjNameIter(long jarg1);
  public final static native boolean ObjNameIter_hasNext(long jarg1);
  public final static native String ObjNameIter_next(long jarg1);
  /**
   * Returns an owning handle freed with delete_HDCCreateStatus; this class declares no accessors
   * for it.
   */
  public final static native long new_HDCCreateStatus();
  public final static native void delete_HDCCreateStatus(long jarg1);
  /**
   * These calls take the handle of an existing constraint. getSrcInfo returns another handle, and
   * no delete call for it is declared here.
   */
  public final static native long BaseConstr_getSrcInfo(long jarg1);
  public final static native boolean BaseConstr_isReadOnlyConstr(long jarg1);
  public final static native String BaseConstr_getScopedInstanceName(long jarg1);
}
