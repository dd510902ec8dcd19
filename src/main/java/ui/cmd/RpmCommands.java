/*
 * Deletes an RPM node by its native pointer after first making the floorplan's design the current
 * design.
 */
package ui.cmd;

import ui.data.Floorplan;
import ui.data.rpm.RpmNode;
import ui.frmwork.rpmcmdi;
import ui.sdc.SdcCommands;

public class RpmCommands {
        
    public void deleteRpm(Floorplan _fp, RpmNode _rpm, boolean _update_gui) {
        SdcCommands.setCurrDesignFromFloorplan(_fp);
        rpmcmdi.RPMCommands_deleteRPM(_rpm.getCPtr());
    }        
}
