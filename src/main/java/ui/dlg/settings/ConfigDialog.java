/*
 * Dialog that resets chosen application options to factory defaults. While the content is built,
 * the static restorableOptions list of triplets (group, option label, restore value) is walked.
 * Each option gets one checkbox inside a titled panel for its group, and optionValues maps that
 * checkbox to its restore value. The Check All, Uncheck All and per-checkbox listeners all read
 * that shared map and switch the OK button on or off. On OK, after a confirmation, the whole
 * preferences file is deleted if every box is checked. Otherwise each checked value is applied on
 * its own, and in both cases the user is told to restart.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.VerticalLayout;

import ui.PlanAhead;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;

public class ConfigDialog extends ui.dlg.common.AbstractInfoDialog {
  /**
   * Group name to its titled panel, so every option of a group goes into one panel.
   */
  private HashMap panelsByCategory = new HashMap<>();
  
  /**
   * Checkbox to its restore value: either a String key or a List of preferences.
   */
  HashMap optionValues = new HashMap<>();
  
  private JPanel contentPanel = new JPanel(new BorderLayout());
  
  private HPanel buttonPanel;
  
  private Dialog dialog;
  
  /**
   * Read-only list shared by all instances; each Triplet holds group name, option label and
   * restore value, in that order.
   */
  private static final List restorableOptions = Collections.unmodifiableList(new PreferenceEntryList());
  
  public ConfigDialog(Dialog parent) {
    super(parent, "Restore " + HSystem.getAppName() + " Options");
    this.dialog = parent;
    init();
    // OK starts disabled; the Check All click queued by addOptionGroups and the checkbox listeners
    // enable it later.
    this.m_okButton.setEnabled(false);
  }
  
  @Override
  protected String getInfoText() {
    return "Please select all options you would like to restore to factory default settings.";
  }
  
  @Override
  protected HResource getInfoResource() {
    return ResourceStrings.SettingsRestoreDialog_SELECT_ALL_OPTIONS_YOU_WOULD;
  }
  
  @Override
  protected Component createActionContent() {
    PropertyPanel propPanel = new PropertyPanel();
    // This must run before the next lines, because addOptionGroups is what creates buttonPanel.
    addOptionGroups(propPanel.getGridPanel());
    this.contentPanel.add(propPanel, "Center");
    this.contentPanel.add(this.buttonPanel, "South");
    return this.contentPanel;
  }
  
  /**
   * Used only in Labtools standalone mode (see addOptionGroups). It drops seven named options of
   * the General group: ("General", "Timing") is excluded, while the same name in any other group
   * is kept.
   */
  private boolean isExcludedOption(String group, String name) {
    if (group.equals("General")) {
      if (name.equals("Source Files") || name.equals("Target Language") || name
        .equals("IP Catalog") || name.equals("I/O Placement") || name.equals("Package Pins") || name
        .equals("Timing") || name.equals("3rd Party Tools"))
        return true; 
    } 
    return false;
  }
  
  /**
   * Builds a two-column grid; only the first group goes to the left column, since that column
   * takes a panel only while it is still empty, and every later group goes to the right.
   */
  private void addOptionGroups(GridPanel panel) {
    HPanel rootPanel = new HPanel(new GridLayout(1, 2, 8, 8));
    panel.addComponent(0, 0, rootPanel, true);
    HPanel panelLeft = new HPanel(new VerticalLayout(8));
    HPanel panelRight = new HPanel(new VerticalLayout(8));
    rootPanel.add(panelLeft);
    rootPanel.add(panelRight);
    for (Iterator iter = restorableOptions.iterator(); iter.hasNext(); ) {
      Triplet triplet = (Triplet)iter.next();
      String groupName = (String)triplet.getObj1();
      String optionName = (String)triplet.getObj2();
      if (HSystem.isLabtoolsStandaloneMode() && isExcludedOption(groupName, optionName))
        continue; 
      // Group panels are created when a group first appears, so options of one group collect in
      // the same panel even if they are not adjacent in the list.
      HPanel groupPanel = (HPanel)this.panelsByCategory.get(groupName);
      if (groupPanel == null) {
        groupPanel = new HPanel(groupName);
        groupPanel.setLayout(new VerticalFlowLayout());
        this.panelsByCategory.put(groupName, groupPanel);
        if (panelLeft.getComponentCount() == 0) {
          panelLeft.add(groupPanel);
        } else {
          panelRight.add(groupPanel);
        } 
      } 
      // The checkbox itself is the map key, so onOK can find each option's restore value from its
      // box.
      ResourceCheckBox cb = new ResourceCheckBox(optionName, (HResource)null);
      this.optionValues.put(cb, triplet.getObj3());
      groupPanel.add((Component)cb);
    } 
    ResourceButton2 checkAllButton = new ResourceButton2("Check All", ResourceStrings.SettingsRestoreDialog_CHECK_ALL);
    checkAllButton.addActionListener(new CheckAllListener(this));
    ResourceButton2 uncheckAllButton = new ResourceButton2("Uncheck All", ResourceStrings.SettingsRestoreDialog_UNCHECK_ALL);
    uncheckAllButton.addActionListener(new ClearSelectionActionListener(this));
    this.buttonPanel = new HPanel();
    this.buttonPanel.add((Component)checkAllButton);
    this.buttonPanel.add((Component)uncheckAllButton);
    // The OK-enable listeners are attached only after every checkbox exists.
    for (Iterator iterator = this.optionValues.keySet().iterator(); iterator.hasNext(); ) {
      ResourceCheckBox cb = (ResourceCheckBox)iterator.next();
      cb.addActionListener(new OkEnabledListener(this));
    } 
    // Deferred until after construction; the simulated Check All click makes "all selected" the
    // starting state and enables OK.
    SwingUtilities.invokeLater(() -> checkAllButton.doClick());
  }
  
  /**
   * Returns true at the first selected checkbox; returns false for an empty map.
   */
  final boolean hasSelectedOption() {
    for (Iterator<ResourceCheckBox> iterator = this.optionValues.keySet().iterator(); iterator.hasNext(); ) {
      ResourceCheckBox cb = iterator.next();
      if (cb.isSelected())
        return true; 
    } 
    return false;
  }
  
  @Override
  public void onOK() {
    // One pass computes both flags: one checked and one unchecked box make both false, while an
    // empty map leaves both true so none returns early.
    boolean all = true;
    boolean none = true;
    for (Iterator<ResourceCheckBox> iterator = this.optionValues.keySet().iterator(); iterator.hasNext(); ) {
      ResourceCheckBox cb = iterator.next();
      all = (all && cb.isSelected());
      none = (none && !cb.isSelected());
    } 
    if (none)
      return; 
    int retval = MessageDialogs.showOptionsDialog(getParent(), "OK to restore the selected items?", "Restore Vivado Options", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    // Any answer other than the first option (0, YES) closes nothing and changes nothing.
    if (retval != 0)
      return; 
    // When every box is checked, the whole user preferences file is removed instead of resetting
    // options one by one, and the static persistence flag on Preferences is turned off.
    if (all) {
      File prefs = new File(HSystem.getUserPreferencesFilePath());
      prefs.delete();
      Preferences.persistenceEnabled = false;
    } else {
      applySelectedOptions();
    } 
    String restartMessage = "For the default setting to take effect, please save your work and restart " + HSystem.getAppName() + ".";
    MessageDialogs.showTypedMessage(getParent(), restartMessage, "Restart " + HSystem.getAppName(), JOptionPane.INFORMATION_MESSAGE);
    super.onOK();
    // After its own OK handling, the parent dialog is hidden as well.
    this.dialog.setVisible(false);
  }
  
  /**
   * Each checked value is acted on in turn. Five special String keys run dedicated reset routines,
   * some of them followed by a GUI refresh. Any other String is removed as a single preference
   * key, and a non-String value is passed as a List to removePreferences.
   */
  private void applySelectedOptions() {
    Preferences prefs = Preferences.getInstance();
    for (Iterator<ResourceCheckBox> iterator = this.optionValues.keySet().iterator(); iterator.hasNext(); ) {
      ResourceCheckBox cb = iterator.next();
      if (cb.isSelected()) {
        if (this.optionValues.get(cb) instanceof String) {
          if (this.optionValues.get(cb).equals("restoreColors")) {
            prefs.resetColors();
            continue;
          } 
          if (this.optionValues.get(cb).equals("restoreFontsAndColors")) {
            prefs.resetFonts();
            prefs.resetEditorColors();
            PlanAhead.sharedInstance().updateGUI();
            continue;
          } 
          if (this.optionValues.get(cb).equals("restoreStyles")) {
            prefs.applyStyleDefaults();
            PlanAhead.sharedInstance().updateGUI();
            continue;
          } 
          // Unlike restoreFontsAndColors, this also reapplies style defaults and leaves editor
          // colors untouched.
          if (this.optionValues.get(cb).equals("restoreFonts")) {
            prefs.resetFonts();
            prefs.applyStyleDefaults();
            PlanAhead.sharedInstance().updateGUI();
            continue;
          } 
          if (this.optionValues.get(cb).equals("restoreEditorColors")) {
            prefs.resetEditorColors();
            continue;
          } 
          prefs.removePreferenceKey((String)this.optionValues.get(cb));
          continue;
        } 
        prefs.removePreferences((List)this.optionValues.get(cb));
      } 
    } 
  }
}
