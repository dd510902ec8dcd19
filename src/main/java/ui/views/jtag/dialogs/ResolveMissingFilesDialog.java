package ui.views.jtag.dialogs;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

/**
 * Is used by SVF generation: if bitstream or mcs files are missing, shows this dialog to provide new location of missing files
 */
public class ResolveMissingFilesDialog extends AbstractInfoDialog {

  private ArrayList fileChoosers = new ArrayList();
  private ArrayList missingFiles = new ArrayList();
  
  /**
   * Constructor
   * @param owner
   * @param filesToMissingLocations list of missing files
   */
  public ResolveMissingFilesDialog(Component owner, ArrayList filesToMissingLocations) {
    super(owner, "Resolve Missing Files");
    
    missingFiles.addAll(filesToMissingLocations);
    
    createPanels();
    getContentPane().setPreferredSize(SwingUtils.scaleSize(500, 400));
  }
  
  protected String getInfoText() {
    return "Please provide new location for missing files";
  }
  
  @Override
  protected HResource getInfoResource() {
    return (HResource) null;
  }

  protected Component createActionContent() {
    PropertyPanel scrollBar = getScrollableGridPanel();
    GridPanel panel;
    // More than three missing files switch to the scrollable panel; the same test below picks
    // which container is returned.
    if (missingFiles.size() > 3) {
      panel = scrollBar.getGridPanel();
    } else {
      panel = getGridPanel();
    }
    int y = 0;
    
    String extensions1 [] = { "bit", "mcs", "bin" };
    String extensions2 [] = { "bit", "bin", "rbt" };
    String extensions3 [] = { "bin", "mcs" };
    // Each file takes three grid rows: the missing path, its chooser and a spacer.
    for (String missingFilePath : (ArrayList<String>) missingFiles) {
      panel.createTextField(0, y++, "Missing File", missingFilePath, ResourceStrings2.ResolveMissingFilesDialog_MISSING_FILE, false, true);
      
      String missingFile = missingFilePath.toLowerCase();
      String caption = "Configuration Files";
      String exts [] = extensions1;
      // Bit or rbt files get bitstream filters, mcs or bin files get bin and mcs, and anything
      // else gets the combined configuration filter.
      if (missingFile.endsWith("bit")
          || missingFile.endsWith("rbt")) {
        caption = "Bitstream Files";
        exts = extensions2;
      } else if (missingFile.endsWith("mcs") 
          || missingFile.endsWith("bin")) {
        exts = extensions3;
      }
      HResourceUtils.ms_tipUseCaption = "Select file name";
      MissingFileChooser f = new MissingFileChooser(this, this, "Specify file", caption, false, 
          ResourceStrings2.ResolveMissingFilesDialog_SPECIFY_FILE, exts);
      // Choosers are stored in the same order as missingFiles, so index i links a chooser to its
      // missing file.
      fileChoosers.add(f);
      panel.createLabel(0, y, "New Location: ", ResourceStrings2.ResolveMissingFilesDialog_NEW_LOCATION);
      panel.addComponent(1, y++, ((MissingFileChooser)fileChoosers.get(fileChoosers.size()-1)), true);
      panel.createLabel(0, y++, " ", (HResource) null);
    }
    
    if (missingFiles.size() > 3) {
      return scrollBar;
    }
    return panel;
  }

  /**
   * Auto fills the missing file locations from specified location; only fills in file chooser that have empty values
   * @param newFileLocation
   */
  void autoFillLocations(String newFileLocation) {
    File f = new File(newFileLocation);
    newFileLocation = f.getAbsolutePath();
    int ind = newFileLocation.lastIndexOf(HFileUtils.LINUX_FILE_SEPARATOR_STR);
    // Returns when the path has no "/" or ends with one, so no directory or file name can be split
    // off.
    if (ind < 0 || ind == newFileLocation.length() - 1) {
      return;
    }
    // get the directory from newFileLocation
    newFileLocation = newFileLocation.substring(0, ind) + HFileUtils.LINUX_FILE_SEPARATOR_STR;
    
    // generate list of new file locations
    for (int i = 0; i < fileChoosers.size(); i++) {
      // do not fill the field if already have a value
      if (!((FileChooserField)fileChoosers.get(i)).getTextComponent().isEmpty()) {
        continue;
      }
      String file = new File((String)missingFiles.get(i)).getAbsolutePath();
      ind = file.lastIndexOf(HFileUtils.LINUX_FILE_SEPARATOR_STR);
      if (ind < 0 || ind == file.length() - 1) {
        continue;
      }
      // Joins the chosen directory with the missing file's own name. For example, choosing
      // "/new/a.bit" when "/old/b.mcs" is missing gives "/new/b.mcs", which is set only if that
      // file exists.
      file = newFileLocation + file.substring(ind + 1, file.length());
      f = new File(file);
      if (f.exists()) {
        ((FileChooserField)fileChoosers.get(i)).getTextComponent().setText(file);
      }
    }
  }
  
  /**
   * @return array list of selected missing file locations; elements correspond with original missing file locations
   */
  public ArrayList getNewLocations() {
    ArrayList locations = new ArrayList();
    for (int i = 0; i < missingFiles.size(); i++) {
      FileChooserField f = (FileChooserField)fileChoosers.get(i);
      locations.add(f.getPathText(false));
    }
    return locations;
  }
  
  /**
   * Checks to see that all missing files have valid new locations; if all are valid, the dialog is accepted;
   * otherwise, the first invalid text field gets selected.
   */
  public void onOK() {
    for (int i = 0; i < missingFiles.size(); i++) {
      // check if fc has valid file name; is null if invalid
      if (((FileChooserField)fileChoosers.get(i)).getFileName() == null) {
        // select first invalid field
        ((FileChooserField)fileChoosers.get(i)).getTextComponent().selectAll();
        ((FileChooserField)fileChoosers.get(i)).requestFocus();
        return;
      }
    }

    // OK if get this far
    super.onOK();
  }
}
