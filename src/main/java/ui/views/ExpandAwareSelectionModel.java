/*
 * Netlist tree selection model that stops following the shared selection while its view is
 * collapsing or expanding nodes. The view reads the flags shown here and selects again itself when
 * the node work is done.
 */
package ui.views;

import ui.frmwork.event.FrameworkEvent;
import ui.utils.SelectableTreeSelectionModel;

/**
 * Selection model of the netlist tree. It follows the shared selection like its base, except while
 * the view is loading or clearing tree nodes: the view reveals the selected objects itself once
 * that work is done.
 */
class ExpandAwareSelectionModel extends SelectableTreeSelectionModel {
  final NetlistTreeView view;

  ExpandAwareSelectionModel(NetlistTreeView view) {
    super(view.getNetlistTree(), view.m_selection);
    this.view = view;
  }

  @Override
  public void handleEvent(FrameworkEvent e) {
    // Any node still being expanded, or a collapse in progress, drops the event, so the tree is
    // not scrolled or selected into nodes that are being loaded or removed.
    if (view.collapsing || !view.expandingNodes.isEmpty())
      return;
    super.handleEvent(e);
  }
}
