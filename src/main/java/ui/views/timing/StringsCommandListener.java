/*
 * Action listener that hands every header name from a NameListProvider to a SetClockGroupsHandler
 * as its clock groups. A null command or any other command type makes a click do nothing.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.views.timing.constraints.SetClockGroupsHandler;

class StringsCommandListener implements ActionListener {

  final NameListProvider source;
  final CommandHandler command;

  StringsCommandListener(NameListProvider source, CommandHandler command) {
    this.source = source;
    this.command = command;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // Names are read on each click, so the current headers are used.
    String[] ss = source.getHeaderNames();
    if (command != null && command instanceof SetClockGroupsHandler) {
      SetClockGroupsHandler h = (SetClockGroupsHandler) command;
      h.setClockGroups(ss);
    }
  }
}
