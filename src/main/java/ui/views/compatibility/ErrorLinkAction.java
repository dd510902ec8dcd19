/*
 * Banner link action that opens the message panel showing only errors, calling
 * MessageBanner.showInPlanAhead with the error flag set and the other three severity flags
 * cleared.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;
import ui.views.ViewContext2;

class ErrorLinkAction extends BannerAction {
    final ViewContext2 context;
    final MessageBanner banner;

    ErrorLinkAction(MessageBanner banner, ViewContext2 context) {
        super();
        this.banner = banner;
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        banner.showInPlanAhead(context,
                true, // errors
                false, false, false);
    }
}
