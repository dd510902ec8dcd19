/*
 * Settings link whose tooltip is computed on each request from the owner's state: one message when
 * the core is absent, another while the activity monitor is on, and a plain description otherwise.
 */
package ui.views.activity;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;

class SettingsButton extends HyperlinkButton {

    /**
     * The owner this instance is created for.
     */
    final ChannelSelectorPanel owner;

    SettingsButton(ChannelSelectorPanel owner, String text, HResource rsc) {
        super(text, rsc);
        this.owner = owner;
    }

    @Override
    public String getToolTipText() {
        if (owner == null) return super.getToolTipText(); // unbound while the base constructor runs
        if (owner.core == null) {
            return "Can't Change when HBM core is not available.";
        }

        if (owner.core.isAMonOn()) {
            return "Can't Change when Activity Monitor is on.";
        }

        return "Change plot selections";
    }

}
