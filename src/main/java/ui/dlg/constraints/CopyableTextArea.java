/*
 * Line-numbered text area for the summary popup; it keeps a reference to its page, which
 * CopyMenuListener uses to read the selection.
 */
package ui.dlg.constraints;

import javax.swing.JPopupMenu;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.LineNumberTextArea;

class CopyableTextArea extends LineNumberTextArea
{
  final ConstraintsSummaryPage summaryPage;

  CopyableTextArea(final ConstraintsSummaryPage summaryPage,
      String text,
      boolean lineWrap,
      boolean wrapWord,
      HResource resource)
  {
    super(text, lineWrap, wrapWord, resource);
    this.summaryPage = summaryPage;
  }
  
  /**
   * Each request for the context menu adds a new CopyMenuListener to the menu that super returns.
   */
  @Override public JPopupMenu getComponentPopupMenu()
  {
    //Call super's getComponentPopupMenu
    JPopupMenu pm = super.getComponentPopupMenu();
    //Add a listener for this menu
    pm.addPopupMenuListener(new CopyMenuListener(this, pm));
    return pm;
  }
}
