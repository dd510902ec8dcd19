/*
 * Fills a list model with the given messages in their original order, keeping a reference to the
 * owning panel.
 */
package ui.dlg.iobanks;

import javax.swing.DefaultListModel;

import ui.views.messages.Message2;

class ErrorListModel extends DefaultListModel
  {
  final MigListPanel                 owner;
  ErrorListModel(MigListPanel owner,java.util.List messages)
    {
    this.owner=owner;
    int i=0;
    // Each element is cast to Message2 as it is read, so a list holding any other type fails with
    // a ClassCastException.
    for (Message2 message1 : (java.util.List<Message2>)messages)
      {
      add(i++,message1);
      }
    }
  }
