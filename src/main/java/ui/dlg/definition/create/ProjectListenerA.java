/*
 * Implements SelectionListener for the definition dialog with empty before-select and after-select
 * callbacks, so selections passed to it change nothing.
 */
package ui.dlg.definition.create;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class ProjectListenerA implements SelectionListener {

  final CreateDefinitionDialog context;
  
  ProjectListenerA(CreateDefinitionDialog context) {
    this.context = context;
  }

  @Override
  public void onBeforeSelect(SelectionPanel selectionPanel) {
  }

  @Override
  public void onAfterSelect(SelectionPanel selectionPanel) {
  }
}
