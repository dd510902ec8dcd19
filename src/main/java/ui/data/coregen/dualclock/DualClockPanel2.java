/*
 * Hosts a DualClockPanel and reloads it whenever the model reports a model being added. The
 * constructor registers as a listener and then loads once, so the panel shows current parameters
 * before any event arrives.
 */
package ui.data.coregen.dualclock;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.coregen.editor.ParamWidgetHost;

public class DualClockPanel2 extends CustomWidgetPanel implements ParamWidgetHost {
    private DualClockPanel tree;

    public DualClockPanel2(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);
        setLayout(new BorderLayout(5,5));
        model.addListener((ModelListener) this);
        tree = new DualClockPanel(null, this);
        add(tree);
        // Fills the embedded panel right away instead of waiting for the first model event.
        onModelAdded(model);
    }

    /**
     * Reloads the embedded panel's parameters from the model.
     *
     * @param model the model the panel belongs to
     */
    @Override
    public void onModelAdded(HACGCJModel model) {
        tree.loadParams();
    }
}
