/*
 * Editor subclass whose name is the owning device view's name plus "_editor". It falls back to the
 * inherited name until the owner field is assigned after the superclass constructor returns.
 */
package ui.views.device;

import ui.data.fed.coords.ArcSet;
import ui.views.ViewContext;
import ui.views.fededitor.FedEditor;

class EditorComponent extends FedEditor{

    EditorComponent(DeviceViewBase dv, ViewContext ctx, DeviceViewBase dvb, ArcSet sel) {
      super(ctx, dvb, sel);
      owner = dv;
    }

    @Override
    public String getName() {
      if (owner == null) return super.getName(); // unbound while the base constructor runs
      return owner.getName() + "_editor";
    }

    final DeviceViewBase owner;

  }
