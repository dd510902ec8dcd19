/*
 * Action listener that passes the first two header names from a NameListProvider to a
 * SetMaximumDelayAction as one pair. A null command or any other command type makes a click do
 * nothing.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.views.timing.constraints.SetMaximumDelayAction;

class PairCommandListener implements ActionListener {

  final NameListProvider source;
  final CommandHandler command;

  PairCommandListener(NameListProvider source, CommandHandler command) {
    this.source = source;
    this.command = command;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    String[] ss = source.getHeaderNames();
    if (command != null && command instanceof SetMaximumDelayAction) {
      SetMaximumDelayAction h = (SetMaximumDelayAction) command;
      // Precondition: the provider returns at least two names.
      h.applyValues(ss[0], ss[1]);
    }
  }
}
