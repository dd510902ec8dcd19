package ui.views.propertyeditor;

import java.util.ArrayList;

/**
 * A Runnable used to process pending objects.
  */
class AddObjectsTask implements Runnable
{
    AddObjectsTask(PropertyTable2 oi)
    {
        this.table = oi;
    }

    /**
     * Process any outstanding rows.
     */
    public void run()
    {
        // Copies the pending objects into a new list first, so addObjects works on a snapshot and
        // not on the collection it may change.
        ArrayList pending = new ArrayList(table.getPendingObjects());
        table.getPendingObjects().clear();
        table.addObjects(pending);
    }

    final PropertyTable2 table;
}
