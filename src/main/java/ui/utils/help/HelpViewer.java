/*
 * A JHelp that always draws with SplitHelpUI, whatever the look and feel.
 */
package ui.utils.help;

import javax.help.HelpHistoryModel;
import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.TextHelpModel;

/**
 * The help window's content: navigators and content viewer laid out by SplitHelpUI.
 */
public class HelpViewer extends JHelp {

    public HelpViewer(HelpModel model, HelpHistoryModel history, HelpSet.Presentation presentation) {
        // The model must be a TextHelpModel; any other kind fails here with a ClassCastException.
        super((TextHelpModel) model, history, presentation);
    }

    @Override
    public void updateUI() {
        // Skips the look-and-feel lookup, so every updateUI installs a fresh SplitHelpUI.
        setUI(SplitHelpUI.createUI(this));
    }
}
