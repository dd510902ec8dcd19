/*
 * Supplies a popup tab for the cell drag-and-drop modes, returning the panel given at construction
 * and a fixed title.
 */
package ui.views.device;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.jide.popup.DelayInfo;

class DragDropModesTab implements DelayInfo {

    DragDropModesTab(DeviceViewBase dv, JXPanel panel) {
      owner = dv;
      this.panel = panel;
    }

    /** @return the modes panel. */
    @Override
    public Component getComponent() {return panel;}

    /** @return the tab title. */
    @Override
    public String getTitle() {
        return "Cell Drag & Drop Modes";
    }

    private final JXPanel panel;
  final DeviceViewBase owner;
  }
