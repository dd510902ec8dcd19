/*
 * Toggle-button action that adds or removes one ClockNetworkFilter on the clock network tree model
 * and then reloads the tree. The button's selected state is the inverse of the filter being
 * applied, and the expanded nodes are recorded before the reload and expanded again after it.
 */
package ui.views.clocknet;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

/**
 * The filter action of a toggle button.
 */
class FilterAction extends AbstractAction
{
    ClockNetworkFilter filter;
    final ClockNetworksPanel view;

    // ========================================================================
    /**
     * Constructor
     */
    FilterAction(ClockNetworksPanel view, ClockNetworkFilter filter, boolean state)
    {
        this.view = view;
        this.filter = filter;

        putValue(SMALL_ICON, filter.getIcon());
        // Inverted: state true leaves the button unselected, which actionPerformed reads as the
        // filter being on.
        putValue(javax.swing.Action.SELECTED_KEY, !state);
        putValue(javax.swing.Action.NAME, filter.getName());
        putValue(SHORT_DESCRIPTION, "Filter " + this.filter.getName());
        putValue(LONG_DESCRIPTION,
                 HResourceUtils.getDescription(ResourceStrings.ClockNetworksReportView_TOGGLE_VISIBILITY));
    }

    // ========================================================================
    /**
     * When an action is performed
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() instanceof AbstractButton)
        {
            boolean newState = !((AbstractButton)e.getSource()).isSelected();

            ClockNetworkTreeModel treeModel = view.clockTree.getActualModel();
            assert treeModel != null;

            // toggle the state
            if(newState)
            {
                treeModel.addFilter(filter);
            }
            else
            {
                treeModel.removeFilter(filter);
            }

            // The expanded paths are read before reload so they can be expanded again afterwards;
            // expandPaths skips a null enumeration.
            Enumeration enumeration = view.clockTree.getExpandedPaths();
            treeModel.reload();
            view.clockTree.expandPaths(enumeration);
        }
    }
}
