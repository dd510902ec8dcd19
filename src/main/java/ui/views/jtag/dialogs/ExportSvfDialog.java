/*
 * Dialog that asks for the file to export programming operations to in SVF form.
 * createActionContent fills the chooser with a default of the user directory plus the target name
 * and ".svf". onOK adds the extension when missing, writes the result back into the chooser and
 * closes only if the file may be created, so getFile then returns the final name.
 */
package ui.views.jtag.dialogs;

import java.awt.Component;
import java.io.File;
import java.util.Locale;

import ui.data.labtools.HwTarget;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

/**
 * Export SVF dialog
 */
public class ExportSvfDialog extends AbstractInfoDialog {
  /**
   * Serves both as the chooser's filter extension and as the suffix forced onto the chosen name.
   */
  private static final String FILE_EXT = "svf";

  private FileChooserField fileChooser;

  private HwTarget project;

  public ExportSvfDialog(Component owner, HwTarget project) {
    super(owner, "Export SVF");
    this.project = project;
    createPanels();
    SwingUtils.setPreferredWidth(getContentPane(), 600);
  }

  @Override
  protected String getInfoText() {
    return "Export programming operations to SVF file";
  }
  
  @Override
  protected HResource getInfoResource() {
    return PAResourceEtoH.ExportSvfDialog_EXPORT_PROGRAMMING_OPERATIONS_TO_SVF;
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = getGridPanel();
    int y = 0;
    String extensions[] = { FILE_EXT };
    HResourceUtils.ms_tipUseCaption = "Select file name";
    fileChooser = new FileChooserField(this, "Specify file", "SVF Files", true,
        PAResourceEtoH.ExportSvfDialog_SPECIFY_FILE, extensions);
    panel.createLabel(0, y, "File: ", PAResourceEtoH.ExportSvfDialog_FILE, fileChooser, null);
    panel.addComponent(1, y, fileChooser, true);
    String userDir = FileChooserDialogs.getUserDir();
    // Keeps the text after the last slash: "a/b/dev" gives "dev", and a name with no slash is kept
    // whole since lastIndexOf returns -1.
    String targetName = project.getName().substring(project.getName().lastIndexOf("/") + 1);
    String path = userDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + targetName;
    path += "." + FILE_EXT;
    fileChooser.setPath(path);
    return panel;
  }

  /**
   * @return the svf file name.
   */
  public String getFile() {
    return fileChooser.getPathText(false);
  }
  
  @Override
  public void onOK() {
    String file = fileChooser.getPathText(false);
    // A null path leaves the dialog open.
    if (file != null) {
      String ext = "." + FILE_EXT;
      // The check ignores case: "out.SVF" is kept as typed, while "out" becomes "out.svf".
      if (!file.toLowerCase(Locale.ENGLISH).endsWith(ext)) {
        file = file + ext;
        fileChooser.setPath(file);
      }
      File f = new File(file);
      f.exists();
      // Check for potential errors to avoid exception at export time
      if (HFileUtils.validateOKToCreateFile(this, "Export SVF", f.getAbsolutePath())){
        super.onOK();
      }
    }
  }

}
