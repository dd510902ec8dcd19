/*
 * Shows and edits the properties of one selected source file in a tabbed property view.
 * buildPanels creates the General fields, the second tab through initPanel and the IP panel.
 * applySelectable then stores the file, rebuilds the panels, fills every widget in refreshFields,
 * and shows either the file or its IP module. The apply path compares each visible widget with the
 * file through the isXChanged checks, and applyChanges sends only the differences to
 * DesignCommands. The IP tab is counted only when the selected file is an IP source.
 */
package ui.dlg.addsource;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.cmd.DesignCommands;
import ui.data.DeviceListFilter;
import ui.data.Selectable;
import ui.data.coregen.CoreGenModule;
import ui.data.design.Design;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.editors.FileSizeCellRenderer;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.ViewContext2;
import ui.views.dragdrop.ModelKind;

public class SourceFileProperties extends PropertyPanelBase {

   // tab count
   public static final int pageCount = 3;

   // first tab
   public static final int GENERAL_TAB = 0;  
   /**
    * The General tab, whose grid holds every field built in createFields.
    */
   private PropertyPanel generalPanel;
   private ResourceTextField typeTextField;
   private ResourceTextField partField;
   private JLabel partLabel;
   /**
    * An editable type field. It is added to the grid only outside labtools standalone mode, but it
    * is always created and filled.
    */
   private NameEditField typeField;
   private JLabel libraryLabel;
   private TextEditField libraryField;
   private JLabel missingFileLabel;
   private ResourceTextField locationField;
   private ResourceTextField sizeField;
   private ResourceTextField modifiedField;
   private ResourceTextField copiedFromField;
   private ResourceTextField copiedOnField;
   private JLabel copiedOnLabel;
   private JLabel copiedFromLabel;
   private ResourceTextField readOnlyField;
   private ResourceTextField encryptedField;
   private ResourceTextField coreContainerField;
   private ResourceTextField copiedToField;
   private JLabel copiedToLabel;
   private ResourceCheckBox enabledBox;
   private ResourceCheckBox extMemSimBox;
   private ResourceCheckBox globalIncludeBox;
   private GridPanel usedInPanel;
   /**
    * A RefreshAction attached to the check boxes. refreshFields removes it and adds it back each
    * time, so exactly one registration stays on each box however often it runs.
    */
   private ActionListener changeListener;
   private ResourceCheckBox simulationBox;
   private ResourceCheckBox implementationBox;
   private ResourceCheckBox synthesisBox;

   // second tab
   public static final int SECOND_TAB = 1;
   
   // third tab
   public static final int IP_TAB = 2;
   
   // ip panel
   private IpGeneralPanel ipPanel;
   
   /**
    * The file being shown. It is null before applySelectable and after clear, and most members
    * below dereference it without a check.
    */
   SourceFile selectedFile;

   public SourceFileProperties(ViewContext2 view, Component parent) {
      super(view, parent);
   }

   @Override
   protected void buildPanels() {
      // The order matters: the fields must exist before later refreshFields calls, and the IP
      // panel must exist before updateIpPanel.
      createFields();
      initPanel(SECOND_TAB);
      createIpPanel();
   }

   private void createFields(){
      generalPanel = new PropertyPanel();
      GridPanel propertiesPanel = generalPanel.getGridPanel();

      // A running grid row: each step claims a row and advances it, so inserting a field shifts
      // every later row.
      int row = 0;
      
      enabledBox = new ResourceCheckBox("Enabled", false, ResourceStrings2.SrcFilePropPanels_ENABLED);
      // In labtools standalone mode the box is never added, so it is never showing and
      // isEnabledChanged always reports false.
      if(!HSystem.isLabtoolsStandaloneMode()){
         propertiesPanel.addComponent(0, row++, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 1.0, enabledBox);
      }
      
      missingFileLabel = new HLabel("This file can not be found.", ResourceStrings2.SrcFilePropPanels_THIS_FILE_CAN_NOT_BE_FOUND);
      missingFileLabel.setForeground(Color.red);
      propertiesPanel.addComponent(0, row++, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0, missingFileLabel);


      locationField = propertiesPanel.createPropertyField(0, row, "Location: ", "", ResourceStrings2.SrcFilePropPanels_LOCATION, false); 
      row++;
      
      typeField = new NameEditField(this, null, ResourceStrings2.SrcFilePropPanels_TYPE, false);
      
      // In standalone mode the type is a read-only text field. Because typeField is then never
      // added, it never shows and never counts as changed.
      if(HSystem.isLabtoolsStandaloneMode()){
         typeTextField = propertiesPanel.createTextField(0, row, "Type:", "", ResourceStrings2.SrcFilePropPanels_TYPE, false, false);
      }
      else {
         propertiesPanel.createLabel(0, row, "Type: ", ResourceStrings2.SrcFilePropPanels_TYPE);
         propertiesPanel.addComponent(1, row, typeField, false); 
      }
      row++;
      
      partLabel = propertiesPanel.createLabel(0, row, "Part: ", ResourceStrings2.SrcFilePropPanels_TYPE);
      partField = propertiesPanel.createTextField(1, row++, null, "N/A", ResourceStrings2.SrcFilePropPanels_PART, false, false);
      
      libraryLabel = propertiesPanel.createLabel(0, row, "Library: ", ResourceStrings2.SrcFilePropPanels_LIBRARY);
      libraryField = new TextEditField(this, null, ResourceStrings2.SrcFilePropPanels_LIBRARY, false);
      propertiesPanel.addComponent(1, row, libraryField, false);
      row++;

      sizeField = propertiesPanel.createPropertyField(0, row, "Size: ", "", ResourceStrings2.SrcFilePropPanels_SIZE, false); 
      row++;
      modifiedField = propertiesPanel.createPropertyField(0, row, "Modified: ", "", ResourceStrings2.SrcFilePropPanels_MODIFIED, false); 
      row++;

      copiedToLabel = propertiesPanel.createLabel(0, row, "Copied to: ", ResourceStrings2.SrcFilePropPanels_COPIED_TO);
      copiedToField = propertiesPanel.createPropertyField(1, row, null, "", ResourceStrings2.SrcFilePropPanels_COPIED_TO, false); 
      row++;
     
      copiedFromLabel = propertiesPanel.createLabel(0, row, "Copied from: ", ResourceStrings2.SrcFilePropPanels_COPIED_FROM);
      copiedFromField = propertiesPanel.createPropertyField(1, row, null, "", ResourceStrings2.SrcFilePropPanels_COPIED_FROM, false); 
      row++;
      copiedFromLabel.setLabelFor(copiedFromField);
      
      copiedOnLabel = propertiesPanel.createLabel(0, row, "Copied on: ", ResourceStrings2.SrcFilePropPanels_COPIED_ON);
      copiedOnField = propertiesPanel.createPropertyField(1, row, null, "", ResourceStrings2.SrcFilePropPanels_COPIED_ON, false); 
      row++;
      copiedOnLabel.setLabelFor(copiedOnField);

      JLabel readOnlyLabel = propertiesPanel.createLabel(0, row, "Read-only: ", ResourceStrings2.SrcFilePropPanels_READ_ONLY);
      readOnlyField = propertiesPanel.createPropertyField(1, row, null, "", ResourceStrings2.SrcFilePropPanels_READ_ONLY, false); 
      readOnlyLabel.setLabelFor(readOnlyField);
      
      row++;
      
      JLabel encryptedLabel = propertiesPanel.createLabel(0, row, "Encrypted: ", ResourceStrings2.SrcFilePropPanels_ENCRYPTED);
      encryptedField = propertiesPanel.createPropertyField(1, row, null, "", ResourceStrings2.SrcFilePropPanels_ENCRYPTED, false); 
      encryptedLabel.setLabelFor(encryptedField);

      row++;
      
      JLabel coreContainerLabel = propertiesPanel.createLabel(0, row, "Core Container: ", ResourceStrings2.SrcFilePropPanels_CORE_CONTAINER);
      coreContainerField = propertiesPanel.createPropertyField(1, row, null, "", ResourceStrings2.SrcFilePropPanels_CORE_CONTAINER, false); 
      coreContainerLabel.setLabelFor(coreContainerField);
      
      row++;
      
      globalIncludeBox = new ResourceCheckBox("Global include", false, ResourceStrings2.SrcFilePropPanels_GLOBAL_INCLUDE);
      // Hidden at first; refreshFields shows it only when the file set supports includes and the
      // file is available Verilog or a Verilog header.
      globalIncludeBox.setVisible(false);
      propertiesPanel.addComponent(0, row++, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 1.0, globalIncludeBox);

      extMemSimBox = new ResourceCheckBox("Enable external memory simulation", false, ResourceStrings2.SrcFilePropPanels_ENABLE_EXTERNAL_MEMORY_SIMULATION);
      propertiesPanel.addComponent(0, row++, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 1.0, extMemSimBox);  

      usedInPanel = new GridPanel(new TitledBorder2("Used In"));
      
      int usedInRow = 0;

      synthesisBox = new ResourceCheckBox("Synthesis", false, ResourceStrings2.SrcFilePropPanels_SYNTHESIS);
      usedInPanel.addComponent(0, usedInRow++, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0, synthesisBox);

      implementationBox = new ResourceCheckBox("Implementation", false, ResourceStrings2.SrcFilePropPanels_IMPLEMENTATION);
      usedInPanel.addComponent(0, usedInRow++, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0, implementationBox);

      simulationBox = new ResourceCheckBox("Simulation", false, ResourceStrings2.SrcFilePropPanels_SIMULATION);
      usedInPanel.addComponent(0, usedInRow++, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0, simulationBox);

      // The Used In group goes on the last grid row; refreshFields hides the whole group when none
      // of its boxes apply.
      propertiesPanel.addComponent(0, row++, usedInPanel, true);
      
      changeListener = new RefreshAction(this);
   }
   
   private void createIpPanel() {
      ipPanel = new IpGeneralPanel(this.view);
   }
   
   @Override
   public JPanel getPanel(int index) {
      PropertyPanel panel = null;
      switch (index) {
         case GENERAL_TAB:
            panel = generalPanel;
            break;
         case IP_TAB:
            panel = ipPanel;
            break;
         default:
            break;
      }
      
      // SECOND_TAB and any other index fall through to the base class panel.
      return (panel != null ? panel : super.getPanel(index));
   }
   
   /**
    * Same mapping as getPanel but without the base class fallback, so SECOND_TAB gives null.
    */
   PropertyPanel getPanelOrNull(int index){
      PropertyPanel panel = null;
      switch (index) {
         case GENERAL_TAB:
            panel = generalPanel;
            break;
         case IP_TAB:
            panel = ipPanel;
            break;
         default:
            break;
      }
      
      return panel;
   }

   @Override
   public String getPanelName(int index) {
      String name = null;
      switch (index) {
         case GENERAL_TAB:
            name = generalPanel.getName();
            break;
         case IP_TAB:
            name = ipPanel.getName();
            break;
         default:
            break;
      }
      // The second tab's name comes from the base class.
      return (name != null ? name : super.getPanelName(index));
   }

   @Override
   public HResource getPanelResource(int index) {
      ResourceStrings2 title = null;
      
      String titleStr = "";
      switch (index) {
      case GENERAL_TAB:
         titleStr = "General";
         title = ResourceStrings2.SrcFilePropPanels_GENERAL;
         break;
      case IP_TAB:
         titleStr = "IP";
         title = ResourceStrings2.SrcFilePropPanels_IP;
         break;
      default:
         break;
      }
      
      // Only General and IP have their own titles here; every other index uses the base class
      // resource.
      return (title != null ? title : super.getPanelResource(index));
   }
   
   @Override
   public int getPanelCount() {
      // the ip tab is only shown when an ip source is selected
      return (selectedFile == null ? 2 : (!isIpSource()) ? 2 : pageCount);
   }
   
   private boolean isIpSource() {
      return (selectedFile != null && selectedFile.getContainerInfo().isIp());
   }
   
   @Override
   public void applySelectable(Selectable selection) {
      // Precondition: the selection must be a SourceFile, or this cast throws.
      selectedFile = (SourceFile) selection;
      // Panels are rebuilt before the fields are filled, so the tab count reflects the new
      // selection's IP status.
      createPanels();
      refreshFields();
      // In an IP-only project, an IP source is shown as its IP module when the IP manager finds
      // one. Otherwise the file itself is shown.
      if(m_project.isIpOnlyProject() && isIpSource()) {
         CoreGenModule module = m_project.getIpMgr().findInstance(selectedFile);
         if (module != null)
         {
            showObject(module);
         }
         else
         {
            showObject(selectedFile);
         }
      }
      else {
         showObject(selectedFile);
      }
      updateIpPanel();
   }
   
   /**
    * Never reset in this class, so the automatic switch to the IP tab happens at most once for
    * this panel instance.
    */
   private boolean tabSwitched = false;
   
   @Override
   public void selectIpTab() {
      // switch to the ip tab
      if (selectedFile != null && isIpSource() ) {
         // Guards against the tab not existing yet and keeps the user's later tab choice from
         // being overridden.
         if (getTableStyle().getTabCount() > SourceFileProperties.IP_TAB  && !tabSwitched) {
            tabSwitched = true;
            getTableStyle().setSelectedIndex(SourceFileProperties.IP_TAB);
         }
      }
   }

   /**
    * Precondition: selectedFile is non-null. This runs from applySelectable, which sets it.
    */
   private void refreshFields() {
      // if unavailable, show message
      missingFileLabel.setVisible(!selectedFile.isAvailable());
      File file = new File(selectedFile.getFullPath());
      
      locationField.setText(HFileUtils.getLinuxCompatiblePath(file.getParent()));
      
      if(selectedFile.isLocal()){
         // Hides the project path behind a placeholder. For example, a project directory of
         // /work/p with parent /work/p/src shows "<Project Directory>/src".
         String copiedToDir = file.getParent().replace(m_project.getDirectoryName(), "<Project Directory>");
         copiedToField.setText(HFileUtils.getLinuxCompatiblePath(copiedToDir));
      }
      copiedToField.setVisible(selectedFile.isLocal());
      copiedToLabel.setVisible(selectedFile.isLocal());
      
      String attrLibrary = selectedFile.getLibrary();

      if(typeTextField != null){
         typeTextField.setText(selectedFile.getContainerInfo().name());
      }
      
      typeField.setText(selectedFile.getContainerInfo().name());
      // The type can be edited only if its kind allows user changes, the file is not generated, it
      // is available and the view is editable.
      typeField.setEnabled(selectedFile.getContainerInfo().isUserChangeable() && !selectedFile.isGenerated2() &&  selectedFile.isAvailable() && isEditable());
      
      if(selectedFile.hasCompositeExtension()){
         DeviceInfo2 deviceInfo = selectedFile.getCompositeFile().getSubDesignPart();
         // The part row appears only for files with a composite extension, and shows "No part
         // found" when the design has no sub-part.
         String subPart = deviceInfo != null ? DeviceListFilter.getDisplayName(deviceInfo) : "No part found";
         partField.setText(subPart);
         partLabel.setVisible(true);
         partField.setVisible(true);
      }
      else {
         partLabel.setVisible(false);
         partField.setVisible(false);
      }

      libraryLabel.setVisible(selectedFile.getContainerInfo().isLibAttrRelevant());
      libraryField.setText(attrLibrary);
      libraryField.setVisible(selectedFile.getContainerInfo().isLibAttrRelevant());
      // The library can be edited only for available, non-generated files in an editable view
      // whose attributes are not marked generated.
      libraryField.setEnabled(!selectedFile.isGenerated2() && selectedFile.isAvailable() && isEditable() && !selectedFile.getAttrs().isGenerated());
      
      // Defaults that remain unless the file exists on disk; the check further down replaces them.
      sizeField.setText("N/A");
      modifiedField.setText("N/A");
      
      
      // Detached while the box is set from the file, then reattached below; the same pattern is
      // used for each check box.
      globalIncludeBox.removeActionListener(changeListener);
      globalIncludeBox.setSelected(selectedFile.isGlobalInclude());
      DesignGroup fs = selectedFile.getFileSet();

      boolean checkGlobalInclude = 
            ( fs != null && 
              fs.getSettings().isIncludeSupported() && 
              selectedFile.isAvailable() &&
              (selectedFile.getContainerInfo().isVerilog() ||
               selectedFile.getContainerInfo().isVerilogHeader()) );
      
      globalIncludeBox.setVisible(checkGlobalInclude);
      
      globalIncludeBox.addActionListener(changeListener);

      
      enabledBox.removeActionListener(changeListener);
      enabledBox.setSelected(selectedFile.isEnabled());
      enabledBox.addActionListener(changeListener);
      boolean enable = !selectedFile.isGenerated2() && 
            selectedFile.isAvailable() && 
            selectedFile.getAttrs().isUserDisableable() &&
            isEditable();
          
      enabledBox.setEnabled(enable);
      
      
      extMemSimBox.setSelected(selectedFile.getAttrs().isExtMemSim());
      // Always hidden after being set from the file, so isExtMemSimChanged compares equal unless
      // the box is changed later.
      extMemSimBox.setVisible(false);
      
      readOnlyField.setText(selectedFile.isReadOnly() ? "Yes" : "No");

      encryptedField.setText(selectedFile.isEncrypted() ? "Yes" : "No");
      
      coreContainerField.setText(selectedFile.residesInCoreContainer(false) ? "Yes" : "No");
      
      // One editability rule for all three Used In boxes. It also locks them while the IP module
      // is scoped or the parent is a block design.
      boolean editUsedIn = !selectedFile.isGenerated2() &&
            selectedFile.isAvailable() &&
            !isCoregenOutOfDate(m_project, selectedFile) &&
            isEditable() &&
            !isParentIpLocked(selectedFile);
      
      synthesisBox.removeActionListener(changeListener);
      synthesisBox.setSelected(selectedFile.getAttrs().isUsedInSynthesis());
      synthesisBox.addActionListener(changeListener);
      synthesisBox.setEnabled(editUsedIn);
      synthesisBox.setVisible(selectedFile.getContainerInfo().isUsedInSynthesisValid());
         
      
      implementationBox.removeActionListener(changeListener);
      implementationBox.setSelected(selectedFile.getAttrs().isUsedInImplementation());
      implementationBox.addActionListener(changeListener);
      implementationBox.setEnabled(editUsedIn);
      implementationBox.setVisible(selectedFile.getContainerInfo().isUsedInImplementationValid());

      simulationBox.removeActionListener(changeListener);
      simulationBox.setSelected(selectedFile.getAttrs().isUsedInSimulation());
      simulationBox.addActionListener(changeListener);
      simulationBox.setEnabled(editUsedIn);
      simulationBox.setVisible(selectedFile.getContainerInfo().isUsedInSimulationValid());

      // hide the group when none of its boxes apply or for design checkpoints
      boolean showUsedIn = (synthesisBox.isVisible() || implementationBox.isVisible() || simulationBox.isVisible()) &&
         selectedFile.getContainerInfo() != SrcFileType.getDesignCheckpoint();  
      usedInPanel.setVisible(showUsedIn);

      // This checks the disk directly, which can differ from isAvailable used for the missing-file
      // label.
      if (file.exists()) {
         sizeField.setText(FileSizeCellRenderer.formatSize(file.length()));
         modifiedField.setText(HFileUtils.getLastModifiedDateTimeAsString(file, true));              
      }

      // The Copied from and Copied on rows appear only for files that carry import information.
      boolean hasImported = selectedFile.hasImportedInfo();
      copiedFromLabel.setVisible(hasImported);
      copiedFromField.setVisible(hasImported);
      copiedOnLabel.setVisible(hasImported);
      copiedOnField.setVisible(hasImported);
      if (hasImported) {
         copiedFromField.setText(HFileUtils.getLinuxCompatiblePath(selectedFile.getImportedPath()));
         Date date = selectedFile.getImportedTime();
         copiedOnField.setText(TimeUtils.getDateTimeAsString(date, true));
      }
   }
   
   private void updateIpPanel() {
      this.ipPanel.updateFromSource(selectedFile);
   }

   @Override
   public void onPanelSelected(int index) {
      // This calls the base refresh directly, because this class's own refreshProperties only
      // updates the toolbar.
      if ( index == SECOND_TAB)
         super.refreshProperties();
   }
   
   @Override
   public ArrayList getBannerMessages() {
      ArrayList messages = super.getBannerMessages();

      // Banners are added only for IP sources with a composite extension. A locked file shows the
      // locked banner; otherwise a non-empty locked reason shows the restricted banner, each with
      // a more-info action.
      if (isIpSource() && selectedFile.hasCompositeExtension()) {
         if (selectedFile.getAttrs().isLocked()) {
            messages.add(new BannerMessage("IP is locked", ResourceStrings2.SrcFilePropPanels_IP_LOCKED));
            messages.add(new BannerMessage("more info", new LockedReasonAction(this), ResourceStrings2.SrcFilePropPanels_MORE_INFO));
         } else {
            if (!selectedFile.getCompositeFile().getLockedReason().isEmpty()) {
               messages.add(new BannerMessage("IP is Restricted", ResourceStrings2.SrcFilePropPanels_IP_RESTRICTED));
               messages.add(new BannerMessage("more info", new RestrictedReasonAction(this), ResourceStrings2.SrcFilePropPanels_MORE_INFO));
            }
         }
      } 
      return messages;
   }
   
   @Override
   public BannerLevel getInfoLevel() {
      // Any IP source raises the banner level to WARNING, even when no extra messages were added.
      return isIpSource() ? BannerLevel.WARNING : super.getInfoLevel();
   }
   
   /**
    * Refreshes the toolbar of the properties view
    */
   @Override
   protected void refreshProperties(){
      // The toolbar is updated only after both panel and settings are set, which avoids refreshing
      // before the view is built.
      if(panel != null && settings != null){
         propertiesView.updateToolbar();
      }
   }
     
   @Override
   public boolean isPanelModified(int index) {
      if (index == 0)
      {
         // Only the General tab uses the field-by-field comparison; the other tabs use the base
         // class rule.
         return hasChanges();
      }
      
      return super.isPanelModified(index);
   }
   
   boolean hasChanges() {
      // The file counts as changed when any single check reports a change.
      return (isTypeChanged(selectedFile) || isLibraryChanged(selectedFile) || isGlobalIncludeChanged(selectedFile) || isEnabledChanged(selectedFile) || isExtMemSimChanged(selectedFile) || isSynthesisChanged(selectedFile) || isImplementationChanged(selectedFile) || isSimulationChanged(selectedFile));
   }

   private boolean isTypeChanged(SourceFile sourceFile) {
      // The isShowing check means a hidden or never-added widget can never report a change.
      return(sourceFile != null && typeField.isShowing() && !typeField.getText().equals(sourceFile.getContainerInfo().name()));
   }

   private boolean isLibraryChanged(SourceFile sourceFile) {
      return(sourceFile != null && libraryField.isShowing() && !libraryField.getText().equals(sourceFile.getLibrary()));
   }

   private boolean isGlobalIncludeChanged(SourceFile sourceFile) {
      return(sourceFile != null && globalIncludeBox.isShowing() && globalIncludeBox.isSelected() != sourceFile.isGlobalInclude());
   }

   private boolean isEnabledChanged(SourceFile sourceFile) {
      return(sourceFile != null && enabledBox.isShowing() && enabledBox.isSelected() != sourceFile.isEnabled());
   }

   private boolean isExtMemSimChanged(SourceFile sourceFile) {
      // Unlike its siblings, this check has no visibility condition, because extMemSimBox is
      // always hidden yet must still be compared.
      return(sourceFile != null && extMemSimBox.isSelected() != sourceFile.getAttrs().isExtMemSim());
   }

   private boolean isSynthesisChanged(SourceFile sourceFile) {
      return(sourceFile != null && synthesisBox.isShowing() && synthesisBox.isSelected() != sourceFile.getAttrs().isUsedInSynthesis());
   }

   private boolean isImplementationChanged(SourceFile sourceFile) {
      return(sourceFile != null && implementationBox.isShowing() && implementationBox.isSelected() != sourceFile.getAttrs().isUsedInImplementation());
   }

   private boolean isSimulationChanged(SourceFile sourceFile) {
      return(sourceFile != null && simulationBox.isShowing() && simulationBox.isSelected() != sourceFile.getAttrs().isUsedInSimulation());
   }

   public static boolean isCoregenOutOfDate(Project prj, SourceFile sourceFile) {

      // Returns false in standalone mode or for null. Otherwise it is true only for IP sources
      // whose module is found and reports isScoped.
      if(sourceFile == null || HSystem.isLabtoolsStandaloneMode()){
         return false;
      }

      CoreGenModule mod = prj.getIpMgr().findInstance(sourceFile);

      return (sourceFile.getContainerInfo().isIp() && mod != null && mod.isScoped());
   }

   public static boolean isParentIpLocked(SourceFile sf) {

      if (sf == null)
         return false;
      
      // Walks up from the file to its parent composite design and then to that design's source
      // file. It returns true only when that source is a block design.
      Design parentFile = sf.getParentCompFile();
      if (parentFile != null) {
         SourceFile sof = parentFile.getParentSrcFile();
         if (sof != null)
            return sof.getContainerInfo().isBlockDesigns(); 
      }
      
      return false;
   }

   @Override
   protected boolean supportsEditing() {
      return false;
   }
   
   @Override
   public void onPanelCancel(int index) {
      if(index == GENERAL_TAB){
         // Re-applying the same file reloads every field from the model, which discards unsaved
         // edits on the General tab.
         applySelectable(selectedFile);
         onPanelSelected(index);
      }
      super.onPanelCancel(index);
   }
   
   @Override
   public void onPanelApply(int index) {
      if(index == GENERAL_TAB){
         applyChanges(index);
      }
      if (index == SECOND_TAB) {
         // For the second tab, a read-only project cancels the tab's edits before the base class
         // applies.
         boolean editable = view.checkReadOnlyProject();  
        if (! editable) {
          onPanelCancel(index);
        }
      }
      super.onPanelApply(index);
   }
   
   void applyChanges(int index) {
      // Returns at once in a read-only project, so nothing is changed.
      boolean editable = view.checkReadOnlyProject();  
      if (!editable) {
         return;
      }
      
      SourceFile sourceFile = selectedFile;
      
      // All change flags are captured before any command runs, because a type change can alter the
      // file's library and attributes.
      boolean libraryChanged = isLibraryChanged(sourceFile);
      boolean globalIncludeChanged = isGlobalIncludeChanged(sourceFile);
      boolean enabledChanged = isEnabledChanged(sourceFile);
      boolean extMemSimChanged = isExtMemSimChanged(sourceFile);
      // A hidden box applies as false, though such a box never reports a change because of the
      // isShowing checks.
      boolean synthesisValue = synthesisBox.isVisible() && synthesisBox.isSelected();
      boolean synthesisChanged = isSynthesisChanged(sourceFile);
      boolean implementationValue = implementationBox.isVisible() && implementationBox.isSelected();
      boolean implementationChanged = isImplementationChanged(sourceFile);
      boolean simulationValue = simulationBox.isVisible() && simulationBox.isSelected();
      boolean simulationChanged = isSimulationChanged(sourceFile);
      
      
      ArrayList sources = new ArrayList();
      sources.add(sourceFile);
      
      if (isTypeChanged(sourceFile)) {
         String type = typeField.getText();
         // The type change runs first. If it fails, the edits are reverted and no other change is
         // applied.
         boolean result = SourceFileTypes.changeFileType(component, view, sources, type);
         if (!result) {
            // don't apply anything else
            onPanelCancel(index);
            return;
         } 
         
         // avoid setting library twice
         if (!libraryChanged) {
            // Syncs the field to the library set by the type change, so the later library step
            // does not overwrite it.
            libraryField.setText(sourceFile.getLibrary());
         }
      }
      
      if (libraryChanged) {
         String library = libraryField.getText();
         // An illegal name shows an error and stops here. Any type change already applied stays,
         // and the later changes are skipped.
         if (!Strings.isLegalObjectName(library)) {
            String msg = "Illegal library name: " + library +". Please choose another name.";
            MessageDialogs.showTypedMessage(component, msg, "Illegal Library Name", JOptionPane.ERROR_MESSAGE);
            // don't apply anything else
            return;
         }
         
         DesignCommands.setLibrary(m_project, sourceFile, library);
      }
      
      if (globalIncludeChanged) {
         DesignCommands.setGlobalInclude(globalIncludeBox.isSelected(), m_project, sources);
      }
      
      if (enabledChanged) {
         DesignCommands.enableFiles(enabledBox.isSelected(), m_project, sources);
      }
      
      if (extMemSimChanged) {
         DesignCommands.enableExtMemSim(extMemSimBox.isSelected(), m_project, sources);
      }
      
      if (synthesisChanged) {
         DesignCommands.setUsedInSynthesis(m_project, sources, synthesisValue);
      }
      
      if (implementationChanged) {
         DesignCommands.setUsedInImplementation(m_project, sources, implementationValue);
      }
      
      if (simulationChanged) {
         DesignCommands.setUsedInSimulation(m_project, sources, simulationValue);
      }
   }
   
   @Override
   public void clear() {
      // Clearing the selection also drops the IP tab from getPanelCount and makes isIpSource
      // false.
      selectedFile = null;
      super.clear();
   }
}
