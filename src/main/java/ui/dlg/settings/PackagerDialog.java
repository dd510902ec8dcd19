/*
 * Builds a settings page for the IP packager whose widgets mirror values in the global Preferences
 * store. buildContent assembles three sections and keeps their widgets in fields, loadSettings
 * refills those widgets from the stored preferences, and save checks the key file, writes only
 * values that differ from what is stored and then fires an event on the project. The archive,
 * encrypt and key-file widgets form a separate Archive group only when
 * HSystem.showCreateEncryptedArchiveIP() is true; otherwise the archive box sits under After
 * Packaging and the other two stay null. Listener and validator classes in this package hold the
 * page, call updateApplyButton on user changes and read its package-private widgets.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.ListEditorPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.definition.base.PackagerPreferences;
import ui.data.coregen.IPComponentUtilities;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.frmwork.event.FrameworkEvent;

/**
 * Settings page for the IP Packager.
 */
public class PackagerDialog extends SettingsPage2 {
  /**
   * Page name given to the superclass and used as the last part of getPagePath.
   */
  public static final String PACKAGER_NAME  = "Packager"; 
  
  private ResourceTextField categoryField;
  private OverlayTextField2 vendorField;
  private OverlayTextField2 libraryField;
  private ResourceTextField locationField;
  private ResourceCheckBox closeCheckBox;
  private ResourceCheckBox includeSourceCheckBox;
  private ResourceCheckBox deployCheckBox;
  /**
   * Package-private, like encryptCheckBox and keyFileChooser, so ArchiveCheckListener and
   * EncryptCheckListener can read and switch them; created in either layout, but placed in a
   * different group.
   */
  ResourceCheckBox archiveCheckBox;
  /**
   * Null unless the encrypted-archive layout is shown; save and loadSettings skip it when null.
   */
  ResourceCheckBox encryptCheckBox;
  /**
   * Same lifetime as encryptCheckBox; its resolved text is what save checks and stores as the key
   * file path.
   */
  FileChooserField keyFileChooser;

  protected ResourceCheckBox deleteCheckBox;
  /**
   * Filled by createFileFilterPanel with an ExtensionListPanel, whose add action appends to the
   * list through this field.
   */
  protected ListEditorPanel extensionList;

  public PackagerDialog(SettingsDialog settingsDialog, Project project) {
    super(settingsDialog,project,PACKAGER_NAME);
  }

/**
 * Fills mainPanel with three stacked sections: default values, automatic behavior and file
 * filters.
 */
@Override
protected void buildContent() {
   PropertyPanel propertyPanel = new PropertyPanel();
   propertyPanel.getScrollPane().setBorder(null);
   GridPanel panel = propertyPanel.getGridPanel();
   int row = 0;
   panel.addComponent(0,row++,createDefaultValuesPanel(),true);
   panel.addComponent(0,row++,createAutomaticBehaviorPanel(),true);
   panel.addComponent(0,row++,createFileFilterPanel(),true);
   this.mainPanel = propertyPanel;
}

@Override
protected String getDescription() {
    return "Specify settings related to IP Packager.";
  }

@Override
protected HResource getDescriptionResource()
{
  return ResourceStrings2.SettingsProjectIPPackagerPage_SPECIFY_SETTINGS_RELATED_TO_IP_PACKAGER;
}

  
  /**
   * Builds the Default Values group; its four fields start from the packager defaults and are
   * later refilled by loadSettings from the stored preferences.
   */
  private JPanel createDefaultValuesPanel() {
    GridPanel panel = new TitledGridPanel("Default Values");
    
    int row = 0;
    
    JComponent v = JideHelper.createInfoLabel("The following values will be automatically applied after finishing the IP Packager Wizard.", ResourceStrings2.SettingsProjectIPPackagerPage_FOLLOWING_VALUES_WILL_BE_AUTOMATICALLY); 
    
    panel.addComponent(0, row++,v,true);
    
    // The validators hold this page so they can reach its owner's OK button; an empty or malformed
    // vendor or library disables OK.
    vendorField = panel.createValidatingTextField(0, row++, "Vendor:", ResourceStrings2.SettingsProjectIPPackagerPage_VENDOR, PackagerPreferences.getDefaultVendor(), new VendorValidator(this),true);
    libraryField = panel.createValidatingTextField(0, row++, "Library:", ResourceStrings2.SettingsProjectIPPackagerPage_LIBRARY, PackagerPreferences.getDefaultLibrary(), new LibraryValidator(this),true);
    // Shows the default taxonomy entries joined by commas, for example two entries a and b as
    // "a,b"; save stores the field text exactly as entered.
    categoryField = panel.createTextField(0, row++, "Category:",Strings.join(PackagerPreferences.getDefaultTaxonomy(),","), ResourceStrings2.SettingsProjectIPPackagerPage_CATEGORY,true,true);
    locationField = panel.createTextField(0,row++,"IP location:", Preferences.getInstance().getPreference("DEFAULT_CREATE_IP_LOCATION","../ip_repo"), ResourceStrings2.SettingsProjectIPPackagerPage_IP_LOCATION,true,true);
    // The mnemonic is set only when the field's label is a JLabel.
    if(locationField.getLabelForComponent() instanceof JLabel)
      ((JLabel)locationField.getLabelForComponent()).setDisplayedMnemonic('n');

    return panel;
  }
  
  /**
   * Builds the Automatic Behavior group; where the archive box goes depends on
   * HSystem.showCreateEncryptedArchiveIP(): without it, the box joins After Packaging with the
   * shared listener; with it, a separate Archive group holds the archive, encrypt and key-file
   * widgets.
   */
  private JPanel createAutomaticBehaviorPanel() {
    GridPanel panel = new TitledGridPanel("Automatic Behavior");
    
    int row=0;
    // One listener serves every box that only needs the Apply button refreshed.
    SettingsChangeListener listener = new SettingsChangeListener(this);
    
    // add "after packaging" below
    GridPanel apPanel = new TitledGridPanel(" After Packaging ");
    // "after packaging"
    int apRow = 0;

    if(!HSystem.showCreateEncryptedArchiveIP()) {
      archiveCheckBox = apPanel.createCheckBox(0, apRow++, "Create archive of IP", Preferences.getInstance().getPreference("PACKAGER_AUTO_ARCHIVE", false), ResourceStrings2.SettingsProjectIPPackagerPage_CREATE_ARCHIVE_OF_IP,true,true);
      archiveCheckBox.addActionListener(listener);
      archiveCheckBox.setMnemonic('r');
    }
     
    deployCheckBox = apPanel.createCheckBox(0, apRow++, "Add IP to the IP Catalog of the current project", Preferences.getInstance().getPreference("PACKAGER_AUTO_DEPLOY", true), ResourceStrings2.SettingsProjectIPPackagerPage_ADD_IP_TO_IP_CATALOG_OF_CURRENT,true,true);
    deployCheckBox.addActionListener(listener);
    closeCheckBox = apPanel.createCheckBox(0, apRow++, "Close IP Packager window", Preferences.getInstance().getPreference("PACKAGER_AUTO_CLOSE", false), ResourceStrings2.SettingsProjectIPPackagerPage_CLOSE_IP_PACKAGER_WINDOW,true,true);
    closeCheckBox.addActionListener(listener);
    includeSourceCheckBox = apPanel.createCheckBox(0, apRow++, "Include Source project archive", Preferences.getInstance().getPreference("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", false), ResourceStrings2.SettingsProjectIPPackagerPage_INCLUDE_SOURCE_PROJECT_ARCHIVE,true,true);
    includeSourceCheckBox.addActionListener(listener);
    
    panel.addComponent(0, row++, apPanel,true);
    
    // add archive panel
    if(HSystem.showCreateEncryptedArchiveIP()) { 
      int archiveRow = 0;
      GridPanel archivePanel = new TitledGridPanel("Archive");
      
      archiveCheckBox = archivePanel.createCheckBox(0, archiveRow++, "Create archive of IP", Preferences.getInstance().getPreference("PACKAGER_AUTO_ARCHIVE", false), ResourceStrings2.SettingsProjectIPPackagerPage_CREATE_ARCHIVE_OF_IP,true,true);
      // Unlike the plain layout, this listener also updates the encrypt box and key chooser.
      archiveCheckBox.addActionListener(new ArchiveCheckListener(this));
      archiveCheckBox.setMnemonic('r');
      
      // add encrypt checkbox
      archivePanel.createLabel(0, archiveRow, "  ",(HResource) null);
      
      // The archive box's current state is passed where other boxes pass true, so Encrypt's
      // initial setup follows the archive choice, as ArchiveCheckListener does on later clicks.
      encryptCheckBox = archivePanel.createCheckBox(1, archiveRow, "Encrypt IP", Preferences.getInstance().getPreference("PACKAGER_ENCRYPT_IP", false), ResourceStrings2.SettingsProjectIPPackagerPage_ENCRYPT_IP,archiveCheckBox.isSelected(),false);
      encryptCheckBox.addActionListener(new EncryptCheckListener(this));
      encryptCheckBox.setMnemonic('E');
      
      archivePanel.createLabel(2, archiveRow, "  ",(HResource) null);
      
      archivePanel.createLabel(3, archiveRow, "Key File: ",(HResource) null,false);
      String tip = "Choose key file";
      keyFileChooser = new FileChooserField(this,"Choose key file",null, false, ResourceStrings2.SettingsProjectIPPackagerPage_CHOOSE_KEY_FILE,null);
      keyFileChooser.setChangeListener(new KeyFileListener(this));
      
      // The stored path is loaded before the enable state is set, and the chooser starts enabled
      // only if Encrypt starts checked.
      keyFileChooser.getTextField().setText(Preferences.getInstance().getPreference("PACKAGER_ENCRYPT_IP_KEY_FILE", ""));
      keyFileChooser.setEnabled(encryptCheckBox.isSelected());
      
      archivePanel.addComponent(4,archiveRow,keyFileChooser,true);
      panel.addComponent(0, row++, archivePanel,true);
    }
    
    // add edit ip panel
    GridPanel editPanel = new TitledGridPanel(" Edit IP in IP Packager ");
    int editRow = 0;
    
    deleteCheckBox = editPanel.createCheckBox(0, editRow++, "Delete project after packaging", Preferences.getInstance().getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true),ResourceStrings2.SettingsProjectIPPackagerPage_DELETE_PROJECT_AFTER_PACKAGING,true,true);
    deleteCheckBox.addActionListener(listener);
    
    panel.addComponent(0, row++, editPanel,true);
    
    return panel;
  }

  private JPanel createFileFilterPanel() {

    JPanel panel = SwingUtils.createTitledPanel("File Extensions to Filter on Add Directory", false);

    // The inherited owner is passed as the parent component that ExtensionListPanel uses for its
    // add dialog.
    extensionList=new ExtensionListPanel(this, owner,null,null,false,false);
    extensionList.addActionListener(new ExtensionListListener(this));
    panel.add(extensionList, BorderLayout.CENTER);
    
    // Initial items come from PackagerPreferences; loadSettings later replaces them with the
    // stored space-separated list when one exists.
    extensionList.setItems(PackagerPreferences.getExcludedExtensions());
    
    panel.add(JideHelper.createInfoLabel("Create a list of file extensions that will be automatically filtered when adding a directory to a File Group.",ResourceStrings2.SettingsProjectIPPackagerPage_CREATE_LIST_OF_FILE_EXTENSIONS_THAT), BorderLayout.NORTH); 
    
    return panel;
  }

  /**
   * Returns false, with nothing written, when encryption is on and the key file is not usable;
   * otherwise writes each setting only when it differs from the stored value, using the same
   * defaults as loadSettings, so an untouched page writes nothing.
   */
  @Override
  protected boolean save() {
    Preferences prefs = Preferences.getInstance();

    // Checks the key file only while Encrypt is selected, before any preference is stored. A
    // missing or unreadable path brings this page to the front, focuses the path box and cancels
    // the save.
    if(HSystem.showCreateEncryptedArchiveIP() && encryptCheckBox != null && keyFileChooser != null)
      if(encryptCheckBox.isSelected()) {
        // validate key file exists
        String path = keyFileChooser.getResolvedText();
        // The key file must exist and be readable; an empty path string fails, since new File("")
        // does not exist.
        File keyFile = new File(path);
        if(!keyFile.exists() || !keyFile.canRead()) {
          owner.revealPage(this);

          // pop up dialog and add focus to key file chooser textbox
          keyFileChooser.getTextComponent().requestFocusInWindow();
          MessageDialogs.showMessage(owner, "Please specify a valid key file.", "Invalid Key File", JOptionPane.ERROR_MESSAGE);

          return false;
        }
      }
    
    // The domain-derived vendor is used only when none is stored. Example: stored "acme" and field
    // "acme" writes nothing; an empty field also writes nothing, so the stored vendor stays.
    String defaultVendor = prefs.getPreference("PACKAGER_DEFAULT_VENDOR", IPComponentUtilities.getVendorFromDomain());
    if (Strings.isValid(vendorField.getText()) && !vendorField.getText().equals(defaultVendor))
      prefs.setPreference("PACKAGER_DEFAULT_VENDOR", vendorField.getText());
      
    String defaultLibrary = prefs.getPreference("PACKAGER_DEFAULT_LIBRARY", "user");
    if (Strings.isValid(libraryField.getText()) && !libraryField.getText().equals(defaultLibrary))
      prefs.setPreference("PACKAGER_DEFAULT_LIBRARY", libraryField.getText());
    
    String defaultCategory = prefs.getPreference("PACKAGER_DEFAULT_TAXONOMY", "/UserIP");
    if (Strings.isValid(categoryField.getText()) && !categoryField.getText().equals(defaultCategory))
      prefs.setPreference("PACKAGER_DEFAULT_TAXONOMY", categoryField.getText());
    
    String defaultLocation = prefs.getPreference("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
    if (Strings.isValid(locationField.getText()) && !locationField.getText().equals(defaultLocation))
      prefs.setPreference("DEFAULT_CREATE_IP_LOCATION", locationField.getText());
    
    // Each checkbox is compared with its stored value using the default from
    // createAutomaticBehaviorPanel, and written only on a difference.
    if(closeCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_CLOSE", false))
      prefs.setPreference("PACKAGER_AUTO_CLOSE", closeCheckBox.isSelected());
    
    if(includeSourceCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", false))
      prefs.setPreference("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", includeSourceCheckBox.isSelected());
    
    if(deployCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_DEPLOY", true))
      prefs.setPreference("PACKAGER_AUTO_DEPLOY", deployCheckBox.isSelected());
    
    // Plain layout: the archive box is the only archive setting.
    if(!HSystem.showCreateEncryptedArchiveIP() && archiveCheckBox != null)
      if(archiveCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_ARCHIVE", false))
          prefs.setPreference("PACKAGER_AUTO_ARCHIVE", archiveCheckBox.isSelected());
    

    // Encrypted-archive layout: archive, encrypt and key file are each stored under their own key.
    if(HSystem.showCreateEncryptedArchiveIP()) {
      if(archiveCheckBox != null)
      if(archiveCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_ARCHIVE", false))
        prefs.setPreference("PACKAGER_AUTO_ARCHIVE", archiveCheckBox.isSelected());
      
      if(encryptCheckBox != null)
      if(encryptCheckBox.isSelected() != prefs.getPreference("PACKAGER_ENCRYPT_IP", false))
        prefs.setPreference("PACKAGER_ENCRYPT_IP", encryptCheckBox.isSelected());

      // Example: Encrypt unchecked so the chooser is disabled, stored "a.key", field "b.key": the
      // texts differ and "" is stored; field "a.key" writes nothing.
      if(keyFileChooser != null)
      if(!keyFileChooser.getResolvedText().equals(prefs.getPreference("PACKAGER_ENCRYPT_IP_KEY_FILE", "")))
        prefs.setPreference("PACKAGER_ENCRYPT_IP_KEY_FILE", keyFileChooser.isEnabled() ? keyFileChooser.getResolvedText() : "");
      
    }
    
    if(deleteCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true))
      prefs.setPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", deleteCheckBox.isSelected());

    // Extensions are stored as one space-separated string: ["v", "log"] becomes "v log"; an empty
    // list gives "", equal to the default, so nothing is written when none was ever stored.
    String excludedExtensions = prefs.getPreference("PACKAGER_EXCLUDE_EXTENSIONS", "");
    String extList = Strings.join(extensionList.getValues()," ").trim();
    if(!extList.equals(excludedExtensions)) {
      prefs.setPreference("PACKAGER_EXCLUDE_EXTENSIONS", extList);
    }
    
    
    // Notify the project of the changed settings.
    m_project.fireEvent(new FrameworkEvent(285, owner));
    // Reached only when the key file check passed, after all writes and the project event.
    return true;
  }
 
  /**
   * Refills each widget from the preferences, with the same keys and defaults that save compares
   * against; each widget is null-checked, so widgets absent in the current layout are skipped.
   */
  @Override
  protected void loadSettings(boolean showAdvanced) {
    Preferences prefsInt = Preferences.getInstance();
    
    if (vendorField != null)
      vendorField.setText(prefsInt.getPreference("PACKAGER_DEFAULT_VENDOR", IPComponentUtilities.getVendorFromDomain()));
    if (libraryField != null)
      libraryField.setText(prefsInt.getPreference("PACKAGER_DEFAULT_LIBRARY", "user"));
    if (categoryField != null)
      categoryField.setText(prefsInt.getPreference("PACKAGER_DEFAULT_TAXONOMY", "/UserIP"));
    if (locationField != null)
      locationField.setText(prefsInt.getPreference("DEFAULT_CREATE_IP_LOCATION","../ip_repo"));
    

    if(closeCheckBox != null)
      closeCheckBox.setSelected(prefsInt.getPreference("PACKAGER_AUTO_CLOSE",false));
   if(includeSourceCheckBox != null)
      includeSourceCheckBox.setSelected(prefsInt.getPreference("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE",false));
   if(deployCheckBox != null)
      deployCheckBox.setSelected(prefsInt.getPreference("PACKAGER_AUTO_DEPLOY",true));
    
   // Only the archive box is loaded in the plain layout; the encrypt box and key file are loaded
   // in the other branch.
   if(!HSystem.showCreateEncryptedArchiveIP()) {
     if(archiveCheckBox != null)
        archiveCheckBox.setSelected(prefsInt.getPreference("PACKAGER_AUTO_ARCHIVE",false));
   }

    if(HSystem.showCreateEncryptedArchiveIP()) {
      if(archiveCheckBox != null)
        archiveCheckBox.setSelected(prefsInt.getPreference("PACKAGER_AUTO_ARCHIVE",false));
      
      if(encryptCheckBox != null)
        encryptCheckBox.setSelected(prefsInt.getPreference("PACKAGER_ENCRYPT_IP",false));
      
      if(keyFileChooser != null)
        keyFileChooser.getTextField().setText(prefsInt.getPreference("PACKAGER_ENCRYPT_IP_KEY_FILE",""));
    }
    if(deleteCheckBox != null)
      deleteCheckBox.setSelected(prefsInt.getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT",true));
    
    // A stored value rejected by Strings.isValid leaves the list's current items; otherwise "v
    // log" splits into ["v", "log"].
    String excludedExtensions = prefsInt.getPreference("PACKAGER_EXCLUDE_EXTENSIONS", "");
    if(Strings.isValid(excludedExtensions)) {
      String list[] = Strings.splitc(excludedExtensions, " ");
      if(extensionList != null) extensionList.setItems(Arrays.asList(list));
    }
  }
 
  /**
   * Cancelling changes neither the widgets nor the preferences.
   */
  @Override
  protected void onCancel() {
  }

  /**
   * Returns "IP > Packager".
   */
  public static String getPagePath() {
    return "IP" + " > " + PACKAGER_NAME;
  }

}
