/*
 * Gives an ObjectSelection a SelectionListener whose before- and after-select callbacks do
 * nothing, so selection events on a SelectionPanel cause no reaction.
 */
package ui.dlg.report2;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * Selection listener that ignores all selection events.
 */
class NoOpSelectionListener implements SelectionListener
{
    final ObjectSelection owner;
    NoOpSelectionListener(ObjectSelection owner)
    {
        this.owner = owner;
    }
    @Override
    public void onBeforeSelect(SelectionPanel panel)
    {

    }
    @Override
    public void onAfterSelect(SelectionPanel panel)
    {
    }
}
