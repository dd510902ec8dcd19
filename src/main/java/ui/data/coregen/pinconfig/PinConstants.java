/*
 * Holds shared string and integer constants for pin configuration. They cover key and tag names,
 * flag and placeholder texts, reset labels, and IP component name fragments that PinWidgetFactory
 * matches against getIPComponentName.
 */
package ui.data.coregen.pinconfig;

public class PinConstants {

	public static final int CODE_56 = 56;
	public static final String SELECT = "select";
	public static final String EMIO_TYPE = "emio";
	public static final String NAME = "name";
	public static final String EMIO_NODE = "emio";
	public static final String PIN = "pin";
	public static final String E_PARAM = "e_param";
	public static final String TAG = "tag";
	public static final String EDITOR = "editor";
	public static final String RADIO_BUTTON = "radioButton";
	public static final String IO_PARAM = "io_param";
	public static final String IO_VALUE = "iovalue";
     /**
      * TRUE and FALSE are text values, not Boolean constants.
      */
     public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final String NA_VALUE = "NA";
	public static final int CODE_55 = 55;
	public static final int CODE_54 = 54;

	public static final String PERIPHERAL = "peripheral";
	public static final String SUBSIG = "subsig";
	public static final String SIG = "sig";
	public static final String PINS = "pins";
	public static final String UNASSIGNED = "unassigned";
	public static final String ERR = "ERR";
	public static final String HEADER = "header";
	public static final int LIMIT_1800 = 1800;
	public static final String GPIO = "GPIO";

	public static final String UNBONDED = "Unbonded";
	
	/**
	 * Name fragments that PinWidgetFactory tests with String.contains, so a fragment also matches
	 * any longer component name that includes it.
	 */
	public static final String PS7_V5_01 = "processing_system7_v5_01";
	public static final String PS7_V5_2 = "processing_system7_v5_2";
	public static final String PS7_V5_3 = "processing_system7_v5_3";
	public static final String PS8_V1_0 = "processing_system8_v1_0";

	/**
	 * The first of these three is contained in the other two. A contains check on it therefore
	 * accepts all three names.
	 */
	public static final String ZYNQ_ULTRA_PS_E = "zynq_ultra_ps_e";
	public static final String ZYNQ_ULTRA_PS_E_V1_1 = "zynq_ultra_ps_e_v1_1";
	public static final String ZYNQ_ULTRA_PS_E_V1_2 = "zynq_ultra_ps_e_v1_2";
	public static final String ENET_RESET = "ENET Reset";
	public static final String USB_RESET = "USB Reset";
	public static final String I2C_RESET = "I2C Reset";
	public static final String RESET = "reset";
}
