package ui.dlg.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;

/**
 * File view used by the file dialogs.
 * This is the class that implements the file view of files in the file dialog
 */
public class HFileView extends FileView {

    /**
     * Binary
     */
    public static final String BIN = "bin";
    /**
     * BIT
     */
    public static final String BIT = "bit";
    /**
     * BD
     */
    public static final String BD = "bd";
    /**
     * BDJ
     */
    public static final String BDJ = "bdj";
    /**
     * BMM
     */
    public static final String BMM = "bmm";
    /**
     * CSV
     */
    public static final String CSV = "csv";
    /**
     * EDF
     */
    public static final String EDF = "edf";
    /**
     * EDIF
     */
    public static final String EDIF = "edif";
    /**
     * EDN
     */
    public static final String EDN = "edn";
    /**
     * ELF
     */
    public static final String ELF = "elf";
    /**
     * EXE
     */
    public static final String EXE = "exe";
    /**
     * EXO
     */
    public static final String EXO = "exo";
    /**
     * FDB
     */
    public static final String FDB = "fdb";
    /**
     * Hex
     */
    public static final String HEX = "hex";
    /**
     * HTM
     */
    public static final String HTM = "htm";
    /**
     * HTML
     */
    public static final String HTML = "html";
    /**
     * HWX
     */
    public static final String HWX = "hwx";
    /**
     * ILA
     */
    public static final String ILA = "ila";
    /**
     * ISE Project
     */
    public static final String ISE = "ise";
    /**
     * JED
     */
    public static final String JED = "jed";
    /**
     * JOU
     */
    public static final String JOU = "jou";
    /**
     * LOG
     */
    public static final String LOG = "log";
    /**
     * LPR
     */
    public static final String LPR = "lpr";
    /**
     * LTX
     */
    public static final String LTX = "ltx";
    /**
     * STR (steps to reproduce)
     */
    public static final String STR = "str";
    /**
     * LAYOUT
     */
    public static final String LAYOUT = "layout";
    /**
     * MCS
     */
    public static final String MCS = "mcs";
    /**
     * MSK
     */
    public static final String MSK = "msk";
    /**
     * NCD
     */
    public static final String NCD = "ncd";
    /**
     * NCF
     */
    public static final String NCF = "ncf";
    /**
     * NGA
     */
    public static final String NGA = "nga";
    /**
     * NGC
     */
    public static final String NGC = "ngc";
    /**
     * NGD
     */
    public static final String NGD = "ngd";
    /**
     * NGM
     */
    public static final String NGM = "ngm";
    /**
     * NGO
     */
    public static final String NGO = "ngo";
    /**
     * NKY
     */
    public static final String NKY = "nky";
    /**
     * NKZ
     */
    public static final String NKZ = "nkz";
    /**
     * NMC
     */
    public static final String NMC = "nmc";
    /**
     * XPR
     */
    public static final String XPR = "xpr";
    /**
     * PPR
     */
    public static final String PPR = "ppr";
    /**
     * PRJ
     */
    public static final String PRJ = "prj";
    /**
     * PRM
     */
    public static final String PRM = "prm";
    /**
     * PWR
     */
    public static final String PWR = "pwr";
    /**
     * XPRF
     */
    public static final String XPRF = "xprf";
    /**
     * XUTIL
     */
    public static final String XUTIL = "xutil";
    /**
     * XHLS
     */
    public static final String XHLS = "xhls";
    /**
     * SAIF
     */
    public static final String SAIF = "saif";
    /**
     * SVF
     */
    public static final String SVF = "svf";
    /**
     * XSVF
     */
    public static final String XSVF = "xsvf";
    /**
     * VCD
     */
    public static final String VCD = "vcd";
    /**
     * Power Estimator spreadsheet
     */
    public static final String XPE = "xpe";
    /**
     * SDC extension
     */
    public static final String SDC = "sdc";
    /**
     * TCL extension
     */
    public static final String TCL = "tcl";
    /**
     * OPENCL extension
     */
    public static final String OPEN_CL = "cl";
    /**
     * RTL Kernel XO extension
     */
    public static final String XO = "xo";
    /**
     * SDX Platform extension
     */
    public static final String XPFM = "xpfm";
    /**
     * DSA extension
     */
    public static final String DSA = "dsa";
    /**
     * HDF extension
     */
    public static final String HDF = "hdf";
    /**
     * SDx Binary Container shell script
     */
    public static final String XCLBIN_SH = "xclbin.sh";
    /**
     * shell script
     */
    public static final String SH = "sh";
    /**
     * batch/command file
     */
    public static final String BAT = "bat";
    /**
     * TEK
     */
    public static final String TEK = "tek";
    /**
     * TSM
     */
    public static final String TSM = "tsm";
    /**
     * TWR
     */
    public static final String TWR = "twr";
    /**
     * TWX
     */
    public static final String TWX = "twx";
    /**
     * TXT
     */
    public static final String TXT = "txt";
    /**
     * XTXT
     */
    public static final String XTXT = "xtxt";
    /**
     * PNG
     */
    public static final String PNG = "png";
    /**
     * SVG
     */
    public static final String SVG = "svg";
    /**
     * PDF
     */
    public static final String PDF = "pdf";
    /**
     * GIF
     */
    public static final String GIF = "gif";
    /**
     * JPG
     */
    public static final String JPG = "jpg";
    /**
     * UCF
     */
    public static final String UCF = "ucf";
    /**
     * V
     */
    public static final String V = "v";
    /**
     * SystemVerilog
     */
    public static final String SYSTEM_VERILOG = "sv";
    /**
     * Verilog
     */
    public static final String VERILOG = "verilog";
    /**
     * Verilog instantiation template
     */
    public static final String VEO = "veo";
    /**
     * VF
     */
    public static final String VF = "vf";
    /**
     * VM
     */
    public static final String VM = "vm";
    /**
     * VH
     */
    public static final String VH = "vh";
    /**
     * VHD
     */
    public static final String VHD = "vhd";
    /**
     * VHDL
     */
    public static final String VHDL = "vhdl";
    /**
     * Verilog Header Files
     */
    public static final String VHEADER = "h";
    /**
     * VHDL instantiation template
     */
    public static final String VHO = "vho";
    /**
     * VM6
     */
    public static final String VM6 = "vm6";
    /**
     * MIF (memory initialization files for BRAM and such)
     */
    public static final String MIF = "mif";
    /**
     * MEM (memory initialization files for BRAM and such)
     */
    public static final String MEM = "mem";
    /**
     * WCFG
     */
    public static final String WCFG = "wcfg";
    /**
     * WDB
     */
    public static final String WDB = "wdb";
    /**
     * XCF
     */
    public static final String XCF = "xcf";
    /**
     * XCI
     */
    public static final String XCI = "xci";
    /**
     * XCIX
     */
    public static final String XCIX = "xcix";
    /**
     * XCO
     */
    public static final String XCO = "xco";
    /**
     * XDC
     */
    public static final String XDC = "xdc";
    /**
     * XGD
     */
    public static final String XGD = "xgd";
    /**
     * DCP
     */
    public static final String DCP = "dcp";
    /**
     * XISE
     */
    public static final String XISE = "xise";
    /**
     * XNCF
     */
    public static final String XNCF = "xncf";
    /**
     * XST
     */
    public static final String XST = "xst";
    /**
     * ZIP
     */
    public static final String ZIP = "zip";
    /**
     * RBT
     */
    public static final String RBT = "rbt";
    /**
     * RPT
     */
    public static final String RPT = "rpt";
    /**
     * RPX
     */
    public static final String RPX = "rpx";
    /**
     * RQS
     */
    public static final String RQS = "rqs";
    /**
     * XML (IP-XACT)
     */
    public static final String XML = "xml";
    /**
     * XLNX
     */
    public static final String XILINX = "xlnx";
    /**
     * INI file
     */
    public static final String INI = "ini";
    /**
     * SDX Files
     */
    public static final String SDX = "sdx";
    /**
     * Setup file
     */
    public static final String SETUP = "setup";
    /**
     * Data files
     */
    public static final String DAT = "dat";
    /**
     * Library file
     */
    public static final String LIB = "lib";
    /**
     * java
     */
    public static final String JAVA = "java";
    /**
     * jar
     */
    public static final String JAR = "jar";
    /**
     * .xpr matches
     */
    public static final String VIVADO_FILE_PREFIX = "vivado";
    /**
     * .lpr matches
     */
    public static final String LABTOOLS_FILE_PREFIX = "vivado_lab";
    /**
     * .sdx matches
     */
    public static final String SDX_FILE_PREFIX = "sdx";
    /**
     * .debug.xml matches
     */
    public static final String DEBUG_FILE_SUFFIX = "debug";

    /**
     * Extensions of files that the file chooser can preview
     */
    public static String[] FILE_CHOOSER_PREVIEWABLE_EXTENSIONS = {"ucf", "ncf", "cl", "bmm", "xst", "xcf", "xdc", "sdc",
            "twr", "twx", "tcl", "tsm", "verilog", "vm", "h", "ncf", "vhdl", "vhd", "v", "veo", "vho", "edif", "csv",
            "txt", "pwr", "tcl", "vf", "vh", "sv", "edn", "edf", "log", "jou", "xpe", "rpt", "sh", "bat", "ini", "nky",
            "nkz", "c", "cc", "cp", "cxx", "cpp", "c++", "cl", "h", "hh", "hp", "hxx", "hpp", "h++", "java", "dat",
            "vhf", "vb", "vr", "vg", "svh", "tf"};

    /**
     * These icons are fetched in field initializers, before the constructor body runs.
     */
    private Icon floorplanIcon = HIcon.FLOORPLAN.getIcon();
    private Icon netlistIcon = HIcon.NETLIST_FILE.getIcon();
    private Icon timingIcon;
    private Icon scriptIcon;
    private Icon constraintsIcon;
    private Icon placementIcon;
    private Icon layoutIcon;
    private Icon xprIcon;
    private Icon bitgenIcon;
    private Icon pprIcon;
    private Icon zipIcon;
    private Icon powerIcon;
    private Icon xgdIcon;
    private Icon waveformIcon;
    private Icon projectSettingsIcon;
    /**
     * Verilog, SystemVerilog, VHDL and Verilog header files all use the same V_FILE icon.
     */
    private Icon verilogIcon = HIcon.V_FILE.getIcon();
    private Icon systemVerilogIcon = HIcon.V_FILE.getIcon();
    private Icon vhdlIcon = HIcon.V_FILE.getIcon();
    private Icon vHeaderIcon = HIcon.V_FILE.getIcon();
    private Icon xstIcon;
    private Icon ipCoreIcon;
    private Icon iseProjectIcon;
    private Icon bmmIcon;
    private Icon clockIcon;
    private Icon tsmIcon;
    private Icon nkyIcon;

    /**
     * Returns an instance of the file view
     */
    public HFileView() {

        // Each icon is fetched once per view instance and reused for every file the dialog shows.
        bitgenIcon = HIcon.RUN_BITGEN.getIcon();
        xprIcon = HIcon.XPR_FILE.getIcon();
        pprIcon = HIcon.PPR_FILE.getIcon();
        zipIcon = HIcon.ZIP_FILE.getIcon();
        powerIcon = HIcon.POWER_ESTIMATION.getIcon();

        timingIcon = HIcon.TIMING.getIcon();
        scriptIcon = HIcon.SCRIPT.getIcon();
        constraintsIcon = HIcon.CONSTRAINTS_FILE.getIcon();
        placementIcon = HIcon.FLOORPLAN.getIcon();
        layoutIcon = HIcon.REPORT_OBJECT.getIcon();

        xstIcon = HIcon.XILINX.getIcon();
        iseProjectIcon = HIcon.ISE_PROJECT.getIcon();
        xgdIcon = HIcon.XILINX.getIcon();
        waveformIcon = HIcon.WAVEFORM.getIcon();
        ipCoreIcon = HIcon.IP_CUSTOMIZED.getIcon();
        bmmIcon = HIcon.REPORT_OBJECT.getIcon();

        clockIcon = HIcon.CLOCK.getIcon();
        tsmIcon = HIcon.TSM_FILE.getIcon();
        nkyIcon = HIcon.NKY_FILE.getIcon();
        projectSettingsIcon = HIcon.PROJECT_SETTINGS.getIcon();
    }

    @Override
    public String getName(File f) {
        // Per FileView, a null return makes the chooser's UI use its own default for this file.
        return null; // use defaults
    }

    @Override
    public String getDescription(File f) {
        // Null here means the UI supplies its default description.
        return null; // use defaults
    }

    @Override
    public Boolean isTraversable(File f) {
        // Null here means the UI decides traversability itself.
        return null; // use defaults
    }

    @Override
    public String getTypeDescription(File f) {
        // The lookup is by extension only; file contents are never read.
        return getTypeDescription(HFileUtils.getExtension(f));
    }

    /**
     * Returns the String for the file dialog to list for the type of the file.  Returns null if there is no descriptive
     * string that we want to announce.
     *
     * @param extension File extension for the file
     * @return String description of the type of the file
     */
    public static String getTypeDescription(String extension) {
        // A null or empty extension returns null, so the chooser falls back to its default type
        // text.
        if (!Strings.isValid(extension)) {
            return null;
        }

        // The first matching branch wins, so order decides overlaps. For example, "h" is both a
        // Verilog header and a C/C++ header, and isVHeaderExtension is tested first, so it is
        // described as "Verilog header file". Extensions with no branch return null.
        String description = null;
        if (isBlockDesignExtension(extension)) {
            description = "Block Designs";
        } else if (isNetlistExtension(extension)) {
            description = "Netlist description";
        } else if (isUcfExtension(extension)) {
            description = "UCF constraints";
        } else if (isNcfExtension(extension)) {
            description = "NCF constraints";
        } else if (isXcfExtension(extension)) {
            description = "XST constraint file";
        } else if (isBmmExtension(extension)) {
            description = "Block RAM memory map file";
        } else if (extension.equals(PRJ)) {
            description = "Synplify project file";
        } else if (extension.equals(XGD)) {
            description = "Xilinx graphics data file";
        } else if (extension.equals(WDB)) {
            description = "Waveform database file";
        } else if (extension.equals(WCFG)) {
            description = "Waveform configuration file";
        } else if (isIPCoreExtension(extension)) {
            description = "Configurable IP file";
        } else if (extension.equals(SDC)) {
            description = "Synplify Design Constraints";
        } else if (extension.equals(XDC)) {
            description = "Xilinx design constraints";
        } else if (extension.equals(FDB)) {
            // The product name is looked up on every call, not cached.
            description = HSystem.getEnvUtils().getProductName() + " floorplan database";
        } else if (extension.equals(TCL)) {
            description = "Tcl command file";
        } else if (extension.equals(OPEN_CL)) {
            description = "OpenCL file";
        } else if (isRTLKernelExtension(extension)) {
            description = "RTL Kernel file";
        } else if (extension.equals(SH)) {
            description = "Shell script file";
        } else if (extension.equals(XCLBIN_SH)) {
            description = "SDx Binary Container Shell script file";
        } else if (extension.equals(BAT)) {
            description = "Shell script file";
        } else if (extension.equals(XST)) {
            description = "XST project file";
        } else if (isPlacementExtension(extension)) {
            description = "Placement results";
        } else if (extension.equals(XPR)) {
            description = "Vivado project";
        } else if (extension.equals(INI)) {
            description = "Vivado settings file";
        } else if (extension.equals(PPR)) {
            description = "PlanAhead project";
        } else if (extension.equals(DCP)) {
            description = "Checkpoint design";
        } else if (extension.equals(ZIP)) {
            description = "Archive project file";
        } else if (extension.equals(PWR)) {
            description = "Power file";
        } else if (extension.equals(XPE)) {
            description = "Power estimator spreadsheet";
        } else if (extension.equals(VCD) || extension.equals(SAIF)) {
            description = "Simulation file";
        } else if (extension.equals(SETUP) || extension.equals(LIB) || extension.equals(DAT)) {
            description = "Simulation file";
        } else if (extension.equals(TXT)) {
            description = "Text file";
        } else if (extension.equals(PNG)) {
            description = "PNG file";
        } else if (isBitstreamExtension(extension)) {
            description = "Bitstream file";
        } else if (extension.equals(STR)) {
            description = "Steps to reproduce file";
        } else if (extension.equals(RPX)) {
            description = "Interactive report file";
        } else if (extension.equals(LPR)) {
            description = "Vivado Lab Edition project";
        } else if (isCSVExtension(extension)) {
            description = "Comma separated value";
        } else if (isVhdlExtension(extension)) {
            description = "VHDL source file";
        } else if (isVerilogExtension(extension)) {
            description = "Verilog source file";
        } else if (isSystemVerilogExtension(extension)) {
            description = "SystemVerilog source file";
        } else if (isVHeaderExtension(extension)) {
            description = "Verilog header file";
        } else if (isMifExtension(extension)) {
            description = "Memory Initialization file";
        } else if (isEdifExtension(extension)) {
            description = "EDIF source file";
        } else if (isNgoExtension(extension)) {
            description = "NGO binary file";
        } else if (isNgcExtension(extension)) {
            description = "NGC source file";
        } else if (isXmlExtension(extension)) {
            description = "IP-XACT IP definition file";
        } else if (isStrExtension(extension)) {
            description = "Comma separated value";
        } else if (isExtension(extension, getCExtensions())) {
            description = "C/C++ language file";
        } else if (isExtension(extension, getHExtensions())) {
            description = "C/C++ header file";
        }

        return description;
    }

    /**
     * Returns the named icon for the directory and file of interest, or null if there is not an icon we wish to display.
     *
     * @param f the file of interest
     * @return Icon to be displayed in the dialog or directory browser
     */
    @Override
    public Icon getIcon(File f) {
        String extension = HFileUtils.getExtension(f);
        Icon icon = null;
        // Directories and names without an extension get null, which leaves the look-and-feel icon
        // in place. The f.isFile() check touches the file system for each entry shown.
        if (Strings.isValid(extension) && f.isFile()) {
            // As in getTypeDescription, the first match wins. Entries that reach no branch return
            // null and use the default icon.
            if (isVhdlExtension(extension)) {
                icon = vhdlIcon;
            } else if (isVerilogExtension(extension)) {
                icon = verilogIcon;
            } else if (isSystemVerilogExtension(extension)) {
                icon = systemVerilogIcon;
            } else if (isVHeaderExtension(extension)) {
                icon = vHeaderIcon;
            } else if (isNetlistExtension(extension)) {
                icon = netlistIcon;
            } else if (isBmmExtension(extension)) {
                icon = bmmIcon;
            } else if (extension.equals(FDB)) {
                icon = floorplanIcon;
            } else if (extension.equals(TCL)) {
                icon = scriptIcon;
            } else if (extension.equals(TWR) || extension.equals(TWX)) {
                icon = timingIcon;
            } else if (isUcfExtension(extension) || isNcfExtension(extension) || isXcfExtension(extension)
                    || isSdcExtension(extension) || isXdcExtension(extension)) {
                icon = constraintsIcon;
            } else if (extension.equals(XST)) {
                icon = xstIcon;
            } else if (extension.equals(XISE)) {
                icon = iseProjectIcon;
            } else if (extension.equals(PRJ)) {
                icon = xstIcon;
            } else if (extension.equals(XGD)) {
                icon = xgdIcon;
            } else if (extension.equals(WDB)) {
                icon = waveformIcon;
            } else if (extension.equals(WCFG)) {
                icon = waveformIcon;
            } else if (isIPCoreExtension(extension)) {
                icon = ipCoreIcon;
            } else if (isPlacementExtension(extension)) {
                icon = placementIcon;
            } else if (extension.equals(LAYOUT)) {
                icon = layoutIcon;
            } else if (isBitstreamExtension(extension)) {
                icon = bitgenIcon;
            } else if (extension.equals(XPR)) {
                icon = xprIcon;
            } else if (extension.equals(INI)) {
                icon = projectSettingsIcon;
            } else if (extension.equals(PPR)) {
                icon = pprIcon;
            } else if (extension.equals(DCP)) {
                icon = xprIcon;
            } else if (extension.equals(ZIP)) {
                icon = zipIcon;
            } else if (extension.equals(PWR) || extension.equals(XPE)) {
                icon = powerIcon;
            } else if (extension.equals(VCD) || extension.equals(SAIF)) {
                icon = clockIcon;
            } else if (extension.equals(SETUP) || extension.equals(LIB) || extension.equals(DAT)) {
                icon = clockIcon;
            } else if (extension.equals(TSM)) {
                icon = tsmIcon;
            } else if (extension.equals(NKY) || extension.equals(NKZ)) {
                icon = nkyIcon;
            } else if (extension.equals(LPR)) { // same as the vivado project
                icon = xprIcon;
            }
        }
        return icon;
    }

    /**
     * @param extension
     * @return boolean: true if the extension is a planAhead project extension
     */
    public static boolean isPlanAheadProjectExtension(String extension) {
        return isExtension(extension, getPlanAheadExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the extension is a vivado project extension
     */
    public static boolean isVivadoProjectExtension(String extension) {
        return isExtension(extension, getVivadoExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the extension is a vivado checkpoint extension
     */
    public static boolean isVivadoCheckpointExtension(String extension) {
        return isExtension(extension, getVivadoCheckpointExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the extension is a vivado settings extension
     */
    public static boolean isVivadoSettingExtension(String extension) {
        return isExtension(extension, getVivadoSettingsExtensions());
    }
    /**
     * @param extension
     * @return boolean: true if the extension is a vivado lab edition project extension
     */
    public static boolean isLabEditionProjectExtension(String extension) {
        return isExtension(extension, getLabEditionExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file  uses one of the extensions found in journal files
     */
    public static boolean isJournalExtension(String extension) {
        return isExtension(extension, getJournalExtensions());
    }

    /**
     * .tcl
     *
     * @param extension
     * @return
     */
    public static boolean isTclExtension(String extension) {
        return isExtension(extension, getTclExtensions());
    }

    /**
     * .cl
     *
     * @param extension
     * @return
     */
    public static boolean isOpenCLExtension(String extension) {
        return isExtension(extension, getOpenCLExtensions());
    }

    /**
     * .dsa
     * .hdf
     *
     * @param extension
     * @return
     */
    public static boolean isSDKPlatformExtension(String extension) {
        return isExtension(extension, getSDKPlatformExtensions());
    }

    /**
     * .xo
     *
     * @param extension
     * @return
     */
    public static boolean isRTLKernelExtension(String extension) {
        return isExtension(extension, getRTLKernelExtensions());
    }

    /**
     * .dsa
     *
     * @param extension
     * @return
     */
    public static boolean isDsaExtension(String extension) {
        return isExtension(extension, getDsaExtensions());
    }

    /**
     * .xpfm
     *
     * @param extension
     * @return
     */
    public static boolean isXpfmExtension(String extension) {
        return isExtension(extension, getXpfmExtensions());
    }

    /**
     * @param extension
     * @return
     */
    public static boolean isCExtension(String extension) {
        return isExtension(extension, getCExtensions());
    }

    /**
     * @param extension
     * @return
     */
    public static boolean isHExtension(String extension) {
        return isExtension(extension, getHExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the extension matches a script file (currently windows is the superset of scripts)
     */
    public static boolean isScriptExtension(final String extension) {
        // The Windows list is used on every platform because it contains the Linux list plus
        // "bat". Use getScriptExtensions for the platform-specific set.
        return isExtension(extension, getScriptWindowsExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the extensions found in text files
     */
    public static boolean isTxtExtension(String extension) {
        return isExtension(extension, getTxtExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the extensions found in text files
     */
    public static boolean isTextExtension(String extension) {
        // This uses the same fixed "txt" list as isTxtExtension, not getTextExtensions.
        return isExtension(extension, getTxtExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the extensions found in html files
     */
    public static boolean isHtmlExtension(String extension) {
        return isExtension(extension, getHtmlExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the netlist extensions
     */
    public static boolean isNetlistExtension(String extension) {
        // excludeStructural is false here, so "vm" counts as a netlist. Because netlist is tested
        // before the Verilog checks in getTypeDescription and getIcon, a "vm" file is labelled and
        // drawn as a netlist.
        return isExtension(extension, getNetlistExtensions(false));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the VHDL extensions (synthesis+template)
     */
    public static boolean isVhdlExtension(String extension) {
        // This matches the synthesis list ("vhdl", "vhd") or the template list ("vho").
        return (isExtension(extension, getVhdlExtensions())) || (isExtension(extension, getVhdlTemplateExtensions()));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the Verilog extensions (synthesis+template)
     */
    public static boolean isVerilogExtension(String extension) {
        // This matches the synthesis list ("v", "verilog", "vf") or the template list ("veo").
        // SystemVerilog is checked separately.
        return (isExtension(extension, getVerilogExtensions())) ||
                (isExtension(extension, getVerilogTemplateExtensions()));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the systemVerilog extensions
     */
    public static boolean isSystemVerilogExtension(final String extension) {
        return (isExtension(extension, getSystemVerilogExtensions()));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the Verilog Header extensions
     */
    public static boolean isVHeaderExtension(final String extension) {
        return (isExtension(extension, getVHeaderExtensions()));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the UCF extensions
     */
    public static boolean isUcfExtension(String extension) {
        return isExtension(extension, getUcfExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the bitstream extensions
     */
    public static boolean isBitstreamExtension(String extension) {
        return isExtension(extension, getBitstreamExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the NCF extensions
     */
    public static boolean isNcfExtension(String extension) {
        return isExtension(extension, getNcfExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the SDC extensions
     */
    public static boolean isSdcExtension(String extension) {
        return isExtension(extension, getSdcExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the XDC extensions
     */
    public static boolean isXdcExtension(String extension) {
        return isExtension(extension, getXdcExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the XCF extensions
     */
    public static boolean isXcfExtension(String extension) {
        return isExtension(extension, getXcfExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the bmm extensions
     */
    public static boolean isBmmExtension(String extension) {
        return isExtension(extension, getBmmExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the BD extensions
     */
    public static boolean isBlockDesignExtension(String extension) {
        return isExtension(extension, getBdExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the ELF extensions
     */
    public static boolean isElfExtension(final String extension) {
        return isExtension(extension, getElfExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the EDIF extensions
     */
    public static boolean isEdifExtension(String extension) {
        return isExtension(extension, getEdifExtensions());
    }

    /**
     * @param file
     * @return boolean: true if the file is an EDIF file
     */
    public static boolean isEdifFile(final File file) {
        // A null file is rejected here before the extension lookup.
        return (file != null) && isExtension(file, getEdifExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the PRM extensions
     */
    public static boolean isPrmExtension(final String extension) {
        return isExtension(extension, getPrmExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the NGO extensions
     */
    public static boolean isNgoExtension(String extension) {
        return isExtension(extension, getNgoExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the NGC extensions
     */
    public static boolean isNgcExtension(String extension) {
        return isExtension(extension, getNgcExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the memory initialization extensions
     */
    public static boolean isMemoryExtension(String extension) {
        return isExtension(extension, getMemoryExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the MIF extensions
     */
    public static boolean isMifExtension(String extension) {
        return isExtension(extension, getMifExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the XGD extensions
     */
    public static boolean isXgdExtension(String extension) {
        return isExtension(extension, getXgdExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the LOG extensions
     */
    public static boolean isLogExtension(String extension) {
        return isExtension(extension, getLogExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the waveform database extensions
     */
    public static boolean isWaveformDatabaseExtension(String extension) {
        return isExtension(extension, getWaveformDatabaseExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the waveform configuration extensions
     */
    public static boolean isWaveformConfigurationExtension(String extension) {
        return isExtension(extension, getWaveformConfigurationExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the waveform database or configuration extensions
     */
    public static boolean isWaveformExtension(String extension) {
        return isExtension(extension, getWaveformExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the IP core extensions
     */
    public static boolean isIPCoreExtension(String extension) {
        return isExtension(extension, getIPCoreExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the IP extensions (including DSP sub-designs)
     */
    public static boolean isIPExtension(String extension) {
        return isExtension(extension, getIPExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the archive extensions
     */
    public static boolean isArchiveExtension(String extension) {
        return isExtension(extension, getArchiveExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the CSV extensions
     */
    public static boolean isCSVExtension(String extension) {
        return isExtension(extension, getCsvExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the ILA extensions
     */
    public static boolean isIlaExtension(String extension) {
        return isExtension(extension, getIlaExtension());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the ILA bus plot data extensions
     */
    public static boolean isIlaBusPlotDataExtension(String extension) {
        return isExtension(extension, getIlaBusPlotDataExtension());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the binary extensions
     */
    public static boolean isBinaryExtension(String extension) {
        return isExtension(extension, getBinaryExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if the file uses one of the graphics data extensions
     */
    public static boolean isGraphicsDataExtension(String extension) {
        // This delegates to the XGD check; graphics data means XGD only.
        return isXgdExtension(extension);
    }

    /**
     * @param file
     * @return boolean: true if the file is a PDF file
     */
    public static boolean isPDFFile(final File file) {
        final String ext = HFileUtils.getExtension(file);
        // This compares exactly and is case-sensitive, unlike isExtension: "PDF" does not match. A
        // null extension gives false because the constant is on the left.
        return PDF.equals(ext);
    }

    /**
     * @param file
     * @return boolean: true if the file is an NGC file
     */
    public static boolean isNGCFile(final File file) {
        final String ext = HFileUtils.getExtension(file);
        // This compares exactly and is case-sensitive, unlike isExtension, so "NGC" does not
        // match. It does not check HSystem.isNgcEnabled(), so it can return true when
        // getNgcExtensions() is empty.
        return NGC.equals(ext);
    }

    /**
     * @param file
     * @return boolean: true if the file is a log file
     */
    public static boolean isLogFile(final File file) {
        return isLogExtension(HFileUtils.getExtension(file));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the extensions found in placement files
     */
    private static boolean isPlacementExtension(String extension) {
        return isExtension(extension, getPlacementExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file is an IP-XACT xml file
     */
    private static boolean isXmlExtension(String extension) {
        return isExtension(extension, new String[]{XML});
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the STR extensions
     */
    public static boolean isStrExtension(String extension) {
        return isExtension(extension, getStrExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the TSM extensions
     */
    public static boolean isTsmExtension(String extension) {
        return isExtension(extension, getTsmExtensions());
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the SDX Project extensions
     */
    public static boolean isSDXProjectExtension(String extension) {
        return isExtension(extension, getSDXProjectExtensions());
    }

    /**
     * <code>isSDXProjectFile</code> checks if the argument file is a SDX Project file
     *
     * @param file a <code>File</code> value describing the location of the file
     * @return true if the argument file is a SDX Project file, false otherwise
     */
    public static boolean isSDXProjectFile(final File file) {
        final String extension = HFileUtils.getExtension(file);
        // The extension is validated here as well, although isExtension also returns false for it.
        return (Strings.isValid(extension) && isSDXProjectExtension(extension));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the xpfm extensions
     */
    public static boolean isXPFMExtension(String extension) {
        return isExtension(extension, getXpfmExtensions());
    }

    /**
     * <code>isXPFMFile</code> checks if the argument file is a XPFM file
     *
     * @param file a <code>File</code> value describing the location of the file
     * @return true if the argument file is a XPFM file, false otherwise
     */
    public static boolean isXPFMFile(final File file) {
        final String extension = HFileUtils.getExtension(file);
        return (Strings.isValid(extension) && isXPFMExtension(extension));
    }

    /**
     * @param extension
     * @return boolean: true if a file uses one of the SDx Report extensions
     */
    public static boolean isSDXReportExtension(String extension) {
        return isExtension(extension, getSDXReportExtensions());
    }

    /**
     * <code>isSDXReportFile</code> checks if the argument file is a SDX Report file
     *
     * @param file a <code>File</code> value describing the location of the file
     * @return true if the argument file is a SDX Report file, false otherwise
     */
    public static boolean isSDXReportFile(final File file) {
        final String extension = HFileUtils.getExtension(file);
        return (Strings.isValid(extension) && isSDXReportExtension(extension));
    }

    /**
     * @param file
     * @param extensions
     * @return
     */
    public static boolean isExtension(File file, String[] extensions) {
        return isExtension(HFileUtils.getExtension(file), extensions);
    }

    /**
     * @param extension
     * @param extensions
     * @return if the given <code>extension</code> matches any of the given <code>extensions</code>
     */
    public static boolean isExtension(String extension, String[] extensions) {
        // A null or empty extension never matches, so callers need not check it first. The
        // extensions array itself must not be null, or the loop throws.
        if (!Strings.isValid(extension)) {
            return false;
        }
        for (String ext : extensions) {
            // Matching ignores case, so "V" and "VHD" match the lower-case entries "v" and "vhd".
            if (extension.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return an array of known planAhead project extensions.
     */
    public static String[] getPlanAheadExtensions() {
        return new String[]{PPR};
    }

    /**
     * @return an array of known vivado project extensions.
     */
    public static String[] getVivadoExtensions() {
        return new String[]{XPR};
    }

    /**
     * @return an array of known vivado project settings extensions.
     */
    public static String[] getVivadoSettingsExtensions() {
        return new String[]{INI};
    }
    /**
     * @return an array of known vivado lab edition project extensions.
     */
    public static String[] getLabEditionExtensions() {
        return new String[]{LPR};
    }

    private static String[] verilogExtensions = new String[]{V,VERILOG,VF};
    /**
     * @return an array of possible valid verilog file extensions
     */
    public static String[] getVerilogExtensions() {
        return verilogExtensions;
    }

    /**
     * The reference is replaced, not copied, so later writes into the caller's array change the
     * matching rules. A null argument makes isExtension throw on the next lookup.
     */
    public static void setVerilogExtensions (String[] extensions){ verilogExtensions = extensions; }

    private static String[] vHeaderExtensions = new String[]{VHEADER,VH};
    /**
     * @return an array of possible Verilog Header file extensions
     */
    public static String[] getVHeaderExtensions() {
        return vHeaderExtensions;
    }

    public static void setVHeaderExtensions (String[] extensions){ vHeaderExtensions = extensions; }

    private static String[] verilogTemplateExtensions = new String[]{VEO};
    /**
     * @return an array of possible Verilog Template file extensions
     */
    public static String[] getVerilogTemplateExtensions() {
        return verilogTemplateExtensions;
    }

    public static void setVerilogTemplateExtensions (String[] extensions){ verilogTemplateExtensions = extensions; }

    private static String[] vhdlExtensions = new String[]{VHDL,VHD};
    /**
     * @return an array of possible valid VHDL file extensions
     */
    public static String[] getVhdlExtensions() {
        return vhdlExtensions;
    }

    public static void setVhdlExtensions (String[] extensions){ vhdlExtensions = extensions; }

    private static String[] vhdlTemplateExtensions = new String[]{VHO};
    /**
     * @return an array of possible VHDL Template file extensions
     */
    public static String[] getVhdlTemplateExtensions() {
        return vhdlTemplateExtensions;
    }

    public static void setVhdlTemplateExtensions (String[] extensions){ vhdlTemplateExtensions = extensions; }

    private static String[] edifExtensions = new String[]{EDN,EDF,EDIF};
    /**
     * @return an array of possible valid EDIF file extensions
     */
    public static String[] getEdifExtensions() {
        return edifExtensions;
    }

    public static void setEdifExtensions (String[] extensions){
        edifExtensions = extensions ;
    }

    private static String[] elfExtensions = new String[]{ELF};
    /**
     * @return an array of possible ELF files extensions
     */
    public static String[] getElfExtensions() {
        return elfExtensions;
    }

    public static void setElfExtensions (String[] extensions){
        elfExtensions = extensions;
    }

    private static String[] prmExtensions = new String[]{PRM};
    /**
     * @return an array of possible PRM file extensions
     */
    public static String[] getPrmExtensions() {
        return prmExtensions;
    }

    public static void setPrmExtensions (String[] extensions){
        prmExtensions = extensions;
    }

    /**
     * Setting a non-empty list adds those entries to the netlist, Verilog filter and RTL extension
     * lists. All of them read this array on every call.
     */
    public static void setSystemVerilogExtensions (String[] extensions){
        systemVerilogExtensions = extensions;
    }

    /**
     * This feeds getIPExtensions and so the IP filters.
     */
    public static void setSysgenExtensions (String[] extensions){
        sysgenExtensions = extensions;
    }

    /**
     * This feeds isBlockDesignExtension, the block design filter and the design source lists.
     * While it is empty, no extension is described as "Block Designs".
     */
    public static void setBdExtensions (String[] extensions){
        bdExtensions = extensions;
    }

    private static String[] ngcExtensions = new String[]{NGC,NGO};
    /**
     * @return an array of possible valid ngc file extensions
     */
    public static String[] getNgcExtensions() {
        // When ngc is disabled a new empty array is returned. The stored array is kept so that
        // enabling ngc later restores it without calling the setter again.
        return HSystem.isNgcEnabled() ? ngcExtensions : new String[0];
    }

    /**
     * Empty by default. isSystemVerilogExtension returns false until setSystemVerilogExtensions
     * supplies entries, even though SYSTEM_VERILOG is defined.
     */
    private static String[] systemVerilogExtensions = new String[]{};
    /**
     * @return an array of possible systemverilog extensions
     */
    public static String[] getSystemVerilogExtensions() {
        return systemVerilogExtensions;
    }

    private static String[] structuralVerilogExtensions = new String[]{VM};
    /**
     * @return an array of possible structural Verilog extensions (vm)
     */
    public static String[] getStructuralVerilogExtensions() {
        return structuralVerilogExtensions;
    }

    /**
     * Empty until setSysgenExtensions is called.
     */
    private static String[] sysgenExtensions = new String[]{};
    /**
     * @return an array of possible sysgen extensions
     */
    public static String[] getSysgenExtensions() {
        return sysgenExtensions;
    }

    /**
     * Empty until setBdExtensions is called.
     */
    private static String[] bdExtensions = new String[]{};
    /**
     * @return an array of possible block design extensions
     */
    public static String[] getBdExtensions() {
        return bdExtensions;
    }

    private static String[] bitstreamExtensions = new String[]{BIT,BIN,RBT};
    /**
     * @return an array of bit and bin files extensions
     */
    public static String[] getBitstreamExtensions() {
        return bitstreamExtensions;
    }

    /*
     * Lab Edition source extensions
     */
    private static String[] labEditionSrcExtensions = new String[]{HWX,MCS};
    public static String[] getLabEditionSrcExtensions() {
        return labEditionSrcExtensions;
    }

    private static String[] ngoExtensions = new String[]{NGC,NGO};
    /**
     * @return an array of possible valid ngo/ngc file extensions
     */
    public static String[] getNgoExtensions() {
        // This is gated on the same flag as getNgcExtensions. It holds its own array, so
        // setNgcExtensions does not change what this returns.
        return HSystem.isNgcEnabled() ? ngoExtensions : new String[0];
    }


    /**
     * Only the NGC list is replaced. getNgoExtensions and binaryExtensions keep their own entries.
     */
    public static void setNgcExtensions (String[] extensions){
        ngcExtensions = extensions;
    }

    private static String[] xcfExtensions = new String[]{XCF};
    /**
     * An array of possible XilinX constraint files (XCF)
     */
    public static String[] getXcfExtensions() {
        return xcfExtensions;
    }

    private static String[] bmmExtensions = new String[]{BMM};
    /**
     * An array of possible BMM files
     */
    public static String[] getBmmExtensions() {
        return bmmExtensions;
    }

    public static void setXcfExtensions(final String[] extensions){
        xcfExtensions = extensions;
    }

    private static String[] ncfExtensions = new String[]{NCF,XNCF};
    /**
     * An array of possible valid NConstraint Files and XilinX NConstraint File extensions
     */
    public static String[] getNcfExtensions() {
        return ncfExtensions;
    }

    /**
     * An array of possible valid NConstraint Files and XilinX NConstraint File extensions
     */
    public static void setNcfExtensions (String[] extensions){
        ncfExtensions = extensions;
    }

    private static String[] ucfExtensions = new String[]{UCF};
    /**
     * An array of possible User Constrain Files (UCF) extensions
     */
    public static String[] getUcfExtensions() {
        return ucfExtensions;
    }

    /**
     * An array of possible User Constrain Files (UCF) extensions
     */
    public static void setUcfExtensions (String[] extensions) {
        ucfExtensions = extensions;
    }

    private static String[] csvExtensions = new String[]{CSV};
    /**
     * An array of CSV extensions
     */
    public static String[] getCsvExtensions() {
        return csvExtensions;
    }

    /**
     * An array of CSV extensions
     */
    public static void setCsvExtensions (String[] extensions) {
        csvExtensions = extensions;
    }

    private static String[] textExtensions = new String[]{TXT};
    /**
     * An array of text file extensions
     */
    public static String[] getTextExtensions() {
        return textExtensions;
    }

    /**
     * A new array is built on each call, independent of textExtensions. setTextExtensions
     * therefore does not affect isTxtExtension, isTextExtension or the text file filter.
     */
    public static String[] getTxtExtensions() {
        return new String[]{"txt"};
    }

    public static String[] getPngExtensions() {
        return new String[]{"png"};
    }

    public static String[] getLogExtensions() {
        return new String[]{"log"};
    }

    /**
     * An array of text file extensions
     */
    public static void setTextExtensions (String[] extensions) {
        textExtensions = extensions;
    }

    /**
     * An array of steps to reproduce extensions
     */
    public static String[] getStrExtensions() {
        return new String[]{"str"};
    }

    /**
     * An array of possible valid placement file extensions
     */
    public static String[] getPlacementExtensions() {
        return new String[]{"ncd"};
    }

    /**
     * @return an array of possible valid timing extensions
     */
    public static String[] getTimingExtensions() {
        return new String[]{"twx"};
    }

    /**
     * @return an array of possible valid XST extensions
     */
    public static String[] getXstExtensions() {
        return new String[]{"xst"};
    }

    /**
     * @return an array of possible vivado checkpoint extensions
     */
    public static String[] getVivadoCheckpointExtensions() {
        return new String[]{DCP};
    }

    /**
     * @return an array of possible XISE project extensions
     */
    public static String[] getXiseExtensions() {
        return new String[]{XISE};
    }

    /**
     * @return an array of possible valid synplicity project extensions
     */
    public static String[] getSynplifyExtensions() {
        return new String[]{"prj"};
    }

    /**
     * @return an array of memory init extensions: (.mem)
     */
    public static String[] getMemoryExtensions() {
        return new String[]{MEM};
    }

    /**
     * @return an array of memory mif extensions: (.mif, .mem)
     */
    public static String[] getMifExtensions() {
        // "mem" is in both this list and getMemoryExtensions, so isMifExtension is true for "mem".
        return new String[]{MIF,MEM};
    }

    /**
     * @return an array of possible graphics data (XGD) extensions
     */
    public static String[] getXgdExtensions() {
        return new String[]{"xgd"};
    }

    /**
     * @return an array of possible waveform config (WCFG) extensions
     */
    public static String[] getWaveformConfigurationExtensions() {
        return new String[]{WCFG};
    }

    /**
     * @return an array of possible waveform database (WDB) extensions
     */
    public static String[] getWaveformDatabaseExtensions() {
        return new String[]{WDB};
    }

    /**
     * @return an array of possible waveform extensions
     */
    public static String[] getWaveformExtensions() {
        return new String[]{WDB,WCFG};
    }

    /**
     * @return an array of possible IP core (.xco, .xci, .xcix) extensions
     */
    public static String[] getIPCoreExtensions() {
        return new String[]{XCO,XCI,XCIX};
    }

    /**
     * @return an array of possible IP core (.xci, .xcix) extensions
     */
    public static String[] getIPCoreXCIExtensions() {
        return new String[]{XCI,XCIX};
    }

    /**
     * @return an array of possible XCIX (.xcix) extensions
     */
    public static String[] getIPCoreXCIXExtensions() {
        return new String[]{XCIX};
    }

    /**
     * @return an array of possible IP extensions (including DSP sub-designs): xco, xci, xcix, sysgen, and bd extensions
     */
    public static String[] getIPExtensions() {
        // With the default empty sysgen and block design lists this yields only xco, xci and xcix.
        // setSysgenExtensions and setBdExtensions widen it.
        return (String[]) HCollectionUtils.addAll(new String [0],
                                       getIPCoreExtensions(),
                                       getSysgenExtensions(),
                                       getBdExtensions());
    }

    /**
     * @return an array of possible archive (zip) extensions
     */
    public static String[] getArchiveExtensions() {
        return new String[]{ZIP};
    }

    /**
     * @return an array of possible power extensions (.pwr)
     */
    public static String[] getPowerExtensions() {
        return new String[]{PWR};
    }

    /**
     * @return an array of possible VCD extensions (.vcd)
     */
    public static String[] getVcdExtensions() {
        return new String[]{VCD};
    }

    /**
     * @return an array of possible SAIF extensions (.saif)
     */
    public static String[] getSaifExtensions() {
        return new String[]{SAIF};
    }

    /**
     * @return an array of possible power estimator spreadsheet (.xpe) extensions
     */
    public static String[] getXpeExtensions() {
        return new String[]{XPE};
    }

    /**
     * @return an array of possible sim extensions (.dat .prj .lib .setup .ini .log)
     */
    private static String[] simExtensions = new String[]{DAT,PRJ,LIB,SETUP,INI,LOG};
    public static String[] getSimExtensions() {
        return simExtensions;
    }

    /**
     * @return an array of possible graphics data (XGD) extensions
     */
    public static String[] getGraphicsDataExtensions() {
        return getXgdExtensions();
    }

    /**
     * @return an array of possible valid sdc extensions
     */
    private static String[] sdcExtensions = new String[]{SDC};
    public static String[] getSdcExtensions() {
        return sdcExtensions;
    }

    /**
     * @return an array of possible valid xdc extensions
     */
    private static String[] xdcExtensions = new String[]{XDC};
    public static String[] getXdcExtensions() {
        return xdcExtensions;
    }

    /**
     * @return an array of possible HWX file extensions
     */
    private static String[] hwxExtension = new String[]{HWX};
    public static String[] getHwxExtension() {
        return hwxExtension;
    }

    /**
     * @return an array of possible Ila file extensions
     */
    private static String[] ilaExtension = new String[]{ILA};
    public static String[] getIlaExtension() {
        return ilaExtension;
    }

    /**
     * @return an array of possible Ila BusPlotData file extensions
     */
    private static String[] ilaBusPlotDataExtension = new String[]{ILA, CSV};
    /**
     * "csv" is shared with the CSV list, so a .csv file passes both checks.
     */
    public static String[] getIlaBusPlotDataExtension() {
        return ilaBusPlotDataExtension;
    }

    /**
     * @return an array of possible debug probes file extensions (.ltx)
     */
    private static String[] debugProbesExtensions= new String[]{LTX};
    public static String[] getDebugProbesExtensions() {
        return debugProbesExtensions;
    }

    /**
     * @return an array of possible valid mask file extensions
     */
    private static String[] maskExtensions = new String[]{MSK};
    public static String[] getMaskExtensions() {
        return maskExtensions;
    }

    /**
     * @return an array of possible VDP file extensions (.mcs, .bin)
     */
    private static String[] vdpExtensions = new String[]{MCS,BIN};
    public static String[] getVdpExtensions() {
        return vdpExtensions;
    }

    /**
     * @return an array of possible valid efuse extensions
     */
    private static String[] efuseExtensions = new String[]{NKY,NKZ};
    public static String[] getEfuseExtensions() {
        return efuseExtensions;
    }

    /**
     * @return an array of possible VDP security file extensions (.nky)
     */
    private static String[] vdpSecExtensions= new String[]{NKY};
    public static String[] getVdpSecExtensions() {
        return vdpSecExtensions;
    }

    /**
     * @return an array of possible valid nkz file extensions
     */
    private static String[] nkzExtensions= new String[]{NKZ};
    public static String[] getNkzExtensions() {
        return nkzExtensions;
    }

    /**
     * @return an array of possible valid svf file extensions
     */
    private static String[] svfExtensions= new String[]{SVF, XSVF};
    public static String[] getSvfExtensions() {
        return svfExtensions;
    }

    /**
     * @return an array of possible valid rpx file extensions
     */
    private static String[] rpxExtensions= new String[]{RPX};
    public static String[] getRpxExtensions() {
        return rpxExtensions;
    }

    /**
     * @return an array of possible valid rqs file extensions
     */
    private static String[] rqsExtensions= new String[]{RQS};
    public static String[] getRqsExtensions() {
        return rqsExtensions;
    }

    /**
     * @return an array of possible valid journal file extensions
     */
    private static String[] journalExtensions= new String[]{JOU};
    public static String[] getJournalExtensions() {
        return journalExtensions;
    }

    /**
     * @return an array of possible valid tcl file extensions
     */
    private static String[] tclExtensions= new String[]{TCL};
    public static String[] getTclExtensions() {
        return tclExtensions;
    }

    /**
     * @return an array of possible Open CL file extensions
     */
    private static String[] openCLExtensions= new String[]{OPEN_CL};
    public static String[] getOpenCLExtensions() {
        return openCLExtensions;
    }

    /**
     * @return an array of possible SDK Platform file extensions
     */
    private static String[] sdkPlatformExtensions= new String[]{DSA, HDF};
    public static String[] getSDKPlatformExtensions() {
        return sdkPlatformExtensions;
    }

    /**
     * @return an array of possible RTL Kernel file extensions
     */
    private static String[] rtlKernelExtensions= new String[]{XO};
    public static String[] getRTLKernelExtensions() {
        return rtlKernelExtensions;
    }

    /**
     * @return an array of possible DSA File Extensions
     */
    private static String[] dsaExtensions= new String[]{DSA};
    public static String[] getDsaExtensions() {
        return dsaExtensions;
    }

    private static String[] hdfExtensions= new String[]{HDF};

    /**
     * @return an array of possible XPFM File Extensions
     */
    private static String[] xpfmExtensions= new String[]{XPFM};
    public static String[] getXpfmExtensions() {
        return xpfmExtensions;
    }

    /**
     * @return an array of possible Report File Extensions
     */
    private static String[] reportExtensions= new String[]{RPT,LOG,JOU,TXT};
    public static String[] getReportExtensions() {
        return reportExtensions;
    }

    /**
     * @return an array of possible C/C++ source file extensions
     */
    private static String[] cExtensions= new String[]{"c","cc","cp","cxx","cpp","c++"};
    public static String[] getCExtensions() {
        return cExtensions;
    }

    /**
     * @return an array of possible C/C++ header file extensions
     */
    private static String[] hExtensions= new String[]{"h","hh","hp","hxx","hpp","h++"};
    public static String[] getHExtensions() {
        return hExtensions;
    }

    /**
     * @return an array of possible source file extensions
     */
    public static String[] getCSourceFileExtensions(boolean includeHeaders, boolean includeOpenCL) {
        // includeHeaders is honoured only together with includeOpenCL. (true, false) returns the C
        // source extensions alone, without headers.
        if (includeHeaders && includeOpenCL) {
            return HCollectionUtils.concatenateStringArrays(getCExtensions(), getHExtensions(), getOpenCLExtensions());
        } else if (includeOpenCL) {
            return HCollectionUtils.concatenateStringArrays(getCExtensions(), getOpenCLExtensions());
        } else {
            // This returns the shared cExtensions array itself, not a copy.
            return getCExtensions();
        }
    }

    public static String[] getAllCExtensions () {
        // Result: c, cc, cp, cxx, cpp, c++, then h, hh, hp, hxx, hpp, h++, then cl — 13 entries.
        return getCSourceFileExtensions (true, true);
    }


    /**
     * @return an array of possible HTML file extensions
     */
    private static String[] htmlExtensions= new String[]{HTML,HTM};
    public static String[] getHtmlExtensions() {
        return htmlExtensions;
    }

    /**
     * @return an array of possible script file extensions
     */
    public static String[] getScriptExtensions() {
        // This differs by platform. "bat" is included only when HSystem.isLinux() is false.
        return HSystem.isLinux() ? getScriptLinuxExtensions() : getScriptWindowsExtensions();
    }

    /**
     * @return an array of possible script/journal/command file extensions
     */
    private static String[] scriptLinuxExtensions = new String[]{TCL,SDC,XDC,SH};
    public static String[] getScriptLinuxExtensions() {
        return scriptLinuxExtensions;
    }

    private static String[] scriptWindowsExtensions = new String[]{TCL,SDC,XDC,SH,BAT};
    public static String[] getScriptWindowsExtensions() {
        return scriptWindowsExtensions;
    }

    /**
     * @return an array of possible Trigger State Machine (TSM) extensions
     */
    private static String[] tsmExtensions = new String[]{TSM};
    public static String[] getTsmExtensions() {
        return tsmExtensions;
    }

    /**
     * SDX Project Files
     */
    private static String[] sdxProjectExtensions = new String[]{"sdx",".project",".cproject"};
    /**
     * ".project" and ".cproject" keep their dot. They match only if HFileUtils.getExtension
     * returns them in that form.
     */
    public static String[] getSDXProjectExtensions() {
        return sdxProjectExtensions;
    }
    /**
     * SDx Report Files
     */
    private static String[] sdxReportExtensions = new String[]{"xtxt","xprf","xutil","xhls","wdb"};
    public static String[] getSDXReportExtensions() {
        return sdxReportExtensions;
    }
    /**
     * An array of netlist file extensions
     */
    public static String[] getNetlistExtensions(boolean excludeStructural) {
        // this array can change at runtime
        String[] eExtensions = getEdifExtensions();
        // Each list is read once into a local. The array size and the copy loops then agree even
        // if a setter replaces a static list meanwhile. With ngc disabled this contributes zero
        // entries.
        String[] ngExtensions = getNgcExtensions();
        String[] svExtensions = getSystemVerilogExtensions();
        // excludeStructural drops only the structural Verilog entries ("vm"). The other three
        // groups are always included.
        String[] vExtensions = excludeStructural ? new String[0] : getStructuralVerilogExtensions();
        // The size is the sum of the four groups, so i ends exactly at extensions.length. By
        // default, with ngc enabled and no SystemVerilog entries: 3 EDIF + 2 NGC + 0 + 1 "vm" = 6.
        String[] extensions = new String [eExtensions.length+ngExtensions.length+svExtensions.length+vExtensions.length];
        int i=0;
        // The order of the result is EDIF, then NGC/NGO, then SystemVerilog, then structural
        // Verilog. That order is what a filter built from this array lists.
        for(String str : eExtensions){
            extensions[i++] = str;
        }
        for(String str : ngExtensions){
            extensions[i++] = str;
        }
        for(String str : svExtensions){
            extensions[i++] = str;
        }
        for(String str : vExtensions){
            extensions[i++] = str;
        }
        return extensions;
    }

    /**
     * @return an array of possible constraints files extensions
     */
    public static String[] getConstraintsExtensions() {
        // NCF is passed as a single string. So this adds "ncf" only, while getNcfExtensions also
        // lists "xncf".
        return (String[]) HCollectionUtils.addAll(new String [0],
                                       getUcfExtensions(),
                                       NCF,
                                       getXcfExtensions(),
                                       getSdcExtensions(),
                                       getXdcExtensions());
    }

    /**
     * @param includeUcf flag indicating whether UCF extensions should be included
     * @param includeSdc flag idicating whether SDC/XDC extensions should be included
     * @return an array of possible constraints files extensions
     */
    public static String[] getConstraintsExtensions(boolean includeUcf, boolean includeSdc) {
        // With both flags false the result is an empty array.
        String[] e = new String [0];
        if( includeUcf ){
            e = (String[]) HCollectionUtils.addAll(e,
                getUcfExtensions(),
                NCF,
                getXcfExtensions());
        }
		// SDC/XDC entries follow the UCF group when both flags are set. A filter built from the
		// result lists them in that order.
		if( includeSdc ){
            e = (String[]) HCollectionUtils.addAll(e,
                getSdcExtensions(),
                getXdcExtensions());
        }
        return e;
    }

    /**
     * @return an array of possible constraints files extensions for implementation (does not include bmm)
     */
    public static String[] getImplConstraintsExtensions() {
        // Same entries as getConstraintsExtensions(); no BMM entry is added.
        return (String[]) HCollectionUtils.addAll(new String[0],
                                       getUcfExtensions(),
                                       NCF,
                                       getXcfExtensions(),
                                       getSdcExtensions(),
                                       getXdcExtensions());
    }

    private static String[] binaryExtensions = new String[]{ BIT, DCP, ELF, EXE, EXO, HEX, ISE, JED, MCS, MSK, NCD,
                                                             NGA, NGC, NGD, NGM, NMC, TEK, VM6, WDB, ZIP };
    /**
     * @return an array of possible binary file extensions
     */
    public static String[] getBinaryExtensions() {
        // if no ngc, remove ngc from binary extension list
        if (!HSystem.isNgcEnabled()) {
            // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList before
            // removing. The shared binaryExtensions array is left untouched and stays in use once
            // ngc is enabled again.
            List newBinaryExtensions = new ArrayList(Arrays.asList(binaryExtensions));
            // remove(Object) drops only the first entry equal to "ngc", case-sensitively. A list
            // set through setBinaryExtensions with "NGC" or a duplicate "ngc" keeps the others.
            newBinaryExtensions.remove("ngc");
            return (String[]) newBinaryExtensions.toArray(new String[newBinaryExtensions.size()]);
        }
        // This returns the shared static array itself, so a caller that writes into it changes the
        // list for everyone.
        return binaryExtensions;
    }

    public static void setBinaryExtensions (String[] extensions) {
        binaryExtensions = extensions;
    }

    /**
     * @param file PlanAhead project file
     * @return boolean, true if the file is a PlanAhead project file
     */
    public static boolean isPlanAheadProjectFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isPlanAheadProjectExtension(ext);
    }

    /**
     * @param fileOrDir path to check
     * @return boolean, true if the path has a planAhead project extension
     */
    public static boolean isPlanAheadProject(String fileOrDir) {
        final String ext = HFileUtils.getExtension(fileOrDir);
        return Strings.isValid(ext) && isPlanAheadProjectExtension(ext);
    }

    /**
     * @param file vivado project file
     * @return boolean, true if the file is a vivado project file
     */
    public static boolean isVivadoProjectFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isVivadoProjectExtension(ext);
    }

    /**
     * @param file vivado checkpoint file
     * @return boolean, true if the file is a vivado checkpoint file
     */
    public static boolean isVivadoCheckpointFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isVivadoCheckpointExtension(ext);
    }

    /**
     * @param file vivado settings file
     * @return boolean, true if the file is a vivado settings file
     */
    public static boolean isVivadoSettingsFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isVivadoSettingExtension(ext);
    }

    /**
     * @param  fileOrDir path to check
     * @return boolean, true if the path has a vivado project extension
     */
    public static boolean isVivadoProject(String fileOrDir) {
        final String ext = HFileUtils.getExtension(fileOrDir);
        return Strings.isValid(ext) && isVivadoProjectExtension(ext);
    }

    /**
     * @param file LabEdition project File
     * @return boolean, true if the file is a LabEdition project file
     */
    public static boolean isLabEditionProjectFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isLabEditionProjectExtension(ext);
    }

    /**
     * @param file journal file
     * @return boolean, true if the file is a journal file
     */
    public static boolean isJournalFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isJournalExtension(ext);
    }

    /**
     * @param file Tcl file
     * @return boolean, true if the file is a Tcl file
     */
    public static boolean isTclFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isTclExtension(ext);
    }

    /**
     * @param file OpenCL file
     * @return boolean, true if the file is an OpenCL file
     */
    public static boolean isOpenCLFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isOpenCLExtension(ext);
    }

    /**
     * @param file SDK Platform file
     * @return boolean, true if the file is an SDK Platform file
     */
    public static boolean isSDKPlatformFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isSDKPlatformExtension(ext);
    }

    /**
     * @param file RTL Kernel file
     * @return boolean, true if the file is an RTL Kernel file
     */
    public static boolean isRTLKernelFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isRTLKernelExtension(ext);
    }    

    /**
     * @param file C file
     * @return boolean, true if the file is a C file
     */
    public static boolean isCFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isCExtension(ext);
    }

    /**
     * @param file C header file
     * @return boolean, true if the file is a C header file
     */
    public static boolean isHFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isHExtension(ext);
    }

    /**
     * @param file HTML file
     * @return boolean, true if the file is a HTML file
     */
    public static boolean isHtmlFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isHtmlExtension(ext);
    }

    /**
     * @param file TXT file
     * @return boolean, true if the file is a TXT file
     */
    public static boolean isTextFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isTxtExtension(ext);
    }

    /**
     * @param file VHDL file
     * @return boolean, true if the file is a VHDL file
     */
    public static boolean isVhdlFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isVhdlExtension(ext);
    }

    /**
     * @param file Verilog file
     * @return boolean, true if the file is a Verilog files
     */
    public static boolean isVerilogFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isVerilogExtension(ext);
    }

    /**
     * @param file
     * @return boolean, true if the file is a SystemVerilog file
     */
    public static boolean isSystemVerilogFile(final File file) {
        final String ext = HFileUtils.getExtension(file);
        return (Strings.isValid(ext) && isSystemVerilogExtension(ext));
    }

    /**
     * @param file Header file
     * @return boolean, true if the file is a Verilog Header file
     */
    public static boolean isVHeaderFile(final File file) {
        final String ext = HFileUtils.getExtension(file);
        return (Strings.isValid(ext) && isVHeaderExtension(ext));
    }

    /**
     * @param file UCF file
     * @return boolean, true if the file is a UCF file
     */
    public static boolean isUcfFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isUcfExtension(ext);
    }

    /**
     * @param fileOrDir path to check
     * @return boolean, true if the path has a UCF extension
     */
    public static boolean isUcf (final String fileOrDir) {
        // The path is checked first, so a null or empty path returns false before any extension
        // lookup.
        if (!Strings.isValid(fileOrDir)){
            return false;
        }
        final String ext = HFileUtils.getExtension(fileOrDir);
        return Strings.isValid(ext) && isUcfExtension(ext);
    }

    /**
     * @param file NCF file
     * @return boolean, true if the file is a NCF file
     */
    public static boolean isNcfFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isNcfExtension(ext);
    }

    /**
     * @param file XCF file
     * @return boolean, true if the file is a XCF file
     */
    public static boolean isXCFFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isXcfExtension(ext);
    }

    /**
     * <code>isXdcFile</code> checks if the argument file is a XDC file
     *
     * @param file a <code>File</code> value describing the location of the file
     * @return true if the argument file is a XDC file, false otherwise
     */
    public static boolean isXdcFile(File file) {
        final String extension = HFileUtils.getExtension(file);
        return (Strings.isValid(extension) && isXdcExtension(extension));
    }

    /**
     * <code>isSdcFile</code> checks if the argument file is a SDC file
     *
     * @param file a <code>File</code> value describing the location of the file
     * @return true if the argument file is a SDC file, false otherwise
     */
    public static boolean isSdcFile(File file) {
        final String extension = HFileUtils.getExtension(file);
        return (Strings.isValid(extension) && isSdcExtension(extension));
    }

    /**
     * @param file XGD file
     * @return boolean, true if the file is a XGD file
     */
    public static boolean isXgdFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isXgdExtension(ext);
    }

    /**
     * <code>isXmlFile</code> checks if the argument file is an IP-XACT XML file
     *
     * @param file a <code>File</code> value describing the location of the file
     * @return true if the argument file is an IP-XACT XML file, false otherwise
     */
    public static boolean isXmlFile(File file) {
        final String extension = HFileUtils.getExtension(file);
        return (Strings.isValid(extension) && isXmlExtension(extension));
    }

    /**
     * @param file waveform database file
     * @return boolean, true if file is a waveform database file
     */
    public static boolean isWaveformDatabaseFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isWaveformDatabaseExtension(ext);
    }

    /**
     * @param file waveform configuration file
     * @return boolean, true if file is a waveform configuration file
     */
    public static boolean isWaveformConfigurationFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isWaveformConfigurationExtension(ext);
    }

    /**
     * @param file waveform database or configuration file
     * @return boolean, true if file is a waveform database or configuration file
     */
    public static boolean isWaveformFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isWaveformExtension(ext);
    }

    /**
     * @param file XCO file
     * @return boolean, true if file is a IP Core file
     */
    public static boolean isIPFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isIPCoreExtension(ext);
    }

    /**
     * @param file XCO file
     * @return boolean, true if file is a IP Core or Composite (sysgen, etc) file
     */
    public static boolean isCoreOrCompositeIPFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isIPExtension(ext);
    }

    /**
     * @param file binary file
     * @return boolean, true if file is a binary file
     */
    public static boolean isBinaryFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isBinaryExtension(ext);
    }

    /**
     * @param file script file
     * @return boolean, true if file is a script file
     */
    public static boolean isScriptFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isScriptExtension(ext);
    }


    /**
     * @param file graphics data (XGD) file
     * @see #isXgdFile(File)
     * @return boolean, true if file is a graphics data file
     */
    public static boolean isGraphicsData(File file) {
        return isXgdFile(file);
    }

    /**
     * @param file TSM file
     * @return boolean, true if file is a TSM file
     */
    public static boolean isTriggerStateMachineFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isTsmExtension(ext);
    }

    /**
     * @param file ILA file
     * @return boolean, true if file is an ILA bus plot file
     */
    public static boolean isBusPlotZipFile(File file) {
        final String ext = HFileUtils.getExtension(file);
        return Strings.isValid(ext) && isIlaExtension(ext);
    }

    /*
     * File Dialog filters (ExtensionFileFilter objects)
     */

    /**
     * @return a filter over the NGC extensions, described as NGC files
     */
    public static ExtensionFileFilter createNgcFileFilter() {
        return new ExtensionFileFilter(getNgcExtensions(), "NGC Files");
    }

    /**
     * @return a filter for all constraint type files
     */
    public static ExtensionFileFilter createConstraintsFileFilter() {
        return new ExtensionFileFilter(getConstraintsExtensions(), "Constraint Files");
    }

    /**
     * @return a filter for all UCF, NCF, and XCF constraint type files
     */
    public static ExtensionFileFilter createUcfNcfXcfConstraintsFileFilter() {
        return new ExtensionFileFilter(getConstraintsExtensions(true,false), "Constraint Files");
    }

    /**
     * @return a filter for all SDC/XDC constraint type files
     */
    public static ExtensionFileFilter createSdcXdcConstraintsFileFilter() {
        return new ExtensionFileFilter(getConstraintsExtensions(false,true), "Design Constraint Files");
    }

    /**
     * @return a file filter for VHDL files
     */
    public static ExtensionFileFilter createVhdlFileFilter() {
        // Template extensions come first, so the filter lists "vho" before "vhdl" and "vhd".
        String [] t = getVhdlTemplateExtensions();
        String [] f = getVhdlExtensions();
        int len = t.length + f.length;
        ArrayList all  = new ArrayList(len);
        all.addAll(Arrays.asList(t));
        all.addAll(Arrays.asList(f));
        // toArray fills the supplied array because its length equals the list size.
        String [] allArray = (String[]) all.toArray(new String[len]);
        return new ExtensionFileFilter(allArray, "VHDL Files");
    }

    /**
     * @return a file filter for script files
     */
    public static ExtensionFileFilter createScriptFileFilter() {
        // This repeats the platform choice of getScriptExtensions, so the filter and that method
        // list the same entries.
        return new ExtensionFileFilter(HSystem.isLinux() ? getScriptLinuxExtensions() : getScriptWindowsExtensions(),
                                       "Script Files");
    }

    /**
     * @return a file filter for sim script files
     */
    public static ExtensionFileFilter createSimFileFilter() {
        return new ExtensionFileFilter(getSimExtensions(),"Simulation Files");
    }

    /**
     * @return a file filter for Verilog files
     */
    public static ExtensionFileFilter createVerilogFileFilter() {
        // The SystemVerilog entries come first; they are empty unless set.
        String[] sv = getSystemVerilogExtensions();
        String[] t = getVerilogTemplateExtensions();
        String[] f = getVerilogExtensions();
        int len = sv.length + t.length + f.length;
        ArrayList all  = new ArrayList(len);
        all.addAll(Arrays.asList(sv));
        all.addAll(Arrays.asList(t));
        all.addAll(Arrays.asList(f));
        String [] allArray = (String[]) all.toArray(new String[len]);
        return new ExtensionFileFilter(allArray, "Verilog Files");
    }

    /**
     * @return a file file to accept Verilog Header files
     */
    public static ExtensionFileFilter createVHeaderFileFilter() {
        return new ExtensionFileFilter(getVHeaderExtensions(),"Verilog Header Files");
    }

    /**
     * @return a file filter for EDIF files
     */
    public static ExtensionFileFilter createEdifFileFilter() {
        return new ExtensionFileFilter(getEdifExtensions(), "EDIF Files");
    }

    /**
     * @return a file filter for NCF files
     */
    public static ExtensionFileFilter createNcfFileFilter() {
        return new ExtensionFileFilter(getNcfExtensions(),"NCF Files");
    }

    /**
     * @return a file filter for XCF files
     */
    public static ExtensionFileFilter createXcfFileFilter() {
        return new ExtensionFileFilter(getXcfExtensions(),"XCF Files");
    }

    /**
     * @return a file filter for IP Definition Files (IP-XACT)
     */
    public static ExtensionFileFilter createIPDefinitionFilter() {
        return new ExtensionFileFilter(XML, "IP-XACT IP Definition Files");
    }

    /**
     * @return a file filter for BMM files
     */
    public static ExtensionFileFilter createBmmFileFilter() {
        return new ExtensionFileFilter(getBmmExtensions(),"BMM Files");
    }

    /**
     * @return a file filter for ELF files
     */
    public static ExtensionFileFilter createElfFileFilter() {
        return new ExtensionFileFilter(getElfExtensions(),"ELF Files");
    }

    /**
     * @return a file filter for PRM files
     */
    public static ExtensionFileFilter createPrmFileFilter() {
        return new ExtensionFileFilter(getPrmExtensions(),"PRM Files");
    }

    /**
     * @return a file filter for UCF files
     */
    public static ExtensionFileFilter createUcfFileFilter() {
        return new ExtensionFileFilter(getUcfExtensions(),"UCF Files");
    }

    /**
     * @return a file filter for SDC files
     */
    public static ExtensionFileFilter createSdcFileFilter() {
        return new ExtensionFileFilter(getSdcExtensions(),"SDC Files");
    }

    /**
     * @return a file filter for XDC files
     */
    public static ExtensionFileFilter createXdcFileFilter() {
        return new ExtensionFileFilter(getXdcExtensions(),"XDC Files");
    }

    /**
     * @return a file filter for TCL files
     */
    public static ExtensionFileFilter createTclFileFilter() {
        return new ExtensionFileFilter(getTclExtensions(),"Tcl Files");
    }

    /**
     * @return a file filter for OPENCL files
     */
    public static ExtensionFileFilter createOpenCLFileFilter() {
        return new ExtensionFileFilter(getOpenCLExtensions(),"OpenCL Files");
    }

    /**
     * @return a file filter for SDK Platform Files
     */
    public static ExtensionFileFilter createSDKPlatformFileFilter() {
        return new ExtensionFileFilter(getSDKPlatformExtensions(),"SDK Platform Files");
    }

    /**
     * @return a file filter for RTL Kernel Files
     */
    public static ExtensionFileFilter createRTLKernelFileFilter() {
        return new ExtensionFileFilter(getRTLKernelExtensions(),"RTL Kernel Files");
    }

    /**
     * @return a file filter for DSA Files
     */
    public static ExtensionFileFilter createDsaFileFilter() {
        return new ExtensionFileFilter(getDsaExtensions(),"DSA Files");
    }

    /**
     * @return a file filter for HSF Files
     */
    public static ExtensionFileFilter createHsfFileFilter() {
        return new ExtensionFileFilter(getDsaExtensions(),"HSF Files");
    }

    /**
     * @return a file filter for XPFM Files
     */
    public static ExtensionFileFilter createXpfmFileFilter() {
        return new ExtensionFileFilter(getXpfmExtensions(),"XPFM Files");
    }

    /**
     * @return a file filter for C Files
     */
    public static ExtensionFileFilter createCFileFilter() {
        return new ExtensionFileFilter(getCExtensions(),"C Files");
    }

    /**
     * @return a file filter for vivado checkpoint files
     */
    public static ExtensionFileFilter createVivadoCheckpointFileFilter() {
        return new ExtensionFileFilter(getVivadoCheckpointExtensions(),"Vivado Checkpoint Files");
    }

    /**
     * @return a file filter for memory initialization files
     */
    public static ExtensionFileFilter createMifFileFilter() {
        return (new ExtensionFileFilter(getMifExtensions(),
                                        "Memory Initialization Files"));
    }

    /**
     * @return a file filter for Netlist Files
     * @param excludeStructural true to exclude structural-verilog files, false to include them
     */
    public static ExtensionFileFilter createNetlistFileFilter(boolean excludeStructural) {
        return new ExtensionFileFilter (getNetlistExtensions(excludeStructural), "Netlist Files");
    }

    /**
     * @return a file filter for Block Diagram Files
     */
    public static ExtensionFileFilter createBlockDiagramFileFilter() {
        return new ExtensionFileFilter(getBdExtensions(),"Block Design Files");
    }

    /**
     * @return a file filter for Lab Edition Files
     */
    public static ExtensionFileFilter createLabEditionFilter() {
        return new ExtensionFileFilter(getLabEditionSrcExtensions(),"Lab Edition Source Files");
    }

    /**
     * @return a file filter for XST project files
     */
    public static ExtensionFileFilter createXstFileFilter() {
        return new ExtensionFileFilter(getXstExtensions(),"XST Project Files");
    }


    /**
     * @return a file filter for Synplify project files
     */
    public static ExtensionFileFilter createSynplifyFileFilter() {
        return new ExtensionFileFilter(getSynplifyExtensions(),"Synplify Project Files");
    }
    /**
     * @return a file filter for XGD files
     */
    public static ExtensionFileFilter createXgdFileFilter() {
        return new ExtensionFileFilter(getXgdExtensions(),"Xilinx Graphics Data Files");
    }

    /**
     * @return a file filter for STR files
     */
    public static ExtensionFileFilter createStrFileFilter() {
        return new ExtensionFileFilter(getStrExtensions(),"STR Files");
    }

    /**
     * @return a file filter for TXT files
     */
    public static ExtensionFileFilter createTxtFileFilter() {
        return new ExtensionFileFilter(getTxtExtensions(),"Text Files");
    }
    /**
     * @return a file filter for PNG files
     */
    public static ExtensionFileFilter createPngFileFilter() {
        return new ExtensionFileFilter(getPngExtensions(),"PNG Files");
    }
    /**
     * @return a file filter for CSV files
     */
    public static ExtensionFileFilter createCsvFileFilter() {
        return new ExtensionFileFilter(getCsvExtensions(),"CSV Files");
    }

    /**
     * @return a file filter waveform database files
     */
    public static ExtensionFileFilter createWaveformDatabaseFileFilter() {
        return new ExtensionFileFilter(getWaveformDatabaseExtensions(),"Waveform Database Files");
    }

    /**
     * @return a file filter waveform configuration files
     */
    public static ExtensionFileFilter createWaveformConfigurationFileFilter() {
        return new ExtensionFileFilter(getWaveformConfigurationExtensions(),"Waveform Configuration Files");
    }
    /**
     * @return a file filter waveform viewer files
     */
    public static ExtensionFileFilter createWaveformFileFilter() {
        return new ExtensionFileFilter(getWaveformExtensions(),"Waveform Viewer Files");
    }

    /**
     * @return a file filter for XCO IP files
     */
    public static ExtensionFileFilter createIPCoreFileFilter() {
        return new ExtensionFileFilter(getIPCoreExtensions(), "Configurable IP Files");
    }

    /**
     * @return a file filter for XCI IP files
     */
    public static ExtensionFileFilter createIPCoreXCIFileFilter() {
        return new ExtensionFileFilter(getIPCoreXCIExtensions(), "Configurable IP Files");
    }

    /**
     * @return a file filter for all Configurable IP files, including sub-designs
     */
    public static ExtensionFileFilter createIPFileFilter() {
        return new ExtensionFileFilter(getIPExtensions(), "Configurable IP (including DSP sub-designs)");
    }

    /**
     * @return a file filer for XGD IP files
     */
    public static ExtensionFileFilter createGraphicsDataFileFilter() {
        return createXgdFileFilter();
    }

    /**
     * @return a file filter for archive (zip) files
     */
    public static ExtensionFileFilter createArchiveFileFilter() {
        return new ExtensionFileFilter(getArchiveExtensions(), "Archive Files");
    }

    /**
     * @return a file filter for Trigger State Machine files
     */
    public static ExtensionFileFilter createTsmFileFilter() {
        return new ExtensionFileFilter(getTsmExtensions(), "Trigger State Machine Files");
    }

    /**
     * @return a file filter for Nky files
     */
    public static ExtensionFileFilter createNkyFileFilter() {
        // The efuse list is used, so both "nky" and "nkz" are accepted.
        return new ExtensionFileFilter(getEfuseExtensions(), "AES Key Files");
    }

    /**
     * @return the SDC/XDC and UCF/NCF/XCF constraint file filters
     */
    public static Collection createConstraintFileFilters() {
        // The SDC/XDC filter is added before the UCF/NCF/XCF filter. Callers that add the
        // collection keep that order.
        ExtensionFileFilter sdcXdc = HFileView.createSdcXdcConstraintsFileFilter();
        ExtensionFileFilter ucfNcfXcf = HFileView.createUcfNcfXcfConstraintsFileFilter();

        ArrayList constraints = new ArrayList();
        constraints.add(sdcXdc);
        constraints.add(ucfNcfXcf);
        return constraints;
    }

    /**
     * @return a file filter accepting all source RTL (HDL) filetypes
     */
    public static ExtensionFileFilter createAllRTLFileFilter() {
        return new ExtensionFileFilter(getAllRTLFileExtensions(), "HDL Files");
    }

    /**
     * @return all RTL file extensions
     */
    public static String[] getAllRTLFileExtensions() {
        // Each entry added here is a whole String[], not a single extension. That is why both
        // loops cast to String[].
        ArrayList extensions = new ArrayList();
        extensions.add(getVhdlExtensions());
        extensions.add(getVhdlTemplateExtensions());
        extensions.add(getVerilogExtensions());
        extensions.add(getVerilogTemplateExtensions());
        extensions.add(getVHeaderExtensions());
        extensions.add(getSystemVerilogExtensions());

        // The first pass sums the lengths so the result array is sized exactly. The second pass
        // copies in the same order: VHDL, VHDL template, Verilog, Verilog template, header,
        // SystemVerilog.
        int len = 0;
        for( Iterator iterator = extensions.iterator(); iterator.hasNext(); ){
            String[] exts = (String[])iterator.next();
            len += exts.length;
        }

        String[] allExtensions = new String[len];
        int i = 0;
        for( Iterator iterator = extensions.iterator(); iterator.hasNext(); ){
            String[] exts = (String[])iterator.next();
            for( String ext : exts ){
                allExtensions[i++] = ext;
            }
        }
        return allExtensions;
    }

    /**
     * @param syn true if we are getting the synthesis filters (wrt. to VHDL/Verilog files)
     * @return a file filter for all design src, for example if you want to select this vs. create filters.
     * See createAllSourcesFileFilters for details.
     */
    public static ExtensionFileFilter createAllDesignSrcFileFilter(boolean syn) {
        return new ExtensionFileFilter(getAllDesignSrcExtensions(syn), "Design Source Files");
    }

    /**
     * @param synthesizedOnly true if we want return only synthesized files (EDIF, .dcp)
     * @return the array list of RTL design file types which can be chosen for RM design source files
     */
    static public ArrayList getSupportedRMFileFilters(boolean synthesizedOnly) {
        // The synthesized filter is always first. The other filters are appended only when
        // synthesizedOnly is false.
        ArrayList filters = new ArrayList();
        //Create a synthesized File Filter
        ExtensionFileFilter synthesizedSrcFilter = new ExtensionFileFilter( (String[]) HCollectionUtils.addAll(new String[0],
            getEdifExtensions(),
            getVivadoCheckpointExtensions()),
            "Synthesized sources");
        filters.add(synthesizedSrcFilter);
        if (!synthesizedOnly) {
            filters.add(createBlockDiagramFileFilter());
            filters.add(createIPFileFilter());
            filters.addAll(createConstraintFileFilters());
            // The passed flags are synthesis true, compact false, so the ELF and checkpoint
            // filters are included.
            filters.addAll(createAllSourcesFileFilters(true, false)); // all (synthesis=true)
            // remove the design source filter found by its description
            for (Iterator iterator = filters.iterator(); iterator.hasNext(); ) {
                ExtensionFileFilter filter = (ExtensionFileFilter) iterator.next();
                // A fresh filter is built on each pass only to read its description, "Design
                // Source Files". Only the first match is removed, and the loop stops at once, so
                // the iterator is not advanced after remove.
                if (filter.getDescription().equals(createAllDesignSrcFileFilter(true).getDescription())) {
                    iterator.remove();
                    break;
                }
            }

            // The replacement keeps the same description but swaps netlists, checkpoints and block
            // designs for the IP extensions. It is appended last.
            filters.add(new ExtensionFileFilter( (String[]) HCollectionUtils.addAll(new String[0],
                getVhdlExtensions(),
                getVhdlTemplateExtensions(),
                getVerilogExtensions(),
                getVerilogTemplateExtensions(),
                getVHeaderExtensions(),
                getSystemVerilogExtensions(),
                getBmmExtensions(),
                getMifExtensions(),
                getElfExtensions(),
                getWaveformConfigurationExtensions(),
                getIPExtensions()
                ),
                "Design Source Files"));
        }
        return filters;
    }

    /**
     * @param synthesis true if we want all filetypes for synthesis
     * @return an array of all the filters for all design src file types
     * @see #createAllSourcesFileFilters
     */
    public static String[] getAllDesignSrcExtensions(boolean synthesis) {
        // The synthesis set excludes structural Verilog ("vm") from netlists and adds ELF. The
        // other set includes "vm", TSM and XCI/XCIX, and has no HDL source extensions.
        if (synthesis) {
            return (String[]) HCollectionUtils.addAll(new String[0],
                                                      getVhdlExtensions(),
                                                      getVhdlTemplateExtensions(),
                                                      getVerilogExtensions(),
                                                      getVerilogTemplateExtensions(),
                                                      getVHeaderExtensions(),
                                                      getNetlistExtensions(true),
                                                      getBmmExtensions(),
                                                      getMifExtensions(),
                                                      getElfExtensions(),
                                                      getVivadoCheckpointExtensions(),
                                                      getBdExtensions(),
                                                      getWaveformConfigurationExtensions()
                                                      );
        } else {
            return (String[]) HCollectionUtils.addAll(new String[0],
                                                      getNetlistExtensions(false),
                                                      getTsmExtensions(),
                                                      getBmmExtensions(),
                                                      getMifExtensions(),
                                                      getVivadoCheckpointExtensions(),
                                                      getBdExtensions(),
                                                      getIPCoreXCIExtensions(),
                                                      getWaveformConfigurationExtensions()
                                                      );
        }
    }

    /**
     * WARNING: Dispite the name of this function its missing several
     * filetypes, and thus not really an <b>All</b> so be CAREFUL!
     *
     * returns all source filters supported
     * @param synthesis true if we want all filetypes for synthesis
     * @param compact true to return less granular filters, false for all specific filters
     * @return the array list of extension filters
     */
    public static ArrayList createAllSourcesFileFilters(boolean synthesis, boolean compact) {
        // synthesis is passed as excludeStructural, so the synthesis filters leave out "vm"
        // netlists.
        ExtensionFileFilter netlist          = createNetlistFileFilter(synthesis); // all netlist files to choose from
        ExtensionFileFilter bmm              = createBmmFileFilter();
        ExtensionFileFilter elf              = createElfFileFilter();
        ExtensionFileFilter mif              = createMifFileFilter();
        ExtensionFileFilter tsm              = createTsmFileFilter();
        ExtensionFileFilter nky              = createNkyFileFilter();
        ExtensionFileFilter vivado_chkpoint  = createVivadoCheckpointFileFilter();
        ExtensionFileFilter config_waveform  = createWaveformConfigurationFileFilter();
        ExtensionFileFilter ipcoreXCI        = createIPCoreXCIFileFilter();
        ExtensionFileFilter all_design_src   = createAllDesignSrcFileFilter(synthesis);
        ArrayList srcfilters = new ArrayList(); // return the array list of filters
        if (synthesis) {
            ExtensionFileFilter involatileRTL = createVhdlFileFilter();
            ExtensionFileFilter volatileRTL   = createVerilogFileFilter();
            ExtensionFileFilter vheader       = createVHeaderFileFilter();
            ExtensionFileFilter rtl_synthesis = createAllRTLFileFilter(); // all HDL files
            srcfilters.add(config_waveform);
            srcfilters.add(mif);
            srcfilters.add(bmm);
            // compact drops only the ELF and checkpoint filters; the others stay.
            if (!compact) {
                srcfilters.add(elf);
            }
            srcfilters.add(tsm);
            srcfilters.add(nky);
            if (!compact) {
                srcfilters.add(vivado_chkpoint);
            }
            srcfilters.add(involatileRTL);
            srcfilters.add(volatileRTL);
            srcfilters.add(vheader);
            srcfilters.add(netlist);
            srcfilters.add(rtl_synthesis);
            // The all-sources filter is last in both branches. getSupportedRMFileFilters removes
            // it there by its description.
            srcfilters.add(all_design_src);
        } else {
            srcfilters.add(config_waveform);
            srcfilters.add(ipcoreXCI);
            srcfilters.add(bmm);
            srcfilters.add(tsm);
            srcfilters.add(nky);
            if (!compact) {
                srcfilters.add(vivado_chkpoint);
            }
            srcfilters.add(netlist);
            srcfilters.add(all_design_src);
        }
        return srcfilters;
    }

    public static ExtensionFileFilter createAllProjectFilesFilter() {
        final List allFiles = new ArrayList();
        // The synthesis set is used, so structural "vm" netlists are not listed in the project
        // filter.
        Collections.addAll (allFiles, getAllDesignSrcExtensions(true)); // must be synthesis
        // The platform decides whether "bat" is included.
        Collections.addAll (allFiles, HSystem.isLinux() ? getScriptLinuxExtensions() : getScriptWindowsExtensions());
        Collections.addAll (allFiles, getBmmExtensions());
        Collections.addAll (allFiles, getElfExtensions());
        Collections.addAll (allFiles, getTsmExtensions());
        Collections.addAll (allFiles, getEfuseExtensions());
        // Entries may repeat earlier ones: BMM and ELF are already in the synthesis set. The list
        // is not de-duplicated.
        Collections.addAll (allFiles, new String[] { RPT, TXT });
        return new ExtensionFileFilter((String[])allFiles.toArray(new String[allFiles.size()]), "Project Files");
    }

    public static ExtensionFileFilter createAllReportFilesFilter() {
        final List allFiles = new ArrayList();
        Collections.addAll (allFiles, getReportExtensions());
        return new ExtensionFileFilter((String[])allFiles.toArray(new String[allFiles.size()]), "Report Files");
    }

    /**
     * @return a file filter for RPX files
     */
    public static ExtensionFileFilter createRpxFileFilter() {
        return new ExtensionFileFilter(getRpxExtensions(),"Interactive Reports");
    }
}
