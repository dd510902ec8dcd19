/*
 * Lets the user import I/O port constraints from either an XDC or a CSV file. The user picks the
 * source with two grouped radio buttons, each paired with a file chooser. When the dialog is
 * built, each chooser is pre-filled with the first matching file in the project directory. A
 * RadioEnableListener then keeps only the selected row's chooser enabled. On OK, the chosen path
 * is stored in selectedFileName and an ImportIoPortsTask runs under a TaskDialog before the dialog
 * closes.
 */
package ui.dlg.signalprops;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.ButtonGroup;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext;

public class ImportIoPortsDialog extends AbstractInfoDialog {
  
  public ImportIoPortsDialog(ViewContext viewContext) {
    super(viewContext.getTopLevelFrame(), DIALOG_TITLE);
    projectView = viewContext;
    init();
  }
  
  @Override
  protected String getInfoText() {
    return "Import I/O port constraints from these file types: CSV, XDC.";
  }
  
  @Override
  protected HResource getInfoResource() {
    return PaResourceKeys.ImportPortsDialog_IMPORT_IO_PORT_CONSTRAINTS_FROM_THESE;
  }
  
  /*
   * (non-Javadoc)
   * @see ui.dlg.common.AbstractInfoDialog#getPreferredSize()
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    d.width = SwingUtils.scaleSize(400.0f);
    return d;
  }
  
  @Override
  protected Component createActionContent() {
    final GridPanel gridPanel = super.getBorderedPanel("Import From");
    
    ButtonGroup bgroup = new ButtonGroup();
    
    // Each static caption is assigned just before the radio button it pairs with is constructed,
    // so keep each assignment next to its button.
    HResourceUtils.ms_tipUseCaption = "Import I/O ports from an XDC file";
    // XDC starts selected (the true argument). It is switched to CSV further down only when the
    // directory offers a CSV file and no XDC file.
    xdcRadio = new ResourceRadioButton("XDC File: ", true, PaResourceKeys.ImportPortsDialog_XDC_FILE);
    HResourceUtils.ms_tipUseCaption = "Import I/O ports from a CSV (comma-separated value) file";
    csvRadio = new ResourceRadioButton("CSV File: ", false, PaResourceKeys.ImportPortsDialog_CSV_FILE);
    
    bgroup.add(xdcRadio);
    bgroup.add(csvRadio);
    
    /* Find the first file in the project directory with the XDC extension */
    
    String[] xdcFilter = HFileView.getXdcExtensions();
    // Only the first XDC extension is used to search the directory, even though the chooser
    // accepts all of them.
    File xdcFile = this.findFirstMatchingFile(xdcFilter[0]);
    String xdcFileStr = (xdcFile != null ? xdcFile.getPath() : null);
    xdcFileChooser =
        new FileChooserField(this, "Choose XDC file", xdcFileStr, "XDC Files", false,
            PaResourceKeys.ImportPortsDialog_CHOOSE_XDC_FILE, xdcFilter);
    
    /* Find CSV file */
    
    String[] csvFilter = { "csv" };
    File csvFile = this.findFirstMatchingFile(csvFilter[0]);
    String csvFileStr = (csvFile != null ? csvFile.getPath() : null);
    csvFileChooser =
        new FileChooserField(this, "Specify CSV file", csvFileStr, "CSV Files", false,
            PaResourceKeys.ImportPortsDialog_SPECIFY_CSV_FILE, csvFilter);
    
    // Example: the directory holds "ports.csv" and no XDC file. xdcFile is null and csvFile is
    // not, so CSV becomes the default.
    if (xdcFile == null && csvFile != null) {
      csvRadio.setSelected(true);
    }
    
    RadioEnableListener enableListener = new RadioEnableListener(this);
    
    xdcRadio.addActionListener(enableListener);
    csvRadio.addActionListener(enableListener);
    
    // The listener fires only on user clicks, so the enable state has to be set once here to match
    // the initial selection.
    xdcFileChooser.setEnabled(xdcRadio.isSelected());
    csvFileChooser.setEnabled(csvRadio.isSelected());
    
    int row = 0;
    
    gridPanel.addComponent(0, row, xdcRadio, false);
    gridPanel.addComponent(1, row, xdcFileChooser, true);
    
    row++;
    
    gridPanel.addComponent(0, row, csvRadio, false);
    gridPanel.addComponent(1, row, csvFileChooser, true);
    
    return gridPanel;
  }
  
  /**
   * Returns the first file that File.listFiles reports with the given extension, or null.
   * listFiles guarantees no order, so "first" is not necessarily alphabetical.
   */
  private File findFirstMatchingFile(String filter) {
    File[] xdcFiles = null;
    try {
      String directoryName = projectView.getProject().getDirectoryName();
      File dirFile = new File(directoryName);
      FilenameFilter xdcFilenameFilter = new ExtensionFilter(this, filter);
      // listFiles returns null when the path is not a directory or cannot be read. That case and
      // any exception thrown above both end in a null result.
      xdcFiles = dirFile.listFiles(xdcFilenameFilter);
    } catch (Exception eFiles) {
      /* no directory means no match */
    }
    
    return (xdcFiles != null && xdcFiles.length > 0 ? xdcFiles[0] : null);
  }
  
  private void captureFileName(FileChooserField fileChooser) {
    selectedFileName = fileChooser.getFileName();
  }
  
  /*
   * (non-Javadoc)
   * @see ui.dlg.common.AbstractInfoDialog#onOK()
   */
  @Override
  public void onOK() {
    // Only the chooser of the selected radio button supplies the file name.
    if (csvRadio.isSelected()) {
      this.captureFileName(csvFileChooser);
    } else {
      this.captureFileName(xdcFileChooser);
    }
    
    // With no file name, the method returns early, skipping super.onOK, so the dialog stays open.
    if (selectedFileName == null) {
      return;
    }
    
    ImportIoPortsTask listener =
        new ImportIoPortsTask(this, projectView.getPlanAheadTab());
    // The task receives this dialog. The dialog closes only after startLongTask returns.
    new TaskDialog(projectView.getTopLevelFrame(), listener).startLongTask();
    
    super.onOK();
  }
  
  private static final String DIALOG_TITLE = "Import I/O Ports";
  /**
   * Set only by onOK. The remaining package-visible fields are read directly by
   * RadioEnableListener.
   */
  String selectedFileName;
  ViewContext projectView;
  FileChooserField xdcFileChooser;
  ResourceRadioButton xdcRadio;
  FileChooserField csvFileChooser;
  ResourceRadioButton csvRadio;
}
