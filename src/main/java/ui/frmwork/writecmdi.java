/*
 * Declares native read and write entry points, most taking a file path string first and returning
 * nothing. Argument order varies: importUcf and importXdc take a handle before the string, while
 * readCheckpoint takes the string first. Any call made before the native library is linked throws
 * UnsatisfiedLinkError.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class writecmdi {

  public final static native void ReadHelper_getInferDiffPairsMessages(String jarg1, long jarg2, long jarg3);

  public final static native void ReadHelper_importPlacement(String jarg1, int jarg2, int jarg3);

  public final static native void ReadHelper_importPortsFromCSV(String jarg1);

  public final static native void ReadHelper_importPortsFromHDL(long jarg1, long jarg2);

  public final static native void ReadHelper_importUcf(long jarg1, String jarg2, long jarg3);

  public final static native void ReadHelper_importXdc(long jarg1, String jarg2);

  public final static native void ReadHelper_inferDiffPairs(String jarg1, long jarg2);

  public final static native void ReadHelper_readCheckpoint(String jarg1, long jarg2);

  public final static native void WriteHelper_exportFloorplanToUcf(String jarg1, boolean jarg2, boolean jarg3);

  public final static native void WriteHelper_exportFloorplanToXdc(String jarg1, boolean jarg2, boolean jarg3);

  public final static native void WriteHelper_exportInstanceToNetlist(String jarg1, long jarg2);

  public final static native void WriteHelper_exportInstanceToUcf(String jarg1, boolean jarg2, long jarg3);

  public final static native void WriteHelper_exportNetlist(String jarg1);

  public final static native void WriteHelper_exportNetlistAsVerilog(String jarg1);

  public final static native void WriteHelper_exportPblocksToNetlist(String jarg1, long jarg2, boolean jarg3);

  public final static native void WriteHelper_exportPblocksToUcf(String jarg1, boolean jarg2, long jarg3, boolean jarg4);

  /**
   * The five exportPorts methods are the only ones here that return a value, a long from the
   * native side.
   */
  public final static native long WriteHelper_exportPortsToCsv(String jarg1);

  public final static native long WriteHelper_exportPortsToUcf(String jarg1);

  public final static native long WriteHelper_exportPortsToVerilog(String jarg1);

  public final static native long WriteHelper_exportPortsToVhdl(String jarg1);

  public final static native long WriteHelper_exportPortsToXdc(String jarg1);

  public final static native void WriteHelper_exportRPToUcf(String jarg1, long jarg2);

  public final static native void WriteHelper_writeCheckpoint(String jarg1);

  /**
   * writeIbis takes seven arguments in a fixed order: a string, two flags, an int, then three
   * strings. The Java side passes them straight through without checking.
   */
  public final static native void WriteHelper_writeIbis(String jarg1, boolean jarg2, boolean jarg3, int jarg4, String jarg5, String jarg6, String jarg7);
}
