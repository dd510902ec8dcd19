/*
 * Reloads a tab's options table whenever a new strategy is chosen in its chooser; nothing is done
 * before the selection.
 */
package ui.dlg.incremental;

import java.util.Iterator;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/*
 **************************************************************************************************
 * Class StrategyChangeListener
 *
 * Listen to changes in the chooser combo box
 *
 **************************************************************************************************
 */

class StrategyChangeListener implements SelectionListener
{
    // Fields
    final CompileTabPanel panel;

    // Constructor
    StrategyChangeListener( CompileTabPanel o )
    { 
        panel = o; 
    }

    // SelectionListener Implementation
    @Override
    public void onBeforeSelect( SelectionPanel panel )
    { 
    }

    @Override
    public void onAfterSelect( SelectionPanel selpanel )
    {
        // Retrieve groups from strategy
        Iterator attrGroupIds = panel.strategyComboBox.getRun().getAllOptionPairs();
        // Here panel is the field, since the parameter is named selpanel; the chosen run's option
        // pairs are loaded as editable, unlike the first load, which follows isModifiable.
        panel.optionsTable.reloadProperties( attrGroupIds, true );
    }
}
