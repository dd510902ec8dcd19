/*
 * Lets the user choose which selected IP sources generate a synthesized checkpoint and how the
 * runs are launched. createActionContent sorts the sources by name, pre-checks those already
 * generating a checkpoint, and adds either the job-count option or, on Linux with LSF enabled, a
 * launch-method panel. onOK first confirms any turn-offs, then saves the launch and job
 * preferences and runs the apply callback. It then starts OocSettingsTask, which reads this
 * dialog's checked and unchecked sources and runs the close callback when it ends.
 */
package ui.dlg.ip;

import com.google.common.collect.ImmutableList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import ui.data.common.ProjectSettings;
import ui.data.design.Design;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.incremental.CheckpointOption;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

public class OutOfContextDialog extends AbstractInfoDialog {

  protected ResourceCheckBoxList checkBoxList;
  private List selectedSources;
  private Runnable onApplyAction;
  /**
   * Run once by OocSettingsTask when it ends, then cleared there.
   */
  Runnable onCloseAction;
  ViewContext2 parentView;
  CheckpointOption checkpointOption;
  /**
   * The radio and configure buttons are created only in createLaunchOptionsPanel and stay null
   * otherwise; the helper listeners read them directly.
   */
  ResourceRadioButton localHostCheck;
  ResourceRadioButton lsfCheck;
  ResourceRadioButton remoteHostsCheck;
  ResourceButton2 lsfConfigButton;
  ResourceButton2 remoteHostsConfigButton;

  public OutOfContextDialog(ViewContext2 parentView, List selectedSources) {
    this(parentView, selectedSources, null, null);
  }

  public OutOfContextDialog(ViewContext2 parentView, List selectedSources, Runnable onApplyAction, Runnable onCloseAction) {
    super(parentView.getTopLevelFrame(), "Out-of-Context Settings");
    this.parentView = parentView;
    this.selectedSources = selectedSources;
    this.onApplyAction = onApplyAction;
    this.onCloseAction = onCloseAction;
    init();
  }

  protected String getInfoText() {
    String infoText;
    // The same platform and LSF condition also picks the resource key below and the panel layout
    // in createActionContent, so all three must agree.
    if(HSystem.isLinux() && ProjectSettings.isEnableLsfForRuns()) {
      infoText = "Configure the generation of synthesized checkpoints (.dcp) for selected IP and set the launch options.";
    } else {
      infoText = "Configure the generation of synthesized checkpoints (.dcp) for selected IP and set the number of jobs.";
    }
    return infoText;
  }

  protected HResource getInfoResource() {
    if(HSystem.isLinux() && ProjectSettings.isEnableLsfForRuns()) {
      return PaResourceKeys.IPConfigureContextDialog_CONFIGURE_GENERATION_OF_SYNTHESIZED_CHECKPOINTS;
    }
    return PaResourceKeys.IPConfigureContextDialog_CONFIGURE_GENERATION_OF_SYNTHESIZED;
  }

  protected Component createActionContent() {
    GridPanel mainPanel = new GridPanel();

    // Sorts the caller's list in place, so the list shown and getUncheckedNeedingConfirm both
    // follow name order.
    Collections.sort(selectedSources, new ByNameComparator(this));
    DefaultListModel listModel = new DefaultListModel();

    ArrayList checkedFiles = new ArrayList();
    for (Iterator iter = selectedSources.iterator(); iter.hasNext();) {
      SourceFile sf = (SourceFile) iter.next();
      listModel.addElement(sf);
      // Designs already generating a checkpoint start checked, so pressing OK without changes
      // reapplies the current state.
      if (sf.getDesign().isGenerateSynthCheckpoint()) {
        checkedFiles.add(sf);
      }
    }

    String checkBoxListTitle = "CheckBox List";
    checkBoxList = new OutOfContextCheckBoxList(this, listModel, PaResourceKeys.IPConfigureContextDialog_CHECKBOX_LIST);
    checkBoxList.setCellRenderer(new SourceCellRenderer(this));

    checkBoxList.addCheckBoxListSelectedValues(checkedFiles.toArray());

    HScrollPane scrollPane = new HScrollPane(checkBoxList);
    scrollPane.setBorder(
        BorderFactory.createCompoundBorder(SwingUtils.createTitledBorderNoIndent("Preview"), scrollPane.getBorder()));

    mainPanel.addToCenter(scrollPane);

    JPanel panel = new JPanel(new BorderLayout());

    panel.add(mainPanel, BorderLayout.CENTER);

    checkpointOption = new CheckpointOption(false);
    // The job count is restored from the value savePreference stored on an earlier OK.
    checkpointOption.selectNumJobs(CheckpointOption.loadNumJobs(false));

    // With LSF enabled, the job option moves into the local-host row of the launch panel;
    // otherwise it sits alone below the list.
    if(HSystem.isLinux() && ProjectSettings.isEnableLsfForRuns()) {
      panel.add(createLaunchOptionsPanel(), BorderLayout.SOUTH);
    } else {
      panel.add(checkpointOption, BorderLayout.SOUTH);
    }

    return panel;
  }

  private JPanel createLaunchOptionsPanel() {
    GridPanel panel = new GridPanel();

    int row = 0;

    // The group makes the launch methods mutually exclusive.
    ButtonGroup launchMethodGroup = new ButtonGroup();

    localHostCheck = new ResourceRadioButton("On local host: ", true, PaResourceKeys.IPConfigureContextDialog_ON_LOCAL_HOST);
    localHostCheck.setMnemonic('L');
    launchMethodGroup.add(localHostCheck);
    panel.addComponent(0, row, localHostCheck, false);
    panel.addComponent(1, row, checkpointOption, false);
    panel.addGap(2, row);
    row++;

    // Always true here, since this panel is built only on Linux with LSF enabled; the same holds
    // for the LSF block below.
    if(HSystem.isLinux()) {
      remoteHostsCheck = new ResourceRadioButton("On remote hosts", PaResourceKeys.IPConfigureContextDialog_ON_REMOTE_HOSTS);
      remoteHostsCheck.setMnemonic('R');
      launchMethodGroup.add(remoteHostsCheck);
      HResourceUtils.ms_tipUseCaption = "Configure Remote Hosts for jobs";
      remoteHostsConfigButton = new ResourceButton2("Configure Hosts", PaResourceKeys.IPConfigureContextDialog_CONFIGURE_HOSTS);
      remoteHostsConfigButton.setMnemonic('H');
      remoteHostsConfigButton.addActionListener(new RemoteHostsAction(this));
      remoteHostsConfigButton.setEnabled(false);
      panel.addComponent(0, row, remoteHostsCheck, false);
      panel.addComponent(1, row, remoteHostsConfigButton, false);
      panel.addGap(2, row);
      row++;
    }

    if(HSystem.isLinux() && ProjectSettings.isEnableLsfForRuns()) {
      lsfCheck = new ResourceRadioButton("Use LSF: ", PaResourceKeys.IPConfigureContextDialog_USE_LSF);
      lsfCheck.setMnemonic('S');
      launchMethodGroup.add(lsfCheck);
      HResourceUtils.ms_tipUseCaption = "Configure LSF for jobs";
      lsfConfigButton = new ResourceButton2("Configure LSF", PaResourceKeys.IPConfigureContextDialog_CONFIGURE_LSF);
      lsfConfigButton.setMnemonic('F');
      lsfConfigButton.addActionListener(new LsfConfigureAction(this));
      panel.addComponent(0, row, lsfCheck, false);
      panel.addComponent(1, row, lsfConfigButton, false);
      panel.addGap(2, row);
      row++;
    }

    // Listeners are attached before the restoring click below, so that click also sets the enabled
    // state of the job option and the configure buttons.
    ToggleEnableListener toggleEnableListener = new ToggleEnableListener(this);
    lsfCheck.addActionListener(toggleEnableListener);
    remoteHostsCheck.addActionListener(toggleEnableListener);
    localHostCheck.addActionListener(toggleEnableListener);

    // Restore previous selection
    
    if (Preferences.getInstance().getPreference("LAUNCH_LSF", false)) {
      lsfCheck.doClick();
    } else if (Preferences.getInstance().getPreference("LAUNCH_REMOTELY", false)) {
      remoteHostsCheck.doClick();
    } else {
      localHostCheck.doClick();
    }

    panel.setBorder(new TitledBorder2("Options"));

    return panel;
  }

  private void saveLaunchPreferences() {
    // Each preference is written only when its radio button exists, so it stays unchanged on
    // setups that build no launch panel.
    if(HSystem.isLinux()) {
      if(remoteHostsCheck != null) {
        Preferences.getInstance().setPreference ("LAUNCH_REMOTELY", remoteHostsCheck.isSelected());
      }
      if(ProjectSettings.isEnableLsfForRuns() && lsfCheck != null) {
        Preferences.getInstance().setPreference ("LAUNCH_LSF", lsfCheck.isSelected());
      }
    }
  }

  /**
   * Returns a fixed-size list view of the check box list's current selection.
   */
  final List getCheckedSources() {
    return Arrays.asList(checkBoxList.getCheckBoxListSelectedValues());
  }

  final ArrayList getUncheckedNeedingConfirm() {
    // Starts from every selected source and removes the checked ones, leaving the unchecked ones.
    ArrayList res = new ArrayList(selectedSources);
    res.removeAll(getCheckedSources());
    ImmutableList newList = ImmutableList.copyOf(res);
    // Iterates over an immutable copy so that entries can be removed from res inside the loop. An
    // unchecked source is dropped when its design is locked and already not generating a
    // checkpoint. Example: of three unchecked sources, one locked and off, that one is dropped and
    // two remain.
    for (Iterator iter = newList.iterator(); iter.hasNext();) {
      SourceFile file = (SourceFile) iter.next();
      Design design = file.getDesign();
      if (!design.isGenerateSynthCheckpoint() && design.isLocked()) {
        // Test fails, remove from list
        res.remove(file);
      }
    }
    return res;
  }

  public void onOK() {
    // Any entry left in that list triggers the confirmation. Cancelling returns before super.onOK,
    // which keeps this dialog open.
    if (getUncheckedNeedingConfirm().size() > 0) {
      ConfirmDisableOocDialog dialog = new ConfirmDisableOocDialog(this);
      dialog.showDialog();
      if (dialog.isCancel()) {
        return;
      }
    }

    super.onOK();

    saveLaunchPreferences();

    checkpointOption.savePreference(); // save dialog option to restore next invocation
    if (onApplyAction != null) {
      onApplyAction.run();
      // Cleared after running so the apply action cannot run twice.
      onApplyAction = null;
    }
    // Started after the preferences are saved; the task reads getCheckedSources and
    // getUncheckedNeedingConfirm from this dialog.
    new TaskDialog(this, new OocSettingsTask(this, parentView)).startLongTask();
  }
  
}
