/*
 * Pairs a help set with the window presenting it, so callers can check a topic id against the
 * set's combined map and then show it, the window being displayed after every topic change.
 */
package ui.utils.help;

import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.help.WindowPresentation;

/**
 * The loaded help set together with the window that presents it.
 */
public class HelpSetHandle {

    private final HelpSet m_helpSet;

    private final WindowPresentation m_presentation;

    public HelpSetHandle(HelpSet helpSet, WindowPresentation presentation) {
        m_helpSet = helpSet;
        m_presentation = presentation;
    }

    public HelpSet getHelpSet() {
        return m_helpSet;
    }

    public WindowPresentation getWindowPresentation() {
        return m_presentation;
    }

    /** Shows the topic in the help window. */
    public void setCurrentID(Map.ID id) throws InvalidHelpSetContextException {
        // The topic is set before displaying, so the window does not open on the old topic; if
        // setCurrentID throws, the window is not displayed.
        m_presentation.setCurrentID(id);
        m_presentation.setDisplayed(true);
    }

    /** Shows the topic of that id in the help window. */
    public void setCurrentID(String id) throws javax.help.BadIDException {
        m_presentation.setCurrentID(id);
        m_presentation.setDisplayed(true);
    }

    /** True when the help set maps the id to a topic. */
    public boolean isValidID(String id) {
        // A null id gives false without a map lookup.
        return id != null && m_helpSet.getCombinedMap().isValidID(id, m_helpSet);
    }
}
