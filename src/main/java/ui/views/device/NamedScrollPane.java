/*
 * Scroll pane whose name is the owning device view's name plus "_scrollPane". It uses the
 * inherited name until the owner field is set.
 */
package ui.views.device;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

class NamedScrollPane
    extends JideScrollPane {

    NamedScrollPane(DeviceViewBase dv, Component view) {
      super(view);
      owner = dv;
    }

    @Override
    public String getName() {
      if (owner == null) return super.getName(); // unbound while the base constructor runs
      return owner.getName() + "_scrollPane";
    }


    final DeviceViewBase owner;
  }
