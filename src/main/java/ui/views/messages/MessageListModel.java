/*
 * Fills the list once, at construction, with the listener's error, critical warning, warning and
 * advisory messages in that order; info messages are not listed and later messages are not added.
 */
package ui.views.messages;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

class MessageListModel extends DefaultListModel { 
  final  MessageDialog dialog;
  MessageListModel(MessageDialog dialog) { 
    this.dialog = dialog;
    int i = 0; 
    // Reads dialog.m_msgListener, so setUp must have set it before createDetailsPanel builds this
    // model.
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getErrorMessages()) add(i++, msg);
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getCriticalWarningMessages()) add(i++, msg);
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getWarningMessages()) add(i++, msg);
    for(Message2 msg : (ArrayList<Message2>) dialog.m_msgListener.getAdvisoryMessages()) add(i++, msg);
  }
}
