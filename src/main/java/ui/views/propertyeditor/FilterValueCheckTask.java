package ui.views.propertyeditor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;

/**
 * Executed in a background thread to collect the property names of the items
 * and schedule the callback when they differ from the known ones, or when
 * loading is aborted.
 */
class FilterValueCheckTask implements Runnable {
    final PropertyTableModel2 model;
    final Set oldValues;
    final List items;
    final Runnable onChange;

    FilterValueCheckTask(PropertyTableModel2 model, Set oldValues, List items, Runnable onChange) {
        this.model = model;
        this.oldValues = oldValues;
        this.items = items;
        this.onChange = onChange;
    }

    @Override
    public void run() {
        final Set newValues = new HashSet(oldValues.size());
        for (Object item : items) {
            // Checked before every item, so an abort stops the scan promptly. The callback is
            // still scheduled so the caller learns loading stopped.
            if (model.abortLoad) {
                SwingUtilities.invokeLater(onChange);
                return;
            }
            for (String name : (List<String>) model.getPropertyNames(item))
                newValues.add(name);
        }
        if (newValues.equals(oldValues))
            return;
        // Once the known set has reached the limit, names that were only added are ignored. Any
        // removed name still triggers the callback.
        if (oldValues.size() < ProjectSettings.getPropertyEditorLimit() || !newValues.containsAll(oldValues))
            SwingUtilities.invokeLater(onChange);
    }
}
