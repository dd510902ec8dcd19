/*
 * Asks for a placement results file through a file chooser limited to HFileView's placement
 * extensions. On OK it closes itself and runs an ImportPlacementTask for that file and the view's
 * floorplan inside a TaskDialog. The task is given an ImportTaskListener holding this dialog, so
 * the main window can show placed instances once the import ends without failure. The constructor
 * stores the floorplan and main window before createPanels builds the content.
 */
package ui.dlg.placement;

import java.awt.Component;
import java.awt.Dimension;

import ui.MainWindow;
import ui.data.Floorplan;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class ImportPlacementDialog extends AbstractInfoDialog {

  // Fields
  private transient Floorplan design;
  private FileChooserField fileChooser;
  /**
   * Package-visible so ImportTaskListener can reach the main window through the dialog.
   */
  MainWindow m_mainWindow;
  // Constructors

  public ImportPlacementDialog(ViewContext vc) {
    super(vc.getTopLevelFrame(), "Import Placement");
    design = vc.getFloorplan();
    m_mainWindow = vc.getMainWindow();
    createPanels();
  }

  // Implementation
  @Override
  protected String getInfoText() {
    return "Import the results of ISE place and route (.ncd file) into this design.";
  }

  @Override
  protected HResource getInfoResource() {
    return PaResourceKeys.ImportPlacementDialog_IMPORT_RESULTS_OF_ISE_PLACE;
  }

  @Override
  protected Component createActionContent() {
    GridPanel gp = new GridPanel();
    int y = 0;
    gp.createLabel(0, y, "File name: ", PaResourceKeys.ImportPlacementDialog_FILE_NAME);
    // Get the set of file filters to apply
    final String filters[] = HFileView.getPlacementExtensions();
    String tooltip = "Select a placement results (.ngc) file";

    fileChooser = new FileChooserField(this, "Select placement file", "Placement Files", false,
        PaResourceKeys.ImportPlacementDialog_SELECT_PLACEMENT_RESULTS, filters);
    gp.addComponent(1, y, fileChooser, true);
    // Make the name box a little wider
    final int ysize = (fileChooser.getTextComponent().getPreferredSize()).height;
    fileChooser.getTextComponent().setPreferredSize(new Dimension(SwingUtils.scaleSize(300.0F), ysize));
    return gp;
  }

  @Override
  public void onOK() {
    String fileName = fileChooser.getFileName();
    // With no file name the dialog stays open and no task starts.
    if (fileName == null) {
      return;
    }
    // Create a listener that is told when the import task ends.
    final ImportTaskListener l = new ImportTaskListener(this);
    // Now complete the dialog.
    super.onOK();
    // Run the import task.
    final ImportPlacementTask task = new ImportPlacementTask(design, fileName, l);
    // The task dialog is owned by this dialog and runs the import as a long task.
    final TaskDialog taskdlg = new TaskDialog(this, task);
    taskdlg.startLongTask();
  }
}
