/*
 * Declares static native pblock commands, each taking long handles first and returning an int
 * rather than a boolean.
 */
package ui.frmwork;

public class pblockcmdi {
  /**
   * createPblock takes a name, two handles and four ints; removeRect likewise takes four ints
   * after two handles.
   */
  public final static native int HTCPblockCommands_createPblock(long jarg1, String jarg2, long jarg3, long jarg4, int jarg5, int jarg6, int jarg7, int jarg8);
  public final static native int HTCPblockCommands_setProperty(long jarg1, long jarg2, String jarg3, long jarg4, long jarg5);
  public final static native int HTCPblockCommands_resizePblock(long jarg1, long jarg2, long jarg3);
  public final static native int HTCPblockCommands_removeRect(long jarg1, long jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  /**
   * deletePblock and deletePblocks share a signature, two handles and a boolean, differing only in
   * the native entry point.
   */
  public final static native int HTCPblockCommands_deletePblock(long jarg1, long jarg2, boolean jarg3);
  public final static native int HTCPblockCommands_deletePblocks(long jarg1, long jarg2, boolean jarg3);
  public final static native int HTCPblockCommands_addCellsToPblock(long jarg1, long jarg2, long jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native int HTCPblockCommands_removeCellsFromPblock(long jarg1, long jarg2, long jarg3);
  public final static native int HTCPblockCommands_addRPMsToPblock(long jarg1, long jarg2, long jarg3);
}
