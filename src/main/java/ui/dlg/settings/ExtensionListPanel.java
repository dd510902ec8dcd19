/*
 * List editor for the excluded-extension list, whose add action opens an ExtensionDialog and
 * appends the typed text to the page's extensionList.
 */
package ui.dlg.settings;

import java.awt.Component;

import ui.dlg.common.ListEditorPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;

class ExtensionListPanel extends ListEditorPanel {
  final PackagerDialog owner;

  ExtensionListPanel(PackagerDialog owner, Component dlg, String r, HResource rr,
    boolean canEdit, boolean canRemove) {
    super(dlg, r, rr, canEdit, canRemove);
    this.owner = owner;
  }

  @Override
  protected HResource getAddDescription() {
    String add = "Add Extension";
    return ResourceStrings2.SettingsProjectIPPackagerPage_ADD_EXTENSION;
  }

  @Override
  protected String getAddLabel() {
    String add = "Add Extension";
    return add;
  }

  /**
   * Reads the extension after showDialog returns; only text accepted by Strings.isValid is added,
   * and it is added as typed, with no trimming or period removal.
   */
  @Override
  protected void add() {
    ExtensionDialog ed = new ExtensionDialog(owner, parentComponent);
    ed.showDialog();
    String value = ed.getExtension();
    if (Strings.isValid(value))
      owner.extensionList.addValue(value);
  }
}
