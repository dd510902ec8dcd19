package ui.data.coregen.a.a.axisports;

import ui.data.coregen.editor.StateListener;

class ApplyListener
  implements StateListener {
  final AxisPortsPanel me; ApplyListener(AxisPortsPanel me) { this.me = me; }
  /**
   * Edits are written only on an apply; other state changes are ignored.
   */
  public void stateChanged(boolean wasApply,boolean wasModelChanged) {
    // only an apply writes the table edits back
    if(!wasApply) {
      return; }
    me.syncAssociations();
  }
}
