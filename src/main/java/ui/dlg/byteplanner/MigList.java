/*
 * A message list for the details popup whose tooltips are word-wrapped into HTML and whose colors
 * come from the popup background and the window foreground preference.
 */
package ui.dlg.byteplanner;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.ListModel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.list.HList;

class MigList extends HList
{
    final MigDetailsPanel detailsPanel;

    MigList(MigDetailsPanel detailsPanel, ListModel dataModel, HResource resource)
    {
        super(dataModel, resource);
        this.detailsPanel = detailsPanel;
        setColors(); // the base constructor ran it while detailsPanel was unbound
    }

    @Override
    public String getToolTipText(MouseEvent e)
    {
        String tip = super.getToolTipText(e);
        if (Strings.isValid(tip))
        {
            // Wrapping at 100 characters keeps a long message from producing one very wide
            // tooltip; tips the validity check rejects are returned unchanged.
            tip = Strings.wordWrap(tip, 100);
            tip = HTMLUtils.createHTMLString(tip);
        }

        return tip;
    }

    /**
     * Sets the component's colors
     */
    @Override
    protected void setColors()
    {
        if (detailsPanel == null) return; // unbound while the base constructor runs
        // The preferences are stored on the owning tree panel before the foreground is read from
        // that same field.
        detailsPanel.dialog.m_prefs = Preferences.getInstance();
        Color bg = HColorUtils.getPopupBackgroundColor();
        Color fg = detailsPanel.dialog.m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);
        setBackground(bg);
        setForeground(fg);
    }
}
