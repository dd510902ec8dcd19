package ui.views.dashboard.mig;

/**
 * A collection of the tab names for the MIG dashboard.
 */
public class MigTabNames {

    /** The name of the calibration and margins tab. */
    public static final String CALIBRATION_AND_MARGINS_TAB = "Calibration and Margins"; 
    /** The name of the properties tab. */
    public static final String PROPERTIES_TAB = "Properties";
    /** The name of the status tab. */
    public static final String STATUS_TAB = "Status"; 

	/**
	 * These locals are never read. The public constants above hold the same tab names.
	 */
	private void initTabNames() {		
	    String calibrationTab = "Calibration and Margins";
	    String propertiesTab = "Properties";
	    String statusTab = "Status";
	}
}
