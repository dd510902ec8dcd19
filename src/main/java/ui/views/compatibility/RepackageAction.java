/*
 * Banner link action that re-packages the IP. It makes the banner's context project current,
 * updates the component's checksums and then saves the component, so the saved component carries
 * the refreshed checksums.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import ui.dlg.componenttasks.PackagerActions;
import ui.views.BannerAction;

class RepackageAction extends BannerAction {
    final MessageBanner banner;

    RepackageAction(MessageBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.cmd.ProjectCommands.setCurrentProject(banner.context.getProject());
        ui.data.coregen.ProjectCommands.updateChecksums(banner.project);
        PackagerActions.saveComponent(banner.project);
    }
}
