/*
 * Dialog that asks for the exported hardware location and a workspace, then starts a
 * LaunchHardwareTask in a TaskDialog. createActionContent fills two directory combo boxes, putting
 * the path remembered from the last accepted launch at the top of each. onOK turns each selection
 * into the string the task expects and updates the static last* fields, which every later instance
 * shares.
 */
package ui.dlg.export;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

/**
 * A dialog to request location and workspace for launching SDK.
 */
public class LaunchSdkDialog2 extends AbstractInfoDialog {
    
    /**
     * Read by LaunchHardwareTask as its task title.
     */
    static String sdkTitle = "Launch SDK";
    private static final String localChoice = "<Local to Project>";
    private static final String chooseLocation = "Choose Location...";
    /**
     * Offered only in the workspace box, where it becomes an empty workspace string.
     */
    private static final String NO_LOCATION = "None";
    private static final String[] defaultChoices = { localChoice, chooseLocation };
    
    /*internal*/ViewContext2 tab;
    private HComboBox hwLocationBox;
    private HComboBox workspaceBox;
    
    /**
     * Static, so remembered across dialog instances; it is null when the last launch used the
     * local choice.
     */
    private static String lastLocation;
    private static String lastWorkspace;
    
    public LaunchSdkDialog2(ViewContext2 tab) {
        super(tab.getTopLevelFrame(), sdkTitle);
        this.tab = tab;
        createPanels();
    }
    
    @Override
    public void onOK() {
        // Both are reset first, so only non-special entries are remembered.
        lastWorkspace = null;
        lastLocation = null;
        String workspace;
        String loc;
        
        // The local choice maps to the token "default", and None maps to "", and neither one is
        // remembered.
        if (workspaceBox.getSelectedItem().equals(localChoice)) {
            workspace = "default";
        } else if (workspaceBox.getSelectedItem().toString().equals(NO_LOCATION)) {
            workspace = "";
        } else {
            workspace = workspaceBox.getSelectedItem().toString();
            lastWorkspace = workspace;
        }
        // The hardware location has no None entry, so it is either "default" or a path.
        if (hwLocationBox.getSelectedItem().equals(localChoice)) {
            loc = "default";
        } else {
            loc = hwLocationBox.getSelectedItem().toString(); 
            lastLocation = loc;
        }
        // super.onOK runs before the task dialog is created and started.
        super.onOK();
        LaunchHardwareTask w = new LaunchHardwareTask(this, loc, workspace);
        TaskDialog d = new TaskDialog(tab.getTopLevelFrame(), w);
        d.startLongTask();
    }
    
    @Override
    protected String getInfoText() {
        return "Launch software development tool.";
    }

    @Override
    protected HResource getInfoResource() {
        return DialogResources.LaunchHardwareDialog_LAUNCH_SOFTWARE_DEVELOPMENT_TOOL;
    }

    @Override
    protected Component createActionContent() {
        int row = 0;
        GridPanel panel = new GridPanel(SwingUtils.createLineBorder(Color.gray), new Insets(3,3,3,3));
        
        // A mutable copy, because Arrays.asList is fixed-size and add(0, ...) would throw.
        List list = new ArrayList(Arrays.asList(defaultChoices));
        if (Strings.isValid(lastLocation)) {
            list.add(0, lastLocation);
        }
        GridPanel msgPanel = new GridPanel();
        String prompt = "Location of hardware description file";
        hwLocationBox = msgPanel.createDirectoryChooserComboBox(0, 0, "Exported location:", DialogResources.LaunchHardwareDialog_LOCATION_OF_HARDWARE_DESCRIPTION_FILE, list.iterator(), localChoice, this, true);
        msgPanel.getLastLabel().setDisplayedMnemonic('E');
        panel.addComponent(0, row, msgPanel, true);
        
        msgPanel = new GridPanel();
        list = new ArrayList(Arrays.asList(defaultChoices));
        // Example: with a remembered workspace the entries are that path, the local choice, Choose
        // Location..., and None.
        list.add(NO_LOCATION);
        if (Strings.isValid(lastWorkspace)) {
            list.add(0, lastWorkspace);
        }
        prompt = "Workspace";
        workspaceBox = msgPanel.createDirectoryChooserComboBox(0, 0, "Workspace:", DialogResources.LaunchHardwareDialog_WORKSPACE, list.iterator(), localChoice, this, true);
        msgPanel.getLastLabel().setDisplayedMnemonic('W');
        // Placed at row 1 directly; row is still 0 because the first add never advanced it.
        panel.addComponent(0, 1, msgPanel, true);
        
        return panel;
    }
}
