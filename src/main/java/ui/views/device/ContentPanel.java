package ui.views.device;

import java.awt.Component;

import ui.utils.swing.dock.LazyComponentPanel;
import ui.views.fededitor.FedEditor;

class ContentPanel extends LazyComponentPanel {
    ContentPanel(DeviceViewBase dv) {
      owner = dv;
      initPanes();
    }

    /**
     * @return the device view's scroll pane
     */
    @Override
    protected Component createPlaceholderComponent() {
      // Returns the owner's existing scroll pane rather than building a new component.
      return owner.m_scrollPane;
    }

    @Override
    protected Component createOptionsComponent() {
      // let the editor build the options component for this panel
      return ((FedEditor)(owner.deviceCanvas)).createToolbar(this);
    }
  final DeviceViewBase owner;
  }
