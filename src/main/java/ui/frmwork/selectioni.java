/*
 * Declares static native functions for selection work: reading a highlight color handle, inserting
 * objects into a selection vector helper, showing a schematic, selecting, marking or highlighting
 * objects, and converting one handle into another. Every function takes and returns only
 * primitives or Strings, so objects cross as opaque long handles. JNI binds each method by its
 * class and method name, so renaming either breaks the link to native code.
 */
package ui.frmwork;

public class selectioni {
  /**
   * Color queries take one color handle; the three is functions report which form the color holds,
   * and the getters read the R, G and B components, the name or the index.
   */
  public final static native boolean HighlightColor_isRGB(long jarg1);
  public final static native boolean HighlightColor_isColorName(long jarg1);
  public final static native boolean HighlightColor_isColorIndex(long jarg1);
  /**
   * Components come back as int, with no clamping or range check on the Java side.
   */
  public final static native int HighlightColor_getR(long jarg1);
  public final static native int HighlightColor_getG(long jarg1);
  public final static native int HighlightColor_getB(long jarg1);
  public final static native String HighlightColor_getColorName(long jarg1);
  public final static native int HighlightColor_getColorIndex(long jarg1);
  /**
   * Each insert function takes two handles, by SWIG convention the helper first, and returns
   * nothing, so a failed insert cannot be seen from a return value.
   */
  public final static native void HTCSelectAnyVectorHelper_insertCellview(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertInstance(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertPblock(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertNet(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertTerminal(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertInstTerm(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertSite(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertPkgBank(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertClockRegion(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertDebugCore(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertDebugPort(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertSrcFile(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertFileSet(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertSigInterface(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertPRMFlavor(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertSignal(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertSitePin(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertBelPin(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertBel(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertPkgPin(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertTile(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertNode(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertWireInstance(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertArcInstance(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertChip(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBBlk(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBBlkPort(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBExtPort(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBBlkBif(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBExtBif(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBBifConn(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBNet(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBAddrSpace(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBAddrSegment(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBAddrBlk(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertRSBDiagram(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertExpRun(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertStaPath(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertBoardBusIntf(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertBoardComponent(long jarg1, long jarg2);
  public final static native void HTCSelectAnyVectorHelper_insertXilinxClock(long jarg1, long jarg2);
  /**
   * showSchematic takes a String, four booleans and a handle, and returns nothing.
   */
  public final static native void HTCShowSchematicCommands_showSchematic(String jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, long jarg6);
  /**
   * selectObjects takes a handle and two booleans; markObjects and highlightObjects take the
   * handle alone.
   */
  public final static native void HTCSelectionCommands_selectObjects(long jarg1, boolean jarg2, boolean jarg3);
  public final static native void HTCSelectionCommands_markObjects(long jarg1);
  public final static native void HTCSelectionCommands_highlightObjects(long jarg1);
  /**
   * Each FromTclAny function maps one long handle to another; Java never inspects either value, so
   * the kind of object a handle refers to is not checked on the Java side.
   */
  public final static native long SWIGLHCellviewFromTclAny(long jarg1);
  public final static native long SWIGLHInstanceFromTclAny(long jarg1);
  public final static native long SWIGPHBlockFromTclAny(long jarg1);
  public final static native long SWIGLHNetFromTclAny(long jarg1);
  public final static native long SWIGLHTerminalFromTclAny(long jarg1);
  public final static native long SWIGLHInstTermFromTclAny(long jarg1);
  public final static native long SWIGHDDMSiteFromTclAny(long jarg1);
  public final static native long SWIGHDARPkgBankFromTclAny(long jarg1);
  public final static native long SWIGHDARPkgPinFromTclAny(long jarg1);
  public final static native long SWIGHDARClockRegionFromTclAny(long jarg1);
  public final static native long SWIGDebugCoreInstFromTclAny(long jarg1);
  public final static native long SWIGDebugPortFromTclAny(long jarg1);
  public final static native long SWIGSrcFileFromTclAny(long jarg1);
  public final static native long SWIGFileSetFromTclAny(long jarg1);
  public final static native long SWIGSigIfcFromTclAny(long jarg1);
  public final static native long SWIGPRMFlavorFromTclAny(long jarg1);
  public final static native long SWIGSignalFromTclAny(long jarg1);
  public final static native long SWIGSitePinFromTclAny(long jarg1);
  /**
   * SitePin has three converters and Bel two, each a separate native symbol with the same
   * long-to-long shape.
   */
  public final static native long SWIGSitePinNewFromTclAny(long jarg1);
  /**
   * Named without From, unlike its neighbours, and it must stay that way to match its native
   * symbol.
   */
  public final static native long SWIGSitePinProxyTclAny(long jarg1);
  public final static native long SWIGBelPinFromTclAny(long jarg1);
  public final static native long SWIGBelFromTclAny(long jarg1);
  public final static native long SWIGBelProxyFromTclAny(long jarg1);
  public final static native long SWIGTileFromTclAny(long jarg1);
  public final static native long SWIGNodeProxyFromTclAny(long jarg1);
  public final static native long SWIGWireInstanceProxyFromTclAny(long jarg1);
  public final static native long SWIGArcInstanceProxyFromTclAny(long jarg1);
  public final static native long SWIGChipFromTclAny(long jarg1);
  public final static native long SWIGRSBBlkFromTclAny(long jarg1);
  public final static native long SWIGRSBHierBlkFromTclAny(long jarg1);
  public final static native long SWIGRSBBlkPortFromTclAny(long jarg1);
  public final static native long SWIGRSBExtPortFromTclAny(long jarg1);
  public final static native long SWIGRSBBlkBifFromTclAny(long jarg1);
  public final static native long SWIGRSBExtBifFromTclAny(long jarg1);
  public final static native long SWIGRSBBifConnFromTclAny(long jarg1);
  public final static native long SWIGRSBNetFromTclAny(long jarg1);
  public final static native long SWIGRSBAddrBaseFromTclAny(long jarg1);
  public final static native long SWIGRSBAddrElementFromTclAny(long jarg1);
  public final static native long SWIGRSBDiagramFromTclAny(long jarg1);
  public final static native long SWIGExpRunFromTclAny(long jarg1);
  public final static native long SWIGStaPathFromTclAny(long jarg1);
  /**
   * These two take a handle named for a block rather than a TclAny one, with the same long-to-long
   * shape.
   */
  public final static native long SWIGHierBlkFromBlk(long jarg1);
  public final static native long SWIGReposBlkFromBlk(long jarg1);
  public final static native long SWIGBoardBusIfFromTclAny(long jarg1);
  public final static native long SWIGBoardCompFromTclAny(long jarg1);
  public final static native long SWIGXilinxClockFromTclAny(long jarg1);
}
