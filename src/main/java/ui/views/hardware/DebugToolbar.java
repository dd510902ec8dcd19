package ui.views.hardware;

import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseTab;
import ui.views.TabInfo;

/**
 * The toolbar for the debug view.
 */
class DebugToolbar extends ToolBar {
  
  final DebugView view;

  /**
   * Constructor.
   * 
   * @param abstractView the debug view
   * @param tabInfo the debug view tab information
   * @param listener the action listener
   * @param baseView the base view
   */
  DebugToolbar(DebugView abstractView, TabInfo tabInfo, ActionListener listener, BaseTab baseView) {
    super(tabInfo, listener, baseView);
    this.view = abstractView;
  }
  
  /**
   * Update the toolbar according to the selected tab.
   * 
   * <p>The create and assign buttons are only shown on the "Debug Cores" tab.
   */
  @Override
  public void updateToolbar() {
    super.updateToolbar();
    // Index 0 is the Debug Cores tab, as set by the tab order in DebugView.createTreePanels.
    boolean visible = view.tabs.getSelectedIndex() == 0;

    if(HLookAndFeel.isSyntheticaLNF()) {
      // Under Synthetica only the Create drop-down is hidden; the assign button stays visible on
      // every tab.
      getButton("Create").setVisible(visible);
    } else {
      getButtonFor(ActionCommand.CREATE_DEBUG_CORE).setVisible(visible);
      getButtonFor(ActionCommand.CREATE_DEBUG_PORT).setVisible(visible);
      getButtonFor(ActionCommand.ASSIGN_DEBUG_NET).setVisible(visible);
    }
  }
}
