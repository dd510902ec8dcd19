package ui.views.propertyeditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ui.data.common.ProjectSettings;
import ui.data.common.TclAnyAccessor;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;

/**
 * Table model of the property editor rows and properties.
 */
public class PropertyTableModel2 extends AbstractTableModel {

    private PropertyEditor accessor;
    List rows;
    List properties;
    List types;
    Map propertyCounts;
    Map typeCounts;
    /**
     * abortLoad is set on the EDT and read by the collection thread, so it is volatile.
     */
    boolean reloadPending = false;
    boolean propertyLimitReached = false;
    volatile boolean abortLoad;
    /**
     * Flipped by each removeObjects call; ModelRebuildTask receives the value current at its
     * start.
     */
    volatile boolean removeToken;

    /**
     * Create class instance.
     */
    public PropertyTableModel2(PropertyEditor accessor) {
        this.accessor = accessor;
        this.rows = new ArrayList();
        this.properties = new ArrayList();
        this.types = new ArrayList();
        this.propertyCounts = new HashMap();
        this.typeCounts = new HashMap();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return properties.size();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return (String) properties.get(columnIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Each row is a data object and each column a property name.
        return isEditable(getRows().get(rowIndex),
                (String) getProperties().get(columnIndex));
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getValue(getRows().get(rowIndex),
                (String) getProperties().get(columnIndex));
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Object obj = getRows().get(rowIndex);
        String property = (String) getProperties().get(columnIndex);

        try {
            //set value to parent only if the new value is different from old
            if (!HTableUtils.equals(value, getValueAt(rowIndex, columnIndex))) {
                setValue(obj, property, value);
            }
        } catch (Exception ex) {
            // setValueAt cannot throw checked exceptions, so failures are wrapped.
            throw new WrappedRuntimeException(ex);
        }
    }

    /**
     * @return rows property (shared, modifiable list of data model rows)
     */
    public List getRows() {
        // Shared and modifiable. The loader replaces the list on the EDT, so callers should not
        // keep the reference.
        return rows;
    }

    /**
     * @return Returns the properties.
     */
    public List getProperties() {
        return properties;
    }

    /**
     * @return Returns the types.
     */
    public List getTypes() {
        return types;
    }

    /**
     * @return Returns the propertyCounts.
     */
    public Map getPropertyCounts() {
        return propertyCounts;
    }

    /**
     * @return Returns the typeCounts.
     */
    public Map getTypeCounts() {
        return typeCounts;
    }

    public List getPropertyNames(Object rowObject) {
        return accessor.getPropertyNames(rowObject);
    }

    public Object getValue(Object rowObject, String property) {
        return accessor.getValue(rowObject, property);
    }

    public void setValue(Object rowObject, String property, Object value) {
        accessor.setValue(rowObject, property, value);
    }

    public void resetValue(Object rowObject, String property) {
        accessor.resetValue(rowObject, property);
    }

    public Class getValueType(Object object, String property) {
        return accessor.getValueType(object, property);
    }

    public boolean isEditable(Object rowObject, String property) {
        return accessor.isSettable(rowObject, property);
    }

    public boolean isValueSet(Object rowObject, String property) {
        return accessor.isResettable(rowObject, property);
    }

    public Object[] getOptions(Object rowObject, String property) {
        return accessor.getOptions(rowObject, property);
    }

    public boolean isResettable(Object rowObject, String property) {
        return accessor.isReadOnly(rowObject, property);
    }

    public boolean isExpandable(Object rowObject, String property) {
        return accessor.isVisible(rowObject, property);
    }

    public boolean isVisible(Object rowObject, String property) {
        return accessor.isExpandable(rowObject, property);
    }

    /**
     * Used to add a set of objects to the model
     *
     * @param objects       collection of objects
     * @param reloadRunnable runnable to invoke when load is finished
     */
    void addObjects(final List objects, final Runnable reloadRunnable) {
        // EDT only: the model lists are published and changed on the EDT.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("call from edt");
        }

        // Makes a running collectData stop at its next row, so stale results are not published.
        abortLoad = true;
        // Waits for any running collectData, which holds the same lock.
        synchronized (this) {
            long l = System.currentTimeMillis();
            for (Iterator i = objects.iterator(); i.hasNext(); ) {
                Object obj = i.next();
                // Only TclAnyAccessor objects become rows.
                if (obj instanceof TclAnyAccessor) {
                    getRows().add(obj);
                }
            }
            HSystem.yak("* elapsed time to iterate: " + (System.currentTimeMillis() - l));
        }
        // Needs at least one object: get(0) throws on an empty list. The first object's columns
        // show at once, before the background load finishes.
        registerObjectType(objects.get(0));
        fireTableStructureChanged();
        //Start background thread to add new object to model
        Thread objectAdder = new Thread(new PropertyTableLoader(this, reloadRunnable), "PropertyEditorObjectAdder");
        objectAdder.start();

    }

    /**
     * Removes rows from the model and rebuilds it in the background.
     *
     * @param rowsToRemove rows to remove
     * @param onRemoveRunnable runnable passed to the rebuild task
     */
    void removeObjects(final Set rowsToRemove, final Runnable onRemoveRunnable) {
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("call from edt");
        }
        abortLoad = true;
        //toggle removeToken
        removeToken = !removeToken;
        // Captured after the flip, so a later call gives a different token.
        final boolean currToken = removeToken;
        synchronized (this) {
            getRows().removeAll(rowsToRemove);
        }

        fireTableStructureChanged();
        //Start background thread to rebuild the model
        Thread objectAdder = new Thread(new ModelRebuildTask(this,currToken, onRemoveRunnable), "PropertyEditorObjectRemover");
        objectAdder.start();


    }

    /**
     * Updates the model from the current properties and rows in the background.
     * @param onRemoveRunnable runnable passed to the update task
     */
    void refreshProperties(Runnable onRemoveRunnable) {
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("call from edt");
        }

        // snapshot of the current properties and rows
        Set props = new HashSet(getProperties());
        List rows = new ArrayList(getRows());
        //Start background thread to update the model
        Thread objectAdder = new Thread(new FilterValueCheckTask(this, props, rows, onRemoveRunnable), "PropertyEditorUpdater");
        objectAdder.start();

    }
    /**
     * Used to collect property editor data on a background thread
     *
     * @param rows          rows to collect from
     * @param propertyCounts map of counts of rows per property
     * @param typeCounts    map of counts of rows per type
     * @param propertyList  list of unique properties
     * @param typeList      listof unique types
     * @return true if collection completed without being aborted
     */
    synchronized final boolean collectData(List rows, Map propertyCounts,
                                           Map typeCounts, List propertyList, List typeList){
        // Holds the model lock for the whole pass. Callers write into fresh collections, and the
        // model is updated only if this returns true.
        abortLoad = false;
        rows.addAll(this.getRows());
        Set uniqueRows = new HashSet(rows.size());
        LinkedHashSet tempProperties = new LinkedHashSet(100);
        LinkedHashSet tempTypes = new LinkedHashSet(10);
        Object obj;
        propertyLimitReached = false;
        for (Iterator i = rows.iterator(); i.hasNext(); ) {
            if(abortLoad){
                //abort entire operation, it will be invoked again later
                abortLoad = false;
                return false;
            }
            obj = i.next();

            // check for duplicate rows
            if (!uniqueRows.add(obj)) {
                // Removes duplicates from the caller's rows list, keeping the first occurrence.
                i.remove();
                continue;
            }

            // count the rows of this type
            Class objClass = obj.getClass();
            tempTypes.add(objClass);
            Integer typeCount = (Integer) typeCounts.get(objClass);
            typeCounts.put(objClass, typeCount == null ? 1 : typeCount.intValue() + 1);

            // count the properties until the property limit is reached
            if (!propertyLimitReached) {
                for (Iterator j = getPropertyNames(obj).iterator(); j.hasNext(); ) {
                    String propertyName = (String) j.next();
                    tempProperties.add(propertyName);
                    Integer propertyCount = (Integer) propertyCounts.get(propertyName);
                    propertyCounts.put(propertyName,
                            propertyCount == null ? 1 : propertyCount.intValue() + 1);
                    // Stops once the number of distinct properties equals the limit; later rows
                    // are counted by type only. With a limit of 3, rows {p1,p2} and {p3,p4} give
                    // p1..p3, and p4 is not counted.
                    propertyLimitReached = tempProperties.size() == ProjectSettings.getPropertyEditorLimit();
                    if (propertyLimitReached) {
                        //stop collecting because property limit reached
                        break;
                    }
                }
            }
        }
        propertyList.addAll(tempProperties);
        typeList.addAll(tempTypes);
        return true;
    }

    /**
     * Counts one object directly into the live collections, so its columns can show before the
     * full load.
     */
    private void registerObjectType(Object obj){
        // count the rows of this type
        Class objClass = obj.getClass();
        Integer typeCount = (Integer) typeCounts.get(objClass);
        typeCounts.put(objClass, typeCount == null ? 1 : typeCount.intValue() + 1);
        types.add(objClass);

        // count this property
        for (Iterator j = getPropertyNames(obj).iterator(); j.hasNext(); ) {
            String propertyName = (String) j.next();
            Integer propertyCount = (Integer) propertyCounts.get(propertyName);
            propertyCounts.put(propertyName,
                    propertyCount == null ? 1 : propertyCount.intValue() + 1);
            properties.add(propertyName);
        }
    }
}
