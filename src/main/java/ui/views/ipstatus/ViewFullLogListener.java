/*
 * Listener for the popup's view-full-log button that shows the complete change log of the IP the
 * renderer currently holds.
 */
package ui.views.ipstatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.resource.PaResourceKeys;
import ui.views.ipactions.VersionInfoCommand;

class ViewFullLogListener implements ActionListener {
       ViewFullLogListener(IpLogLinkRenderer o) {
           renderer = o;
       }
       
        public void actionPerformed(ActionEvent e) {
            // Reads renderer.instance when clicked, not when the popup was built.
            VersionInfoCommand.showChangeLog(renderer.owner.view, renderer.instance.getIpComponentName(),
                    renderer.instance.getChangelog(), PaResourceKeys.IPStatusTablePanel_VIEW_FULL_LOG);   
        }
        
        final IpLogLinkRenderer renderer;
    }
