/*
 * Enum of every named icon. Each constant lazily renders and caches ImageIcons per requested size
 * in its own m_icons map, and loads its SVG GraphicsNode once. Art is resolved as class-path
 * resources beside IconMarker, and SVG art wins over PNG wherever both exist, except in
 * getPNGImage and cursors, which read PNG only. Size getters never return null: missing art gives
 * a BlankIcon image. Static helpers compose, scale, gray out and convert images, and a shared
 * static map caches custom cursors. The caches are plain HashMaps without locking, so the getters
 * must be called from one thread at a time.
 */
package ui.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.w3c.dom.Document;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

/**
 * The program's icons. Each constant names its art by its name in lower case; the art is drawn
 * at the size each getter asks for, and icons are kept once drawn.
 */
public enum HIcon
{
    /**
     * Each constant's art file is its name lower-cased, so renaming a constant changes the art it
     * loads; declaration order fixes ordinal() and values().
     */
    ADD,
    ADD_PBLOCK,
    ADVISORY,
    ADV_IP,
    ALL_MESSAGES,
    ALTO,
    ALTO_CG,
    ALTO_EG,
    AND_GATE,
    ARC,
    ARROW_GRAY,
    ARROW_UP2,
    ARROW_WHITE,
    ASSIGN_DEBUG_NET,
    ASSIGN_TO_BEL,
    ASSIGN_TO_PBLOCK,
    ASSIGN_TO_SITE,
    AUTOHIDE_PINS,
    AUTOPLACE_IO_PORTS,
    AUTO_CONNECTIVITY_MODE,
    AUTO_CONNECT_TARGET,
    AUTO_FIT_SELECTION,
    AUTO_RETRIGGER,
    BEL,
    BEL_INOUT,
    BEL_INPUT,
    BEL_OUTPUT,
    BOARD_INTERFACE_MASTER,
    BOARD_INTERFACE_MASTER_CONNECTED,
    BOARD_INTERFACE_SLAVE,
    BOARD_INTERFACE_SLAVE_CONNECTED,
    BREAKABLE,
    BREAKPOINT,
    BREAKPOINT_ACTIVE,
    BREAKPOINT_TRIGGERED,
    BUFFERING,
    BUFFERING_SIMPLE,
    BUNDLE,
    BUSNET,
    BUSPIN_INOUT,
    BUSPIN_INPUT,
    BUSPIN_OUTPUT,
    BUSPORT_INOUT,
    BUSPORT_INPUT,
    BUSPORT_INPUT_ERROR,
    BUSPORT_INPUT_UNKNOWN,
    BUSPORT_OUTPUT,
    BUSPORT_OUTPUT_ERROR,
    BUSPORT_OUTPUT_UNKNOWN,
    BUSY,
    BUS_PORT_INOUT_PART_PLACED,
    BUS_PORT_INOUT_PLACED,
    BUS_PORT_INPUT_PART_PLACED,
    BUS_PORT_INPUT_PLACED,
    BUS_PORT_OUTPUT_PART_PLACED,
    BUS_PORT_OUTPUT_PLACED,
    BYTE_GROUP_PARTIALLY_PLACED,
    BYTE_GROUP_PLACED,
    BYTE_GROUP_UNPLACED,
    CELLVIEW,
    CHANNEL,
    CHECKED,
    CHECKMARK_BLACK,
    CHECKMARK_GRAY,
    CHECKMARK_GREEN,
    CLEAN_UP_THIS_CODE,
    CLEAR,
    CLOCK,
    CLOCK_NETWORK,
    CLOCK_NETWORK_OBJECT,
    CLOCK_REGION,
    CLOSED_FOLDER,
    CLOSED_FOLDER_WITH_CONTENT,
    CLOSE_DARK,
    CLOSE_WORKSPACE,
    COLLAPSE,
    COLLAPSE_GRAY,
    COLLAPSE_SDX,
    COLLAPSE_WINDOW,
    COLUMN_SELECT,
    COMPILE_TSM,
    CONNBOX,
    CONNBOX_PORT,
    CONNECT_BOARD_INTERFACE,
    CONSTRAINTS_FILE,
    CONSTRAINT_SET,
    CONTROLLER_PARTIALLY_PLACED,
    CONTROLLER_PLACED,
    CONTROLLER_UNPLACED,
    COPY,
    CRITICAL_WARNING,
    CUSTOMIZE_IP,
    CUSTOM_COMMAND,
    CUT,
    CWD_FOLDER,
    DASHBOARD,
    DASHDASH,
    DCP_FILE,
    DEASSERT,
    DEBUG_CHANNEL_OCCUPIED,
    DEBUG_CHANNEL_VACANT,
    DEBUG_CORE_BLACKBOX,
    DEBUG_CORE_IMPLEMENTED,
    DEBUG_CORE_PBLOCK,
    DEBUG_GREEN,
    DEBUG_HOLLOW_IONET_BUS,
    DEBUG_HOLLOW_IONET_SCALAR,
    DEBUG_HOLLOW_NET_BUS,
    DEBUG_HOLLOW_NET_SCALAR,
    DEBUG_IONET_BUS,
    DEBUG_IONET_SCALAR,
    DEBUG_NET_BUS,
    DEBUG_NET_SCALAR,
    DEBUG_PORT_MULTIPLE_INOUT,
    DEBUG_PORT_MULTIPLE_INPUT,
    DEBUG_PORT_MULTIPLE_OUTPUT,
    DEBUG_PORT_SINGLE_INOUT,
    DEBUG_PORT_SINGLE_INPUT,
    DEBUG_PORT_SINGLE_OUTPUT,
    DEBUG_VIEW,
    DEBUG_WIZARD,
    DEBUG_YELLOW_IONET_BUS,
    DEBUG_YELLOW_IONET_SCALAR,
    DEBUG_YELLOW_NET_BUS,
    DEBUG_YELLOW_NET_SCALAR,
    DELETE,
    DESIGN_SUMMARY,
    DESKTOP_DIR,
    DETAILED_VIEW,
    DEVICE,
    DEVICE_DETAILS,
    DISCONNECT_BOARD_INTERFACE,
    DOCK_WINDOW,
    DOCUMENTS_DIR,
    DOT_DOT_DOT,
    DOWNLOADS_FOLDER,
    DSP_FILE,
    DUMMY,
    EDIT,
    EMPTY_BUFFER,
    ENCRYPTED_DG_NODE,
    ERROR,
    EXIT,
    EXPAND,
    EXPAND_GRAY,
    EXPAND_SDX,
    EXPAND_WINDOW,
    EXPORT_TO_XLS,
    FACTORY_STRATEGY,
    FAILING_PATH,
    FED_MANUAL_ROUTING,
    FILTER,
    FILTER_RANGE,
    FIND,
    FIND_IN_FILES,
    FIND_IN_TEXT,
    FLOAT_WINDOW,
    FLOORPLAN,
    FOLDING_BOTTOM,
    FOLDING_BOTTOM_R,
    FOLDING_CLOSED,
    FOLDING_CLOSED_R,
    FOLDING_OPENED,
    FOLDING_OPENED_R,
    FOLDING_TOP,
    FOLDING_TOP_R,
    FORMAT,
    FULL_BUFFER,
    GENERATE_REPORTS,
    GLOBAL_INCLUDE,
    GRAPH,
    GROUP_BY_TYPE,
    HARDWARE_ILA_BUSY,
    HARDWARE_SIO_LINK,
    HARDWARE_SIO_LINK_ERROR,
    HARDWARE_SIO_SCAN,
    HARDWARE_SIO_SCAN_PLOT,
    HARDWARE_SIO_SWEEP,
    HARDWARE_TARGET,
    HARDWARE_TARGET_XVC,
    HARDWARE_VIO_ACTIVITY_BOTH,
    HARDWARE_VIO_ACTIVITY_FALL,
    HARDWARE_VIO_ACTIVITY_RAISE,
    HARDWARE_VIO_LED_BLUE,
    HARDWARE_VIO_LED_GRAY,
    HARDWARE_VIO_LED_GREEN,
    HARDWARE_VIO_LED_RED,
    HELP_FLAT,
    HELP_LIGHT,
    HELP_MINI,
    HIDE,
    HIDE_270,
    HIDE_ADVISORY,
    HIDE_CRITICAL_WARNINGS,
    HIDE_ERRORS,
    HIDE_INCOMPATIBLE_IP,
    HIDE_INFO,
    HIDE_METRICS,
    HIDE_MODIFIED_ADVISORY,
    HIDE_MODIFIED_CRITICAL_WARNINGS,
    HIDE_MODIFIED_ERRORS,
    HIDE_MODIFIED_INFO,
    HIDE_MODIFIED_STATUS,
    HIDE_MODIFIED_WARNINGS,
    HIDE_STATUS,
    HIDE_UNUSED_CLOCKS,
    HIDE_WARNINGS,
    HIGHLIGHT,
    HOME_DIR,
    IMPORT,
    INFORMATION,
    INFO_FILE,
    INSTANCE_TREE,
    INST_BBOX,
    INST_BBOX_ASSIGNED,
    INST_HIER,
    INST_HIER_ASSIGNED,
    INST_PRIM,
    INST_PRIM_ASSIGNED,
    INST_PRIM_ASSIGNED_PLACED,
    INST_PRIM_PLACED,
    INST_SECURE,
    INST_SECURE_ASSIGNED,
    INTERNAL_PRIM,
    INTERNAL_PRIM_ASSIGNED,
    INTERNAL_PRIM_ASSIGNED_PLACED,
    INTERNAL_PRIM_PLACED,
    IOBANK,
    IOBUSNET,
    IONET,
    IP,
    IP_CATALOG,
    IP_CUSTOMIZED,
    IP_CUSTOMIZED_LOCKED,
    IP_INCOMPATIBLE,
    IP_NONPRODUCTION,
    IP_UNLINKED,
    ISE_PROJECT,
    LAUNCH_RUNS,
    LAYOUT,
    LIBRARY,
    LICENSE_STATUS,
    LINE_COMMENT,
    LINE_UNCOMMENT,
    LIST,
    LIST_VIEW,
    LOCAL_LINE,
    LOCAL_SOURCE,
    LOCK,
    LOC_CONSTRAINTS,
    LOGO16,
    LOGO32,
    LOGO_FLAT,
    LOGO_WITH_TEXT,
    LOG_CHART,
    LOG_EMPTY,
    LOG_FULL,
    LOG_HALF,
    LOG_RUNNING,
    LONG_LINE,
    MACRO,
    MARK,
    MAXIMIZE_WINDOW,
    MEMORY_DEVICE,
    METHODOLOGY,
    METRIC,
    MILD_WARNING,
    MINIMIZE_WINDOW,
    MINIMIZE_WINDOW_LIGHT,
    MINUS,
    MINUS_BUTTON,
    MISSING_CLOCK,
    MISSING_FILE,
    MISSING_FILE_OBJECT,
    MODIFIED_ADVISORY,
    MODIFIED_CRITICAL_WARNING,
    MODIFIED_ERROR,
    MODIFIED_INFO,
    MODIFIED_STATUS,
    MODIFIED_WARNING,
    MOVEDOWN,
    MOVETO_BOTTOM,
    MOVETO_TOP,
    MOVEUP,
    MOVE_DOWN,
    MOVE_MULTI_TO_LEFT,
    MOVE_MULTI_TO_RIGHT,
    MOVE_TO_LEFT,
    MOVE_TO_RIGHT,
    MOVE_UP,
    NAND_GATE,
    NET,
    NETLIST,
    NETLIST_FILE,
    NET_GAP,
    NEW_FOLDER,
    NEXT,
    NKY_FILE,
    NOCONFIG,
    NODE,
    NOR_GATE,
    NULL_WIZARD,
    OOC,
    OPEN,
    OPENED_FOLDER,
    OPENED_FOLDER_WITH_CONTENT,
    OR_GATE,
    PACKAGER_PARAMETER,
    PACKAGER_PORT_MAP,
    PACKAGE_PIN_PROHIBIT,
    PACKAGE_PIN_UNUSED,
    PACKAGE_PIN_USED,
    PAGE_BACK,
    PAGE_FORWARD,
    PARTIALLY_USED_IOBANK,
    PARTITION_BLACKBOX_INSTANCE,
    PARTITION_BLOCK,
    PARTITION_INSTANCE,
    PARTITION_PBLOCKBBINSTANCE,
    PARTITION_PBLOCKINSTANCE,
    PARTITION_SECURE_INSTANCE,
    PASTE,
    PATH,
    PAUSE,
    PBLOCK,
    PBLOCK_RECT,
    PBLOCK_WITH_INSTS,
    PBLOCK_WITH_INSTS_AND_RECTS,
    PBLOCK_WITH_RECTS,
    PDF,
    PENCIL,
    PERCENT,
    PERFORCE,
    PICOSECOND,
    PIN_INOUT,
    PIN_INPUT,
    PIN_OUTPUT,
    PIN_WIRE,
    PIP,
    PIP_JUNCTION,
    PLUS,
    PLUS_BUTTON,
    PORT_COLLECTION_CLOSED,
    PORT_COLLECTION_OPENED,
    PORT_COLLECTION_PLACED_CLOSED,
    PORT_COLLECTION_PLACED_OPENED,
    PORT_INOUT,
    PORT_INOUT_PLACED,
    PORT_INPUT,
    PORT_INPUT_ERROR,
    PORT_INPUT_PLACED,
    PORT_INPUT_UNKNOWN,
    PORT_INTERFACE,
    PORT_INTERFACE_OPEN,
    PORT_INTERFACE_PLACED,
    PORT_INTERFACE_PLACED_OPEN,
    PORT_OUTPUT,
    PORT_OUTPUT_ERROR,
    PORT_OUTPUT_PLACED,
    PORT_OUTPUT_UNKNOWN,
    POWER_ESTIMATION,
    PPR_FILE,
    PREVIOUS,
    PRINT,
    PRINT_BANNER,
    PROBE_BUS_BIDIR,
    PROBE_BUS_INPUT,
    PROBE_BUS_OUTPUT,
    PROBE_SCALAR_BIDIR,
    PROBE_SCALAR_INPUT,
    PROBE_SCALAR_OUTPUT,
    PROBE_SET_OPEN,
    PROGRAM_GROUP_CRITICAL_WARNING_OPEN,
    PROGRAM_GROUP_ERROR_OPEN,
    PROGRAM_GROUP_WARNING_OPEN,
    PROHIBIT_SITE,
    PROJECT,
    PROJECT_SETTINGS,
    PR_BLACKBOX_INSTANCE,
    PR_FLAVOR,
    PR_INSTANCE,
    PR_SECURE_INSTANCE,
    PR_VERIFY,
    PV_CLOCK,
    PV_CONFIG,
    PV_GND,
    PV_IO,
    PV_MGTRREF,
    PV_MULTIFUNCTION,
    PV_RESERVED,
    PV_SYSMON,
    PV_VCC,
    RATSNETS,
    REDO,
    REFERENCED_SOURCE_MINI,
    REFRESH,
    REFRESH_ANIMATED,
    RELOAD,
    REMOTE_HOST,
    REMOVE,
    REMOVE_ROW,
    REPORT,
    REPORT_FAILED,
    REPORT_GENERATED,
    REPORT_OBJECT,
    REPORT_STALE,
    RESET,
    RESET_RUN,
    RESIZE_LL,
    RESIZE_LR,
    RESIZE_UL,
    RESIZE_UR,
    RESTORE_WINDOW,
    ROUTE,
    RPM,
    RPM_GROUP,
    RPM_SUBGROUP,
    RSB_ADDR_BLOCK,
    RSB_ADDR_SEGMENT,
    RSB_ADDR_SPACE,
    RSB_AUTOMATE_RSB_BLOCK,
    RSB_AUTO_ASSIGN_ADDRESS,
    RSB_AUTO_CONNECT_PORTS,
    RSB_AXIMMLITE_MASTER,
    RSB_AXIMMLITE_SLAVE,
    RSB_AXIMM_MASTER,
    RSB_AXIMM_SLAVE,
    RSB_AXISTREAM_MASTER,
    RSB_AXISTREAM_SLAVE,
    RSB_BLOCK,
    RSB_BLOCK_INTERFACE,
    RSB_BLOCK_INTERFACE_OBJECT,
    RSB_BLOCK_PORT,
    RSB_BLOCK_PORT_BIDIR_BUS,
    RSB_BLOCK_PORT_BIDIR_SCALAR,
    RSB_BLOCK_PORT_INPUT_BUS,
    RSB_BLOCK_PORT_INPUT_SCALAR,
    RSB_BLOCK_PORT_OUTPUT_BUS,
    RSB_BLOCK_PORT_OUTPUT_SCALAR,
    RSB_BROADCASTER_IP,
    RSB_CLOCK_CONVERTER_IP,
    RSB_COMBINER_IP,
    RSB_CONNECTION_MODE,
    RSB_CROSSBAR_IP,
    RSB_DEBUG_INTF_CONN,
    RSB_DEBUG_NET,
    RSB_DIAGRAM,
    RSB_DSA_PLATFORM,
    RSB_EXTERNAL_INPUT_INTERFACE,
    RSB_EXTERNAL_INTERFACE,
    RSB_EXTERNAL_OUTPUT_INTERFACE,
    RSB_EXTERNAL_PORT,
    RSB_FIFO_IP,
    RSB_GENERIC_MASTER,
    RSB_GENERIC_SLAVE,
    RSB_HIERBLOCK,
    RSB_INTERCONNECT_IP,
    RSB_INTERFACE_CONN,
    RSB_MICROBLAZE_LOGO,
    RSB_MONITOR_PIN,
    RSB_NET,
    RSB_OPEN_BLOCK_DESIGN_CURSOR,
    RSB_OPTIMIZED_ROUTING,
    RSB_PINNED_ON_CANVAS,
    RSB_PLATFORM_INTF_DISABLE,
    RSB_PLATFORM_INTF_ENABLE,
    RSB_PROTOCOL_CONVERTER_IP,
    RSB_REGSLICE_IP,
    RSB_SUBSET_CONV_IP,
    RSB_SYSTEM,
    RSB_VALIDATE_DESIGN,
    RSB_VIEW_BLOCK_DESIGN,
    RSB_WIDTH_CONVERTER_IP,
    RSB_ZYNQ_LOGO,
    RTL,
    RTL_NETLIST,
    RULE_DECK,
    RUN,
    RUN_BITGEN,
    RUN_HW_SIO_SCAN,
    RUN_IMPLEMENTATION,
    RUN_ISSUE,
    RUN_NEXT,
    RUN_NOC_COMPILER,
    RUN_PREV,
    RUN_QUEUED,
    RUN_READY,
    RUN_RUNNING,
    RUN_RUNNING_SELTABLE,
    RUN_RUNNING_SIMPLE,
    RUN_RUNNING_TABLE,
    RUN_STALE,
    RUN_SUCCESSFUL,
    RUN_SYNTHESIS,
    RUN_TRIGGER,
    RUN_TRIGGER_IMMEDIATE,
    RUN_WASSO32,
    SAVE,
    SAVE_STATS,
    SCHEMATIC,
    SCRAMBLER,
    SCREEN_CAPTURE,
    SCRIPT,
    SDX_BINARY_CONTAINER,
    SDX_BINARY_CONTAINER_DONE,
    SDX_BINARY_CONTAINER_ERROR,
    SDX_BINARY_CONTAINER_WARNING,
    SDX_BUILD,
    SDX_BUILD_DONE,
    SDX_BUILD_ERROR,
    SDX_BUILD_WARNING,
    SDX_KERNEL,
    SDX_KERNEL_DONE,
    SDX_KERNEL_ERROR,
    SDX_KERNEL_WARNING,
    SDX_LOGO,
    SDX_REPORT,
    SDX_REPORT_DONE,
    SDX_REPORT_ERROR,
    SDX_REPORT_WARNING,
    SDX_RUN,
    SDX_RUN_DONE,
    SDX_RUN_ERROR,
    SDX_RUN_WARNING,
    SEARCH,
    SELECT_ALL,
    SELECT_AREA,
    SHOW,
    SIGNAL_GROUP_PLACED,
    SIGNAL_GROUP_UNPLACED,
    SIM_BLOCK,
    SIM_BREAK,
    SIM_BUS_BUFFER,
    SIM_BUS_DECLARED,
    SIM_BUS_IN,
    SIM_BUS_INOUT,
    SIM_BUS_LINKAGE,
    SIM_BUS_OUT,
    SIM_BUS_PARAMETER,
    SIM_BUS_VARIABLE,
    SIM_CURRENT_STATEMENT_INTERMEDIATE,
    SIM_FILESET,
    SIM_HOURGLASS,
    SIM_HOURGLASS_HOLLOW,
    SIM_OBJECTS,
    SIM_PROTOCOL_INSTANCE,
    SIM_PROTOCOL_INSTANCE_BAD,
    SIM_RESTART,
    SIM_RUN_ALL,
    SIM_RUN_FOR,
    SIM_SCALAR_BUFFER,
    SIM_SCALAR_DECLARED,
    SIM_SCALAR_IN,
    SIM_SCALAR_INOUT,
    SIM_SCALAR_LINKAGE,
    SIM_SCALAR_OUT,
    SIM_SCALAR_PARAMETER,
    SIM_SCALAR_VARIABLE,
    SIM_SCOPE,
    SIM_STEP,
    SIM_SYNC_TIME,
    SIM_VHDL_BLOCK,
    SIM_VHDL_ENTITY,
    SIM_VHDL_PACKAGE,
    SIM_VHDL_PROCESS,
    SIM_VHDL_TASK,
    SIM_VLOG_BLOCK,
    SIM_VLOG_INTERFACE,
    SIM_VLOG_MODPORT,
    SIM_VLOG_MODULE,
    SIM_VLOG_PACKAGE,
    SIM_VLOG_PROCESS,
    SIM_VLOG_TASK,
    SITE,
    SITE_INOUT,
    SITE_INPUT,
    SITE_OUTPUT,
    SLIDER_AUTO,
    SLIDER_MANUAL,
    SLR,
    SORT_ASCENDING,
    SORT_DESCENDING,
    SOURCE_ROOT,
    SPLASH,
    STATUS,
    STOP,
    SVF_NON_XIL_DEVICE_LOGO,
    SVF_XIL_CONFIG_MEM_LOGO,
    SVF_XIL_DEVICE_LOGO,
    SWITCHBOX,
    TABLE,
    TARGET,
    TARGET_OFFLINE,
    TARGET_ONLINE,
    TCL_APP_DEFAULT,
    TCL_APP_INSTALLED,
    TCL_APP_STALE,
    TEMPLATES,
    TEXT,
    TEXT_EDITOR_OPTIONS,
    TILE,
    TIMING,
    TIMING_CONSTRAINT,
    TIMING_CONSTRAINT_WIZARD,
    TOP,
    TRASH,
    TREE_EXPANDER_CLOSED,
    TREE_EXPANDER_CLOSED_ROLLOVER,
    TREE_EXPANDER_CLOSED_SDX,
    TREE_EXPANDER_OPEN,
    TREE_EXPANDER_OPEN_ROLLOVER,
    TREE_EXPANDER_OPEN_SDX,
    TREE_EXPANDER_SECOND_CLOSED,
    TREE_EXPANDER_SECOND_CLOSED_ROLLOVER,
    TREE_EXPANDER_SECOND_OPEN,
    TREE_EXPANDER_SECOND_OPEN_ROLLOVER,
    TREE_EXPANDER_THICK_CLOSED,
    TREE_EXPANDER_THICK_CLOSED_ROLLOVER,
    TREE_EXPANDER_THICK_OPEN,
    TREE_EXPANDER_THICK_OPEN_ROLLOVER,
    TSM_FILE,
    UNCHECKED,
    UNDO,
    UNFILTER,
    UNHIGHLIGHT,
    UNMARK,
    UNPLACE_PORTS,
    UNSELECT,
    UNUSED_IOBANK,
    UP_FOLDER,
    USED_IOBANK,
    USER_DEFINED_LAYOUT,
    USER_STRATEGY,
    VIEW_BOARD,
    VSI_SYS_AXIMM_MASTER,
    VSI_SYS_AXIMM_SLAVE,
    VSI_SYS_AXISTREAM_MASTER,
    VSI_SYS_AXISTREAM_SLAVE,
    V_FILE,
    WARNING,
    WARNING_OPTIONS,
    WAVEFORM,
    WAVEFORM_ADD_MARKER,
    WAVEFORM_BUS_BUFFER,
    WAVEFORM_BUS_DECLARED,
    WAVEFORM_BUS_IN,
    WAVEFORM_BUS_LINKAGE,
    WAVEFORM_BUS_OUT,
    WAVEFORM_BUS_PARAMETER,
    WAVEFORM_BUS_VARIABLE,
    WAVEFORM_GOTO_LAST_TIME,
    WAVEFORM_GOTO_TIME_0,
    WAVEFORM_GO_TO_CURSOR,
    WAVEFORM_GROUP,
    WAVEFORM_NEXT_MARKER,
    WAVEFORM_NEXT_TRANSITION,
    WAVEFORM_PREVIOUS_MARKER,
    WAVEFORM_PREVIOUS_TRANSITION,
    WAVEFORM_RULER_ON,
    WAVEFORM_SCALAR_BUFFER,
    WAVEFORM_SCALAR_DECLARED,
    WAVEFORM_SCALAR_IN,
    WAVEFORM_SCALAR_IN_OUT,
    WAVEFORM_SCALAR_LINKAGE,
    WAVEFORM_SCALAR_OUT,
    WAVEFORM_SCALAR_PARAMETER,
    WAVEFORM_SCALAR_VARIABLE,
    WAVEFORM_SNAP_TO_EDGE,
    WAVEFORM_SWAP_CURSORS,
    WAVEFORM_ZOOM_TO_CURSORS,
    WELCOME_BANNER,
    WELCOME_BANNER_XILINX,
    WELCOME_LEARNING_CENTER,
    WELCOME_QUICK_START,
    WELCOME_TASK,
    WINDOW,
    WIRE,
    WIZARD_GRAPHIC,
    WIZARD_GRAPHIC_BOTTOM,
    WIZARD_LOGO,
    WORLD_VIEW,
    WORLD_VIEW_COLLAPSE,
    WORLD_VIEW_EXPAND,
    XDC_FILE_READ_ONLY,
    XILINX,
    XPR_FILE,
    ZIP_FILE,
    ZOOM_FIT,
    ZOOM_IN,
    ZOOM_OUT,
    ZYNQ
    ;

    /**
     * Art is looked up beside IconMarker, under this folder, as "name.svg" or "name.png". An icon
     * with no art of its own is drawn as the blank placeholder of the requested size.
     */
    private static final String IMAGE_DIR = "images/";
    /**
     * PLACEHOLDER names the SVG that the URL getters fall back to. renderArt never uses it and
     * falls back to a BlankIcon image instead.
     */
    private static final String PLACEHOLDER = "placeholder";

    private static final int SMALL_SIZE = 16;
    private static final int LARGE_SIZE = 24;

    /**
     * Shared by all constants and keyed by art name. The map is never cleared, so each cursor is
     * created once and reused.
     */
    private static final Map<String, Cursor> ms_cursors = new HashMap<String, Cursor>();

    /**
     * The art name: the constant name in lower case, e.g. RSB_ZYNQ_LOGO gives "rsb_zynq_logo".
     */
    private final String m_fileName;
    /**
     * Per-constant cache of rendered icons. Keys are "natural", a size such as "16x16", or
     * "selected" plus the large size. Entries are never removed.
     */
    private final Map<String, ImageIcon> m_icons = new HashMap<String, ImageIcon>();
    private GraphicsNode m_graphicsNode;
    /**
     * The loaded flag is kept apart from the node, so an icon with no SVG caches its null result
     * and is not looked up again.
     */
    private boolean m_graphicsNodeLoaded;

    HIcon()
    {
        m_fileName = name().toLowerCase();
    }

    public String getName()
    {
        return m_fileName;
    }

    /**
     * The icon at its natural size: the size of its bitmap art, or the small size scaled for the
     * display.
     */
    public ImageIcon getIcon()
    {
        ImageIcon icon = m_icons.get("natural");
        if (icon == null)
        {
            URL png = findArt(m_fileName, "png");
            // Bitmap art is used at its own pixel size only when no SVG of the same name exists.
            // Otherwise the icon is rendered square at scaleIconSize(16).
            if (png != null && findArt(m_fileName, "svg") == null)
            {
                icon = new NamedHIcon(new ImageIcon(png).getImage(), this, m_fileName);
            }
            else
            {
                icon = getIconAt(SwingUtils.scaleIconSize(SMALL_SIZE), SwingUtils.scaleIconSize(SMALL_SIZE));
            }
            // When the icon came from getIconAt, the same ImageIcon object sits under both its
            // size key and "natural".
            m_icons.put("natural", icon);
        }
        return icon;
    }

    public ImageIcon getSmallIcon()
    {
        // Always 16x16 as given, unlike getSmallSize(), which goes through scaleIconSize.
        return getIconAt(SMALL_SIZE, SMALL_SIZE);
    }

    /**
     * The large look and feel shows menu icons at the natural size, the others at the small size.
     */
    public ImageIcon getMenuIcon()
    {
        // Either branch returns a cached icon, so building menus repeatedly renders nothing new.
        return HLookAndFeel.isSyntheticaLNF() ? getIcon() : getSmallIcon();
    }

    public ImageIcon getLargeIcon()
    {
        // The size goes through scaleIconSize, so the cache key follows the display scale, for
        // example "24x24" when scaling leaves 24 unchanged.
        return getIconAt(getLargeSize(), getLargeSize());
    }

    /**
     * The selected variant comes from the art "name_selected" when there is one.
     */
    public ImageIcon getSelectedLargeIcon()
    {
        String selected = m_fileName + "_selected";
        if (findArt(selected, "svg") == null && findArt(selected, "png") == null)
        {
            return getLargeIcon();
        }
        // The key includes the scaled size, so a change in display scaling renders a new entry
        // rather than reusing the old one.
        String key = "selected" + getLargeSize();
        ImageIcon icon = m_icons.get(key);
        if (icon == null)
        {
            // The NamedHIcon carries the selected art name rather than m_fileName, and it is
            // rendered from that art.
            icon = new NamedHIcon(renderArt(selected, getLargeSize(), getLargeSize()), this, selected);
            m_icons.put(key, icon);
        }
        return icon;
    }

    public ImageIcon get32Icon()
    {
        // get32Icon, get10Icon, get9Icon and get8Icon all pass their nominal size through
        // scaleIconSize and share the size-keyed cache with every other getter.
        return getIconAt(SwingUtils.scaleIconSize(32), SwingUtils.scaleIconSize(32));
    }

    public ImageIcon get10Icon()
    {
        return getIconAt(SwingUtils.scaleIconSize(10), SwingUtils.scaleIconSize(10));
    }

    public ImageIcon get9Icon()
    {
        return getIconAt(SwingUtils.scaleIconSize(9), SwingUtils.scaleIconSize(9));
    }

    public ImageIcon get8Icon()
    {
        return getIconAt(SwingUtils.scaleIconSize(8), SwingUtils.scaleIconSize(8));
    }

    public ImageIcon getScaledIcon(int width, int height)
    {
        // getScaledIcon and getIconForSize are identical: the size is used as given, with no
        // display scaling, and cached under that size.
        return getIconAt(width, height);
    }

    public ImageIcon getIconForSize(int width, int height)
    {
        return getIconAt(width, height);
    }

    public ImageIcon getDisabledIcon()
    {
        // Gray versions are built anew on every call and never cached.
        return disabled(getIcon());
    }

    public ImageIcon getSmallDisabledIcon()
    {
        return disabled(getSmallIcon());
    }

    public ImageIcon getAutoSliderIcon()
    {
        // Both slider getters return this constant's natural icon, so the constant chosen alone
        // decides which art is shown.
        return getIcon();
    }

    public ImageIcon getManualSliderIcon()
    {
        return getIcon();
    }

    public Image getImage()
    {
        return getIcon().getImage();
    }

    public Image getSmallImage()
    {
        return getSmallIcon().getImage();
    }

    public BufferedImage getBufferedImage()
    {
        // Goes through getIcon, so a PNG-only icon gives its bitmap at its own size. The result is
        // null if that image fails to load.
        return getBufferedImage(getImage());
    }

    /**
     * A double icon has art twice as wide as it is tall: a small icon on the left and an
     * eight-pixel part on the right.
     */
    public boolean isDouble()
    {
        ImageIcon icon = getIcon();
        // Compares the natural icon's width and height. Rendered SVG and blank icons are square,
        // so only bitmap art can make an icon double.
        return icon.getIconWidth() > icon.getIconHeight();
    }

    public ImageIcon getLeftSmallIcon()
    {
        if (!isDouble())
        {
            // A square icon has no left part to cut out, so the plain unscaled 16x16 icon is
            // returned.
            return getSmallIcon();
        }
        BufferedImage image = getBufferedImage();
        int side = image.getHeight();
        // The left part is the leftmost height-by-height square. For example, a 24x16 bitmap gives
        // its left 16x16, redrawn at 16x16.
        BufferedImage left = image.getSubimage(0, 0, side, side);
        return new HIconImage(scale(left, SMALL_SIZE, SMALL_SIZE), this);
    }

    public ImageIcon getRight8Icon()
    {
        if (!isDouble())
        {
            // Non-double icons fall back to get8Icon, which is display-scaled, while the double
            // path below draws at height 16 unscaled.
            return get8Icon();
        }
        BufferedImage image = getBufferedImage();
        int side = image.getHeight();
        int width = image.getWidth() - side;
        BufferedImage right = image.getSubimage(side, 0, width, side);
        // The right part is whatever lies past the left square, scaled to height 16 with its width
        // in proportion. A 24x16 bitmap gives an 8x16 part drawn at 8 wide; a 36x24 one gives
        // 12x24, drawn at 12*16/24 = 8 wide. max(1, ...) keeps the width positive.
        return new HIconImage(scale(right, Math.max(1, width * SMALL_SIZE / side), SMALL_SIZE), this);
    }

    /**
     * The icon's own vector art, else its own bitmap art, else the blank placeholder.
     */
    public URL getURL()
    {
        URL url = findArt(m_fileName, "svg");
        if (url == null)
        {
            url = findArt(m_fileName, "png");
        }
        // Unlike the size getters, which fall back to a BlankIcon image, the URL getters fall back
        // to the placeholder SVG resource. They still return null if that resource is absent.
        return (url != null) ? url : findArt(PLACEHOLDER, "svg");
    }

    /**
     * The art of the given file type, or the blank placeholder when the icon has none.
     */
    public URL getURL(String extension)
    {
        URL url = findArt(m_fileName, extension);
        // The extension applies only to this icon's own art; the fallback is always the
        // placeholder's SVG, whatever extension was asked for.
        return (url != null) ? url : findArt(PLACEHOLDER, "svg");
    }

    /**
     * The vector art of this icon, or null when it has none.
     */
    public GraphicsNode getGraphicsNode() throws IOException
    {
        if (!m_graphicsNodeLoaded)
        {
            URL url = findArt(m_fileName, "svg");
            m_graphicsNode = (url != null) ? loadGraphicsNode(url) : null;
            // The flag is set only after loading returns. If loadGraphicsNode throws, it stays
            // false and the next call tries again.
            m_graphicsNodeLoaded = true;
        }
        return m_graphicsNode;
    }

    /**
     * Draws the icon so that it fills the given bounds.
     */
    public void renderSvgInRectangle(Graphics2D g, Rectangle2D bounds) throws IOException
    {
        GraphicsNode node = getGraphicsNode();
        if (node == null || node.getBounds() == null)
        {
            // Without vector art, or when the node reports no bounds, the bitmap from getImage()
            // is stretched to the bounds, with coordinates truncated to int.
            g.drawImage(getImage(), (int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(),
                (int) bounds.getHeight(), null);
            return;
        }
        Rectangle2D nodeBounds = node.getBounds();
        AffineTransform transform = new AffineTransform();
        transform.translate(bounds.getX(), bounds.getY());
        // Transforms apply to points last-first: the art's origin moves to 0,0, the art is scaled
        // to the target size, then it moves to the target corner. Art bounds (2,2,20,20) drawn
        // into (100,50,16,16) scale by 0.8, so (2,2) maps to (100,50) and (22,22) to (116,66).
        transform.scale(bounds.getWidth() / nodeBounds.getWidth(), bounds.getHeight() / nodeBounds.getHeight());
        transform.translate(-nodeBounds.getX(), -nodeBounds.getY());
        // Drawing on a copy leaves the caller's transform and hints unchanged; the copy is
        // disposed after painting.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.transform(transform);
        node.paint(g2);
        g2.dispose();
    }

    /**
     * Draws the icon at the small size in the right margin of the component, inside its border,
     * centred vertically, and returns where it was drawn.
     */
    public Rectangle renderSvgInRightMargin(JComponent c, Graphics2D g) throws IOException
    {
        // Uses 16x16 as given, without scaleIconSize.
        Rectangle r = rightMargin(c, SMALL_SIZE, SMALL_SIZE);
        renderSvgInRectangle(g, r);
        return r;
    }

    private ImageIcon getIconAt(int width, int height)
    {
        // Keys look like "16x16". Calls with the same size share one ImageIcon, so callers must
        // not change it.
        String key = width + "x" + height;
        ImageIcon icon = m_icons.get(key);
        if (icon == null)
        {
            icon = new NamedHIcon(renderArt(m_fileName, width, height), this, m_fileName);
            m_icons.put(key, icon);
        }
        return icon;
    }

    //--------------------------------------------------------------------------
    // Sizes, shared icons and cursors

    public static int getSmallSize()
    {
        // Both static sizes go through scaleIconSize, whereas getSmallIcon and getScaledIcon use
        // their sizes unscaled.
        return SwingUtils.scaleIconSize(SMALL_SIZE);
    }

    public static int getLargeSize()
    {
        return SwingUtils.scaleIconSize(LARGE_SIZE);
    }

    public static ImageIcon getCloseIcon()
    {
        return CLOSE_DARK.getSmallIcon();
    }

    public static ImageIcon getClearIcon()
    {
        return CLEAR.getSmallIcon();
    }

    /**
     * Paints the clear icon in the right margin of the component and returns where it was drawn.
     */
    public static Rectangle drawClearIcon(JComponent c, Graphics2D g)
    {
        ImageIcon icon = getClearIcon();
        // Unlike renderSvgInRightMargin, this uses the icon's own size rather than a fixed 16.
        Rectangle r = rightMargin(c, icon.getIconWidth(), icon.getIconHeight());
        icon.paintIcon(c, g, r.x, r.y);
        return r;
    }

    public static ImageIcon getDummyIcon(int size)
    {
        return new BlankIcon(size);
    }

    public static Icon createEmptyIcon(int width, int height, Color background)
    {
        return new ColorIcon(background, width, height, 0);
    }

    public static Icon createLegendIcon(Color color)
    {
        return new ColorIcon(color);
    }

    public static Icon createCornerArrowOverlayIcon(Icon icon)
    {
        // Passes false for mirrored.
        return createCornerArrowOverlayIcon(icon, false);
    }

    /**
     * The icon with a small arrow in the corner of the button that shows it, as on buttons that
     * open a menu. A mirrored arrow sits at the middle of the right edge and points down.
     */
    public static Icon createCornerArrowOverlayIcon(Icon icon, boolean mirrored)
    {
        return new ArrowShadowIcon(icon, mirrored);
    }

    /**
     * The two icons side by side, both centred vertically.
     */
    public static ImageIcon createDoubleIcon(Icon left, Icon right)
    {
        // Width is the sum of both icons and height the taller one. Each icon is centred with
        // integer division, so heights 16 and 10 give offsets 0 and 3. max(1, ...) avoids the
        // IllegalArgumentException BufferedImage throws for a zero size.
        int height = Math.max(left.getIconHeight(), right.getIconHeight());
        BufferedImage image = new BufferedImage(Math.max(1, left.getIconWidth() + right.getIconWidth()),
            Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        Component c = new IconComponent();
        left.paintIcon(c, g, 0, (height - left.getIconHeight()) / 2);
        right.paintIcon(c, g, left.getIconWidth(), (height - right.getIconHeight()) / 2);
        g.dispose();
        return new ImageIcon(image);
    }

    /**
     * The icon moved right by the indent, on a transparent ground.
     */
    public static Icon createIndentedIcon(ImageIcon icon, int indent)
    {
        // The indent becomes transparent columns on the left. A 16x16 icon with indent 4 gives a
        // 20x16 image with the art starting at x = 4.
        BufferedImage image = new BufferedImage(icon.getIconWidth() + indent, icon.getIconHeight(),
            BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.drawImage(icon.getImage(), indent, 0, null);
        g.dispose();
        return new ImageIcon(image);
    }

    public static ImageIcon createImage(Icon icon)
    {
        return new ImageIcon(asImage(icon));
    }

    public static ImageIcon copyToSize(ImageIcon icon, int size)
    {
        // Draws at size by size whatever the source's aspect ratio; the result is a new ImageIcon
        // that is never cached.
        return new ImageIcon(scale(icon.getImage(), size, size));
    }

    public static Image asImage(Icon icon)
    {
        // An ImageIcon's own image is returned as is, at its own size. Any other icon is painted
        // once into a new transparent image.
        if (icon instanceof ImageIcon)
        {
            return ((ImageIcon) icon).getImage();
        }
        BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
            BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(new IconComponent(), g, 0, 0);
        g.dispose();
        return image;
    }

    public static Image asImage(Icon icon, int width, int height)
    {
        return scale(asImage(icon), width, height);
    }

    /**
     * The icon grown as icons grow on a scaled display; null stays null.
     */
    public static ImageIcon scale(Icon icon)
    {
        if (icon == null)
        {
            return null;
        }
        // Scales each side separately through scaleIconSize and always returns a new ImageIcon,
        // even for an ImageIcon input.
        return new ImageIcon(asImage(icon, SwingUtils.scaleIconSize(icon.getIconWidth()),
            SwingUtils.scaleIconSize(icon.getIconHeight())));
    }

    public static Image scale(Image image, int width, int height)
    {
        // The buffer is at least 1x1, so a zero or negative size still yields an image, though
        // nothing is drawn into it. Bicubic interpolation with the quality hint smooths scaling in
        // both directions.
        BufferedImage scaled = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return scaled;
    }

    /**
     * The image as a BufferedImage, once fully loaded; null when it cannot be loaded.
     */
    public static BufferedImage getBufferedImage(Image image)
    {
        if (image == null)
        {
            return null;
        }
        if (image instanceof BufferedImage)
        {
            // A BufferedImage is returned itself rather than copied, so drawing on the result also
            // changes the source.
            return (BufferedImage) image;
        }
        MediaTracker tracker = new MediaTracker(new IconComponent());
        tracker.addImage(image, 0);
        try
        {
            // Waits until the image has loaded. An interrupt ends the wait early and sets the
            // interrupt flag again so callers can still see it; the checks below then decide
            // whether the image is usable.
            tracker.waitForID(0);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        // Load errors and unknown sizes, which getWidth(null) reports as -1, give null.
        if (tracker.isErrorID(0) || image.getWidth(null) <= 0 || image.getHeight(null) <= 0)
        {
            return null;
        }
        BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null),
            BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = buffered.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return buffered;
    }

    /**
     * The art at the given path, e.g. "config_modes/jtag", or null when there is none.
     */
    public static Image getImage(String path)
    {
        // Art is checked first because renderArt would otherwise return a blank image. Found SVG
        // art is drawn at 16x16 since no size is passed, while PNG art keeps its own size.
        if (findArt(path, "svg") == null && findArt(path, "png") == null)
        {
            return null;
        }
        return renderArt(path, -1, -1);
    }

    /**
     * The bitmap art of the given name, or null when there is none.
     */
    public static Image getPNGImage(String name)
    {
        URL url = findArt(name, "png");
        // Reads bitmap art only; an SVG of the same name is ignored.
        return (url != null) ? new ImageIcon(url).getImage() : null;
    }

    /**
     * The vector art of the given name drawn at the given size; blank when there is none.
     */
    public static Image getSVGImage(String name, int width, int height)
    {
        // When there is no SVG art, PNG art of that name is scaled to the size instead, and with
        // neither the result is a blank image.
        return renderArt(name, width, height);
    }

    /**
     * Gives the frame the product logos, at every size there is art for.
     */
    public static void setFrameLogo(JFrame frame)
    {
        if (frame == null)
        {
            return;
        }
        ProductImages product = ProductImages.getInstance();
        List<Image> images = new ArrayList<Image>();
        // Logo names come from ProductImages; any name with no PNG art is skipped.
        for (String name : new String[] { product.getLogo16(), product.getLogo32(), product.getLogo48(), product.getLogo64() })
        {
            Image image = getPNGImage(name);
            if (image != null)
            {
                images.add(image);
            }
        }
        if (images.isEmpty())
        {
            // Used only when none of the four logos exist.
            images.add(LOGO16.getImage());
            images.add(LOGO32.getImage());
        }
        frame.setIconImages(images);
    }

    public static Cursor getHierfoldCursor()
    {
        // All four cursors use hot spot (8,8), the centre if the art is 16 pixels square.
        return getCursor("hier_fold_cursor", new Point(8, 8));
    }

    public static Cursor getHierUnfoldCursor()
    {
        return getCursor("hier_unfold_cursor", new Point(8, 8));
    }

    public static Cursor getIntfExplodeCursor()
    {
        return getCursor("intf_explode_cursor", new Point(8, 8));
    }

    public static Cursor getIntfCollapseCursor()
    {
        return getCursor("intf_collapse_cursor", new Point(8, 8));
    }

    /**
     * A cursor made from the named art; the hand cursor when there is no art or the platform
     * has no custom cursors.
     */
    private static Cursor getCursor(String name, Point hotSpot)
    {
        Cursor cursor = ms_cursors.get(name);
        if (cursor == null)
        {
            Image image = getPNGImage(name);
            Dimension best = (image == null) ? null : Toolkit.getDefaultToolkit().getBestCursorSize(32, 32);
            // getBestCursorSize returns 0x0 when the platform has no custom cursors. That case and
            // missing art both give the hand cursor.
            if (best == null || best.width == 0 || best.height == 0)
            {
                cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
            }
            else
            {
                cursor = Toolkit.getDefaultToolkit().createCustomCursor(image, hotSpot, name);
            }
            // The hand-cursor fallback is cached too, so a name without art is looked up only
            // once.
            ms_cursors.put(name, cursor);
        }
        return cursor;
    }

    /**
     * Copies the image into SWT image data, alpha included.
     */
    public static ImageData convertAWTImageToSWTImage(Image image)
    {
        BufferedImage buffered = getBufferedImage(image);
        if (buffered == null)
        {
            return null;
        }
        int width = buffered.getWidth();
        int height = buffered.getHeight();
        // A 24-bit direct palette with red, green and blue masks; alpha goes into the separate
        // per-pixel alpha data.
        ImageData data = new ImageData(width, height, 24, new PaletteData(0xFF0000, 0x00FF00, 0x0000FF));
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int argb = buffered.getRGB(x, y);
                data.setPixel(x, y, argb & 0xFFFFFF);
                // Each ARGB int is split: the low 24 bits give the pixel and the top 8 the alpha.
                // For example, 0x80FF0000 gives pixel 0xFF0000 with alpha 128.
                data.setAlpha(x, y, (argb >>> 24) & 0xFF);
            }
        }
        return data;
    }

    //--------------------------------------------------------------------------
    // Art

    private static URL findArt(String name, String extension)
    {
        // The path has no leading slash, so it resolves relative to IconMarker's package. A
        // missing resource gives null, which every caller treats as no art.
        return IconMarker.class.getResource(IMAGE_DIR + name + "." + extension);
    }

    /**
     * Draws the named art at the given size; a negative size keeps the art's own size. With no
     * art the result is the blank placeholder of that size (16 when the size is not given).
     */
    private static Image renderArt(String name, int width, int height)
    {
        URL svg = findArt(name, "svg");
        if (svg != null)
        {
            if (width < 0 || height < 0)
            {
                // With no size given, SVG art is rasterized at 16x16 without display scaling.
                return SvgRasterizer.rasterize(svg, SMALL_SIZE, SMALL_SIZE);
            }
            return SvgRasterizer.rasterize(svg, width, height);
        }
        URL png = findArt(name, "png");
        if (png != null)
        {
            Image image = new ImageIcon(png).getImage();
            // PNG art keeps its own size when either dimension is negative. Otherwise it is
            // redrawn at exactly width by height, ignoring its aspect ratio.
            return (width < 0 || height < 0) ? image : scale(image, width, height);
        }
        // Each side falls back on its own: (-1, 24) gives 16x24 and (0, 0) gives 1x1.
        return new BlankIcon(width < 0 ? SMALL_SIZE : Math.max(1, width), height < 0 ? SMALL_SIZE : Math.max(1, height)).getImage();
    }

    private static GraphicsNode loadGraphicsNode(URL url) throws IOException
    {
        SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(XMLResourceDescriptor.getXMLParserClassName());
        Document document = factory.createDocument(url.toString());
        UserAgent userAgent = new UserAgentAdapter();
        BridgeContext context = new BridgeContext(userAgent, new DocumentLoader(userAgent));
        // Parses the SVG with the default XML parser and builds its graphics tree in static mode,
        // so no scripting or dynamic updates are attached.
        context.setDynamicState(BridgeContext.STATIC);
        return new GVTBuilder().build(context, document);
    }

    private static ImageIcon disabled(ImageIcon icon)
    {
        // The gray copy is made anew on each call.
        return new ImageIcon(GrayFilter.createDisabledImage(icon.getImage()));
    }

    private static Rectangle rightMargin(JComponent c, int width, int height)
    {
        Insets insets = (c.getBorder() != null) ? c.getBorder().getBorderInsets(c) : new Insets(0, 0, 0, 0);
        // x puts the icon flush against the right border inset, while y centres it in the whole
        // height, ignoring the top and bottom insets. A 200x30 component with right inset 3 and a
        // 16x16 icon gives (181, 7).
        return new Rectangle(c.getWidth() - insets.right - width, (c.getHeight() - height) / 2, width, height);
    }
}
