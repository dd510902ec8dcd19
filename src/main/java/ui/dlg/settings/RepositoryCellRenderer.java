/*
 * Renders each IP repository entry as its path followed by its scope name in gray parentheses, and
 * colours entries that are not valid.
 */
package ui.dlg.settings;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Color;

import javax.swing.JList;

import ui.data.coregen.IPRepository;
import ui.data.coregen.RepositoryScope;
import ui.utils.swing.SwingUtils;

class RepositoryCellRenderer extends StyledListCellRenderer
{
    final private IpRepositoryPage page;
    final private RepositoryListDialog dialog;

    RepositoryCellRenderer(RepositoryListDialog dialog, IpRepositoryPage page)
    {
        super();
        this.dialog = dialog;
        this.page = page;
    }	

    @Override
    protected void customizeStyledLabel(JList list, Object aValue, int aIndex, boolean aIsSelected, boolean aCellHasFocus)
    {
        super.customizeStyledLabel(list, aValue, aIndex,
                aIsSelected, aCellHasFocus);

        if (aValue instanceof IPRepository)
        {
            IPRepository rep  = (IPRepository)aValue;            
            String repoPath = rep.getRepositoryPath();
            RepositoryScope scope = RepositoryScope.fromId(rep.getScope());
            // The path is the default tooltip; an invalid repository outside the output scope
            // replaces it with the reason it is invalid.
            setToolTipText(repoPath);

            if(!rep.isValid())
            {
                // Invalid output repositories are only grayed, while any other invalid repository
                // is shown in red.
                if(scope != RepositoryScope.OUTPUTREPO)
                {
                    setForeground(Color.RED);
                    setToolTipText(rep.getNotValidReason());
                }
                else
                {
                    setForeground(Color.GRAY);                    
                }
            }

            String displayName = scope.getDisplayName();            
            // For example a path of /work/ip with scope display name S becomes "/work/ip (S)", and
            // the parenthesised part is then drawn gray.
            setText(String.format("%s (%s)", repoPath, displayName));            
            SwingUtils.setTextInParensGray(this);            
        }
    }
}
