/*
 * Wizard page for choosing CSV import, XDC import, or no port import, with a file chooser beside
 * each file option. createWizardContent puts the three radios in one button group and builds both
 * choosers, and SourceSelectionListener keeps each chooser enabled only while its radio is
 * selected. setupWizardButtons installs NextAction, which runs validateSelection and moves to the
 * summary page only if it passes. The getters expose the choice and the chosen paths to the
 * wizard.
 */
package ui.dlg.newproject;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.radio.ResourceRadioButton;

class ImportPortsPage extends ResourceWizardPage
{
   private static final String TITLE = "Import Ports (optional)";
   private static final String TIP_TEXT = "Import Ports (optional)";

   public ImportPortsPage(ModalDialog wizard)
   {
      super(TITLE, TIP_TEXT, PaResourceKeys.NewProjectWizard_IMPORT_PORTS);
      this.wizard = wizard;
   }
   
   @Override
   public JComponent createWizardContent()
   {
      GridPanel panel = new GridPanel(false, TimingWizardDialog.layoutOptions);

      ButtonGroup sourceBG = new ButtonGroup();
      // This static caption is reassigned just before each radio is constructed, so keep each
      // assignment directly above its button; reordering pairs text with the wrong radio.
      HResourceUtils.ms_tipUseCaption = "Import I/O ports from a CSV (comma-separated value) file";
      // Created selected, making CSV the default choice; XDC starts unselected.
      csvRadio = new ResourceRadioButton("Import CSV: ", true, PaResourceKeys.NewProjectWizard_IMPORT_CSV);
      csvRadio.setMnemonic('C');
      
      //xdc
      HResourceUtils.ms_tipUseCaption = "Import I/O ports from an XDC file";
      xdcRadio = new ResourceRadioButton("Import XDC: ", false, PaResourceKeys.NewProjectWizard_IMPORT_XDC);
      xdcRadio.setMnemonic('X');
      HResourceUtils.ms_tipUseCaption = "Do not import I/O ports at this time. You can use File | Import I/O ports later, or else create ports manually.";
      doNotImportRadio = new ResourceRadioButton("Do not import I/O ports at this time", PaResourceKeys.NewProjectWizard_DO_NOT_IMPORT_IO_PORTS_AT_THIS_TIME);
      doNotImportRadio.setMnemonic('D');
      sourceBG.add(csvRadio);
      sourceBG.add(xdcRadio);
      sourceBG.add(doNotImportRadio);
      String[] xdcExts = HFileView.getXdcExtensions();
      xdcFileChooser = new FileChooserField(this, "Choose XDC file", "XDC Files", false, PaResourceKeys.NewProjectWizard_CHOOSE_XDC_FILE, xdcExts);
      String[] csvExts = new String[] {"csv"};
      csvFileChooser = new FileChooserField(this, "Specify CSV file", "CSV Files", false, PaResourceKeys.NewProjectWizard_SPECIFY_CSV_FILE, csvExts);
      SourceSelectionListener listener = new SourceSelectionListener(this);
      xdcRadio.addActionListener(listener);
      csvRadio.addActionListener(listener);
      doNotImportRadio.addActionListener(listener);
      // Initial enablement must match the default selection, CSV on and XDC off, because the
      // listener only runs on later clicks.
      xdcFileChooser.setEnabled(xdcRadio.isSelected());
      csvFileChooser.setEnabled(csvRadio.isSelected());
      int r;
      r = 0;
      // Column 0 holds radios and column 1 their choosers: row 0 CSV, row 1 XDC, and row 2 the
      // none radio alone.
      panel.addComponent(0, r, csvRadio, false);
      panel.addComponent(1, r, csvFileChooser, true);
      r++;
      panel.addComponent(0, r, xdcRadio, false);
      panel.addComponent(1, r, xdcFileChooser, true);
      r++;
      panel.addComponent(0, r, doNotImportRadio, true);
      return panel;
   }

   /**
    * Both selection checks return false until createWizardContent has built the radios.
    */
   public boolean isXdcSelected()
   {
      return xdcRadio != null && xdcRadio.isSelected();
   }
   
   public boolean isCsvSelected()
   {
      return csvRadio != null && csvRadio.isSelected();
   }
   
   public boolean isNone()
   {
      return doNotImportRadio.isSelected();
   }

   @Override
   public void setupWizardButtons()
   {
      super.setupWizardButtons();
      // Run after the base setup so the NextAction installed here is the last Next action set.
      installNextAction();
   }
   
   private void installNextAction()
   {
      wizard.setNextAction(new NextAction(this, "Next >"));
   }
   
   final boolean validateSelection()
   {
      // No file is needed when skipping the import.
      if (isNone())
         return true;
      // With none ruled out above, anything not CSV is handled as XDC, so both name and label
      // follow the CSV check.
      String fileName = isCsvSelected() ? getCsvFileName() : getXdcFileName();
      String strFileType = isCsvSelected() ? "CSV" : "XDC";
      if (!Strings.isValid(fileName))
      {
         // For example, an empty CSV path yields "Please specify a CSV file name".
         String msg = "Please specify a " + strFileType + " file name";
         MessageDialogs.showMessage(this, msg, "Invalid File Name", JOptionPane.ERROR_MESSAGE);
         return false;
      }
      // A relative path is resolved against the process working directory by File.
      File file = new File(fileName);
      if (!file.exists())
      {
         String msg = strFileType +" file '" + fileName + "' does not exist. Please specify a valid file.";
         MessageDialogs.showMessage(this, msg, "New Project", JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }
   
   

   public String getCsvFileName()
   {
      return csvFileChooser.getPathText(false);
   }

   public String getXdcFileName()
   {
      return xdcFileChooser.getPathText(false);
   }
   
   ResourceRadioButton csvRadio;
   ResourceRadioButton xdcRadio;
   FileChooserField csvFileChooser;
   FileChooserField xdcFileChooser;
   private ResourceRadioButton doNotImportRadio;
   /**
    * Owning wizard; NextAction uses it to move to its summary page.
    */
   final ModalDialog wizard;
}
