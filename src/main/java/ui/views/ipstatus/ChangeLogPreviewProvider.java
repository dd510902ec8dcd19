/*
 * Supplies the title and body of the change-log preview popup, both read from the renderer's
 * current IP summary each time a getter is called.
 */
package ui.views.ipstatus;

import java.awt.Component;

import ui.resource.PaResourceKeys;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class ChangeLogPreviewProvider implements DelayInfo {
    
    ChangeLogPreviewProvider(IpLogLinkRenderer o) {
        renderer = o;
        
    }
    public String getTitle() {
        // Uses the component name of whichever IP the renderer last recorded, not the one shown
        // when the popup opened.
        return String.format("Change Log for %s", renderer.instance.getIpComponentName());
    }

    public Component getComponent() {
        String previewTitle = "IP Change Log Preview";
        return PopupContainer.buildComponent(renderer.instance.getChangelogText(), PaResourceKeys.IPStatusTablePanel_IP_CHANGE_LOG_PREVIEW);
    }
    
    final IpLogLinkRenderer renderer;
}
