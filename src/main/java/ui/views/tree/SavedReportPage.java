/*
 * Popup page for the saved-report link: it holds a description rendered as HTML content under the
 * saved-report resource key, with the fixed title "Saved Report".
 */
package ui.views.tree;

import java.awt.Component;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class SavedReportPage implements DelayInfo
{
    SavedReportPage(SavedReportAction parent, String description)
    {
        m_parent = parent;
        m_description = description;
    }

    public Component getComponent()
    {
        //(* Localizable *)
        return PopupContainer.createHtmlComponent(m_description, PaResourceKeysTtoZ.VioResultsTab_THIS_SAVED_REPORT);
    }

    public String getTitle()
    {
        //(* Localizable *)
        return "Saved Report";
    }

    final SavedReportAction m_parent;
    final String m_description;
}
