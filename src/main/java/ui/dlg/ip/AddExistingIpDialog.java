package ui.dlg.ip;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.SourceChooserPanel;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

/**
 * Dialog for adding/importing existing IP
 */
public class AddExistingIpDialog extends AbstractInfoDialog {

  private ViewContext2 parentView;
  protected SourceChooserPanel ipChooser;

  /**
   * init() runs before the size is set, so the chooser exists before this dialog is laid out.
   */
  public AddExistingIpDialog(ViewContext2 parentView) {
    super(parentView.getTopLevelFrame(), "Add Existing IP");
    this.parentView = parentView;
    this.init();
    this.setPreferredSize(SwingUtils.scaleSize(850, 550));
  }

  /**
   * This text must stay in step with the resource returned by getInfoResource.
   */
  protected String getInfoText() {
    return "Specify existing IP to add to your 'Manage IP' project. The IP must exist in the IP location associated " +
           "with the IP project.";
  }

  protected HResource getInfoResource() {
    return ResourceStrings.AddIPDialog_SPECIFY_EXISTING_IP_TO_ADD_TO_YOUR_MANAGE;
  }

  protected Component createActionContent() {
    ipChooser = new SourceChooserPanel(this, parentView.getProject(), AddSourceType.IP);
    return ipChooser;
  }

  public void onOK() {
    // Validation runs only when the sources are not copied in; it currently always passes.
    if (!ipChooser.isCopySourcesSelected() && !validateSelection()) {
      return;
    }
    super.onOK();
    // The import task is built from the chooser after the dialog closes, so the chooser's
    // selection must still be readable.
    new TaskDialog(parentView.getTopLevelFrame(), ipChooser.createIPDialog(parentView)).startLongTask();
  }

  /*
   * Collects the selected files that lie outside the project location; the selection is currently always accepted.
   */
  private boolean validateSelection() {
    ArrayList filesNotInProject = collectOutsideFiles();
    return true;
  }

  /**
   * Checks list of selected files and returns list of files which are outside "project location" directory. "Project
   * location" is project.getProjectFile().getParentFile()
   * 
   */
  private ArrayList collectOutsideFiles() {
    ArrayList outsideFiles = new ArrayList();

    // Can't determine project location, let's not guess here
    if (parentView.getProject().getProjectFile().getParentFile() == null) {
      return outsideFiles;
    }

    // Lowercased on both sides, so the test ignores case. A plain prefix test also counts
    // "/a/proj2/x" as inside "/a/proj".
    String projectLocationPath = HFileUtils.getCanonicalPath(parentView.getProject().getProjectFile().getParentFile()).toLowerCase();
    ArrayList selectedFiles = ipChooser.getAllFiles();
    if (selectedFiles.isEmpty()) {
      return outsideFiles;
    }

    Iterator i = selectedFiles.iterator();
    while (i.hasNext()) {
      File file = (File)i.next();
      if (!HFileUtils.getCanonicalPath(file).toLowerCase().startsWith(projectLocationPath)) {
        // outside of project location
        outsideFiles.add(file);
      }
    }

    return outsideFiles;
  }
}
