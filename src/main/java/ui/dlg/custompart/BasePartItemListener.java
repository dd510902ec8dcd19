/*
 * Keeps the custom-part dialog in step with its base-part combo. On every item event it rebuilds
 * the dialog's combos and table from the newly selected part, and then enables Delete only if that
 * part is a custom part. A JComboBox reports a change as both a deselect and a select event, so
 * both run this code.
 */
package ui.dlg.custompart;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * <b><code>BasePartItemListener</code></b> refreshes the dialog when the base
 * part changes.
 */
class BasePartItemListener implements ItemListener {

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------
  final ApplyDialog owner;

  /**
   * Constructs a <code>BasePartItemListener</code>.
   */
  BasePartItemListener(ApplyDialog dialog) {
    owner = dialog;
  }

  //------------------------------------------------------------------------
  // Interface Methods.
  //------------------------------------------------------------------------
  @Override
  public void itemStateChanged(ItemEvent e) {
    // Refreshes before the enable check, so the table and combos already show the new part when
    // Delete is updated.
    owner.refreshModels();
    boolean ok = owner.isBasePartValid(owner.basePartCombo.getSelectedValue());
    owner.deleteButton.setEnabled(ok);
  }
}
