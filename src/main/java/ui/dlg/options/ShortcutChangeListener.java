/*
 * Relays shortcut changes and schema changes to the owning ShortcutsDialog by calling
 * fireApplyAndCancel() for each one. For schema events of type 9100, it also looks up the schema
 * named in the event and registers itself on it, so edits in that schema are reported too. A
 * single instance serves both listener roles for its dialog.
 */
package ui.dlg.options;

import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutListener;
import com.jidesoft.shortcut.ShortcutSchema;
import com.jidesoft.shortcut.ShortcutSchemaEvent;
import com.jidesoft.shortcut.ShortcutSchemaListener;

import ui.frmwork.shortcut.HShortcutManager;

//##############################################################################
class ShortcutChangeListener implements ShortcutListener, ShortcutSchemaListener
//##############################################################################
{
  //===========================================================================
  ShortcutChangeListener(ShortcutsDialog owner)
  //===========================================================================
  {
    this.owner = owner;
  }

  //===========================================================================
  public void shortcutChanged(ShortcutEvent event)
  //===========================================================================
  {
    owner.fireApplyAndCancel();
  }

  //===========================================================================
  public void shortcutSchemaChanged(ShortcutSchemaEvent event)
  //===========================================================================
  {
    // The owner is notified first for every schema event, whatever its type.
    owner.fireApplyAndCancel();

    // Only type 9100 leads to attaching; any other schema event stops after the notification.
    if(event.getType() != 9100)
      return;

    // attach this listener to the schema named by the event
    HShortcutManager shortcutsManager = HShortcutManager.sharedInstance();
    ShortcutSchema schema = shortcutsManager.getShortcutSchema(
        event.getSchemaName());

    // Extends coverage beyond the schemas that existed when ShortcutsDialog.installListeners()
    // ran.
    schema.addShortcutListener(this);
  }

  //===========================================================================
  // Fields
  //===========================================================================

  final ShortcutsDialog owner;
}
