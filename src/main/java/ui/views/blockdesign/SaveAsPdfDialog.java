/*
 * Dialog that asks for a PDF file, content scope and page orientation, then issues a
 * write_bd_layout Tcl command that exports the block design canvas. createActionContent builds the
 * settings panel and fills in a default file name from the current block; onOK reads the widgets,
 * builds the command string and closes the dialog only once the command has been sent.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ui.CommandsProcessor;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.combobox.HComboBox;

public class SaveAsPdfDialog extends AbstractInfoDialog
{
  /** Constant for PDF file chooser */
  private static final String      PDF_FILE_CHOOSER = "PDF Files";

  private FileChooserField pdfFileChooser;
  private HComboBox orientationCombo;
  private HComboBox contentCombo;
  private Frame parentFrame;
  private BlockCanvas designView;
  
  public SaveAsPdfDialog(Component parent, BlockCanvas designView)
  {
    super(parent, "Save as PDF File");
    // Save the design view
    this.designView = designView;
    createPanels();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getInfoText()
  {
    return "Save contents as a PDF file.";
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings2.RSBSaveAsPDFDialog_SAVE_CONTENTS_AS_PDF_FILE;
  }
    
  /**
   * {@inheritDoc}
   */
  @Override
  protected Component createActionContent()
  {
    int row = 0;
    GridPanel gp =getBorderedPanel("Settings");
    String[] fileExt = { "pdf" };
    // HResourceUtils.ms_tipUseCaption is static and set just before the chooser is built, so the
    // value is shared beyond this dialog.
    HResourceUtils.ms_tipUseCaption = "Select file name for PDF file";
    pdfFileChooser = new FileChooserField(this, "Specify output PDF file", PDF_FILE_CHOOSER,
                                              true, ResourceStrings2.RSBSaveAsPDFDialog_SPECIFY_OUTPUT_PDF_FILE,
                                              fileExt);
    gp.createLabel(0, row, "File: ", ResourceStrings2.RSBSaveAsPDFDialog_FILE, pdfFileChooser, null);
    gp.addComponent(1, row, pdfFileChooser, true);
    // Default file name
    String outName = FileChooserDialogs.getUserDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR +
                         designView.getBlock().getBlock().getName() + ".pdf";
    pdfFileChooser.setPath(outName);
    row++;
    // Content combo box
    ArrayList<String> contentBoxItems = new ArrayList<String>();
    contentBoxItems.add("Entire view");
    contentBoxItems.add("Visible part the view");
    // The item order matters: onOK treats index 1 as the visible-part scope and anything else as
    // the whole view.
    contentCombo = gp.createComboBox(0, row, "Content:", ResourceStrings2.RSBSaveAsPDFDialog_CONTENT, 
                                     contentBoxItems.iterator(), false, false);
    row++;
    // Orientation combo box
    ArrayList<String> orientationItems = new ArrayList<String>();
    orientationItems.add("Portrait");
    orientationItems.add("Landscape");
    // The chosen text, lowercased, becomes the -orientation value, so these items must stay
    // "portrait" and "landscape" in some letter case.
    orientationCombo = gp.createComboBox(0, row, "Orientation:", ResourceStrings2.RSBSaveAsPDFDialog_ORIENTATION, 
                                         orientationItems.iterator(), false, false);
    return gp;
  }
  
  public void onOK() 
  {
    String pdfFileName = pdfFileChooser.getPathText(false);
    // A null path leaves the dialog open and sends nothing.
    if(pdfFileName != null) 
    {
      // The suffix check ignores case: "plan.PDF" is kept, "plan" becomes "plan.pdf".
      if(!pdfFileName.toLowerCase(Locale.ENGLISH).endsWith(".pdf")) 
        pdfFileName = pdfFileName + ".pdf";
      
      File pdfFile = new File(pdfFileName);
      // Existence is taken before validateOKToCreateFile so that an approved overwrite adds
      // -force; if validation fails the dialog stays open.
      boolean exists = pdfFile.exists();
      if(HFileUtils.validateOKToCreateFile(this, "Save As PDF", pdfFile.getName())) 
      {
        String orientation = (String)orientationCombo.getSelectedItem();
        int content = contentCombo.getSelectedIndex();
        String cmdStr = "write_bd_layout -format pdf -orientation " + orientation.toLowerCase(); 
        if(content == 1)
          cmdStr += " -scope visible";
        if(exists)
          cmdStr += " -force";
        
        // The root block is exported without -hierarchy; any other block is picked with
        // get_bd_cell by its relative name.
        if(designView.getBlock().isRoot() == false) 
        {
          String name = RsbDiagramTree.getRelativeName((Component2)designView.getBlock().getBlock());
          cmdStr += " -hierarchy [get_bd_cell " + name + "]"; 
        }
        
        String outFile = HFileUtils.getAbsolutePath(pdfFile);
        // brace the path when it holds characters Tcl would otherwise substitute
        if (outFile.matches("(?s).*[\\s\\[\\]$;\"\\\\].*")) {
          cmdStr = cmdStr + " {" + outFile + "}";
        } else {
          cmdStr = cmdStr + " " + outFile;
        }

        CommandsProcessor cp = CommandsProcessor.sharedInstance();
        cp.execTclCommand(cmdStr);
        // The dialog closes only after the command has been passed to the Tcl processor.
        super.onOK();
      }
    }
  }
}
