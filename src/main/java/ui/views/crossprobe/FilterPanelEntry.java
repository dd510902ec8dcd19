/*
 * Pairs a filter panel with a fixed "Filter Messages" title so it can be shown through the
 * DelayInfo popup interface. The panel reference is returned as it was given.
 */
package ui.views.crossprobe;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.jide.popup.DelayInfo;

class FilterPanelEntry implements DelayInfo {
  final MessagePanel view;
  final JXPanel panel;

  FilterPanelEntry(MessagePanel view, JXPanel panel) {
    this.view = view;
    this.panel = panel;
  }

  @Override
  public Component getComponent() {
    return this.panel;
  }

  @Override
  public String getTitle() {
    return "Filter Messages";
  }
}
