package ui.dlg.ipwizard;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.utils.jide.popup.DelayInfo;

/**
 * A class to provide the help content shown in the popup
 */
class NodePopupContent
  implements DelayInfo
{
  /**
   * Construct the helper class for finding the correct component to
   * display for the passed event
   *
   * @param event object that generated the call to <code>getComponent()</code>
   */
  NodePopupContent(
    NodePopupAction popupAction,
    ActionEvent event)
  {
    this.popupAction = popupAction;
    this.event = event;
  }
  /**
   * Get the title that will appear in the popup dialog.
   *
   * @return the title for the popup.
   */
  @Override
  public String getTitle()
  {
    return popupAction.m_title;
  }
  /**
   * Find the component to display
   *
   * @return the component to use in the popup or null
   */
  @Override
  public Component getComponent()
  {
    // Each help button fills the shared notePanel before it is returned; an unknown source gives
    // null and no content.
    if (event.getSource().equals(popupAction.owner.typeHelpButton))
    {
      popupAction.owner.showTypeHelp();
    }
    else if (event.getSource().equals(popupAction.owner.dataWidthHelpButton))
    {
      popupAction.owner.showDataWidthHelp();
    }
    else if (event.getSource().equals(popupAction.owner.memorySizeHelpButton))
    {
      popupAction.owner.showMemorySizeHelp();
    }
    else if (event.getSource().equals(popupAction.owner.registersHelpButton))
    {
      popupAction.owner.showRegistersHelp();
    }
    else
    {
      return null;
    }
    return popupAction.owner.notePanel;
  }
  final ActionEvent event;
  final NodePopupAction popupAction;
}
