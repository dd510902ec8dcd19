/*
 * Header panel for the flow navigator view. It keeps a back reference to the owning view and
 * supplies the light minimize icon wherever the base panel asks for its close icon.
 */
package ui.views.flownavigator;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.TitledHeaderPanel;

class FlowNavigatorTitleBar extends TitledHeaderPanel {
    final FlowNavigatorView outer;

    FlowNavigatorTitleBar(FlowNavigatorView outer, String title, HResource icon) {
        super(title, icon);
        this.outer = outer;
    }

    @Override
    protected Icon getCloseIcon() {
        return HIcon.MINIMIZE_WINDOW_LIGHT.get10Icon();
    }
}
