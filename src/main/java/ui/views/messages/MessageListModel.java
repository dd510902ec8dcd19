package ui.views.messages;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * The order is fixed: errors, then critical warnings, warnings and advisories. Info messages are
 * never listed.
 */
class MessageListModel extends DefaultListModel { 
  final  MessageDialog dialog;
  MessageListModel(MessageDialog dialog) { 
    this.dialog = dialog;
    int i = 0; 
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getErrors()) add(i++, msg);
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getCriticalWarnings()) add(i++, msg);
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getWarnings()) add(i++, msg);
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getAdvisories()) add(i++, msg);
  }
}
