/*
 * Builds quick-help presentations: each call wraps the help set in a new instance and applies the
 * named HelpSet presentation, or the help set's default when the name is null or unknown.
 */
package ui.utils.help;

import javax.help.HelpSet;
import javax.help.Presentation;

class QuickHelpPresentation extends HelpWindowPresentation {
    private QuickHelpPresentation(HelpSet helpSet) {
        super(helpSet);
    }

    public static Presentation getPresentation(HelpSet helpSet, String name) {
        QuickHelpPresentation quickHelp = new QuickHelpPresentation(helpSet);
        // A null help set skips presentation setup entirely.
        if(helpSet != null) {
            HelpSet.Presentation presentation = null;
            if(name != null) {
                presentation = helpSet.getPresentation(name);
            }

            if(presentation == null) {
                presentation = helpSet.getDefaultPresentation();
            }

            quickHelp.setHelpSetPresentation(presentation);
        }

        return ((Presentation)quickHelp);
    }
}
