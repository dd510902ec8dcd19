/*
 * Asks where to create an example project for a core instance and whether to overwrite an existing
 * one, then starts an OpenIpExampleTask in a TaskDialog. Project settings shape the texts: a short
 * "_ex" or long "_example" directory suffix, and, for block-diagram-scoped cores with name
 * shortening on, the parent block diagram name. The default location comes from the owner's
 * project directory. Widgets built in createActionContent are read back in onOK.
 */
package ui.views.ipactions;

import java.awt.Component;
import java.awt.Dimension;

import ui.PABaseTab;
import ui.data.common.ProjectSettings;
import ui.data.coregen.CoreGenModule;
import ui.data.design.DesignGroup;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.options.GeneralOptionsPage;
import ui.dlg.settings.IpDefaultsPage;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

/**
 * User dialog for selecting additional options for generating an example design project from a core instance
 */
class ExampleProjectDialog extends AbstractInfoDialog {
  private PABaseTab tab;
  private CoreGenModule exampleConfig;
  private DesignGroup design;

  private HLabel directoryLabel;
  private FileChooserField directoryChooser;
  private ResourceCheckBox overwriteCheckBox;

  /**
   * Handler whose project supplies the default directory; it is also passed on to the task.
   */
  final  OpenIpExampleHandler owner;

  public ExampleProjectDialog(OpenIpExampleHandler owner, Component parent, PABaseTab tab, DesignGroup design, CoreGenModule exampleConfig) {
    super(parent,ActionCommand.OPEN_IP_EXAMPLE_DESIGN.getShortName(true));
    this.owner = owner;
    this.tab = tab;
    this.exampleConfig = exampleConfig;
    this.design = design;
    // init runs last, after every field is set.
    init();
  }
  
  @Override
  protected String getInfoText() {
    // Three cases: a block-diagram-scoped core with BD name shortening gets no directory name;
    // else short paths give the module name plus "_ex", e.g. 'fifo0_ex'; else the module name plus
    // "_example".
    return ProjectSettings.getInstance().isIpsShortenBdExampleIpName() && exampleConfig.isBlockDiagramScoped() ? 
      "Specify a location where the example project directory will be placed." :
      ProjectSettings.getInstance().isIpsShortenExampleProjPaths() ? 
        "Specify a location where the example project directory '" + exampleConfig.getModuleName() + "_ex" + "' will be placed." :
        "Specify a location where the example project directory '" + exampleConfig.getModuleName() + "_example" + "' will be placed.";
    
  }

  @Override
  protected HResource getInfoResource() {
    return PAResourceKey2.OpenIPExampleDesign_SPECIFY_LOCATION_WHERE_EXAMPLE;
  }
  
  @Override
  protected Component createActionContent() {
    GridPanel innerPanel = getBorderedPanel("Location");

    String fileChooserDir = "";
    boolean shortenExample = ProjectSettings.getInstance().isIpsShortenExampleProjPaths();
    // Short paths place the example beside the project, e.g. project directory /work/proj gives
    // /work; otherwise the IP defaults page or general options resolve the default, depending on
    // merged settings.
    if (shortenExample) {
      fileChooserDir = HFileUtils.getParentPath(owner.m_project.getDirectoryName());
    } else {
      fileChooserDir = HSystem.showMergedSettings() ? IpDefaultsPage.resolveExampleDirectory(owner.m_project.getDirectoryName())
          : GeneralOptionsPage.getDefaultIpExampleLocation(owner.m_project.getDirectoryName());
    }
    
    String exampleName = exampleConfig.getModuleName();
    boolean shortenBdExampleIpName = ProjectSettings.getInstance().isIpsShortenBdExampleIpName();
    // With BD name shortening on, a block-diagram-scoped core is named after its parent block
    // diagram; this name is used only in the chooser title.
    if (shortenBdExampleIpName && exampleConfig.isBlockDiagramScoped()) {
      exampleName  = exampleConfig.getParentBdName();
    }
      
    // Assigns a static tooltip caption in HResourceUtils before the chooser is built.
    HResourceUtils.ms_tipUseCaption = "Choose a directory where the example project directory will be placed.";
    
    directoryLabel = new HLabel("Example project directory: ", PAResourceKey2.OpenIPExampleDesign_EXAMPLE_PROJECT_DIRECTORY);
    String projectSuffix = shortenExample ? "_ex" : "_example";
    String chooserTitle = "Choose location for example project directory '" + exampleName + projectSuffix + "'";
    directoryChooser =
      new FileChooserField(this, chooserTitle, fileChooserDir, false,
        PAResourceKey2.OpenIPExampleDesign_EXAMPLE_PROJECT_DIRECTORY, true);
    // The default directory is also set as the chooser's current path.
    directoryChooser.setPath(fileChooserDir);

    directoryLabel.setLabelFor(directoryChooser);
    directoryLabel.setDisplayedMnemonic('L');

    // Row 0 holds the label and the chooser; the overwrite checkbox goes in row 1.
    innerPanel.addComponent(0, 0, directoryLabel, false);
    innerPanel.addComponent(1, 0, directoryChooser, true);
    overwriteCheckBox = 
    innerPanel.createCheckBox(0, 1, "Overwrite existing example project", true, 
        PAResourceKey2.OpenIPExampleDesign_OVERWRITE_EXISTING_EXAMPLE_PROJECT, true, true);
    
    return innerPanel;
  }

  public Dimension getPreferredSize(){
    Dimension d = super.getPreferredSize();    
    // Only the width is fixed, scaled for the display; the height stays as the layout computes it.
    d.width = SwingUtils.scaleSize(550.0F);
    return d;
  }
  
  public void onOK() {
    String dir = directoryChooser.getCheckedPathWithFlags(true, true);
    // A null or empty checked path leaves the dialog open, because super.onOK is not reached.
    if ((dir == null) || dir.isEmpty()) {
      return;
    }
    super.onOK();
    
    // The task gets the checked directory and the overwrite choice, and runs as a long task on the
    // tab's frame.
    OpenIpExampleTask steps = new OpenIpExampleTask(owner, design, exampleConfig, dir, overwriteCheckBox.isSelected());
    new TaskDialog(tab.getTopLevelFrame(), steps).startLongTask();
    
  }
 
}
