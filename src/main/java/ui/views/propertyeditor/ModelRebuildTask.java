/*
 * Collects the model's rows, property data and type data on a background thread into fresh
 * collections. It then hands them to the event dispatch thread, which swaps them into the model,
 * fires a structure change and runs onDone. When collectData returns false, nothing is published
 * and onDone is not called.
 */
package ui.views.propertyeditor;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Executed in the background while the table is updated on the EDT.
 */
class ModelRebuildTask implements Runnable {
    final PropertyTableModel2 model;
    final boolean stamp;
    final Runnable onDone;

    ModelRebuildTask(PropertyTableModel2 model, boolean stamp, Runnable onDone) {
        this.model = model;
        this.stamp = stamp;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        // The capacities are sized from the current row count as a hint only.
        final List objectList = new ArrayList(model.getRows().size());
        final Map propertyMap = new HashMap(model.getRows().size());
        final Map typeMap = new HashMap(model.getRows().size());
        final List propertyList = new ArrayList(100);
        final List typeList = new ArrayList(10);
        if (model.collectData(objectList, propertyMap, typeMap, propertyList, typeList)) {
            try {
                // invokeAndWait blocks this thread until the swap finishes; doing the swap on the
                // EDT keeps table reads from seeing a mix of old and new fields.
                SwingUtilities.invokeAndWait(() -> {
                        // A newer rebuild has been requested; drop this result.
                        if (stamp != model.removeToken)
                            return;
                        // All five fields are replaced before the event fires, so listeners see a
                        // consistent set.
                        model.rows = objectList;
                        model.propertyCounts = propertyMap;
                        model.typeCounts = typeMap;
                        model.properties = propertyList;
                        model.types = typeList;
                        model.fireTableStructureChanged();
                        onDone.run();
                });
            }
            catch (InterruptedException | InvocationTargetException ex) {
                // ignore
            }
        }
    }
}
