/*
 * Enables the extend selector's browse button and text field exactly while extendFromButton is
 * selected, and disables them otherwise, whenever the watched item's state changes.
 */
package ui.dlg.definition.create;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InterfaceCheckBoxListener implements ItemListener {
  
  final CreateDefinitionDialog context;
  
  InterfaceCheckBoxListener(CreateDefinitionDialog context) {
    this.context = context;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    context.extendSelector.getBrowseButton().setEnabled(context.extendFromButton.isSelected());
    context.extendSelector.getTextField().setEnabled(context.extendFromButton.isSelected());
  }
}
