package ui.data.coregen.psconfig;

/**
 * Shared names used to match panel titles, tree ids and SVG labels; a change must match the
 * strings in those other places.
 */
public class BlockDesignConstants {
	/**
	 * Reference to the home panel item.
	 */
	public static final String HOME = "PS UltraScale+ Block Design";

	/**
	 * Reference to the IO Configuration home panel item.
	 */
	public static final String IO_CONFIG_TITLE = "I/O Configuration";

	/**
	 * Reference to the Isolation Configuration home panel item.
	 */
	public static final String ISOLATION_CONFIG_TITLE = "Isolation Configuration";

	/**
	 * Reference to the XMPU Master Configuration home panel item.
	 */
	public static final String XMPU_MASTER_CONFIG_TITLE = "XMPU Master Configuration";

	/**
	 * Reference to the Clock Configuration home panel item.
	 */
	public static final String CLOCK_CONFIG_TITLE = "Clock Configuration";

	/**
	 * Reference to the Advance Clock Configuration home panel item.
	 */
	public static final String ADVANCE_CLOCK_CONFIG_TITLE = "Advance Clock Configuration";
	/**
	 * Reference to the DDR Configuration home panel item.
	 */
	public static final String DDR_CONFIG_TITLE = "DDR Configuration";
	
	/**
	 * Reference to the Sysmon Configuration home panel item.
	 */
	public static final String SYSMON_CONFIG_TITLE = "Sysmon Configuration";

	/**
	 * Reference to the PS-PL Configuration home panel item.
	 */
	public static final String PS_PL_CONFIG_TITLE = "PS-PL Configuration";

	/**
	 * Reference to mio pin tree.
	 */
	public static final String MIO_PIN_TREE = "MIO Pin Tree";

	/**
	 * Reference to MIOTree.
	 */
	public static final String MIO_TREE = "MIOTree";

	/**
	 * Reference to XMPUTree.
	 */
	public static final String XMPU_TREE = "XMPUTree";

	/**
	 * Reference to SysmonTree.
	 */
	public static final String SYSMON_TREE = "SysmonTree";
	/**
	 * Reference to XMPUMasterTree.
	 */
	public static final String XMPU_MASTER_TREE = "XMPUMasterTree";

	/**
	 * Reference to DDRTree.
	 */
	public static final String DDR_TREE = "DDRTree";

	/**
	 * Reference to PS PL Tree.
	 */
	public static final String PSPL_TREE = "PSPLTree";

	/**
	 * Reference to Clock Tree.
	 */
	public static final String CLK_TREE = "CLKTree";

	/**
	 * Reference to Advance Clock Tree.
	 */
	public static final String ADV_CLK_TREE = "ADVClkTree";
	public static final String SA = "SA";
	/**
	 * Reference to the String "EA".
	 */
	public static final String EA = "EA";
	public static final String SIZE = "SIZE";
	public static final String UNIT = "UNIT";
	public static final String KB = "KB";
	public static final String MB = "MB";
	public static final String GB = "GB";
	public static final String TZ_CHECK_TYPE = "TZCheckType";
	public static final String REGION_TZ = "RegionTZ";
	public static final String RD_WR_ALLOWED = "RdWrAllowed";
	public static final String WR_ALLOWED = "WrAllowed";
	public static final String RD_ALLOWED = "RdAllowed";
	public static final String RANGE = "Range";
	
	public static final String TYPE = "Type";
	public static final String SUBSYSTEM_ID = "subsystemId";
	public static final String EX_ACC = "ExAcc";
	public static final String WIDGET_TYPE = "widgetType";

	public static final String SLAVE_LABEL = "Slave";
	/**
	 * Reference to the String "DDR".
	 */
	public static final String DDR = "DDR";

	/**
	 * Reference to the String "OCM".
	 */
	public static final String OCM = "OCM";

	/**
	 * Reference to the String "LPD".
	 */
	public static final String LPD = "LPD";

	/**
	 * Reference to the String "FPD".
	 */
	public static final String FPD = "FPD";

	/**
	 * Reference to the String "APU".
	 */
	public static final String APU = "APU";

	/**
	 * Reference to the String "RPU".
	 */
	public static final String RPU = "RPU";

	/**
	 * Reference to the String "PL".
	 */
	public static final String PL = "PL";

	/**
	 * Reference to the String "1".
	 */
	public static final String ONE = "1";

	/**
	 * Reference to the String "2".
	 */
	public static final String TWO = "2";

	/**
	 * Reference to the String "3".
	 */
	public static final String THREE = "3";

	/**
	 * Reference to the String "Masters".
	 */
	public static final String MASTERS = "Masters";

	/**
	 * Reference to the String "SUBSYSTEM".
	 */
	public static final String SUBSYSTEM = "SUBSYSTEM";
	
	public static final String SLAVE_UPPER = "SLAVE";

	
	
	/**
	 * Reference to the String "NONE".
	 */
	public static final String NONE = "NONE";

	/**
	 * Reference to the String "Strict-NonSecure".
	 */
	public static final String STRICT_NON_SECURE = "Strict-NonSecure";

	/**
	 * Reference to the String "Relaxed-NonSecure".
	 */
	public static final String RELAXED_NON_SECURE = "Relaxed-NonSecure";

	/**
	 * Reference to the String "NonSecure".
	 */
	public static final String NON_SECURE = "NonSecure";

	/**
	 * Reference to the String "Secure".
	 */
	public static final String SECURE = "Secure";

	/**
	 * Reference to the String "Read/Write".
	 */
	public static final String READ_WRITE = "Read/Write";

	/**
	 * Reference to the String "Read-only".
	 */
	public static final String READ_ONLY = "Read-only";

	/**
	 * Reference to the String "Write-only".
	 */
	public static final String WRITE_ONLY = "Write-only";
	/**
	 * Reference to the String "Isolation_Error:".
	 */
	public static final String ISOLATION_ERROR_PREFIX = "Isolation_Error:";
	
	public static final String ADVANCE = "ADVANCE";
	
	public static final String BASIC = "BASIC";
	
	public static final String SECURE_MODE = "Secure";
	
	/**
	 * Reference to the PCIE Configuration home panel item.
	 */
	public static final String PCIE_CONFIG_TITLE = "PCIE Configuration";

}
