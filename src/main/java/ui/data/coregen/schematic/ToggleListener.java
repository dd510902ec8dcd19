package ui.data.coregen.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On any action, writes the inverse of the stored flag to the named parameter, so a listener built
 * with enabled true always writes "false" and one built with false always writes "true".
 */
class ToggleListener 
  implements ActionListener {
  final String paramName; final boolean enabled; final DacSchematicView me; ToggleListener(DacSchematicView me, String paramName, boolean enabled) { this.me = me; this.paramName = paramName; this.enabled = enabled; }
  public void actionPerformed(ActionEvent e) {
    me.config.getModel().applyStringPairSilently(paramName,enabled ? "false" : "true");
  }
}
