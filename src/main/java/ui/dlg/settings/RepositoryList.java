/*
 * List used inside the repository editor panel: it adds the panel's own items to its context menu
 * and shows a repository path as the tooltip of the entry under the mouse.
 */
package ui.dlg.settings;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.data.coregen.IPRepository;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.list.HList;

class RepositoryList extends HList
{
    final private RepositoryListDialog dialog;

    RepositoryList(RepositoryListDialog dialog, ListModel aModel, HResource listLabel)
    {
        super(aModel, listLabel);
        this.dialog = dialog;
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        // The popup menu is enabled only while the list is displayed; removeNotify turns it off
        // before the component is taken down.
        setPopupMenuEnabled(true);
    }

    @Override
    public void removeNotify()
    {
        setPopupMenuEnabled(false);
        super.removeNotify();
    }
    
    @Override
    protected JPopupMenu createPopupMenu()
    {
        JPopupMenu popupMenu = super.createPopupMenu();
        dialog.addPopupMenuItems(popupMenu);
        return popupMenu;
    }

    @Override
    public String getToolTipText(MouseEvent event)
    {
        String tooltip = super.getToolTipText(event);

        // When the inherited tooltip is not a valid string or contains '@', it is replaced by the
        // path of the repository under the mouse; non-IPRepository entries, or a point off every
        // entry (index -1), keep the inherited text.
        if (!Strings.isValid(tooltip) || tooltip.contains("@"))
        {
            if (event != null)
            {
                // Find the list entry under the mouse
                int index = locationToIndex(event.getPoint());

                if (index > -1)
                {
                    Object o = getModel().getElementAt(index);
                    if ((o != null) && (o instanceof IPRepository))
                    {
                        tooltip = ((IPRepository) o).getRepositoryPath();
                    }
                }
            }
        }

        return tooltip;
    }

    @Override
    protected boolean needToolTip(JLabel aEntryLabel)
    {
        return true;
    }

    @Override
    public boolean showInlineTooltips()
    {
        return false;
    }
}
