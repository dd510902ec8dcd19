/*
 * Defines the colorable elements of the program's graphical views, from device and schematic
 * objects to console, log and editor text and numbered highlight and mark colors. Each constant
 * carries a lookup key, and most also carry a display label. Constants built with two arguments
 * get both; constants built with one argument get only a key, and their label stays null. Keys
 * usually equal the constant name but not always, so code that stores or looks up settings by key
 * must use getKey rather than name(). The methods sort a constant into groups, either by a prefix
 * test on its key or by fixed case lists in switch statements, and depend on no state but the
 * constant itself.
 */
package ui.frmwork;

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting a constant anywhere
 * shifts the position of every constant after it.
 */
public enum RenderElement {
    /**
     * The first argument is the label that getName returns and the second is the key that getKey
     * returns. For these three block levels the keys equal the constant names and only the label
     * text tells them apart.
     */
    PHY_BLOCK_1("Pblock 1st Level",
            "PHY_BLOCK_1"),
    PHY_BLOCK_2("Pblock 2nd Level",
            "PHY_BLOCK_2"),
    PHY_BLOCK_3("Pblock 3rd+ Levels",
            "PHY_BLOCK_3"),
    ASSIGNED_INSTANCE("Assigned Cell",
            "ASSIGNED_INSTANCE"),
    /**
     * For a false filter, IO_NET is the only net that matchesNetFilter accepts; it is also both a
     * physical and a core object.
     */
    IO_NET("I/O Net",
            "IO_NET"),
    /**
     * The five constants from UNROUTED_NET through USED_STUB are the ones matchesNetFilter accepts
     * for a true filter. None of them is in the isPhysicalObject or isCoreObject lists.
     */
    UNROUTED_NET("Unrouted Net",
            "UNROUTED_NET"),
    PARTIALLY_ROUTED_NET("Partially Routed Net",
            "PARTIALLY_ROUTED_NET"),
    FULLY_ROUTED_NET("Fully Routed Net",
            "FULLY_ROUTED_NET"),
    CONFLICT_NET("Conflict Net",
            "CONFLICT_NET"),
    USED_STUB("Used Stub",
            "USED_STUB"),
    /**
     * BUNDLE_NET is listed as both a physical and a core object, but matchesNetFilter has no case
     * for it, so it falls to that method's default and returns false for every filter.
     */
    BUNDLE_NET("Bundle Net",
            "BUNDLE_NET"),
    PLACED_PORT("Placed Port",
            "PLACED_PORT"),
    FIXED_PORT("Fixed Port",
            "FIXED_PORT"),
    PLACED_INSTANCE("Placed Cell",
            "PLACED_INSTANCE"),
    FIXED_INSTANCE("Fixed Cell",
            "FIXED_INSTANCE"),
    PHYSICAL_INSTANCE("Physical Cell",
            "PHYSICAL_INSTANCE"),
    PARTITION_PIN("Partition Pin",
            "PARTITION_PIN"),
    /**
     * Both buffer entries are physical and core objects and always pass matchesNetFilter, but they
     * do not count for isMeObject, whose list holds only USED_ME_ constants.
     */
    PLACED_ME_RESERVED_BUFFER("Reserved Buffers",
            "PLACED_ME_RESERVED_BUFFER"),
    PLACED_ME_DATA_BUFFER("Data Buffers",
            "PLACED_ME_DATA_BUFFER"),
    PATH("Path",
            "PATH"),
    /**
     * TILE through CLOCK_REGION, plus PATH, DCM and GT_CLOCK, are all physical objects; of these
     * only PATH is also a core object. The V4_ entries, V4_REG_CLOCK and the pin entries below are
     * neither physical nor core objects.
     */
    TILE("Tile",
            "TILE"),
    SITE("Site",
            "SITE"),
    BEL("BEL",
            "BEL"),
    BEL_PIN("BEL Pin",
            "BEL_PIN"),
    RAM_MULT("RAM / Mult",
            "RAM_MULT"),
    PPC("Power PC",
            "PPC"),
    GIGABIT_TRANSCEIVER("Gigabit Transceiver",
            "GIGABIT_TRANSCEIVER"),
    CLOCK_REGION("Clock Region",
            "CLOCK_REGION"),
    V4_DSP("V4 DSP",
            "V4_DSP"),
    V4_BRAM("V4 BRAM",
            "V4_BRAM"),
    DCM("DCM",
            "DCM"),
    V4_CCM("V4 CCM",
            "V4_CCM"),
    V4_SYSMON("V4 SYSMON",
            "V4_SYSMON"),
    GT_CLOCK("GT Clock",
            "GT_CLOCK"),
    V4_REG_CLOCK("V4 Reg Clock",
            "V4_REG_CLOCK"),
    IO_PIN("I/O Pin",
            "IO_PIN"),
    INPUT_PIN("Input Pin",
            "INPUT_PIN"),
    GLOBAL_CLOCK_PIN("Global Clock Pin",
            "GLOBAL_CLOCK_PIN"),
    CLOCK_CAPABLE_PIN("Clock Capable Pin",
            "CLOCK_CAPABLE_PIN"),
    VCC_PIN("VCC Pin",
            "VCC_PIN"),
    GND_PIN("GND Pin",
            "GND_PIN"),
    SPECIAL_PIN("Special Pin",
            "SPECIAL_PIN"),
    CONFIG_PIN("Config Pin",
            "CONFIG_PIN"),
    JTAG_PIN("JTAG Pin",
            "JTAG_PIN"),
    POWER_MANAGEMENT_PIN("Power Management Pin",
            "POWER_MANAGEMENT_PIN"),
    TEMP_SENSOR_PIN("Temp Sensor Pin",
            "TEMP_SENSOR_PIN"),
    SYSMON_PIN("SYSMON Pin",
            "SYSMON_PIN"),
    GT_PIN("GT Pin",
            "GT_PIN"),
    /**
     * The bank entries IO_BANK_0 to IO_BANK_10 belong to no classification group, so every is
     * method and matchesNetFilter return false for each of them.
     */
    IO_BANK_0("I/O Bank 0",
            "IO_BANK_0"),
    IO_BANK_1("I/O Bank 1",
            "IO_BANK_1"),
    IO_BANK_2("I/O Bank 2",
            "IO_BANK_2"),
    IO_BANK_3("I/O Bank 3",
            "IO_BANK_3"),
    IO_BANK_4("I/O Bank 4",
            "IO_BANK_4"),
    IO_BANK_5("I/O Bank 5",
            "IO_BANK_5"),
    IO_BANK_6("I/O Bank 6",
            "IO_BANK_6"),
    IO_BANK_7("I/O Bank 7",
            "IO_BANK_7"),
    IO_BANK_8("I/O Bank 8",
            "IO_BANK_8"),
    IO_BANK_9("I/O Bank 9",
            "IO_BANK_9"),
    IO_BANK_10("I/O Bank 10",
            "IO_BANK_10"),

    /**
     * Display labels are not unique. PLACED_NOC_COMPONENT shares "Placed Cell" with
     * PLACED_INSTANCE, and FIXED_NOC_COMPONENT shares "Fixed Cell" with FIXED_INSTANCE, so a label
     * cannot identify a single constant.
     */
    PLACED_NOC_COMPONENT("Placed Cell",
            "PLACED_NOC_COMPONENT"),
    FIXED_NOC_COMPONENT("Fixed Cell",
            "FIXED_NOC_COMPONENT"),
    /**
     * From here the keys differ from the constant names: PLACED_NOC_PORT maps to PLACED_NOC_PORT2
     * and USED_NOC_SWITCH maps to OCCUPIED_NOC_SWITCH2. Passing one of these keys to valueOf
     * throws IllegalArgumentException instead of returning the constant.
     */
    PLACED_NOC_PORT("Used Port",
            "PLACED_NOC_PORT2"),
    OCCUPIED_NOC_CHANNEL("Used Channel",
            "OCCUPIED_NOC_CHANNEL2"),
    USED_NOC_SWITCH("Used Switch",
            "OCCUPIED_NOC_SWITCH2"),

    /**
     * These five USED_ME_ constants are exactly the set isMeObject accepts. Their labels "Used
     * Channel", "Used Port" and "Used Switch" repeat the NoC labels above.
     */
    USED_ME_CORE("Used Core",
            "USED_ME_CORE"),
    USED_ME_MEMORY_BANK("Used Memory Bank",
            "USED_ME_MEMORY_BANK"),
    USED_ME_CHANNEL("Used Channel",
            "USED_ME_CHANNEL"),
    USED_ME_PORT("Used Port",
            "USED_ME_PORT"),
    USED_ME_SWITCH("Used Switch",
            "USED_ME_SWITCH"),

    /**
     * One-argument constants like these carry only a key, so getName returns null for them and any
     * code that shows labels must allow for null.
     */
    GE_FOREGROUND("GE_FOREGROUND"),
    GE_BACKGROUND("GE_BACKGROUND"),
    GE_SELECTION("GE_SELECTION"),
    GE_MARKERS("GE_MARKERS"),
    WORLDVIEW_VIEWABLE_AREA("WORLDVIEW_VIEWABLE_AREA"),

    /**
     * Schematic keys use the SCH_ prefix, while the constants use SCHEM_, so name() and getKey()
     * differ for every entry in this group.
     */
    SCHEM_FOREGROUND("Foreground",
            "SCH_FOREGROUND"),
    SCHEM_BACKGROUND("Background",
            "SCH_BACKGROUND"),
    SCHEM_SELECTION("Selection",
            "SCH_SELECTION"),
    SCHEM_MARKERS("Markers",
            "SCH_MARKERS"),
    SCHEM_CELL_TEXT("Reference text",
            "SCH_CELL_TEXT"),
    SCHEM_INSTANCE_TEXT("Cell text",
            "SCH_INSTANCE_TEXT"),
    SCHEM_PIN_TEXT("Pin text",
            "SCH_PIN_TEXT"),
    SCHEM_PORT_TEXT("Port text",
            "SCH_PORT_TEXT"),
    SCHEM_NET("Nets",
            "SCH_NET"),
    SCHEM_BUS("Buses",
            "SCH_BUS"),
    SCHEM_BUS_RIPPER("Bus Ripper",
            "SCH_BUS_RIPPER"),
    SCHEM_PORT("Ports",
            "SCH_PORT"),
    SCHEM_ATTRIBUTE("Attributes",
            "SCH_ATTRIBUTE"),
    SCHEM_NEG_SLACK("Negative Slack",
            "SCH_NEG_SLACK"),
    SCHEM_INST_0("Leaf Cell Border",
            "SCH_INST_0"),
    SCHEM_INST_1("Hierarchy Cell Border",
            "SCH_INST_1"),
    SCHEM_INST_2("Other Cell Border",
            "SCH_INST_2"),
    SCHEM_FILL_0("Leaf Cell Fill",
            "SCH_FILL_0"),
    SCHEM_FILL_1("Hierarchy Cell Fill",
            "SCH_FILL_1"),
    SCHEM_FILL_2("Other Cell Fill",
            "SCH_FILL_2"),
    /**
     * This entry breaks the group's pattern twice: its key is SCH_EXPAND_HIER_COLOR, not
     * SCH_EXPANDED_HIER_FILL.
     */
    SCHEM_EXPANDED_HIER_FILL("Expanded Hierarchy Fill",
            "SCH_EXPAND_HIER_COLOR"),

    RSB_BACKGROUND("Background",
            "RSB_BACKGROUND"),
    RSB_SELECTION("Selection",
            "RSB_SELECTION"),
    RSB_MARKERS("Markers",
            "RSB_MARKERS"),
    RSB_INSTANCE_TEXT("Cell Text",
            "RSB_INSTANCE_TEXT"),
    RSB_INSTANCE_BORDER("Cell Border",
            "RSB_INSTANCE_BORDER"),
    /**
     * RSB_INSTANCE_FILL stores its setting under RSB_INSTANCE_NO_GRADIENT_FILL, while its VSI_SYS_
     * counterpart uses its own name as key.
     */
    RSB_INSTANCE_FILL("Cell Fill",
            "RSB_INSTANCE_NO_GRADIENT_FILL"),
    RSB_HIERARCHY_FILL("Hierarchy Fill",
            "RSB_HIERARCHY_FILL"),
    RSB_EXPANDED_HIERARCHY_FILL("Expanded Fill",
            "RSB_EXPANDED_HIERARCHY_FILL"),
    RSB_PIN_TEXT("Pin text",
            "RSB_PIN_TEXT"),
    RSB_PORT_TEXT("Port Text",
            "RSB_PORT_TEXT"),
    RSB_NET("Other nets",
            "RSB_NET"),
    RSB_CLOCK_NET("Clock net",
            "RSB_CLOCK_NET"),
    RSB_RESET_NET("Reset net",
            "RSB_RESET_NET"),
    RSB_INTERRUPT_NET("Interrupt net",
            "RSB_INTERRUPT_NET"),
    RSB_DATA_NET("Data net",
            "RSB_DATA_NET"),
    RSB_CLOCK_ENABLE_NET("Clock Enable net",
            "RSB_CLOCK_ENABLE_NET"),
    RSB_BUS("Buses",
            "RSB_BUS"),
    RSB_PORT("Ports",
            "RSB_PORT"),
    RSB_PORT_FILL("Port Fill",
            "RSB_PORT_FILL"),
    RSB_MOVE_INSTANCE_COLOR("Destination Cell",
            "RSB_MOVE_INSTANCE_COLOR"),
    RSB_INTERFACE_PORT("Interface Port",
            "RSB_INTERFACE_PORT"),
    RSB_INTERFACE_PORT_FILL("Interface Port Fill",
            "RSB_INTERFACE_PORT_FILL"),
    RSB_INTERFACE_CONNECTION("Interface Connection",
            "RSB_INTERFACE_CONNECTION"),
    RSB_AXI4MM_CONNECTION("AXI4-Memory Map Connection",
            "RSB_AXI4MM_CONNECTION"),
    RSB_AXI4STREAM_CONNECTION("AXI4-Stream Connection",
            "RSB_AXI4STREAM_CONNECTION"),
    RSB_AXI4LITE_CONNECTION("AXI4-Lite Connection",
            "RSB_AXI4LITE_CONNECTION"),
    RSB_AXI3_CONNECTION("AXI3 Connection",
            "RSB_AXI3_CONNECTION"),
    RSB_COMMENT_TEXT("Comment Text",
            "RSB_COMMENT_TEXT"),
    RSB_COMMENT_BORDER("Comment Border",
            "RSB_COMMENT_BORDER"),

    /**
     * The VSI_SYS_ group repeats the RSB_ labels one for one but uses separate keys, so the two
     * groups hold independent settings even where their labels match.
     */
    VSI_SYS_BACKGROUND("Background",
            "VSI_SYS_BACKGROUND"),
    VSI_SYS_SELECTION("Selection",
            "VSI_SYS_SELECTION"),
    VSI_SYS_MARKERS("Markers",
            "VSI_SYS_MARKERS"),
    VSI_SYS_INSTANCE_TEXT("Cell Text",
            "VSI_SYS_INSTANCE_TEXT"),
    VSI_SYS_INSTANCE_BORDER("Cell Border",
            "VSI_SYS_INSTANCE_BORDER"),
    VSI_SYS_INSTANCE_FILL("Cell Fill",
            "VSI_SYS_INSTANCE_FILL"),
    VSI_SYS_HIERARCHY_FILL("Hierarchy Fill",
            "VSI_SYS_HIERARCHY_FILL"),
    VSI_SYS_EXPANDED_HIERARCHY_FILL("Expanded Fill",
            "VSI_SYS_EXPANDED_HIERARCHY_FILL"),
    VSI_SYS_PIN_TEXT("Pin text",
            "VSI_SYS_PIN_TEXT"),
    VSI_SYS_PORT_TEXT("Port Text",
            "VSI_SYS_PORT_TEXT"),
    VSI_SYS_NET("Other nets",
            "VSI_SYS_NET"),
    VSI_SYS_CLOCK_NET("Clock net",
            "VSI_SYS_CLOCK_NET"),
    VSI_SYS_RESET_NET("Reset net",
            "VSI_SYS_RESET_NET"),
    VSI_SYS_INTERRUPT_NET("Interrupt net",
            "VSI_SYS_INTERRUPT_NET"),
    VSI_SYS_DATA_NET("Data net",
            "VSI_SYS_DATA_NET"),
    VSI_SYS_CLOCK_ENABLE_NET("Clock Enable net",
            "VSI_SYS_CLOCK_ENABLE_NET"),
    VSI_SYS_BUS("Buses",
            "VSI_SYS_BUS"),
    VSI_SYS_PORT("Ports",
            "VSI_SYS_PORT"),
    VSI_SYS_PORT_FILL("Port Fill",
            "VSI_SYS_PORT_FILL"),
    VSI_SYS_MOVE_INSTANCE_COLOR("Destination Cell",
            "VSI_SYS_MOVE_INSTANCE_COLOR"),
    VSI_SYS_INTERFACE_PORT("Interface Port",
            "VSI_SYS_INTERFACE_PORT"),
    VSI_SYS_INTERFACE_PORT_FILL("Interface Port Fill",
            "VSI_SYS_INTERFACE_PORT_FILL"),
    VSI_SYS_INTERFACE_CONNECTION("Interface Connection",
            "VSI_SYS_INTERFACE_CONNECTION"),
    VSI_SYS_AXI4MM_CONNECTION("AXI4-Memory Map Connection",
            "VSI_SYS_AXI4MM_CONNECTION"),
    VSI_SYS_AXI4STREAM_CONNECTION("AXI4-Stream Connection",
            "VSI_SYS_AXI4STREAM_CONNECTION"),
    VSI_SYS_AXI4LITE_CONNECTION("AXI4-Lite Connection",
            "VSI_SYS_AXI4LITE_CONNECTION"),
    VSI_SYS_AXI3_CONNECTION("AXI3 Connection",
            "VSI_SYS_AXI3_CONNECTION"),
    VSI_SYS_COMMENT_TEXT("Comment Text",
            "VSI_SYS_COMMENT_TEXT"),
    VSI_SYS_COMMENT_BORDER("Comment Border",
            "VSI_SYS_COMMENT_BORDER"),
    CLOCK_DISTRIBUTION("Clock Metrics Overlay",
            "CLOCK_DISTRIBUTION"),

    DEVICE_FOREGROUND("DEVICE_FOREGROUND"),
    DEVICE_BACKGROUND("DEVICE_BACKGROUND"),
    DEVICE_SELECTION("DEVICE_SELECTION"),
    DEVICE_MARKERS("DEVICE_MARKERS"),
    /**
     * The NOC_ view colors use NOCVIEW_ keys, so looking them up by constant name would miss. They
     * are not NoC objects in the isNocObject sense.
     */
    NOC_FOREGROUND("NOCVIEW_FOREGROUND"),
    NOC_BACKGROUND("NOCVIEW_BACKGROUND"),
    NOC_SELECTION("NOCVIEW_SELECTION"),
    NOC_MARKERS("NOCVIEW_MARKERS"),
    PACKAGE_FOREGROUND("PACKAGE_FOREGROUND"),
    PACKAGE_BACKGROUND("PACKAGE_BACKGROUND"),
    PACKAGE_SELECTION("PACKAGE_SELECTION"),
    PACKAGE_MARKERS("PACKAGE_MARKERS"),

    WAVEFORM_BACKGROUND("WAVEFORM_BACKGROUND"),

    HISTOGRAM_BACKGROUND("HISTOGRAM_BACKGROUND"),
    HISTOGRAM_GRID("HISTOGRAM_GRID"),
    HISTOGRAM_AXIS("HISTOGRAM_AXIS"),
    HISTOGRAM_TICK("HISTOGRAM_TICK"),
    HISTOGRAM_ANNOTATION_FAIL("HISTOGRAM_ANNOTATION_FAIL"),
    HISTOGRAM_ANNOTATION_PASS("HISTOGRAM_ANNOTATION_PASS"),
    HISTOGRAM_SELECTION("HISTOGRAM_SELECTION"),
    HISTOGRAM_FAIL("HISTOGRAM_FAIL"),
    HISTOGRAM_PASS("HISTOGRAM_PASS"),

    CLOCK_INTERACTION_GRID("Grid",
            "CLOCK_INTERACTION_GRID"),
    CLOCK_INTERACTION_AXIS("Axis",
            "CLOCK_INTERACTION_AXIS"),
    CLOCK_INTERACTION_TICK("Tick",
            "CLOCK_INTERACTION_TICK"),
    CLOCK_INTERACTION_ANNOTATION("Annotation",
            "CLOCK_INTERACTION_ANNOTATION"),
    CLOCK_INTERACTION_SELECTION("Selection",
            "CLOCK_INTERACTION_SELECTION"),
    CLOCK_INTERACTION_NO_PATH("No Path",
            "CLOCK_INTERACTION_NO_PATH"),
    CLOCK_INTERACTION_USER_IGNORED_PATHS("User Ignored",
            "CLOCK_INTERACTION_USER_IGNORED_PATHS"),
    CLOCK_INTERACTION_PARTIAL_FALSE_PATH("Partial False Path",
            "CLOCK_INTERACTION_PARTIAL_FALSE_PATH"),
    CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE("Partial False Path (unsafe)",
            "CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE"),
    CLOCK_INTERACTION_TIMED("Timed",
            "CLOCK_INTERACTION_TIMED"),
    CLOCK_INTERACTION_TIMED_UNSAFE("Timed (unsafe)",
            "CLOCK_INTERACTION_TIMED_UNSAFE"),
    CLOCK_INTERACTION_PAIR_DATAPATH_ONLY("Max Delay Datapath Only",
            "CLOCK_INTERACTION_PAIR_DATAPATH_ONLY"),

    CONSOLE_BACKGROUND("CONSOLE_BACKGROUND"),
    CONSOLE_FOREGROUND("CONSOLE_FOREGROUND"),
    CONSOLE_FIND_HIGHLIGHT_BACKGROUND("CONSOLE_FIND_HIGHLIGHT_BACKGROUND"),
    CONSOLE_COMMAND_TEXT("CONSOLE_COMMAND_TEXT"),
    CONSOLE_ERROR_TEXT("CONSOLE_ERROR_TEXT"),
    CONSOLE_WARNING_TEXT("CONSOLE_WARNING_TEXT"),
    CONSOLE_SELECTION_BACKGROUND("CONSOLE_SELECTION_BACKGROUND"),
    CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND("CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND"),
    CONSOLE_CURSOR_COLOR("CONSOLE_CURSOR_COLOR"),

    LOG_BACKGROUND("LOG_BACKGROUND"),
    LOG_FOREGROUND("LOG_FOREGROUND"),
    LOG_FIND_HIGHLIGHT_BACKGROUND("LOG_FIND_HIGHLIGHT_BACKGROUND"),
    LOG_SELECTION_BACKGROUND("LOG_SELECTION_BACKGROUND"),
    LOG_LINE_HIGHLIGHT("LOG_LINE_HIGHLIGHT"),
    LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND("LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND"),
    LOG_CURSOR_COLOR("LOG_CURSOR_COLOR"),

    CODE_EDITOR_BACKGROUND("CODE_EDITOR_BACKGROUND"),
    CODE_EDITOR_FOREGROUND("CODE_EDITOR_FOREGROUND"),
    CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND("CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND"),
    CODE_EDITOR_SELECTION_BACKGROUND("CODE_EDITOR_SELECTION_BACKGROUND"),
    CODE_EDITOR_LINE_HIGHLIGHT("CODE_EDITOR_LINE_HIGHLIGHT"),
    CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND("CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND"),
    CODE_EDITOR_BREAKPOINT_BACKGROUND("CODE_EDITOR_BREAKPOINT_BACKGROUND"),
    CODE_EDITOR_CURSOR_COLOR("CODE_EDITOR_CURSOR_COLOR"),

    WINDOW_BACKGROUND("WINDOW_BACKGROUND"),
    WINDOW_FOREGROUND("WINDOW_FOREGROUND"),

    /**
     * isHighlight matches these twenty-one keys, HIGHLIGHT_DEFAULT and HIGHLIGHT_1 to
     * HIGHLIGHT_20, through their shared prefix. No other key in the enum begins with HIGHLIGHT,
     * so HISTOGRAM_ keys are not caught.
     */
    HIGHLIGHT_DEFAULT("HIGHLIGHT_DEFAULT"),
    HIGHLIGHT_1("HIGHLIGHT_1"),
    HIGHLIGHT_2("HIGHLIGHT_2"),
    HIGHLIGHT_3("HIGHLIGHT_3"),
    HIGHLIGHT_4("HIGHLIGHT_4"),
    HIGHLIGHT_5("HIGHLIGHT_5"),
    HIGHLIGHT_6("HIGHLIGHT_6"),
    HIGHLIGHT_7("HIGHLIGHT_7"),
    HIGHLIGHT_8("HIGHLIGHT_8"),
    HIGHLIGHT_9("HIGHLIGHT_9"),
    HIGHLIGHT_10("HIGHLIGHT_10"),
    HIGHLIGHT_11("HIGHLIGHT_11"),
    HIGHLIGHT_12("HIGHLIGHT_12"),
    HIGHLIGHT_13("HIGHLIGHT_13"),
    HIGHLIGHT_14("HIGHLIGHT_14"),
    HIGHLIGHT_15("HIGHLIGHT_15"),
    HIGHLIGHT_16("HIGHLIGHT_16"),
    HIGHLIGHT_17("HIGHLIGHT_17"),
    HIGHLIGHT_18("HIGHLIGHT_18"),
    HIGHLIGHT_19("HIGHLIGHT_19"),
    HIGHLIGHT_20("HIGHLIGHT_20"),
    /**
     * isMark matches MARK_DEFAULT and MARK_1 to MARK_20 through the MARK prefix of the key. Keys
     * such as SCH_MARKERS or DEVICE_MARKERS contain the word but do not start with it, so they are
     * excluded.
     */
    MARK_DEFAULT("MARK_DEFAULT"),
    MARK_1("MARK_1"),
    MARK_2("MARK_2"),
    MARK_3("MARK_3"),
    MARK_4("MARK_4"),
    MARK_5("MARK_5"),
    MARK_6("MARK_6"),
    MARK_7("MARK_7"),
    MARK_8("MARK_8"),
    MARK_9("MARK_9"),
    MARK_10("MARK_10"),
    MARK_11("MARK_11"),
    MARK_12("MARK_12"),
    MARK_13("MARK_13"),
    MARK_14("MARK_14"),
    MARK_15("MARK_15"),
    MARK_16("MARK_16"),
    MARK_17("MARK_17"),
    MARK_18("MARK_18"),
    MARK_19("MARK_19"),
    MARK_20("MARK_20"),

    CONGESTION_LEVEL_1("CONGESTION_LEVEL_1"),
    CONGESTION_LEVEL_2("CONGESTION_LEVEL_2"),
    CONGESTION_LEVEL_3("CONGESTION_LEVEL_3"),
    CONGESTION_LEVEL_4("CONGESTION_LEVEL_4"),
    CONGESTION_LEVEL_5("CONGESTION_LEVEL_5"),
    CONGESTION_LEVEL_6("CONGESTION_LEVEL_6"),
    CONGESTION_LEVEL_7("CONGESTION_LEVEL_7"),
    CONGESTION_LEVEL_8("CONGESTION_LEVEL_8"),
    INST_HIER_FOREGROUND("INST_HIER_FOREGROUND"),
    INST_HIER_BACKGROUND("INST_HIER_BACKGROUND"),
    INST_HIER_SELECTION("INST_HIER_SELECTION"),
    INST_HIER_MARKERS("INST_HIER_MARKERS"),
    INST_HIER_FILL("INST_HIER_FILL"),
    INST_HIER_LEAF_CELL_FILL("INST_HIER_LEAF_CELL_FILL"),
    INST_HIER_LINE("INST_HIER_LINE"),
    INST_HIER_TEXT("INST_HIER_TEXT"),
    /**
     * LAST_OBJ uses the one-argument constructor, so "Don't Use" becomes its key and its label is
     * null. It belongs to no classification group.
     */
    LAST_OBJ("Don't Use");

    /**
     * Only the two-argument constructor writes this label, so it stays null for key-only
     * constants.
     */
    private String m_name;
    /**
     * Both constructors set this key, and every constant passes a string literal for it. That
     * keeps the startsWith calls in isHighlight and isMark from ever seeing null. The field has
     * package visibility and is not final.
     */
    String m_key;

    private RenderElement(String name, String key) {
        m_name = name;
        m_key = key;
    }

    /**
     * This constructor leaves m_name at its default of null, which getName then returns unchanged.
     */
    private RenderElement(String key) {
        m_key = key;
    }

    /**
     * Returns null for key-only constants such as GE_FOREGROUND or HIGHLIGHT_3. For the others it
     * returns a label that other constants may share.
     */
    public String getName() {
        return m_name;
    }

    public String getKey() {
        return m_key;
    }

    /**
     * Tests the key rather than the constant name, so renaming a constant leaves the result alone,
     * while changing its key string can flip it. For example, HIGHLIGHT_7 with key HIGHLIGHT_7
     * gives true and HISTOGRAM_GRID gives false.
     */
    public boolean isHighlight() {
        return m_key.startsWith("HIGHLIGHT");
    }

    public boolean isMark() {
        return m_key.startsWith("MARK");
    }

    /**
     * Returns true for the 25 constants listed and false through default for all others, including
     * the routing-state nets and the V4_ entries. Every core object from isCoreObject appears here
     * too; the ten extra are TILE, SITE, BEL, BEL_PIN, RAM_MULT, PPC, GIGABIT_TRANSCEIVER,
     * CLOCK_REGION, DCM and GT_CLOCK.
     */
    public boolean isPhysicalObject() {
        switch (this) {
            case PHY_BLOCK_1:
            case PHY_BLOCK_2:
            case PHY_BLOCK_3:
            case ASSIGNED_INSTANCE:
            case IO_NET:
            case BUNDLE_NET:
            case PLACED_PORT:
            case FIXED_PORT:
            case PLACED_INSTANCE:
            case FIXED_INSTANCE:
            case PHYSICAL_INSTANCE:
            case PARTITION_PIN:
            case PLACED_ME_DATA_BUFFER:
            case PLACED_ME_RESERVED_BUFFER:
            case TILE:
            case SITE:
            case BEL:
            case BEL_PIN:
            case RAM_MULT:
            case PPC:
            case GIGABIT_TRANSCEIVER:
            case CLOCK_REGION:
            case PATH:
            case DCM:
            case GT_CLOCK:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true for 15 constants, all of which are also in the isPhysicalObject list. The two
     * switches are kept separately, so an element added to the group needs a case in both, and
     * also in matchesNetFilter if it should pass there.
     */
    public boolean isCoreObject() {
        switch (this) {
            case PHY_BLOCK_1:
            case PHY_BLOCK_2:
            case PHY_BLOCK_3:
            case ASSIGNED_INSTANCE:
            case IO_NET:
            case BUNDLE_NET:
            case PLACED_PORT:
            case FIXED_PORT:
            case PLACED_INSTANCE:
            case FIXED_INSTANCE:
            case PHYSICAL_INSTANCE:
            case PARTITION_PIN:
            case PLACED_ME_DATA_BUFFER:
            case PLACED_ME_RESERVED_BUFFER:
            case PATH:
                return true;
            default:
                return false;
        }
    }

    // A null filter accepts both kinds of nets; false selects I/O nets, true selects routing-state nets.
    public boolean matchesNetFilter(Boolean filter) {
        // The null test has to come first, because filter == false unboxes the Boolean, which
        // would throw NullPointerException on null; the short-circuiting || stops before that.
        // Traces: IO_NET with Boolean.TRUE gives false, UNROUTED_NET with Boolean.FALSE gives
        // false, PLACED_PORT gives true for any filter, and unlisted constants such as TILE give
        // false even for a null filter.
        switch (this) {
            case PHY_BLOCK_1:
            case PHY_BLOCK_2:
            case PHY_BLOCK_3:
            case ASSIGNED_INSTANCE:
            case PLACED_PORT:
            case FIXED_PORT:
            case PLACED_INSTANCE:
            case FIXED_INSTANCE:
            case PHYSICAL_INSTANCE:
            case PARTITION_PIN:
            case PLACED_ME_DATA_BUFFER:
            case PLACED_ME_RESERVED_BUFFER:
            case PATH:
                return true;
            case IO_NET:
                return (filter == null || (filter == false));
            case FULLY_ROUTED_NET:
            case UNROUTED_NET:
            case CONFLICT_NET:
            case USED_STUB:
                return (filter == null || (filter == true));
            case PARTIALLY_ROUTED_NET:
                return (filter == null || (filter == true));
            default:
                return false;
        }
    }

    /**
     * True only for the five NoC object constants; the NOC_FOREGROUND to NOC_MARKERS view colors
     * fall to default and return false.
     */
    public boolean isNocObject() {
        switch (this) {
            case FIXED_NOC_COMPONENT:
            case PLACED_NOC_COMPONENT:
            case PLACED_NOC_PORT:
            case OCCUPIED_NOC_CHANNEL:
            case USED_NOC_SWITCH:
                return true;
            default:
                return false;
        }
    }

    /**
     * Matches only the USED_ME_ constants, so the PLACED_ME_ buffer entries give false here even
     * though isPhysicalObject and isCoreObject accept them.
     */
    public boolean isMeObject() {
        switch (this) {
            case USED_ME_CORE:
            case USED_ME_MEMORY_BANK:
            case USED_ME_SWITCH:
            case USED_ME_CHANNEL:
            case USED_ME_PORT:
                return true;
            default:
                return false;
        }
    }

    /**
     * The thirteen constants from IO_PIN through GT_PIN return true. BEL_PIN, PARTITION_PIN and
     * the IO_BANK_ entries are not listed, so they reach default and return false despite their
     * names.
     */
    public boolean isPin() {
        switch (this) {
            case IO_PIN:
            case INPUT_PIN:
            case GLOBAL_CLOCK_PIN:
            case CLOCK_CAPABLE_PIN:
            case VCC_PIN:
            case GND_PIN:
            case SPECIAL_PIN:
            case GT_PIN:
            case POWER_MANAGEMENT_PIN:
            case SYSMON_PIN:
            case CONFIG_PIN:
            case JTAG_PIN:
            case TEMP_SENSOR_PIN:
                return true;
            default:
                return false;
        }
    }
}
