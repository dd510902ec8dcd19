/*
 * Holds the rows of one group of memory-protection entries and checks them against the model's
 * protection errors. Each row is a HashMap from a column index to a ParamField, built from a
 * "KEY:value;KEY:value" string. parseRow then adds the derived Slave, end address and Type
 * columns. rowMaps and rowNames are parallel lists, and every removal takes the same index from
 * both. The group listens to its fields and forwards every field update to its SubsystemListeners
 * as a refresh.
 */
package ui.data.coregen.psconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import ui.customizerjni.UserParameter;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.StringPairVector;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;

public class MasterGroup implements ParamWidgetHost, FieldListener {
    
    /**
     * Source of GUI parameter error messages for validate and the target of commitChange.
     */
    HACGCJModel model;
    String name;
    /**
     * list of editable parameter IDs
     */
    Vector columns;
    /**
     * Each element is a HashMap keyed by the Integer from fieldIndex; element i corresponds to
     * entry i of rowNames.
     */
    Vector rowMaps;
    /**
     * Entry type of each row, taken from the protection model, at the same index as its row in
     * rowMaps.
     */
    Vector rowNames;
    Vector listeners;
    SlaveProtectionModel protectionModel;
    String filter;
    String m_type;
    String sourceName;
    
    /**
     * Integer row indices queued by markForRemoval and applied in one pass by removeMarkedRows.
     */
    Vector pendingRemovals;
    
    
    public MasterGroup(HACGCJModel model, String name, SlaveProtectionModel m, String sName) {
        this.model = model;
        this.name = name.trim();
        this.sourceName = sName.trim();
        this.rowMaps = new Vector();
        this.listeners = new Vector();
        this.rowNames = new Vector();
        this.pendingRemovals = new Vector();
        protectionModel = m;
        filter = "";
        // Registers for model callbacks; both onModelAdded and onModelRemoved are empty here.
        this.model.addListener(this);
        initColumns();
    }
    
    public String getName() {
        return name;
    }
    
    public Vector getColumns() {
        return columns;
    }
    
    public Vector getRows() {
        return rowMaps;
    }
    
    public String getSourceName () {
        return sourceName;
    }
    
    public Vector getRowMaps() {
        return rowMaps;
    }
    
    public Vector getRowNames() {
        return rowNames;
    }
    
    public Vector getOwnerNames () {
        return protectionModel.getEnabledPartitions();
    }
    
    private void initColumns () {
        columns = new Vector();
        // These four protection segment parameters are the ones whose error messages validate
        // reads.
        columns.add(PsuParams.protectionOcmSegments);
        columns.add(PsuParams.protectionDdrSegments);
        columns.add(PsuParams.protectionFpdSegments);
        columns.add(PsuParams.protectionLpdSegments);
    }
    
    public Vector getOwnerValues () {
        return protectionModel.getEnabledNames();
    }
    
    public boolean isEmpty() {
        return rowMaps.isEmpty();
    }
    
    /**
     * Splits a row on ';' and then on ':'. For example, "SA:0x1000;SIZE:4;UNIT:KB" yields three
     * fields, and an entry without exactly one colon is skipped.
     */
    public void parseRow(String row, MemoryRegion settings) {
        HashMap currentRow = new HashMap();
        String[] fields = row.split(";");
        String startAddr = "";
        String endAddr = "";
        String size = "";
        String unit = "";
        
        ParamField sa = null;
        ParamField ea = null;
        
        String choice = settings.getName();
        String type = settings.getType();
        for (int i = 0; i < fields.length; i++) {
            String[] fieldList = fields[i].split(":");
            if (fieldList.length == 2) {
                // A field is built for any two-part entry, but only keys known to fieldIndex are
                // stored in the row.
                ParamField currentField = new ParamField(currentRow, editorKindFor(fieldIndex(fieldList[0])), optionsFor(fieldList[0], settings), fieldList[1]);
                
                // SA and EA are remembered here by exact key, for the range tooltip set after the
                // loop.
                if (fieldList[0].equals("SA")) {
                    sa = currentField;
                } else if (fieldList[0].equals("EA")) {
                    ea = currentField;
                }
                
                currentField.addListener(this);
                if (fieldIndex(fieldList[0]) != -1) {
                    currentField.setLabel(fieldList[0].trim());
                    currentRow.put(fieldIndex(fieldList[0]), currentField);
                    if (fieldList[0].trim().equals("SA")) {
                        // LPD and FPD regions are read-only, so their editors are disabled; see
                        // isReadOnlyType.
                        if (isReadOnlyType(settings)) {
                            currentField.getEditor().setEnabled(false);
                        }
                        startAddr = fieldList[1].trim();
                    } else if (fieldList[0].trim().equals("EA")) {
                        if (isReadOnlyType(settings)) {
                            currentField.getEditor().setEnabled(false);
                        }
                        endAddr = fieldList[1].trim();
                    } else if (fieldList[0].trim().equals("RdAllowed")) {
                        if (isReadOnlyType(settings)) {
                            currentField.getEditor().setEnabled(false);
                            // For read-only regions the parsed RdAllowed value is also cleared.
                            currentField.setValue(null);
                        }
                    } else if (fieldList[0].trim().equals("SIZE")) {
                        if (isReadOnlyType(settings)) {
                            currentField.getEditor().setEnabled(false);
                        }
                        size = fieldList[1].trim();
                    } else if (fieldList[0].trim().equals("UNIT")) {
                        if (isReadOnlyType(settings)) {
                            currentField.getEditor().setEnabled(false);
                        }
                        unit = fieldList[1].trim();
                        // The parsed unit is appended to the options, so a unit that optionsFor
                        // omits for this type, such as GB in an LPD row, can still be shown.
                        currentField.addOption(unit);
                        
                    }
                }
            }
        }
        if (sa != null && ea != null) {
            // For example, SA 0x1000 and EA 0x1FFF give "ADDR_RANGE[0x1000:0x1FFF]".
            String toolTipString = "ADDR_RANGE[" + startAddr + ":" + endAddr + "]";
            sa.setToolTip(toolTipString);
            ea.setToolTip(toolTipString);
        }
        if (!currentRow.isEmpty()) {
            // The end address is derived from SIZE, UNIT and SA, and ea1 below overwrites any EA
            // parsed from the string at the same index.
            String endAddress = "0x" + computeEndAddress(size, unit, startAddr);
            // Slave, EA and Type are display-only columns built from the region settings, and each
            // is disabled after creation.
            ParamField slave = new ParamField(currentRow, editorKindFor(fieldIndex("Slave")), protectionModel.getEnabledNames(), choice);
            slave.addListener(this);
            slave.setLabel("Slave");
            slave.setEnabled(false);
            currentRow.put(fieldIndex("Slave"), slave);
            
            ParamField ea1 = new ParamField(currentRow, editorKindFor(fieldIndex("EA")), protectionModel.getEnabledNames(), endAddress);
            ea1.addListener(this);
            ea1.setLabel("EA");
            ea1.setEnabled(false);
            currentRow.put(fieldIndex("EA"), ea1);
            
            ParamField type1 = new ParamField(currentRow, editorKindFor(fieldIndex("Type")), protectionModel.getEnabledNames(), type);
            type1.addListener(this);
            type1.setLabel("Type");
            type1.setEnabled(false);
            currentRow.put(fieldIndex("Type"), type1);
            
            rowMaps.add(currentRow);
            // Added together with the row so that rowNames stays aligned with rowMaps.
            rowNames.add(protectionModel.getEntryType(choice));
        }
    }
    
    private boolean isReadOnlyType(MemoryRegion settings) {
        String type = settings.getType();
        return type.equals("LPD") || type.equals("FPD");
    }
    
    /**
     * For each column parameter that has a non-empty error message, every row is checked against
     * that message; the result is always true, and errors are reported on the fields themselves.
     */
    public boolean validate() {
        
        for (int i = 0; i < columns.size(); i++) {
            HACGCGuiParam guiParam = (HACGCGuiParam) HACGCJModel.downcastGuiParam (model.getCustomizer().getGuiData().getGuiParam((String)columns.get(i), false));
            if (guiParam != null) {
                UserParameter member = guiParam.getXMLParam();
                String ix = member.getComponent().getStringErrorMessage((Parameter)member);
                if (!ix.isEmpty()) {
                    for (Iterator it = rowMaps.iterator(); it.hasNext();){
                        checkRow((HashMap)it.next(), ix);
                    }
                }
            }
        }
        
        return true;
    }
    
    /**
     * Expects the row to hold SA and EA fields. If the protection model has no entry for this
     * group with the row's range, every field gets the error and the result is true. An empty
     * error clears all fields and gives false. Otherwise the isolation check decides.
     */
    private boolean checkRow (HashMap currentRow, String error) {
        ParamField sa = (ParamField)currentRow.get(fieldIndex("SA"));
        ParamField ea = (ParamField)currentRow.get(fieldIndex("EA"));
        if (protectionModel.findMatch(name, sa.getValue(), ea.getValue()) == null) {
            for (Iterator fields = currentRow.values().iterator(); fields.hasNext();) {
                ParamField f = (ParamField)fields.next();
                f.setError(error);
                f.setError(error);
            }
            return true;
        }
        
        if (error.isEmpty()) {
            for (Iterator fields = currentRow.values().iterator(); fields.hasNext();) {
                ParamField f = (ParamField)fields.next();
                f.setError(error);
                f.setError(error);
            }
            return false;
        }
        
        
        return checkIsolationError (currentRow, error);
    }
    
    private boolean checkIsolationError (HashMap currentRow, String error) { /**check whether the error message from isolation errors*/
        ParamField sa = (ParamField)currentRow.get(fieldIndex("SA"));
        ParamField ea = (ParamField)currentRow.get(fieldIndex("EA"));
        // For example, an error whose text after "Isolation_Error:" contains "1000" flags a row
        // whose SA is "0x1000".
        String errorSplit[] = error.split("Isolation_Error:");
        if (errorSplit.length > 1 && (errorSplit[1].contains(sa.getValue().replace("0x", "")) || (errorSplit[1].contains(ea.getValue().replace("0x", ""))))) {
            for (Iterator fields = currentRow.values().iterator(); fields.hasNext();) {
                ParamField f = (ParamField)fields.next();
                f.setError(error);
                f.setError(error);
            }
            
            return true;
        }
        
        return false;

    }
    
    /**
     * Adds the decimal size, scaled by the unit, to the hex start address and subtracts 1. For
     * example, start 0x1000 with size 4 KB gives 4096 + 4096 - 1 = 8191, returned as "1FFF"
     * without a prefix. An unparseable start or size counts as 0, and an unknown unit gives "0".
     */
    private String computeEndAddress (String size, String unit, String startAddr) {
        String startAddrNoHex = startAddr.replace("0x", "");
        long startAddrInt = 0;
        try {
            startAddrInt = Long.parseLong(startAddrNoHex, 16);
        } catch (NumberFormatException nfe) {
        }
        
        int decSize = 0;
        try {
            decSize = Integer.parseInt(size, 10);
        } catch (NumberFormatException nfe) {
        }
        
        long endAddr = 0;
        if (unit.equals("KB")) {
            // The 1024L factor keeps the product in long arithmetic, so sizes such as 4 GB do not
            // overflow int.
            endAddr = startAddrInt + (decSize * 1024L) - 1;
        } else if (unit.equals("MB")) {
            endAddr = startAddrInt + (decSize * 1024L * 1024L) - 1;
        } else if (unit.equals("GB")) {
            endAddr = startAddrInt + (decSize * 1024L * 1024L * 1024L) - 1;
        }
        
        return Long.toString(endAddr, 16).toUpperCase();
        
    }
    
    /**
     * Sets the error only on the SA and EA fields of each row; every row must hold both.
     */
    private void setErrorAll (String error) {
        for (Iterator it = rowMaps.iterator(); it.hasNext();) {
            HashMap row = (HashMap)it.next();
            ParamField sa = (ParamField)row.get(fieldIndex("SA"));
            ParamField ea = (ParamField)row.get(fieldIndex("EA"));
            sa.setError(error);
            ea.setError(error);
        }
    }
    
    /**
     * Maps a trimmed key to its column position, with -1 for keys that parseRow then discards.
     */
    private int fieldIndex(String s) {
        String t = s.trim();
        if (t.equals("Slave"))
            return 0;
        else if (t.equals("SA"))
            return 1;
        else if (t.equals("SIZE"))
            return 2;
        else if (t.equals("UNIT"))
            return 3;
        else if (t.equals("RegionTZ"))
            return 4;
        else if (t.equals("WrAllowed"))
            return 5;
        else if (t.equals("EA"))
            return 6;
        else if (t.equals("Type"))
            return 7;
        else if (t.equals("Range"))
            return 8;
        else
            return -1;
    }
    
    /**
     * Slave, EA, Type and Range are display-only, SA and SIZE are text fields, and UNIT, RegionTZ
     * and WrAllowed are combos; an unknown index falls back to TEXT.
     */
    private FieldType editorKindFor (int i) {
        switch (i) {
            case 0:
                return FieldType.NONE;
            case 1:
                return FieldType.TEXT;
            case 2:
                return FieldType.TEXT;
            case 3:
                return FieldType.COMBO;
            case 4:
                return FieldType.COMBO;
            case 5:
                return FieldType.COMBO;
            case 6:
                return FieldType.NONE;
            case 7:
                return FieldType.NONE;
            case 8:
                return FieldType.NONE;
            default:
                return FieldType.TEXT;
        }
    }
    
    /**
     * For example, UNIT gives KB and MB for LPD, KB, MB and GB for FPD, MB and GB for DDR, and KB
     * for OCM; keys without choices get an empty list.
     */
    private Vector optionsFor (String s, MemoryRegion settings) {
        String t = s.trim();
        Vector options = new Vector();
        String type = settings.getType();
        if (t.equals("RegionTZ")) {
            options.add("NonSecure");
            options.add("Secure");
        } else if (t.equals("WrAllowed") && type.equals("LPD")){
            options.add("Read/Write");
            options.add("Read-only");
        }
        
        else if (t.equals("WrAllowed")) {
            options.add("Read/Write");
            options.add("Read-only");
            options.add("Write-only");
        } else if (t.equals("UNIT")) {
            if (type.equals("LPD") || type.equals("FPD") || type.equals("OCM"))
                options.add("KB");
            if (type.equals("DDR") || type.equals("LPD") || type.equals("FPD"))
                options.add("MB");
            if (type.equals("DDR") || type.equals("FPD")) {
                options.add("GB");
            }
        }
        return options;
    }
    
    @Override
    public void refresh () {
        for (int i = 0; i < listeners.size(); i++) {
            ((SubsystemListener)listeners.get(i)).refresh();
        }
    }
    
    @Override
    public void addTo(LayoutRow row, boolean handleOffset, boolean isProgramPage,
            boolean hideLabel, String customLabel, String customTooltip, String systemPrefix) {
        // Currently no-op in this implementation
    }
    
    /**
     * The changed row is ignored; any field change triggers a full refresh of the listeners.
     */
    @Override
    public void update(HashMap currentRow) {
        refresh();
    }
    
    private void commitChange (StringPairVector change) {
        model.applyPairs(change, true);
    }
    
    /**
     * Calls onStructureChanged instead of refresh, which is meant for changes to rows rather than
     * to values.
     */
    private void refreshListeners () {
        for (int i = 0; i < listeners.size(); i++) {
            ((SubsystemListener)listeners.get(i)).onStructureChanged();
        }
    }
    
    /**
     * This removes the row from rowMaps and rowNames together.
     */
    public void removeRow(int rowIndex) {
        // Removing the same index from both lists keeps rows and names aligned.
        rowMaps.remove(rowIndex);
        rowNames.remove(rowIndex);
        refresh();
    }
    
    /**
     * Removes previously marked rows from the grid.
     */
    public void removeMarkedRows() {
        // Sorting ascending and removing from the end keeps lower indices valid; marks 1 and 3
        // remove row 3 first, then row 1.
        Collections.sort(pendingRemovals);
        
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            rowMaps.remove(((Integer)pendingRemovals.get(i)).intValue());
            rowNames.remove(((Integer)pendingRemovals.get(i)).intValue());
        }
        pendingRemovals.clear();
        refresh();
    }
    
    /**
     * Marks a row for removal from the grid.
     */
    public void markForRemoval(int rowIndex) {
        pendingRemovals.add(Integer.valueOf(rowIndex));
    }
    
    
    
    @Override
    public String getDefaultText() {
        return null;
    }
    
    
    private MemoryRegion findSlaveSetting (String s) {
        // The first entry containing "SA" has its value looked up as a region address; null if no
        // entry matches.
        String fields[] = s.split(";");
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].contains("SA")) {
                String temp[] = fields[i].split(":");
                return protectionModel.findByAddress(temp[1]);
            }
        }
        return null;
    }
    
    @Override
    public void onModelAdded(HACGCJModel model) {
    }
    
    @Override
    public void onModelRemoved(HACGCJModel model) {
    }
    
    public void addListener(SubsystemListener l) {
        listeners.add(l);
    }
    
}
