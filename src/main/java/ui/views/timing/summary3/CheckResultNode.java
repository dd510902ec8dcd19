package ui.views.timing.summary3;

import java.text.NumberFormat;

import ui.frmwork.resource.HResource;
import ui.views.timing.settings.NumericTextField;

/**
 * Defines a node for the timing report that contains the 
 * result of one timing check
 */
public class CheckResultNode extends NumericTextField { 
	
	/** internal name of the check */
 	private String checkName;
 	/** index of check in timing data list */
 	private String checkIndex;
  
	public CheckResultNode(HResource res, NumberFormat numFormat,String checkName, String checkIndex) {
		super(res, numFormat);
		this.checkName = checkName;
		this.checkIndex = checkIndex;
	}
 
	
	// -------------------------------------------------------------------------------------
	// ReportNode implementation
	// -------------------------------------------------------------------------------------
	
	/**
	 * This return the index of the timing check in the timing data
	 * @return check index 
	 */
	public String getCheckIndex(){
		// The index is a string and is returned as stored, without parsing.
		return checkIndex;
	}
	    
    /**
	 * This return the internal name of the check
	 * @return check name 
	 */
	public String getTitle(){
		// The internal check name serves as the title, which is what the results tree uses to find
		// a selected node again.
		return checkName;
	}
  
}
