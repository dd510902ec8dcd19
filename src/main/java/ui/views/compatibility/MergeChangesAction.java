/*
 * Banner link action that makes the banner's context project current and then merges project
 * changes into the banner's component for the wizard of the banner's packager step.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import ui.data.coregen.ProjectCommands;
import ui.views.BannerAction;

class MergeChangesAction extends BannerAction {
    final MessageBanner banner;

    MergeChangesAction(MessageBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.cmd.ProjectCommands.setCurrentProject(banner.context.getProject());
        ProjectCommands.mergeProjectChanges(banner.project, banner.tabType.getWizardEnum());
    }
}
