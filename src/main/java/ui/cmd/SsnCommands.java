/*
 * Runs and clears SSN analyses through native commands, each after making the floorplan's design
 * current. The run methods replace a null PDF file or parameter string with an empty string, and
 * pass the SCS file as given.
 */
package ui.cmd;

import ui.data.Floorplan;
import ui.data.ssn.SsnItem;
import ui.data.ssn.SsnResult;
import ui.frmwork.ssncmdi;
import ui.sdc.SdcCommands;

public class SsnCommands {
    
    public static void runSsn(Floorplan _fp, String _scs_file, String _pdf_file, boolean _word_width, String _ssn_parms, boolean _send_usage_info) {
        SdcCommands.setCurrDesignFromFloorplan(_fp);
        
        // Null strings are passed on as empty strings
        if (_pdf_file == null) _pdf_file = "";
        if (_ssn_parms == null) _ssn_parms = "";
        
        ssncmdi.HTCSSNCommands_runSSN(_scs_file, _pdf_file, _word_width, _ssn_parms, _send_usage_info);
    }
    
    /**
     * Unlike runSsn, this takes a sync flag and no word-width or usage-info flag.
     */
    public static void runSsnWithoutEcho(Floorplan _fp, String _scs_file, String _pdf_file, String _ssn_parms, boolean _sync) {
        SdcCommands.setCurrDesignFromFloorplan(_fp);
        
        // Null strings are passed on as empty strings
        if (_pdf_file == null) _pdf_file = "";
        if (_ssn_parms == null) _ssn_parms = ""; 
        
        ssncmdi.HTCSSNCommands_runSSNWithoutEcho(_scs_file, _pdf_file, _ssn_parms, _sync);
    }
    
    public static void clearSsnWithoutEcho(Floorplan _fp, SsnItem _ssn) {
        SdcCommands.setCurrDesignFromFloorplan(_fp);
        
        // Only an SsnResult can be cleared; any other SsnItem throws IllegalStateException after
        // the design has already been made current.
        if (_ssn instanceof SsnResult) {
            ssncmdi.HTCSSNCommands_clearSSNWithoutEcho(((SsnResult) _ssn).getCPtr());
        } else {
            throw new IllegalStateException("SSN for V6 is no longer supported");
        }
    }

}
