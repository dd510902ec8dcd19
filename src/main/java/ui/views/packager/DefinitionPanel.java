/*
 * Parameter definition panel bound to one AbstractionParameterOwner, which getParameterDefinition
 * hands back to the base panel. TabPanel.showDefinition creates one for each definition it shows,
 * passing itself as parent and its owner view to the base.
 */
package ui.views.packager;

import ui.data.coregen.AbstractionParameterOwner;

class DefinitionPanel
    extends ParameterDefinitionPanel
{
    final AbstractionParameterOwner definition;
    final TabPanel parentPanel;

    DefinitionPanel(final TabPanel tabPanel,
                    final AbstractionParameterOwner thisDefinition)
    {
        super(tabPanel.owner);
        parentPanel  = tabPanel;
        definition = thisDefinition;
        // The base constructor ran without the definition: its key and rows are set now
        m_treeTable.getTableColumnPreferenceKeeper().setPrefKey(getPreferenceKey());
        m_treeTable.loadTableColumnPreference();
        populateRows();
    }


    @Override
    protected AbstractionParameterOwner getParameterDefinition()
    {
        return definition;
    }
}
