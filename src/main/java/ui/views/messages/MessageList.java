/*
 * List used by MessageDialog. It returns no tooltip while wrapping is on and otherwise turns
 * plain-text tooltips into word-wrapped HTML.
 */
package ui.views.messages;

import java.awt.event.MouseEvent;

import javax.swing.ListModel;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.list.HList;

class MessageList extends HList {
  final  MessageDialog dialog;
  MessageList(MessageDialog dialog, ListModel model, HResource messagesDialog) {
    super(model, messagesDialog);
    this.dialog = dialog;
  }
  
  @Override
  public String getToolTipText(MouseEvent e) {
    if (dialog.isWrapCriticalWarnings()) return null;
    // Plain-text tooltips are word-wrapped and converted to HTML.
    String toolTipText = super.getToolTipText(e); 
    // Empty tooltips and HTML tooltips pass through unchanged; plain text is wrapped at 100 and
    // then converted to HTML.
    return (Strings.isValid(toolTipText)) ? (HTMLUtils.isHTML(toolTipText)) ? toolTipText : (HTMLUtils.createHTMLString(Strings.wordWrap(toolTipText,100))) : toolTipText;
  }
}
