/*
 * Declares static native entry points for statistics objects held in native memory; no Java logic
 * runs here, each call goes straight to the native implementation, and calling one before a
 * library providing it is loaded throws UnsatisfiedLinkError. Methods are grouped by prefix: new_
 * returns a native pointer as a long, delete_ takes such a long, and most other methods of a group
 * take a long as their first parameter in the same form. NetlistSiteEstimate, for example, keeps
 * the result of new_NetlistSiteEstimate and frees it through delete_NetlistSiteEstimate.
 */
package ui.data.stats;

public class statsi
{
  static public final native long new_StatsTables();
  static public final native void delete_StatsTables(long jarg1);
  /**
   * Table-category codes are read from native code on each call rather than held as Java
   * constants.
   */
  static public final native int get_StatsTables_TC_NETLIST();
  static public final native int get_StatsTables_TC_INSTANCE();
  static public final native int get_StatsTables_TC_RTL_NETLIST();
  static public final native int get_StatsTables_TC_RTL_INSTANCE();
  static public final native int get_StatsTables_TC_PBLOCK();
  static public final native int get_StatsTables_TC_CLOCK_REGION();
  static public final native int get_StatsTables_TC_UNKNOWN();
  /**
   * Table-type codes, read the same way as the category codes.
   */
  static public final native int get_StatsTables_TT_RTL_MACRO();
  static public final native int get_StatsTables_TT_RTL_PRIMITIVE();
  static public final native int get_StatsTables_TT_RTL_HIERARCHY();
  static public final native int get_StatsTables_TT_RTL_MEMORY();
  static public final native int get_StatsTables_TT_RTL_POWER();
  static public final native int get_StatsTables_TT_RTL_POWER_SUMMARY();
  static public final native int get_StatsTables_TT_NET_BOUNDARY();
  static public final native int get_StatsTables_TT_PRIMITIVE();
  static public final native int get_StatsTables_TT_CARRY_CHAIN();
  static public final native int get_StatsTables_TT_IO();
  static public final native int get_StatsTables_TT_RPM();
  static public final native int get_StatsTables_TT_PHYSICAL_RESOURCE();
  static public final native int get_StatsTables_TT_CLOCK();
  static public final native int get_StatsTables_TT_PR_MODULE();
  static public final native int get_StatsTables_TT_PBLOCK_OVERLAP();
  static public final native int get_StatsTables_TT_IO_BANK();
  static public final native int get_StatsTables_TT_UNDEFINED();
  /**
   * Static lookups keyed by an int table type with no object pointer; getTableTypeFromOption maps
   * an option string back to an int.
   */
  static public final native String StatsTables_getTableTitle(int jarg1);
  static public final native String StatsTables_getTableOption(int jarg1);
  static public final native int StatsTables_getTableTypeFromOption(String jarg1);
  static public final native boolean StatsTables_isAvailable(int jarg1, 
      int jarg2);
  /**
   * Unlike the lookups above, these take a long object pointer along with the int.
   */
  static public final native boolean StatsTables_isSelected(long jarg1,
      int jarg2);
  static public final native void StatsTables_setSelected(long jarg1, 
      int jarg2);
  /**
   * Report-format codes, read from native code like the table codes.
   */
  static public final native int get_CommandOptions_RF_TABULAR();
  static public final native int get_CommandOptions_RF_XML();
  static public final native int get_CommandOptions_RF_XLS();
  static public final native int get_CommandOptions_RF_UNKNOWN();
  /**
   * Command options live in native memory; each getter and setter takes the pointer first, then
   * the new value where one is set.
   */
  static public final native long new_CommandOptions();
  static public final native void delete_CommandOptions(long jarg1);
  static public final native String CommandOptions_getFile(long jarg1);
  static public final native int CommandOptions_getFormat(long jarg1);
  static public final native int CommandOptions_getLevel(long jarg1);
  static public final native boolean CommandOptions_isTableSelected(long jarg1,
      int jarg2);
  static public final native void CommandOptions_setFile(long jarg1, 
      String jarg2);
  static public final native void CommandOptions_setFormat(long jarg1, 
      int jarg2);
  static public final native void CommandOptions_setLevel(long jarg1,
      int jarg2);
  static public final native void CommandOptions_setTableSelected(long jarg1,
      int jarg2);
  static public final native void CommandOptions_resetTableAll(long jarg1);
  /**
   * Report objects built from two pointers; their getReport methods return further native pointers
   * as longs, and cancelStatsComputation takes only the object pointer.
   */
  static public final native long new_PBlockStats(long jarg1, long jarg2);
  static public final native void delete_PBlockStats(long jarg1);
  static public final native long PBlockStats_getReportDocument(long jarg1);
  static public final native long PBlockStats_getReportElement(long jarg1);
  static public final native void PBlockStats_cancelStatsComputation(long jarg1);
  static public final native long new_ClockRegionStats(long jarg1, 
      long jarg2);
  static public final native void delete_ClockRegionStats(long jarg1);
  static public final native long ClockRegionStats_getReportDocument(long jarg1);
  static public final native void ClockRegionStats_cancelStatsComputation(long jarg1);
  static public final native long new_NetlistSiteEstimate(long jarg1,
      long jarg2);
  static public final native void delete_NetlistSiteEstimate(long jarg1);
  static public final native long new_SLRStats(long jarg1, long jarg2);
  static public final native void delete_SLRStats(long jarg1);
  static public final native long SLRStats_getReportDocument(long jarg1);
  static public final native void SLRStats_cancelStatsComputation(long jarg1);
}
