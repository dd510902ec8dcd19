/*
 * Banner link action that opens the message panel showing only critical warnings, by passing
 * false, true, false, false as the error, critical-warning, warning and info flags of
 * MessageBanner.showInPlanAhead.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;
import ui.views.ViewContext2;

class CriticalWarningLinkAction extends BannerAction {
    final ViewContext2 context;
    final MessageBanner banner;

    CriticalWarningLinkAction(MessageBanner banner, ViewContext2 context) {
        super();
        this.banner = banner;
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        banner.showInPlanAhead(context,
                false, true, false, false);
    }

}
