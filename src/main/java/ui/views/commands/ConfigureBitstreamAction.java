/*
 * Opens the bitstream configuration dialog for a floorplan view. The command is runnable only when
 * ConfigModeMgr supports the architecture of the design's device spec.
 */
package ui.views.commands;

import ui.data.device.ConfigModeMgr;
import ui.views.ViewContext;
import ui.views.packagetable.BitstreamConfigDialog;

public class ConfigureBitstreamAction extends FloorplanBaseCommand {
    private BitstreamConfigDialog dialog;

    public ConfigureBitstreamAction(ViewContext tab) {
        super(tab);
    }
    
    public void run() {
        // A new dialog is created on every run, and the field is overwritten.
        dialog = new BitstreamConfigDialog((ViewContext)projectTab);
        if (!dialog.isVisible()) {
            dialog.showDialog();
        }
    }
    
    public boolean canRun() {
        return ConfigModeMgr.supportsArch(projectTab.getDesign().getDeviceSpec());
    }

    public boolean canShow() {
        return projectTab.isFloorplan();        
    }
    
    /**
     * Returns true for read-only projects, so this command, unlike the others here, accepts them.
     */
    protected boolean allowsReadOnlyProject() {
        return true;
    }
    
    public String getHandlerName() {
        return "ConfigureBitstream";
    }
}
