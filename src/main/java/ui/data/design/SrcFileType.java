/*
 * Mirrors the source file types registered with the native global type manager. A static block
 * walks them once, wraps each in a SrcFileType and keys it by pretty name, so each named type has
 * one shared instance. The getters and every isXxx test go through forName, and the tests compare
 * by identity against that instance. Native flags and extension lists are read on demand through
 * the held pointer, with extensions cached after the first read. fromFile maps a file extension to
 * a type, and the static Used-In helpers resolve a library type name to its default type before
 * asking the native layer.
 */
package ui.data.design;

import com.google.common.collect.Iterables;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.types;
import ui.data.common.collections.StringVector;
import ui.dlg.common.HFileView;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;

public final class SrcFileType extends NativeObject {

  /**
   * Position of this type in the native iteration order at class load, counted from 0 here rather
   * than supplied by the native side: the first type gets 0, the second 1, and so on.
   */
  private final int m_ordinal;
  private final String m_name;

  private static final String VERILOG = "Verilog";
  private static final String VHEADER = "Verilog Header";
  private static final String SYSTEM_VERILOG = "SystemVerilog";
  private static final String VERILOG_TEMPLATE = "Verilog Template";
  private static final String VHDL = "VHDL";
  private static final String VHDL_2008 = "VHDL 2008";
  private static final String VHDL_PACKAGE = "VHDL Package";
  private static final String VHDL_TEMPLATE = "VHDL Template";
  private static final String EDIF = "EDIF";
  private static final String NGC = "NGC";
  private static final String NGO = "NGO";
  private static final String BMM = "BMM";
  private static final String ELF = "ELF";
  private static final String IP = "IP";
  private static final String XCF = "XCF";
  private static final String NCF = "NCF";
  private static final String UCF = "UCF";
  private static final String XDC = "XDC";
  private static final String CORE = "CORE";
  private static final String DSP_DESIGN_SOURCES = "DSP Design Sources";
  private static final String BD = "Block Designs";
  private static final String DCP = "Design Checkpoint";
  private static final String TCL = "TCL";
  private static final String IPX = "IPX";
  private static final String MEM = "Memory File";
  private static final String HWX = "Hardware Containers";
  private static final String MCS = "MCS";
  private static final String MIF = "Memory Initialization Files";
  private static final String XO = "XO Files";

  private static final String UNKNOWN = "Unknown";

  /**
   * Maps pretty name to instance in native iteration order, which is the order getEnabledTypes
   * returns. If two native types share a pretty name, the later one replaces the earlier, though
   * both used up an ordinal.
   */
  private static final LinkedHashMap TYPES_BY_NAME;

  /**
   * Filled lazily by getTypeExtensions and reused afterwards; null until the first successful
   * call.
   */
  private List<String> typeExtensions;

  static {
    // These are types we expect to see.
    HashSet expected_types = new HashSet(Arrays.asList(new String[]{
            VHDL, VERILOG, VHEADER, XDC, UCF, IP, EDIF, NGC, NGO, NCF,
            XCF, TCL, MEM, HWX, MCS, MIF, UNKNOWN}));

    // Zero marks that no iterator has been created yet; the finally block passes whatever value it
    // holds to delete_SFTIter.
    long type_iter = 0;
    int ordinal = 0;
    LinkedHashMap by_name = new LinkedHashMap();
    try {
      type_iter = dai.HDDATypeMgr_createSFTIter(dai.HDDATypeMgr_getGlobal());
      while (dai.SFTIter_hasNext(type_iter)) {
        long c_type = dai.SFTIter_next(type_iter);
        SrcFileType type = new SrcFileType(c_type, ordinal++);
        by_name.put(type.name(), type);
        // Crossing off each name found leaves only the expected names the type manager did not
        // register.
        expected_types.remove(type.name());
      }
    } finally {
      // Runs even if iteration throws, so the native iterator is released on both paths.
      dai.delete_SFTIter(type_iter);
      TYPES_BY_NAME = by_name;
    }

    // Checked only when assertions are enabled and names just one missing type; without
    // assertions, a missing type shows up later as null from forName.
    assert expected_types.isEmpty() : expected_types.iterator().next() + ": expected type not found";
  }

  SrcFileType(long c_val, final int ordinal) {
    super(c_val);
    m_ordinal = ordinal;
    // This pretty name is the key in TYPES_BY_NAME and the value returned by name() and
    // toString().
    m_name = dai.HDDASrcFileType_getPrettyName(m_cPtr);
  }

  public static SrcFileType getVhdl() {
    return forName(VHDL);
  }

  public static SrcFileType getVhdl2008() {
    return forName(VHDL_2008);
  }

  public static SrcFileType getVhdlTemplate() {
    return forName(VHDL_TEMPLATE);
  }

  public static SrcFileType getVhdlPackage() {
    return forName(VHDL_PACKAGE);
  }

  public static SrcFileType getVerilog() {
    return forName(VERILOG);
  }

  public static SrcFileType getVerilogHeader() {
    return forName(VHEADER);
  }

  public static SrcFileType getSystemVerilog() {
    return forName(SYSTEM_VERILOG);
  }

  public static SrcFileType getDspDesignSources() {
    return forName(DSP_DESIGN_SOURCES);
  }

  public static SrcFileType getBlockDesigns() {
    return forName(BD);
  }

  public static SrcFileType getDesignCheckpoint() {
    return forName(DCP);
  }

  public static SrcFileType getVerilogTemplate() {
    return forName(VERILOG_TEMPLATE);
  }

  public static SrcFileType getIp() {
    return forName(IP);
  }

  public static SrcFileType getNgc() {
    return forName(NGC);
  }

  public static SrcFileType getNgo() {
    return forName(NGO);
  }

  public static SrcFileType getBmm() {
    return forName(BMM);
  }

  public static SrcFileType getElf() {
    return forName(ELF);
  }

  public static SrcFileType getEdif() {
    return forName(EDIF);
  }

  public static SrcFileType getNcf() {
    return forName(NCF);
  }

  public static SrcFileType getXcf() {
    return forName(XCF);
  }

  public static SrcFileType getUcf() {
    return forName(UCF);
  }

  public static SrcFileType getXdc() {
    return forName(XDC);
  }

  public static SrcFileType getTcl() {
    return forName(TCL);
  }

  public static SrcFileType getCsv() {
    return forName("CSV");
  }

  public static SrcFileType getText() {
    return forName("Text");
  }

  public static SrcFileType getMemoryFile() {
    return forName(MEM);
  }

  public static SrcFileType getHardwareContainers() {
    return forName(HWX);
  }

  public static SrcFileType getMcs() {
    return forName(MCS);
  }

  public static SrcFileType getMemoryInitializationFiles() {
    return forName(MIF);
  }

  public static SrcFileType getUnknown() {
    return forName(UNKNOWN);
  }

  /**
   * Returns the actual src file type given a file.
   *
   * @param file the file to check
   * @return the file type
   */
  public static SrcFileType fromFile(final File file) {
    // The first matching branch wins, and this method does no case folding before the comparisons.
    String ext = HFileUtils.getExtension(file);
    // Verilog is tested before SystemVerilog, so an extension in both lists resolves to Verilog.
    // An example is the v that getTypeExtensions adds to any list holding sv, when the Verilog
    // list also has it.
    if (getVerilog().getTypeExtensions().contains(ext)) {
      return SrcFileType.getVerilog();
    } else if (getSystemVerilog().getTypeExtensions().contains(ext)) {
      return SrcFileType.getSystemVerilog();
    } else if (getVhdl().getTypeExtensions().contains(ext)) {
      return SrcFileType.getVhdl();
    } else if (getIp().getTypeExtensions().contains(ext)) {
      return SrcFileType.getIp();
    } else if (getNgc().getTypeExtensions().contains(ext)) {
      return SrcFileType.getNgc();
    } else if (HFileView.isEdifExtension(ext)) {
      return SrcFileType.getEdif();
    } else if (HFileView.isCSVExtension(ext)) {
      // getCsv looks up the name CSV, so the result is null if no type by that name is registered.
      return SrcFileType.getCsv();
    } else if (HFileView.isNcfExtension(ext)) {
      return SrcFileType.getNcf();
    } else if (HFileView.isNgoExtension(ext)) {
      return SrcFileType.getNgo();
    } else if (HFileView.isUcfExtension(ext)) {
      return SrcFileType.getUcf();
    } else if (HFileView.isXdcExtension(ext)) {
      return SrcFileType.getXdc();
    } else if (HFileView.isVHeaderExtension(ext)) {
      return SrcFileType.getVerilogHeader();
    } else if (HFileView.isXcfExtension(ext)) {
      return SrcFileType.getXcf();
    } else if (HFileView.isBmmExtension(ext)) {
      return SrcFileType.getBmm();
    } else if (HFileView.isElfExtension(ext)) {
      return SrcFileType.getElf();
    } else if (HFileView.isMemoryExtension(ext)) {
      return SrcFileType.getMemoryFile();
    } else if (HFileView.isTclExtension(ext)) {
      return SrcFileType.getTcl();
    } else if (HFileView.isBlockDesignExtension(ext)) {
      return SrcFileType.getBlockDesigns();
    } else {
      return SrcFileType.getUnknown();
    }
  }

  /**
   * Tests if fx_col contains file_type using a type comparison.
   *
   * @param fx_col    is the collection of SourceFile objects
   * @param file_type is the type being searched for
   * @return true if file_type is found in the collection
   */
  public static boolean containsType(final Collection fx_col,
                                     final SrcFileType file_type) {
    // The matcher casts each element to SourceFile. The call returns true at the first element
    // whose type is the same instance as file_type, and false for an empty collection.
    return Iterables.any(fx_col, new FileTypeMatcher(file_type));
  }

  public int ordinal() {
    return m_ordinal;
  }

  public String name() {
    return m_name;
  }

  @Override
  public String toString() {
    return name();
  }

  //Return Enum found for the given String
  public static SrcFileType forName(String name) {
    // Returns null for a name that is not registered; the getters inherit this, and each isXxx
    // test then yields false because this is never null.
    return (SrcFileType) TYPES_BY_NAME.get(name);
  }

  public static SrcFileType[] getEnabledTypes() {
    // A fresh list on each call, in registration order, so callers may keep or change the returned
    // array.
    ArrayList al = new ArrayList(TYPES_BY_NAME.values());

    //NGC and NGO are left out when NGC support is disabled.
    if (!HSystem.isNgcEnabled()) {
      // If NGC or NGO is not registered, forName gives null and remove leaves the list unchanged,
      // since the list holds no nulls.
      al.remove(getNgc());
      al.remove(getNgo());
    }

    return (SrcFileType[]) al.toArray(new SrcFileType[al.size()]);
  }

  public HIcon getIcon() {
    // Branches are tried in order; every HDL flavour shares V_FILE, and any type no branch names
    // falls through to REPORT_OBJECT.
    if (isVhdl()) {
      return HIcon.V_FILE;
    } else if (isVhdl2008()) {
      return HIcon.V_FILE;
    } else if (isVhdlPackage()) {
      return HIcon.V_FILE;
    } else if (isVerilog()) {
      return HIcon.V_FILE;
    } else if (isSystemVerilog()) {
      return HIcon.V_FILE;
    } else if (isVerilogHeader()) {
      return HIcon.LOCAL_SOURCE;
    } else if (isUcf() || isXdc()) {
      return HIcon.CONSTRAINTS_FILE;
    } else if (isTcl()) {
      return HIcon.SCRIPT;
    } else if (isIp()) {
      return HIcon.IP_CUSTOMIZED;
    } else if (isDspDesignSources()) {
      return HIcon.DSP_FILE;
    } else if (isBlockDesigns()) {
      return HIcon.RSB_SYSTEM;
    } else if (isDesignCheckpoint()) {
      return HIcon.DCP_FILE;
    } else if (isEdif() || isNgc() || isNgo()) {
      return HIcon.NETLIST_FILE;
    } else if (isXoFiles()) {
      return HIcon.SDX_KERNEL;
    } else if (isBmm()) {
      return HIcon.REPORT_OBJECT;
    }

    return HIcon.REPORT_OBJECT;
  }

  public boolean isVhdl() {
    // Identity comparison holds for instances taken from TYPES_BY_NAME, as the getters, fromFile
    // and getDefaultForType all return.
    return forName(VHDL) == this;
  }

  public boolean isVhdl2008() {
    return forName(VHDL_2008) == this;
  }

  public boolean isVhdlPackage() {
    return forName(VHDL_PACKAGE) == this;
  }

  public boolean isVerilog() {
    return forName(VERILOG) == this;
  }

  public boolean isVerilogHeader() {
    return forName(VHEADER) == this;
  }

  public boolean isSystemVerilog() {
    return forName(SYSTEM_VERILOG) == this;
  }

  public boolean isHdl() {
    return isSystemVerilog() || isVhdl() || isVhdlPackage() ||
            isVerilog() || isVerilogHeader();
  }

  public boolean isUcf() {
    return forName(UCF) == this;
  }

  public boolean isXdc() {
    return forName(XDC) == this;
  }

  public boolean isTcl() {
    return forName(TCL) == this;
  }

  public boolean isIp() {
    return forName(IP) == this;
  }

  public boolean isDspDesignSources() {
    return forName(DSP_DESIGN_SOURCES) == this;
  }

  public boolean isBlockDesigns() {
    return forName(BD) == this;
  }

  public boolean isIpOrBlockDesign() {
    return isIp() || isBlockDesigns();
  }




  public boolean isDesignCheckpoint() {
    return forName(DCP) == this;
  }

  //Netlist files: 'Core,Edif,Ngc'.
  public boolean isNetlist() {
    return isEdif() || isNgc() || isCore();
  }

  public boolean isEdif() {
    return forName(EDIF) == this;
  }

  public boolean isNgc() {
    return forName(NGC) == this;
  }

  public boolean isNgo() {
    return forName(NGO) == this;
  }

  public boolean isBmm() {
    return forName(BMM) == this;
  }


  public boolean isCore() {
    return forName(CORE) == this;
  }

  public boolean isNcf() {
    return forName(NCF) == this;
  }

  public boolean isXcf() {
    return forName(XCF) == this;
  }

  public boolean isIpx() {
    return forName(IPX) == this;
  }

  public boolean isMemoryFile() {
    return forName(MEM) == this;
  }

  public boolean isHardwareContainers() {
    return forName(HWX) == this;
  }

  public boolean isMcs() {
    return forName(MCS) == this;
  }

  public boolean isMemoryInitializationFiles() {
    return forName(MIF) == this;
  }

  public boolean isXoFiles() {
    return forName(XO) == this;
  }

  public boolean isUnknown() {
    return forName(UNKNOWN) == this;
  }

  //Constraint files: 'Xcf,Ncf,Ucf,Xdc,Tcl'.
  public boolean isConstraints() {
    return isXcf() || isNcf() || isUcf() || isXdc() || isTcl();
  }

  /**
   * Returns true if type of file is relevant to the impl/synth flow.
   */
  public boolean isFlowRelevant() {
    // True for the netlist types, BMM, the main HDL types and TCL; constraint formats such as XDC
    // or UCF give false.
    return
            isNetlist() || isBmm() || isVerilog() || isVhdl() || isVhdlPackage() || isVerilogHeader() ||
                    isSystemVerilog() || isTcl();
  }

  /** Whether files of this type hold timing constraints (the engine knows which types do) */
  public boolean isTimingConstraint() {
    return dai.HDDASrcFileType_isTimingConstraint(m_cPtr);
  }

  public boolean isEnabled() {
    return dai.HDDASrcFileType_isEnabled(m_cPtr);
  }

  public boolean isUserSettable() {
    return dai.HDDASrcFileType_isUserSettable(m_cPtr);
  }

  public boolean isEditable() {
    return dai.HDDASrcFileType_isEditable(m_cPtr);
  }

  public boolean isRemovable() {
    return dai.HDDASrcFileType_isRemovable(m_cPtr);
  }

  public boolean isLeaf() {
    return dai.HDDASrcFileType_isLeaf(m_cPtr);
  }

  public boolean isUtility() {
    return dai.HDDASrcFileType_isUtility(m_cPtr);
  }

  public boolean canAddToProject() {
    return dai.HDDASrcFileType_canAddToProject(m_cPtr);
  }

  public boolean isChild() {
    return dai.HDDASrcFileType_isChild(m_cPtr);
  }

  public boolean isContainer() {
    return dai.HDDASrcFileType_isContainer(m_cPtr);
  }

  public boolean isCoreContainer() {
    return dai.HDDASrcFileType_isCoreContainer(m_cPtr);
  }

  public boolean isExcluded() {
    return dai.HDDASrcFileType_isExcluded(m_cPtr);
  }

  public boolean isGenerated() {
    return dai.HDDASrcFileType_isGenerated(m_cPtr);
  }

  public boolean isTemporary() {
    return dai.HDDASrcFileType_isTemporary(m_cPtr);
  }

  public boolean isInternal() {
    return dai.HDDASrcFileType_isInternal(m_cPtr);
  }

  public boolean isValid() {
    return dai.HDDASrcFileType_isValid(m_cPtr);
  }

  public boolean isViewable() {
    return dai.HDDASrcFileType_isViewable(m_cPtr);
  }

  /** Whether files of this type are never shown in the source trees */
  public boolean isHiddenType() {
    return dai.HDDASrcFileType_isHidden(m_cPtr);
  }

  /** Whether files of this type are listed in the flat (compile order) view */
  public boolean isShownInFlatView() {
    return dai.HDDASrcFileType_isShownInFlatView(m_cPtr);
  }

  public boolean isLibAttrRelevant() {
    return dai.HDDASrcFileType_isLibAttrRelevant(m_cPtr);
  }

  public String getDefaultTypeExt() {
    return dai.HDDASrcFileType_getDefaultTypeExt(m_cPtr);
  }

  /**
   * Native count of extensions; the list from getTypeExtensions can hold one more, because v is
   * added when sv is present.
   */
  public int getTypeExtCount() {
    return dai.HDDASrcFileType_typeExtCount(m_cPtr);
  }

  public List<String> getTypeExtensions() {
    // Built once per instance from the native iterator and cached as an unmodifiable list, so
    // later calls return the same list without native calls.
    if (typeExtensions == null) {
      // The native count serves only as a capacity hint; the iterator decides the contents.
      ArrayList exts = new ArrayList(getTypeExtCount());

      long c_iter = 0;
      try {
        c_iter = dai.HDDASrcFileType_createTypeExtIter(m_cPtr);
        while (types.StringIter_hasNext(c_iter)) {
          exts.add(types.StringIter_next(c_iter));
        }
      } finally {
        // A type that accepts the sv extension also accepts v.
        if (exts.contains("sv")) {
          exts.add("v");
        }
        // The iterator is freed after the sv rule is applied, on both the normal and the
        // exceptional path.
        types.delete_StringIter(c_iter);
      }

      // Not reached if iteration throws, so the cache stays null and the next call tries again.
      typeExtensions = Collections.unmodifiableList(exts);
    }

    return typeExtensions;
  }

  public boolean isUserChangeable() {
    return dai.HDDASrcFileType_isUserChangeable(m_cPtr);
  }

  public boolean isUsedInSynthesisValid() {
    return dai.HDDASrcFileType_isUsedInSynthesisValid(m_cPtr);
  }

  public boolean isUsedInImplementationValid() {
    return dai.HDDASrcFileType_isUsedInImplemenationValid(m_cPtr);
  }

  public boolean isUsedInSimulationValid() {
    return dai.HDDASrcFileType_isUsedInSimulationValid(m_cPtr);
  }

  /**
   * Returns the default Used-In value(s) for the specified source file
   * type, libType, and usage.
   *
   * @param libType the source type of the file, VHDL, Verilog, SystemVerilog
   * @param fileSet The fileSet including the file being evaluated
   * @return String[] of default Used-In values for the specified libtype
   * and usage.
   */
  public static String[] getUsedInDefault(String libType, FileSet fileSet) {
    // libType must have a default type; otherwise this is null and the getCPtr call below throws
    // NullPointerException.
    SrcFileType srcFileType = getDefaultForType(libType);
    StringVector usedIns = new StringVector();
    // The native side fills usedIns for this type and for the value of fileSet.ordinal().
    dai.HDDASrcFileType_deriveUsedInDefault(srcFileType.getCPtr(), usedIns.getCPtr(), fileSet.ordinal());
    // Copies the native strings into a plain array; an empty vector gives a zero-length array.
    return (String[]) usedIns.toArrayList().toArray(new String[usedIns.size()]);
  }

  /**
   * Returns all Used-In values supported by the specified source file
   * type, libType, and usage.
   *
   * @param libType the source type of the file, VHDL, Verilog, SystemVerilog
   * @param fileSet The fileSet including the file being evaluated
   * @return String[] of supported Used-In values for the specified libtype
   * and usage.
   */
  public static String[] getUsedInSupported(String libType, FileSet fileSet) {
    SrcFileType srcFileType = getDefaultForType(libType);
    StringVector usedIns = new StringVector();
    // Same flow as getUsedInDefault, but it asks for every supported value instead of the
    // defaults.
    dai.HDDASrcFileType_deriveUsedInSupported(srcFileType.getCPtr(), usedIns.getCPtr(), fileSet.ordinal());
    return (String[]) usedIns.toArrayList().toArray(new String[usedIns.size()]);
  }

  public static SrcFileType getDefaultForType(String fileType) {
    String name = null;
    // The type manager answers 0 when it has no default for fileType.
    long type = dai.HDDATypeMgr_getDefaultSFT(dai.HDDATypeMgr_getGlobal(), fileType);
    if (type != 0) {
      name = dai.HDDASrcFileType_getPrettyName(type);
    }
    // Resolving through the pretty name returns the shared registered instance, so identity tests
    // work on the result; a name missing from the map still gives null.
    return name != null ? forName(name) : null;
  }

  public static boolean isDefaultAddViaDir(FileSetType fsType, String ext) {
    // Passes the file set kind by its native id from getTypeId, not by its enum ordinal.
    return dai.HDDATypeMgr_isDefaultAddSrcViaDirAdd(fsType.getTypeId(), ext);
  }
}
