/*
 * Property panels for a configuration memory device: a General tab with name, memory part, type,
 * density and one or two programming files, plus a Files tab from the base class when the part has
 * a second panel. initPanels takes the selected CfgMemDevice, rebuilds the grid when a different
 * object is selected and otherwise calls createPanels, then loadFromItem copies the device's
 * values into the fields. Changes go back through HwCommands: applyChanges compares the fields
 * with the device and then sets files and part, while the listener and file fields call
 * setMemoryPart and setProgrammingFile directly. skipReload is shared with
 * MemoryPartChangeListener, and hasChanges must run before nameChanged and fileChanged are read.
 */
package ui.dlg.efuse;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.io.File;
import java.text.ParseException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.labtools.LabDevice;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.RangeTextField;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class MemoryPartPropPanels extends PropertyPanelBase {
   
   /**
    * Tab indexes as passed to onPanelSelected, onPanelApply, getPanel and the other per-panel
    * methods.
    */
   private final static int TAB_GENERAL = 0;
   private final static int TAB_FILES   = 1;
   private final static int TAB_EXTRA   = 2;
   
   private LabDevice project;
   private CfgMemDevice selectedItem;
   /**
    * Package-visible so MemoryPartChangeListener can read and replace it.
    */
   CfgMemPart memoryPart;
   
   private PropertyPanel gridDialogPanel;
   private ResourceTextField nameField;
   protected MemPartDialog memoryPartField;
   private FileChooserField programmingFileField;
   private FileChooserField programmingFileField2;
   private HLabel programmingFileLabel2;
   private ResourceTextField memoryTypeField;
   private RangeTextField densityField;
   
   public MemoryPartPropPanels(ViewContext2 viewContext, Component parent) {
      super(viewContext, parent);
   }

   /**
    * Called from buildGeneralGrid right after memoryPartField is created and before it is laid
    * out, so edits to the part text are seen from the start.
    */
   private void registerListeners() {
      MemoryPartChangeListener listener = new MemoryPartChangeListener(this);
      memoryPartField.getTextField().addPropertyChangeListener(listener);
      memoryPartField.getTextField().getDocument().addDocumentListener(listener);
      memoryPartField.setListener(listener);
   }

   private void buildGeneralGrid() {
      gridDialogPanel = new PropertyPanel();
      GridPanel gridPanel = gridDialogPanel.getGridPanel();
      // Advanced after each finished row; the second programming file takes the last row without
      // advancing.
      int row = 0;
      nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", PAResourceEtoH.HardwareCfgMemPropPanels_NAME, false);

      String partTitle = "Specify Configuration Memory Part";

      memoryPartField = new MemPartDialog(gridDialogPanel, view, PAResourceEtoH.HardwareCfgMemPropPanels_SPECIFY_CONFIGURATION_MEMORY_PART, project, memoryPart, false);
           
      // Must follow the creation of memoryPartField, whose text field and document it uses.
      registerListeners();
      gridPanel.createLabel(0, row, "Memory Part:", PAResourceEtoH.HardwareCfgMemPropPanels_MEMORY_PART, memoryPartField.getTextField(), null);
      gridPanel.addComponent(1, row++, memoryPartField, true);
      
      memoryTypeField = gridPanel.createPropertyField(0, row++, "Memory type: ", "", PAResourceEtoH.HardwareCfgMemPropPanels_MEMORY_TYPE, false);
            
      HLabel memoryDensityLabel = new HLabel("Memory density: ", PAResourceEtoH.HardwareCfgMemPropPanels_MEMORY_DENSITY);
      gridPanel.addComponent(0, row, memoryDensityLabel, false);
      densityField = new RangeTextField(3, 0, 200, PAResourceEtoH.HardwareCfgMemPropPanels_MEMORY_DENSITY);
      try {
         // The "###" mask allows three digits; if it cannot be parsed, a plain field takes its
         // place.
         MaskFormatter mf = new MaskFormatter("###");
         mf.install(densityField);
      } catch (ParseException ex) {
         densityField = new RangeTextField(3, PAResourceEtoH.HardwareCfgMemPropPanels_MEMORY_DENSITY);
      }
      // Density is display-only and is filled from the part in loadFromItem.
      densityField.setEditable(false);
      gridPanel.addComponent(1, row++, densityField, false);
      memoryDensityLabel.setLabelFor(densityField);
      
      String programmingFileTitle = "Specify Configuration Memory Programming File";
      programmingFileField = new ProgrammingFileField(this, gridPanel, programmingFileTitle, "Configuration Memory Programming File",
            false, PAResourceEtoH.HardwareCfgMemPropPanels_SPECIFY_CONFIGURATION_MEMORY_PROGRAMMING, HFileView.getVdpExtensions());
      gridPanel.createLabel(0, row, "Programming file:", PAResourceEtoH.HardwareCfgMemPropPanels_PROGRAMMING_FILE, programmingFileField.getTextComponent(), null);
      gridPanel.addComponent(1, row++, programmingFileField, true);
      programmingFileField.getTextComponent().addFocusListener(createFocusListener());
      // Pressing Enter in the path field applies changes through EnterKeyListener.
      programmingFileField.getTextComponent().addKeyListener(createKeyListener());
      
      programmingFileField2 = new SecondProgrammingFileField(this, gridPanel, programmingFileTitle, "Configuration Memory Programming File 2", 
            false, PAResourceEtoH.HardwareCfgMemPropPanels_CONFIGURATION_MEMORY_PROGRAMMING_FILE, HFileView.getVdpExtensions());
      programmingFileLabel2 = gridPanel.createLabel(0, row, "Programming file 2:", PAResourceEtoH.HardwareCfgMemPropPanels_PROGRAMMING_FILE_2, programmingFileField2.getTextComponent(), null);
      gridPanel.addComponent(1, row, programmingFileField2, true);
      programmingFileField2.getTextComponent().addFocusListener(createFocusListener());
      programmingFileField2.getTextComponent().addKeyListener(createKeyListener());
   }
   
   final void setMemoryPart(CfgMemPart part) {
      if (part != null) {
         // A null part is ignored; otherwise the part is sent for the device handle.
         HwCommands.setCfgMemPart(selectedItem.getDeviceHandle(), part);
      }
   }
   
   final void setProgrammingFile(String fileName, int slaveNumber) {
     
      // An empty name clears the file for that slave without any existence check.
      if (Strings.isEmpty(fileName)) {
         HwCommands.setCfgMemFile(selectedItem.getDeviceHandle(), "", slaveNumber);
         return;
      }
      
      try {
         final File file = new File(fileName);
         // A missing file triggers a warning and leaves the device unchanged; any exception from
         // the check also leaves it unchanged, without a message.
         if (!file.exists()) {
            final String title   = "Programming File Does Not Exist";
            final String message = "Programming file '" + fileName + "' does not exist.";  
            MessageDialogs.showMessage(view.getTopLevelFrame(), message, title, JOptionPane.WARNING_MESSAGE);
            return;
         }            
      } catch (Exception ex) {
         return;
      }

      HwCommands.setCfgMemFile(selectedItem.getDeviceHandle(), fileName, slaveNumber);
   }
   
   protected KeyAdapter createKeyListener() {
      return new EnterKeyListener(this);
   }   
   
   public void onPanelSelected(int panel) {
      switch(panel) {
         case TAB_GENERAL:
            onGeneralTabShown();
         break;
      }

      super.onPanelSelected(panel);  
   }
   
   void onGeneralTabShown() {
   }
   
   private void loadFromItem() {
      nameField.setText(selectedItem.getName());
      // memoryPart is refreshed from the device on every load.
      memoryPart = selectedItem.getCfgMemPart();
      memoryPartField.setPart(memoryPart); 
      // skipReload is used once: the text is kept, as after an edit or apply, and the flag is
      // reset for the next load.
      if (skipReload)
         skipReload = false;
      else 
         memoryPartField.setText(memoryPart.getName());

      memoryTypeField.setText(selectedItem.getCfgMemPart().getMemType());
      densityField.setValue(selectedItem.getCfgMemPart().getMemDensity());
      
      programmingFileField.setPath(selectedItem.getProgramFile());
      // The second file row appears only when the device has more than one configuration file.
      if (selectedItem.getNumConfigurationFiles() > 1) {
         programmingFileLabel2.setVisible(true);
         programmingFileField2.setVisible(true);
         programmingFileField2.setPath(selectedItem.getProgramFile2());
      } else {
         programmingFileLabel2.setVisible(false);
         programmingFileField2.setVisible(false);
      }
   }
   
   protected boolean supportsEditing() {
      return false;
   }

   protected void buildPanelContent() {
      buildGeneralGrid();
      
      if (memoryPart != null && memoryPart.hasSecondPanel())
         initPanel(TAB_FILES);
   }
   
   public void initPanels(Selectable selectable) {
      // Identity comparison: the same object again leads to createPanels instead of rebuilding the
      // grid.
      boolean uninitialized = (selectedItem != selectable);
      
      selectedItem = (CfgMemDevice)selectable;
      project = selectedItem.getDeviceHandle();
      memoryPart = selectedItem.getCfgMemPart();
      
      if (uninitialized)
         buildPanelContent();
      else 
         createPanels();

      loadFromItem();
      
      // showObject is needed only when the part has the second (Files) panel.
      if (memoryPart != null && memoryPart.hasSecondPanel())
         showObject(selectedItem);
   }
   
   public boolean isPanelModified(int panel) {
      if (panel == TAB_GENERAL)
         return hasChanges();
      
      return super.isPanelModified(panel);
   }
   
   boolean hasChanges() {
      final String partName            = selectedItem.getCfgMemPart().getName();
      final String newPartName         = memoryPartField.getText();
      // Canonical paths make different spellings of the same file compare equal; only the first
      // file field is compared with the device.
      final String partProgrammingFile = HFileUtils.getCanonicalPath(selectedItem.getProgramFile());
      final String partProgrammingFile2 = HFileUtils.getCanonicalPath(programmingFileField.getResolvedText());

      // These flags are side effects that applyChanges reads right after calling this method.
      nameChanged = !partName.equals(newPartName);
      fileChanged = !partProgrammingFile.equals(partProgrammingFile2);
      
      return nameChanged || fileChanged;
   }
   
   public void onPanelCancel(int panel) {
      if (selectedItem == null)
         return;
      
      loadFromItem();
      
      if (memoryPart != null && memoryPart.hasSecondPanel())
         showObject(selectedItem);
      
      // Selection handling runs again after the values are restored.
      onPanelSelected(panel);
   }
   
   boolean skipReload = false;
   private boolean nameChanged = false;
   private boolean fileChanged = false;
   
   public void onPanelApply(int panel) {
      if (panel == TAB_GENERAL)
         applyChanges();
      else if (panel == TAB_FILES && memoryPart != null && memoryPart.hasSecondPanel())
         super.onPanelApply(panel);
   }
   
   void applyChanges() {
      // Called from Apply on the General tab and on Enter in a path field; it does nothing when no
      // field differs from the device.
      if (hasChanges() == false)
         return;

      // Set first, so the next loadFromItem keeps the part text as typed.
      skipReload = true;
      if (fileChanged) {
         // Slave 1 always takes its path from the first field.
         setProgrammingFile(programmingFileField.getResolvedText(), 1);
         // With two files, slave 2 gets its path from the second field.
         if (selectedItem.getNumConfigurationFiles() > 1)
            setProgrammingFile(programmingFileField2.getResolvedText(), 2);
      }

      if (nameChanged)
         setMemoryPart(memoryPartField.getPart());     
   
   }
   
   public int getPanelCount() {
      // A second tab is counted only when the part has a second panel.
      if (memoryPart != null && memoryPart.hasSecondPanel())
         return 2;

      return 1;
   }
   
   public JPanel getPanel(int panel) {
      switch(panel) {
         case TAB_GENERAL:
            return gridDialogPanel;
         default:
            return super.getPanel(panel);
      }
   }
   
   public String getPanelName(int panel) {
      switch(panel) {
         case TAB_GENERAL:
            return gridDialogPanel.getName();
         default:
            return super.getPanelName(panel);
      }
   }
   
   public HResource getPanelResource(int panel) {
      HResource resource = null;
      switch(panel) {
         case TAB_GENERAL:
            String name = "General";
            resource = PAResourceEtoH.HardwareCfgMemPropPanels_GENERAL;
         break;
         default:
            resource = super.getPanelResource(panel);
      }
      
      return resource;
   }
   
   public boolean canShow() {
      return true;
   }
   
   protected void refreshProperties() {
      // The toolbar is refreshed only once the panel exists and an item is selected.
      if (panel != null && selectedItem != null)
         propertiesView.updateToolbar();   
   }
}
