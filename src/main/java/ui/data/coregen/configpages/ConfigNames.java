/*
 * String keys shared across the configuration pages: page labels, tree identifiers, parameter
 * attribute names and system monitor option names. The page labels are compared with equals and
 * passed to ContentPanel.getChild, so each value must match exactly, letter for letter, the text
 * used by the SVG labels and the content panel children. Changing a value here changes which page
 * a click or selection finds.
 */
package ui.data.coregen.configpages;

public class ConfigNames {
	public static String OP_INTEGRITY = "opintegrity";
	public static String PSPMC = "pspmc";
	
	public static String SYSMON_CONFIG = "SysMon Configuration";
	public static String SECMON_CONFIG = "SecMon Configuration";
	public static String SEM_CONFIG = "SEM Configuration";	
	public static String CPM = "CPM";
	public static String CLOCK_CONFIG = "Clock Configration";
	/**
	 * onSvgPageRequested reacts to this name and to no other.
	 */
	public static String IO_CONFIG = "IO Configuration";
	/**
	 * Fallback label that BdSvgPage uses when a clicked element carries no label.
	 */
	public static String MAIN_PAGE = "main_page";
	public static String PS_PL_CONFIG ="PS-PL Configuration";
	
	public static String GENERAL_SETTINGS = "General Settings";
	public static String INTERRUPT_CONFIG = "Interrupt Configuration";
	public static String CPM_CONFIG = "CPM Configuration";
	public static String BASIC_CONFIG = "Basic Configuration";
	public static String PCIE_A0_CONFIG = "PCIe A0 Configuration";
	public static String PCIE_A0_DMA_CONFIG = "PCIe A0 DMA Configuration";
	public static String PCIE_A1_CONFIG = "PCIe A1 Configuration";
	public static String CPM_CLOCK_CONFIG = "CPM Clock Configuration";
	public static String CCIX_CONFIG = "CCIX Configuration";
	public static String XPIPE_CONFIG = "XPIPE Configuration";
	/**
	 * These two are lowercase identifiers, not display titles like the labels above.
	 */
	public static String IOTREE = "iotree";
	public static String MIOTREE = "miotree";
	
	//DEFINES
	
	public static String ENABLE = "enable";
	/**
	 * Lowercase keys used as attribute names, such as the "name" attribute that ClockingPage reads
	 * from a parameter descriptor.
	 */
	public static String NAME ="name";
	public static String AVG_ENABLE = "avg_enable";
	public static String ALARM_ENABLE = "alarm_enable";
	public static String ADC_MODE ="adc_mode";
	public static String TH_LOW ="th_low";
	public static String TH_HIGH ="th_high";
	public static String TH_LOW_RANGE ="th_low_range";
	public static String TH_HIGH_RANGE ="th_high_range";
	public static String DESC ="desc";
	//X_SMON_OPTIONS
	public static String SMON_INT_MEASUREMENT_ENABLE 	  = "SMON_INT_MEASUREMENT_ENABLE";
	public static String SMON_INT_MEASUREMENT_MODE  	  = "SMON_INT_MEASUREMENT_MODE";
	public static String SMON_INT_MEASUREMENT_TH_LOW 	  = "SMON_INT_MEASUREMENT_TH_LOW";
	public static String SMON_INT_MEASUREMENT_TH_HIGH 	  = "SMON_INT_MEASUREMENT_TH_HIGH";
	public static String SMON_INT_MEASUREMENT_AVG_ENABLE  = "SMON_INT_MEASUREMENT_AVG_ENABLE";
	public static String SMON_INT_MEASUREMENT_ALARM_ENABLE= "SMON_INT_MEASUREMENT_ALARM_ENABLE";
    public static String SMON_ENABLE_INT_VOLTAGE_MONITORING = "SMON_ENABLE_INT_VOLTAGE_MONITORING";
    public static String SMON_MEASUREMENT_LIST            ="SMON_MEASUREMENT_LIST";
}
