/*
 * Keeps the status button hidden but still refreshes its message state each time the model is
 * added, detaching itself as a model listener during the refresh and re-attaching afterwards.
 */
package ui.data.coregen.a.a.button;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;

public class HiddenButtonWidget extends StatusButtonWidget {

    public HiddenButtonWidget(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);

        button.setVisible(false);
    }

    @Override
    public void onModelAdded(HACGCJModel model) {
        model.removeListener(this);
        refreshStatus();
        model.addListener((ModelListener) this);
    }
}
