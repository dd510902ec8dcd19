package ui.data.coregen.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.customizerjni.StringPair;

/**
 * On any action, writes the first element of the stored StringPair into the named parameter
 * through the view's model, silently; the pair is read when the action fires, not at construction.
 */
class ParamSetListener
  implements ActionListener {
  final String paramName; final StringPair valueSource; final DacSchematicView me; ParamSetListener(DacSchematicView me, String paramName, StringPair valueSource) { this.me = me; this.paramName = paramName; this.valueSource = valueSource; }
  public void actionPerformed(ActionEvent e) {
    me.config.getModel().applyStringPairSilently(paramName,valueSource.getFirst());
  }
}
