/*
 * Rebuilds a table model's rows, counts and property and type lists off the event thread, then
 * publishes them on it. The model's collectData fills fresh local collections. Only when
 * collectData finishes without being aborted are they swapped into the model on the EDT, a
 * structure change fired and the callback run.
 */
package ui.views.propertyeditor;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

class PropertyTableLoader implements Runnable {

    final Runnable callback;
    final PropertyTableModel2 model;

    PropertyTableLoader(PropertyTableModel2 model, Runnable callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The current row count serves only as a capacity hint; collectData copies the rows
        // itself.
        List localRows = new ArrayList(model.getRows().size());
        Map localPropertyCounts = new HashMap(model.getRows().size());
        Map localTypeCounts = new HashMap(model.getRows().size());
        List localPropertyList = new ArrayList(100);
        List localTypeList = new ArrayList(10);
        if (model.collectData(localRows, localPropertyCounts, localTypeCounts,
                localPropertyList, localTypeList)) {
            try {
                //Update table properties and invoke callback when finished on EDT
                final Runnable r = callback;
                // invokeAndWait blocks this thread until the swap, the event and the callback
                // finish, so listeners see the new structure before the callback runs. An
                // interruption or an exception thrown on the EDT is swallowed.
                SwingUtilities.invokeAndWait(() -> {
                    model.rows=localRows;
                    model.propertyCounts = localPropertyCounts;
                    model.typeCounts = localTypeCounts;
                    model.properties = localPropertyList;
                    model.types = localTypeList;
                    model.fireTableStructureChanged();
                    r.run();
                });
            } catch (InterruptedException e) {
                //do nothing
            } catch (InvocationTargetException e) {
                //do nothing
            }
        }
    }
}
