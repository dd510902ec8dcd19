/*
 * Shows a dialog with a single file field for ILA data and, on OK, has the Tcl command processor
 * read that file and then display the loaded data. The two commands run in that order, read first
 * and display second. The base onOK, which ends the dialog action, runs only after both are
 * issued. When the field yields no path, OK does nothing and the dialog stays open.
 */
package ui.data.labtools;

import java.awt.Component;
import java.io.File;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

public class ImportIlaDataDialog extends AbstractInfoDialog
{

  private FileChooserField fileChooser;
  private MainWindow m_mainWindow;

  public ImportIlaDataDialog(MainWindow mainWindow)
  {
    super(mainWindow, "Import ILA Data");
    m_mainWindow = mainWindow;
    createPanels();

    // Set dialog size
    SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(450.0F));
  }

  @Override
  protected String getInfoText()
  {
    return "Import and show a previously exported ILA waveform data";
  }

  @Override
  protected HResource getInfoResource()
  {
    return RdiResource.ImportILADataDialog_IMPORT_AND_SHOW_PREVIOUSLY_EXPORTED;
  }


  @Override
  protected Component createActionContent()
  {
    GridPanel panel = getGridPanel();

    int y = 0;

    String fileExt[] = { "ila" };
    
    fileChooser = new FileChooserField(this, "Specify file",
        "ILA data file", false, RdiResource.ImportILADataDialog_SELECT_FILE_NAME, fileExt);
    panel.createLabel(0, y, "File: ", RdiResource.ImportILADataDialog_FILE,
        fileChooser, null);
    panel.addComponent(1, y, fileChooser, true);
    return panel;
  }

  @Override
  public void onOK()
  {
    String filePath = fileChooser.getPathText(true);
    if (filePath != null)
    {
      // The absolute path is wrapped in braces so that Tcl takes it as one word, which keeps any
      // spaces in the path intact.
      String cmdString = "read_hw_ila_data {" + 
          HFileUtils.getAbsolutePath(new File(filePath)) + "}";
      CommandsProcessor.sharedInstance().execTclCommand(cmdString);
      
      cmdString = "display_hw_ila_data"; 
      CommandsProcessor.sharedInstance().execTclCommand(cmdString);
      super.onOK();
    }
  }
}
