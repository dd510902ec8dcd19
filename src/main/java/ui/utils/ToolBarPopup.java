/*
 * Popup container for tool bar content that uses the Synthetica popup border and a title bar
 * squeezed to zero height.
 */
package ui.utils;

import java.awt.Component;

import javax.swing.border.Border;

import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.popup.PopupTitleBar;
import ui.utils.lnf.SyntheticaBorders;

/**
 * Overrides PopupContainer to return the popup border and a zero height spacer.
 */
class ToolBarPopup extends PopupContainer {
    
  final ToolBar toolBar;
      
  ToolBarPopup(ToolBar toolBar, String title, Component mainPanel, Component buttonBarPanel, boolean showSpacer) {
    super(title, mainPanel, buttonBarPanel, showSpacer);
    this.toolBar = toolBar;
  }

  @Override
  protected Border getPopupBorder() {
    return SyntheticaBorders.createPopupBorder();
  }

  @Override
  protected PopupTitleBar createHeader() {
    PopupTitleBar titleBar = new PopupTitleBar("", null, null);
    // A preferred height of zero makes the header take no space, so the empty title bar stays
    // invisible.
    titleBar.setPreferredHeight(0);
    return titleBar;
  }
}
