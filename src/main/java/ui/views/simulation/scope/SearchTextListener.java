/*
 * When the quick filter field's searching columns change, re-fires a "searchText" property change
 * from true to false on that field, deferred to the Swing event thread.
 */
package ui.views.simulation.scope;

import com.jidesoft.grid.QuickTableFilterField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class SearchTextListener implements PropertyChangeListener
{
    final QuickTableFilterField filterField;
    final SimulationLocalsPanel2 view;
    
    SearchTextListener(SimulationLocalsPanel2 localsPanel, QuickTableFilterField field) 
    {
        view = localsPanel;
        filterField = field;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
        // Other property names are ignored, including the "searchText" change fired below on the
        // same field, so the listener does not react to its own event.
        if (!evt.getPropertyName().equals("searchingColumns")) return;
        Runnable runnable = () -> filterField.firePropertyChange("searchText", true, false);
        SwingUtilities.invokeLater(runnable);
    }
}
