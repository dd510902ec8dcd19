/*
 * A non-editable list of configured core entries inside MultiCoreCustomizeDialog, sharing that
 * dialog's ipNames, coresByName, usedNames, loading and failed state. Adding runs
 * CreateConfigurationTask in a TaskDialog, guarded by the dialog's loading flag. Removing deletes
 * the entry's IP module, clears its customizer parameter and switches the card panel to the newly
 * selected entry.
 */
package ui.data.coregen.businterface;

import javax.swing.DefaultListModel;
import javax.swing.JPopupMenu;

import ui.data.coregen.CoreGenModule;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.ListEditorPanel2;

class PresetListPanel extends ListEditorPanel2 {

  final MultiCoreCustomizeDialog dialog;

  public PresetListPanel(MultiCoreCustomizeDialog dialog2, String title, HResource res) {
    super(title, res);
    this.dialog = dialog2;
    init();
    setPreferredWidth(SwingUtils.scaleSize(200.0F));

    getAddButton().setRequiresTcl(false);
    getRemoveButton().setRequiresTcl(false);
  }

  /**
   * Entries cannot be edited in place.
   */
  protected boolean isEditable() {
    return false;
  }

  public void addPopupMenuItems(JPopupMenu popupMenu) {
    // Empties the popup so the list offers no context menu items.
    popupMenu.removeAll();
  }

  public void updateButtons() {
    super.updateButtons();
    int count = getListModel().getSize();
    // only the last entry may be removed, and never the only one
    getRemoveButton().setEnabled((count != 1) && (getSelectedIndex() == (count - 1)));
    // For example, with three ipNames and three entries, Add is disabled; it is also disabled
    // while a load is in progress.
    getAddButton().setEnabled((count < dialog.ipNames.length) && (dialog.loading == false));
  }

  public ResourceButton getAddButton() {
    return super.getAddButton();
  }

  protected void removeSelectedElements() {
    // The index is read before the superclass removes the entry and the selection is lost.
    int dialogIndex = getSelectedIndex();
    super.removeSelectedElements();

    // The customizer parameter named after this entry is set to a single space.
    dialog.parentDialog.getCoreModule().getCustomizer().setParamValue(dialog.ipNames[dialogIndex], " ");

    CoreGenModule module = (CoreGenModule) dialog.coresByName.get(dialog.ipNames[dialogIndex]);
    dialog.m_project.getIpMgr().deleteIP(module);

    dialog.coresByName.remove(dialog.ipNames[dialogIndex]);
    dialog.usedNames.remove(dialogIndex);

    // Only the last entry can be removed and never the only one, so dialogIndex is at least 1;
    // removing index 2 of three selects index 1.
    getList().setSelectedIndex(dialogIndex - 1);
    // The card shown is the one named by the selection in the dialog's protocolsList.
    String str = dialog.ipNames[dialog.protocolsList.getList().getSelectedIndex()];
    dialog.cardLayout.show(dialog.cardPanel, str);
  }

  public DefaultListModel getListModel() {
    return super.getListModel();
  }

  protected void addPreset() {
    int size = getListModel().getSize();

    if (!dialog.loading && size < dialog.ipNames.length) {
      SwingUtils.setWaitCursor(dialog);
      // Setting loading before the task starts blocks a second add and keeps Add disabled in
      // updateButtons.
      dialog.loading = true;
      getAddButton().setEnabled(false);
      // The failed flag is cleared before each run.
      dialog.failed = false;

      CreateConfigurationTask task = new CreateConfigurationTask(dialog, this);
      TaskDialog d = new TaskDialog(task);
      d.startLongTask();
    }
  }

  public void addElement(String ipName) {
    getListModel().addElement(ipName);
  }
}
