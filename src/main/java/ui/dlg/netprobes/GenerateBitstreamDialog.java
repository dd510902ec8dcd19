package ui.dlg.netprobes;

import com.jidesoft.grid.PropertyTable;

import java.awt.Component;
import java.io.File;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.common.OptGroup;
import ui.data.experiment.ExperimentRun;
import ui.dlg.PropertyDialog;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.views.ViewContext;

/**
 * Writes a bitstream to a .bit file, using the options of the project's current run step.
 */
public class GenerateBitstreamDialog extends AbstractInfoDialog
{
  private static final String TITLE = "Generate Bitstream";
  
  ViewContext designView;
  PropertyDialog optionsTable;
  private FileChooserField fileChooser;
  
  
  public GenerateBitstreamDialog(Component parent, ViewContext designView)
  {
    super(parent, TITLE);
    this.designView = designView;
    init();
  }
  
  
  @Override
  public void onOK()
  {
    String fileName = fileChooser.getFileName();
    
    // An invalid file name returns without any message and leaves the dialog open.
    if (!Strings.isValid(fileName)) {
      return;
    }
    
    String extension = HFileUtils.getExtension(fileName);
    // The extension is compared case-insensitively, so "top.BIT" passes; a name with no extension
    // is rejected.
    if (extension == null || !extension.toLowerCase().equals("bit"))
    {
      MessageDialogs.showTypedMessage(
          designView.getTopLevelFrame(), 
          "Bit is the required file extension",
          "Invalid File Name", 
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // Closes only after the name passes. The task reads optionsTable later, when it runs.
    super.onOK();
    BitstreamTask task = new BitstreamTask(this, designView, fileName);
    new TaskDialog(task).startLongTask();
  }
  
  
  @Override
  protected String getInfoText()
  {
    return "Create a programming file from the current design";
  }
  
  
  @Override
  protected HResource getInfoResource()
  {
    return PaResourceKeysTtoZ.WriteBitstreamDialog_CREATE_PROGRAMMING_FILE_FROM_CURRENT;
  }
  
  
  /**
   * Creates programming file panel on the top-half on this dialog.
   * Default file name based on current project.
   * 
   * @return Component
   */
  @Override
  protected Component createActionContent()
  {    
    // This must run first, because the options frame below adds the optionsTable it creates.
    initOptionsTable();
    
    // programming bitstream file panel
    GridPanel topPanel = new GridPanel();
    
    // label immediately preceding field
    topPanel.createLabel(0, 0,
        "Bit File", 
        PaResourceKeysTtoZ.WriteBitstreamDialog_BIT_FILE); 
    topPanel.setBorder(SwingUtils.createEmptyBorder());
    
    // defines resource description for FileChooserField
    HResourceUtils.ms_tipUseCaption = "Output file name. The .bits extension is optional.";
    // FileChooserField includes both a textfield and button with dialog to 
    // prompt for file name
    fileChooser = new FileChooserField(designView.getTopLevelFrame(),
      "Output file", // dialog title
      null, // Default path
      true, // Save/Output File
      PaResourceKeysTtoZ.WriteBitstreamDialog_OUTPUT_FILE, // resource key
      null);
    // default name if available
    String defaultPath =  
      new File(designView.getProject().getDirectoryName()).toString()
      + "/" +
      designView.getProject().getName() + ".bit";
    fileChooser.setPath(defaultPath);
    // modify preferred size
    SwingUtils.setPreferredWidth(fileChooser, SwingUtils.scaleSize(300.0f));
    // add component to panel at specified grid coordinates
    topPanel.addComponent(1, 0, fileChooser, true);
        
    // options table and frame in lower half of dialog
    GridPanel optionsFrame = new GridPanel(false, GridPanel.DEFAULT_INSETS);
    optionsFrame.setBorder(new TitledBorder2("Options", false));
    if (optionsTable != null) {
      optionsFrame.addComponent(0, 1, optionsTable, true);
    }
    
    GridPanel mainPanel = new GridPanel();
    mainPanel.addComponent(0, 0, topPanel, true);    
    mainPanel.addComponent(0, 1, optionsFrame, true);
    
    return mainPanel;
  }
  
  
  /**
   * Initialize the options table from the current project 
   * sim experiment run.
   */
  private void initOptionsTable()
  {
    Project project = designView.getProject();
    ExperimentRun run = project.getSimExperimentRun();
    // Falls back from the sim run to the current run. With neither, optionsTable is left unset.
    if (run == null) {
      run = project.getCurrentExperimentRun();
    }
    if (run == null) {
      return;
    }
    
    // Create runtime options to be displayed in the dialog.
    OptGroup options = run.createOptionsForStep(run.getStrategyForRun().getBitgenFlowStep());
    
    // Edits need no listener action; BitstreamTask reads the values straight from the table.
    NoOpPropertyListener propertyListener = new NoOpPropertyListener(this);
    TableContextMenuListener contextMenuListener = new TableContextMenuListener(this);
    
    String hint = "Options Table"; 
    HResource resObj = PaResourceKeysTtoZ.WriteBitstreamDialog_OPTIONS_TABLE;
    optionsTable = new PropertyDialog(propertyListener, 
          contextMenuListener,
          resObj);
    
    PropertyTable propertyTable = optionsTable.getPropertyTable();
    
    propertyTable.setTransferHandler(new PropertyTableTransferHandler(this, 
      propertyTable)); 
    
    Iterator<OptGroup> categoryIter = 
      Collections.singletonList(options).iterator();
    // The single options group is loaded as the only category.
    optionsTable.reloadProperties(categoryIter, true); 
  }
}
