/*
 * Creates temporary cores through MultiCoreCustomizeDialog.createCore in runTask. In endTask it
 * gives each core a card holding a toolbar and a CustomizerPanel, a row in the protocols list and
 * an entry in the dialog's core map. The three-argument constructor builds one core per configured
 * name at dialog start-up, while the two-argument one builds a single core and is run from the
 * reset and apply tasks. Failures are reported through the dialog's failed flag or a null core,
 * and end in showCreateFailure.
 */
package ui.data.coregen.businterface;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

import ui.data.coregen.CoreGenModule;
import ui.data.coregen.editor.CustomizerPanel;
import ui.utils.ToolBar;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.messages.BackgroundTask;

public class CreateConfigurationTask extends BackgroundTask {
  public CreateConfigurationTask(MultiCoreCustomizeDialog dialog, PresetListPanel protocolsList) {
    super();
    this.dialog = dialog;
    this.protocolsList = protocolsList;
  }

  public CreateConfigurationTask(MultiCoreCustomizeDialog dialog, PresetListPanel protocolsList, String[] ipNames) {
    super();
    this.dialog = dialog;
    this.protocolsList = protocolsList;
    this.coreNames = ipNames;
    this.multipleCores = true;
    this.coresByName = new LinkedHashMap();
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

  @Override
  public String getTaskTitle() {
    return "Creating Configuration";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Creating configuration...";
  }

  @Override
  public void runTask() {
    // The first name always gets a core; each later name gets one only when its value in the
    // parent model passes Strings.isValid, and names that fail are skipped rather than ending the
    // loop.
    if (this.multipleCores) {
      this.currentCore = this.dialog.createCore();
      // A null core stops creation at once; endTask sees the failed flag and shows the failure
      // message.
      if (this.currentCore == null) {
        this.dialog.failed = true;
        return;
      }

      this.coresByName.put(this.coreNames[0], this.currentCore);

      for (int i = 1; i < this.coreNames.length; ++i) {
        String coreName = this.coreNames[i];
        if (Strings.isValid(this.dialog.parentDialog.getModel().getParamValue(coreName))) {
          this.currentCore = this.dialog.createCore();
          if (this.currentCore == null) {
            this.dialog.failed = true;
            return;
          }

          this.coresByName.put(this.coreNames[i], this.currentCore);
        }
      }
    }
    else {
      this.currentCore = this.dialog.createCore();
    }

    super.runTask();
  }

  @Override
  public void endTask(int taskResult) {
    // On the failure paths, the early returns reset it to the default cursor through finishTask.
    this.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    if (this.multipleCores) {
      if (this.dialog.failed) {
        this.dialog.showCreateFailure();
        finishTask(taskResult);
        return;
      }

      // The LinkedHashMap keeps insertion order, so cards and list rows are added in ipNames order
      // for the cores that were created.
      Iterator entryIterator = this.coresByName.entrySet().iterator();

      while (entryIterator.hasNext()) {
        Map.Entry<String, CoreGenModule> entry = (Map.Entry) entryIterator.next();
        CoreGenModule core = entry.getValue();
        String coreName = entry.getKey().toString();
        CustomizerPanel customizerPanel = this.dialog.makeCustomizerPanel(core);
        if (customizerPanel == null) {
          this.dialog.failed = true;
          this.dialog.showCreateFailure();
          finishTask(taskResult);
          return;
        }

        JPanel rightPanel = new HPanel(new BorderLayout());
        ToolBar toolBar = this.dialog.buildToolbar(core);
        rightPanel.add(toolBar, BorderLayout.NORTH);
        rightPanel.add(customizerPanel, BorderLayout.CENTER);
        this.dialog.cardPanel.add(rightPanel, coreName);
        this.dialog.coresByName.put(coreName, core);
        this.protocolsList.addElement(this.dialog.displayNameOf(coreName));
        // The parent's value for this name holds whitespace-separated name and value pairs, which
        // applyConfigValues applies to the new core.
        String controlPrefix = this.dialog.parentDialog.getModel().getParamValue(coreName);
        controlPrefix = controlPrefix.trim();
        this.dialog.applyConfigValues(coreName, controlPrefix);
      }

      this.protocolsList.getList().setSelectedIndex(0);
    }
    else {
      if (this.currentCore == null) {
        this.dialog.showCreateFailure();
        finishTask(taskResult);
        return;
      }

      ToolBar toolBar = this.dialog.buildToolbar(this.currentCore);
      JPanel rightPanel = new HPanel(new BorderLayout());
      rightPanel.add(toolBar, "North");
      CustomizerPanel cusPanel = this.dialog.makeCustomizerPanel(this.currentCore);
      if (cusPanel == null) {
        this.dialog.showCreateFailure();
        finishTask(taskResult);
        return;
      }
      rightPanel.add(cusPanel, "Center");
      // The index of the next row selects the name, so a list with n rows gives this core
      // ipNames[n].
      int index = protocolsList.getListModel().getSize();
      String coreName = this.dialog.ipNames[index];
      this.dialog.cardPanel.add(rightPanel, coreName);
      this.dialog.cardLayout.show(this.dialog.cardPanel, coreName);
      this.dialog.coresByName.put(coreName, this.currentCore);
      this.protocolsList.addElement(this.dialog.displayNameOf(coreName));
      this.protocolsList.getList().setSelectedIndex(index);

      // The defaults key is built from the dialog title with all whitespace removed; a title of
      // "My Core" gives default_GTSubcoreValues_MyCore.
      String subCoreName = this.dialog.getTitle().replaceAll("\\s+", "");
      String defaultSbaKey = "default_GTSubcoreValues_" + subCoreName;
      boolean hasValue = this.dialog.parentDialog.getModel().getCustomizer().getController().containsKey(defaultSbaKey);
      // Stored values are applied only when the parent customizer's controller has that key.
      if(hasValue){
        String defaultValue = this.dialog.parentDialog.getModel().getCustomizer().getStoredValue(defaultSbaKey);
        this.dialog.applyConfigValues(coreName, defaultValue.trim());
      }
    }

    SwingUtils.setDefaultCursor(this.dialog);
    this.dialog.loading = false;
    this.protocolsList.getAddButton().setEnabled(true);
    super.endTask(taskResult);
  }

  /**
   * Shared ending for the failure paths, doing the same cleanup as the end of endTask.
   */
  private void finishTask(int taskResult) {
    SwingUtils.setDefaultCursor(this.dialog);
    this.dialog.loading = false;
    this.protocolsList.getAddButton().setEnabled(true);
    super.endTask(taskResult);
  }

  PresetListPanel protocolsList;

  /**
   * The last core made by runTask; in single-core mode endTask treats null as a failed creation.
   */
  CoreGenModule currentCore;
  boolean multipleCores;
  String[] coreNames;
  /**
   * Cores made in multi-core mode, keyed by name in creation order; the field stays null in
   * single-core mode.
   */
  LinkedHashMap coresByName;
  final MultiCoreCustomizeDialog dialog;
}
