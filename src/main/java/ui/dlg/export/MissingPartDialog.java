/*
 * Dialog shown while opening a project whose part is not found, or is hidden, in the current
 * installation. It offers either picking a replacement part or exiting to upgrade the
 * installation. Each constructor reads the part name from the project file and sets it to null
 * when a visible part matches, so showDialogIfNeeded returns false without showing anything. After
 * the dialog is shown, onOK copies the chooser's selection, and showDialogIfNeeded falls back to
 * findDefaultPart when nothing was picked. The outcome is read through getSelectedPart, isCanceled
 * and isUpgradeInstallationSelected.
 */
package ui.dlg.export;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import ui.data.BoardPart;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceLookup;
import ui.data.device.part;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.dlg.devicechooser.DeviceSelectDialog;
import ui.frmwork.resource.HResource;
import ui.project.projecti;
import ui.projectbase.projectbasei;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;

public class MissingPartDialog extends MessageDialog
{
  /**
   * Holds a DeviceInfo2 or BoardPart, or null when nothing is chosen or the upgrade option is
   * chosen; getSelectedPart throws for any other type.
   */
  private Object selectedPart;
  /**
   * Null when the project's part exists and is visible; any valid name here means the part is
   * missing and the dialog must be shown.
   */
  private String partName;
  private String projectFile;
  /**
   * Package-visible so that PartSelectionListener can read whether this radio is selected.
   */
  ResourceRadioButton selectNewPartRadio;
  private ResourceRadioButton upgradeInstallationRadio;
  private boolean canceled = false;
  /**
   * Embedded chooser whose enabled state follows selectNewPartRadio through PartSelectionListener.
   */
  DeviceSelectDialog partChooser;
  
  public MissingPartDialog(Component parent, String projectFile)
  {
    super (parent, "Open Project", DialogOption.OK_CANCEL_OPTION);
    this.projectFile = projectFile;
    // A project data value is created and filled from the project file, and the part name is then
    // read from it.
    long projectData = projectbasei.new_ProjectLiteData();
    projecti.ProjUtils_extractProjectData(this.projectFile, projectData);
    String partname = projectbasei.ProjectLiteData_getPart (projectData);
    DeviceInfo2 di = DeviceLookup.getPart(partname);
    // A hidden part is treated as missing, so it is dropped before the existence test.
    if (di != null && di.isHidden()) di = null;
    // The part exists, so the null name makes showDialogIfNeeded skip the dialog.
    if (di != null)
    	partname = null;
    this.partName = partname;
    this.selectedPart = null;
    init();
  }
  public MissingPartDialog (Component parent, String title, String projectFile) {
	  super (parent, title, DialogOption.OK_CANCEL_OPTION);
	  this.projectFile = projectFile;
	  // This constructor searches the project file for the part name directly instead of building
	  // project data.
	  String partname = projecti.ProjUtils_searchForPart(this.projectFile);
	  	DeviceInfo2 di = DeviceLookup.getPart(partname);
	    if (di != null && di.isHidden()) di = null;
	    if (di != null)
	    	partname = null;
	    this.partName = partname;
	    this.selectedPart = null;
	    init();
  }

  /** 
   * Determine whether we need to show this dialog and what part should be retrieved
   * if none is selected (but the "select a new part" radio button is selected).
   */
  public boolean showDialogIfNeeded()
  {
    // No missing part name means there is nothing to ask, so the method returns false and shows
    // nothing.
    if (!Strings.isValid(this.partName))
      return false;
    
    showDialog();
    if (isOK())
    {
      // The user chose a new part but the chooser returned nothing. The code falls back to a
      // default part; if there is none, it switches the answer to the upgrade option.
      if (null==selectedPart && this.selectNewPartRadio.isSelected())
      {
        DeviceInfo2 defaultPart = findDefaultPart();
        if (defaultPart!=null)
        {
          MessageDialogs.showMessage(this, "Using the default part '"+defaultPart.getName()+"'", "No Part Selected", 
              JOptionPane.ERROR_MESSAGE);
          this.selectedPart = defaultPart;
          this.selectNewPartRadio.setSelected(true);
        }
        else
        {
          MessageDialogs.showMessage(this, "Check your installation for available parts.", "No Part Found", 
              JOptionPane.ERROR_MESSAGE);
          // With no parts available, the upgrade radio is selected, so
          // isUpgradeInstallationSelected reports true to the caller.
          this.upgradeInstallationRadio.setSelected(true);
        }
      }
    }
    else
    {
      // A cancel still returns true, because the dialog was needed; isCanceled tells the cancel
      // case apart.
      canceled = true;
    }
    return true;
  }
  
  public Object getSelectedPart()
  {
    // if non null, must be a device info or board part
    if (selectedPart instanceof DeviceInfo2 || selectedPart instanceof BoardPart || selectedPart==null)
      return selectedPart;
    throw new IllegalStateException("unknown device type");
  }

  public boolean isCanceled()
  {
    return canceled;
  }

  public boolean isUpgradeInstallationSelected()
  {
    return upgradeInstallationRadio.isSelected();
  }
  
  /**
   * Call showDialogIfNeeded instead
   */
  @Override
  public final void setVisible(boolean visible)
  {
    // Uses the same check as showDialogIfNeeded, so the dialog can be shown only when a missing
    // part name is set.
    if (!Strings.isValid(this.partName))
    {
      throw new IllegalStateException("call showDialogIfNeeded instead");
    }
    else
    {
      super.setVisible(visible);
    }
  }
  
  // this dialog never waits on the background progress bar
  public final boolean checkBackgroundProgressBar()
  {
    return false;
  }
  
  public void onOK()
  {
    // The chooser is read only when its radio is selected, so choosing upgrade always leaves
    // selectedPart null.
    if ( this.selectNewPartRadio.isSelected() )
    {
      this.selectedPart = this.partChooser.getSelectedObject();
    }
    else
    {
      this.selectedPart = null;
    }
    // selectedPart is assigned before the base OK handling runs.
    super.onOK();
  }

  protected String getInfoText()
  {
      return "Part '"+this.partName+"' does not exist. " +
          "This could be due to the part being obsoleted or the part not being available in the current installation. " +
          "Please select from the options below.";
  }

  protected HResource getInfoResource()
  {
      return PaResourceKeysTtoZ.UpgradePartDialog_PART_DOES_NOT_EXIST_THIS_COULD_BE_DUE;
  }

  protected Component createActionContent()
  {
    GridPanel panel = new GridPanel();
    int col = 0;
    int row = 0;
    ButtonGroup group = new ButtonGroup();
    
    selectNewPartRadio = panel.createRadioButton(col, row, "Select a new part in the current installation", PaResourceKeysTtoZ.UpgradePartDialog_SELECT_NEW_PART_IN_CURRENT_INSTALLATION, group, true, true, false);
    panel.addComponent(col+1, row, Box.createHorizontalStrut(15), false, false);
    {
        String label = "Select a new part in the current installation";
        // The chooser starts at findDefaultPart, which reads partName; each constructor assigns
        // partName before calling init.
        this.partChooser = new DeviceSelectDialog(null,this, null, PaResourceKeysTtoZ.UpgradePartDialog_SELECT_NEW_PART_IN_CURRENT_INSTALLATION,null,this.findDefaultPart(),
                                                false);
        {
            ResourceTextField field = this.partChooser.getTextField();
            
            // Widens the text field by 50 pixels over its own preferred width and keeps its
            // height, so 200 wide becomes 250.
            Dimension d = field.getPreferredSize();
            d.setSize(d.width+50,d.height);
            field.setPreferredSize(d);
        }
    }

    panel.addComponent(col+2, row++, this.partChooser, true, false);
    this.partChooser.setEnabled(false);
    this.partChooser.getTextField().setEnabled(false);
    // Re-applies the chooser's enabled state on every change of this radio.
    selectNewPartRadio.addChangeListener(new PartSelectionListener(this));
    
    // Shares the ButtonGroup with selectNewPartRadio, so selecting one of the two clears the
    // other.
    upgradeInstallationRadio = panel.createRadioButton(col, row, "Exit and upgrade current installation to add additional parts", PaResourceKeysTtoZ.UpgradePartDialog_EXIT_AND_UPGRADE_CURRENT_INSTALLATION, group, true, false, true);
    
    return panel;
  }
  
  private DeviceInfo2 findDefaultPart()
  {
    // Closest match to the missing name, where 0 means no match; an invalid name skips the lookup
    // and also gives 0.
    long defpartId = Strings.isValid(this.partName) ? part.findSingleClosestMatchingPart(this.partName) : 0;
    DeviceInfo2 firstSeriesDefaultPart = defpartId !=0  ? new DeviceInfo2(defpartId) : null;

    // find a default part in the entire installation if any
    {
        if (null == firstSeriesDefaultPart)
        {
            // Second fallback is the installation-wide default part id, again with 0 meaning none.
            long globalDefaultPart = projecti.ProjUtils_getGlobalDefaultPart();       
            firstSeriesDefaultPart = (globalDefaultPart !=0) ? new DeviceInfo2(globalDefaultPart) : null;
            if (null == firstSeriesDefaultPart)
            {
                // Last fallback is the first part of the first device group of the first
                // architecture; a null or empty list at any level leaves the result null.
                List families = DeviceLookup.getInstance().getArches();
                if (null != families && !families.isEmpty())
                {
                    List allSeries = Arrays.asList(((Arch)families.get(0)).getDeviceGroups());
                    if (null != allSeries && !allSeries.isEmpty())
                    {
                        Collection allParts = ((DeviceInfo)allSeries.get(0)).getParts();
                        if (null != allParts && !allParts.isEmpty())
                            firstSeriesDefaultPart = (DeviceInfo2)allParts.iterator().next();
                    }
                }
            }
        }
    }

    return firstSeriesDefaultPart;
  }
}
