/*
 * Tracks the protection subsystems parsed from the subsystems param. For each one it keeps a
 * member list and a map from slave classification to MasterGroup, filled with rows from the OCM,
 * DDR, FPD and LPD segment params according to each row's subsystemId. It owns the slave model,
 * the RegionConfigStore for masters and a SubsystemXmlLoader for templates. The add, create and
 * remove methods and writeRegionParams write params through the model first, then rebuild every
 * map from those params with reloadConfig and notify SubsystemListeners. refresh goes the other
 * way, serializing the MasterGroups back into the segment params before reloading.
 */
package ui.data.coregen.psconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.UserParameter;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.utils.swing.MessageDialogs;

/**
 * Keeps, per subsystem, one MasterGroup for each slave classification, plus the member list
 * parsed from the subsystems param.
 */
public class SubsystemManager implements FieldListener, SubsystemListener {
  /**
   * Subsystem name to a map of classification to MasterGroup; after a parse it has the same keys
   * as memberNames.
   */
  HashMap regionsBySubsystem;
  HACGCJModel model;
  /**
   * Subsystem name to a Vector of member names, trimmed, in the order the subsystems param lists
   * them.
   */
  HashMap memberNames;
  Vector spareList;
  Vector listeners;
  SlaveProtectionModel slaveModel;
  RegionConfigStore config;
  SubsystemXmlLoader formatter;

  public SubsystemManager(HACGCJModel model) {
    this.model = model;
    this.memberNames = new HashMap();
    this.regionsBySubsystem = new HashMap();
    this.listeners = new Vector();
    this.spareList = new Vector();
    this.slaveModel = new SlaveProtectionModel(this.model);
    this.config = new RegionConfigStore(this.model);
    this.formatter = new SubsystemXmlLoader();
    // Registered so that RegionConfigStore.refresh ends in this.refresh, which rewrites the
    // segment params and reloads.
    this.config.addListener(this);
    this.reloadConfig();
  }

  public HashMap getRegionMap() {
    return this.regionsBySubsystem;
  }

  /**
   * Returns a sorted copy of the subsystem names in natural String order, so {"b", "A"} gives
   * ["A", "b"]. Changing it does not touch memberNames.
   */
  public Vector getSubsystemNames() {
    Vector names = new Vector();
    Iterator iterator = this.memberNames.keySet().iterator();

    while(iterator.hasNext()) {
      String name = (String)iterator.next();
      names.add(name);
    }

    Collections.sort(names);
    return names;
  }

  public RegionConfigStore getConfig() {
    return this.config;
  }

  /**
   * True when the subsystems param held no parsable entry, or was empty or "NONE".
   */
  public boolean hasNoRegions() {
    return this.regionsBySubsystem.isEmpty();
  }

  public SlaveProtectionModel getRegistry() {
    return this.slaveModel;
  }

  public void resetRegistry() {
    this.slaveModel.reload();
  }

  /**
   * The slave model is reloaded before parsing because populateRegions creates one MasterGroup per
   * classification the model currently reports.
   */
  public void reloadAll() {
    this.slaveModel.reload();
    this.reloadConfig();
  }

  /**
   * Both maps are cleared before parsing. On an empty or "NONE" value nothing is parsed, and the
   * config store is given an empty subsystem name list.
   */
  private void reloadConfig() {
    this.regionsBySubsystem.clear();
    this.memberNames.clear();
    // Master entries are reloaded before parsing so they reflect the current masters and
    // subsystems params.
    this.config.reloadEntries();
    String subsystemsKey = PsuParams.protectionSubsystems;
    HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(subsystemsKey, false));
    if (param != null) {
      String value = param.getXMLParam().getCurrentValue();
      // The "NONE" check here ignores case.
      if (!value.equalsIgnoreCase("NONE") && !value.isEmpty()) {
        this.parseSubsystems(value.split("\\|"));
      }
    }

    // The store receives the sorted names, or an empty list when nothing was parsed; its rebuilt
    // param lists subsystems from this list.
    this.config.setSubsystemNames(this.getSubsystemNames());
    this.refreshRegionEntries();
  }

  // Each entry is "subsystem:member;member".
  private void parseSubsystems(String[] entries) {
    // For "S1:M1; M2|S2:", S1 gets members [M1, M2] and S2 gets none. Every subsystem gets a fresh
    // group map, and a repeated name replaces the earlier maps.
    for(int index = 0; index < entries.length; ++index) {
      String[] parts = entries[index].split(":");
      // An entry of just ":" splits to an empty array and is skipped; other entries always have at
      // least a name.
      if (parts.length > 0) {
        String name = parts[0];
        HashMap regions = new HashMap();
        this.regionsBySubsystem.put(name, regions);
        Vector members = new Vector();
        this.memberNames.put(name, members);
        if (parts.length > 1) {
          String[] memberParts = parts[1].split(";");

          for(int memberIndex = 0; memberIndex < memberParts.length; ++memberIndex) {
            members.add(memberParts[memberIndex].trim());
          }
        }

        this.populateRegions(regions, name);
      }
    }

    // Segment rows are read only after every subsystem's groups exist, because a row is routed to
    // a group by its subsystemId.
    this.loadProtectionParams();
  }

  /**
   * Reloads the slave model and master entries, then validates each MasterGroup against them.
   */
  public void refreshRegionEntries() {
    this.slaveModel.reload();
    this.config.reloadEntries();
    Iterator iterator = this.regionsBySubsystem.values().iterator();

    while(iterator.hasNext()) {
      HashMap regions = (HashMap)iterator.next();
      Iterator regionIterator = regions.values().iterator();

      while(regionIterator.hasNext()) {
        MasterGroup range = (MasterGroup)regionIterator.next();
        range.validate();
      }
    }

  }

  /**
   * Creates one MasterGroup per classification of the slave model for this subsystem, with this
   * manager registered as listener on each.
   */
  private void populateRegions(HashMap regions, String subsystem) {
    Iterator iterator = this.slaveModel.getClassifications().iterator();

    while(iterator.hasNext()) {
      String classification = (String)iterator.next();
      MasterGroup range = new MasterGroup(this.model, classification, this.slaveModel, subsystem);
      range.addListener(this);
      regions.put(classification, range);
    }

  }

  /**
   * Segment params absent from the GUI data are skipped.
   */
  private void loadProtectionParams() {
    Vector keys = new Vector();
    keys.add(PsuParams.protectionOcmSegments);
    keys.add(PsuParams.protectionDdrSegments);
    keys.add(PsuParams.protectionFpdSegments);
    keys.add(PsuParams.protectionLpdSegments);

    for(int index = 0; index < keys.size(); ++index) {
      HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam((String)keys.get(index), false));
      if (param != null) {
        this.applyParam(param.getXMLParam());
      }
    }

  }

  // Rows are separated by '|', each row is a ';'-separated list of key:value fields.
  private void applyParam(UserParameter paramValue) {
    String value = paramValue.getCurrentValue();
    String[] rows = value.split("\\|");
    // The check is against exactly "NONE"; an empty value splits to one empty row, which has no SA
    // field.
    if (value.equals("NONE")) {
      return;
    }

    for(int index = 0; index < rows.length; ++index) {
      new HashMap();
      String[] fields = rows[index].split(";");
      // Rows whose start address matches no slave region fall back to the DDR_LOW entry. The
      // region's note picks the classification group.
      MemoryRegion region = this.findRegionBySA(rows[index]);
      if (region == null) {
        region = this.slaveModel.findEntry("DDR_LOW");
      }

      region.getName();
      String classification = region.getNote();
      Object match = null;

      for(int fieldIndex = 0; fieldIndex < fields.length; ++fieldIndex) {
        String[] pair = fields[fieldIndex].split(":");
        // Keys are trimmed, so rows written by buildParamValue with "; " and "| " separators still
        // match. A row is dropped when its subsystemId names no known subsystem. The whole row
        // text and the region are given to that group's parseRow.
        if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("subsystemId")) {
          String subsystemId = pair[1].trim();
          if (this.regionsBySubsystem.get(subsystemId) != null) {
            ((MasterGroup)((HashMap)this.regionsBySubsystem.get(subsystemId)).get(classification)).parseRow(rows[index], region);
          }
        }
      }
    }

  }

  /**
   * Uses the first field whose text contains "SA" and looks up the text after its first colon. A
   * field "SA:0x0 " written by writeRegionParams passes "0x0 " with its trailing space.
   */
  private MemoryRegion findRegionBySA(String row) {
    String[] fields = row.split(";");

    for(int index = 0; index < fields.length; ++index) {
      if (fields[index].contains("SA")) {
        String[] pair = fields[index].split(":");
        return this.slaveModel.findByAddress(pair[1]);
      }
    }

    return null;
  }

  public void addListener(SubsystemListener listener) {
    this.listeners.add(listener);
  }

  /**
   * Builds one ParamCell per master assigned to the subsystem, numbered from 0 in map iteration
   * order.
   */
  public Vector buildRowsFor(String subsystem) {
    Vector rows = new Vector();
    HashMap entries = this.config.getEntries();
    int rowIndex = 0;

    for(Iterator iterator = entries.values().iterator(); iterator.hasNext();) {
      ParamSpec spec = (ParamSpec)iterator.next();
      if (spec.getChildren().contains(subsystem)) {
        String name = spec.getName();
        String displayName = spec.getDisplayName();
        String value = spec.getValue();
        ParamField field = null;
        HashMap fields = new HashMap();
        // Masters valued "NA" get no combo, so a null field is stored.
        if (!value.equalsIgnoreCase("NA")) {
          field = new ParamField(fields, FieldType.COMBO, this.getSecurityOptions(), value);
        }

        // The field stores under key 4 into the very map it was built with, so that map holds the
        // field itself, or null for "NA".
        fields.put(4, field);
        ParamCell cell = new ParamCell(field, spec, name, displayName, subsystem, rowIndex);
        // Edits on the cell reach RegionConfigStore as its FieldListener.
        cell.addListener(this.config);
        rows.add(cell);
        ++rowIndex;
      }
    }

    return rows;
  }

  /**
   * The choices offered in each master's combo, in this order.
   */
  private Vector getSecurityOptions() {
    Vector options = new Vector();
    options.add("Secure");
    options.add("NonSecure");
    return options;
  }

  /**
   * Rebuilds every map from the params, then tells each listener.
   */
  @Override
  public void onStructureChanged() {
    this.reloadConfig();

    for(int index = 0; index < this.listeners.size(); ++index) {
      ((SubsystemListener)this.listeners.get(index)).onStructureChanged();
    }

  }

  /**
   * The MasterGroup contents are written to the segment params before reloading; otherwise the
   * reload would rebuild the groups from the old params and lose them.
   */
  @Override
  public void refresh() {
    this.writeDefaultParams();
    this.onStructureChanged();
  }

  @Override
  public void update(HashMap values) {
  }

  public void notifyListeners(String subsystem) {
    for(int index = 0; index < this.listeners.size(); ++index) {
      ((SubsystemListener)this.listeners.get(index)).onStructureChanged();
    }

  }

  /**
   * An empty name is ignored, and an existing name only shows an error. A new subsystem is
   * appended with no members, so "S1:M1" becomes "S1:M1|S2:", while an empty or "NONE" value
   * becomes "S2:".
   */
  public void addSubsystem(String name) {
    if (!name.isEmpty()) {
      if (this.hasSubsystem(name)) {
        MessageDialogs.showMessage(null, "Subsystem name \"" + name + "\" is already exists. Try another unique name.", "Error", JOptionPane.ERROR_MESSAGE);
      } else {
        String previous = "";
        String subsystemsKey = PsuParams.protectionSubsystems;
        HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(subsystemsKey, false));
        if (param != null) {
          String value = param.getXMLParam().getCurrentValue();
          if (value.isEmpty() || value.equalsIgnoreCase("NONE")) {
            value = name + ":";
          } else {
            value = value + "|" + name + ":";
          }

          this.model.applyStringPairWithFlag(true, subsystemsKey, value);
        }

        // Reloads even when the subsystems param is missing, so listeners are told in that case
        // too.
        this.reloadConfig();
        this.notifyListeners(name);
      }
    }
  }

  private boolean hasSubsystem(String name) {
    return this.memberNames.get(name) != null;
  }

  /**
   * False both for unknown subsystems and for ones with no members.
   */
  public boolean hasMembers(String name) {
    return this.memberNames.get(name) != null && !((Vector)this.memberNames.get(name)).isEmpty();
  }

  /**
   * Removes the subsystems from both maps. It then writes the subsystems param and the segment
   * params from what remains, so the removed subsystems' segment rows are dropped, and finally
   * reloads and notifies.
   */
  public void removeSubsystems(Vector names) {
    if (names.size() < 0) {
      return;
    }

    for(int index = 0; index < names.size(); ++index) {
      this.regionsBySubsystem.remove(names.get(index));
      this.memberNames.remove(names.get(index));
    }

    this.writeSubsystemNames();
    this.writeDefaultParams();
    this.reloadConfig();
    this.onStructureChanged();
  }

  /**
   * For members {S1: [M1, M2], S2: []} the value is "S1:M1;M2|S2:", with subsystems in HashMap key
   * order. With no subsystems the empty value is written as "NONE", and only if it differs.
   */
  public void writeSubsystemNames() {
    String value = "";
    boolean first = true;

    for(Iterator iterator = this.memberNames.keySet().iterator(); iterator.hasNext();) {
      String name = (String)iterator.next();
      String prefix;
      if (first) {
        prefix = name + ":";
        first = false;
      } else {
        prefix = value + "|" + name + ":";
      }

      boolean firstMember = true;
      String members = "";
      Vector memberList = (Vector)this.memberNames.get(name);

      for(int index = 0; index < memberList.size(); ++index) {
        if (firstMember) {
          members = (String)memberList.get(index);
          firstMember = false;
        } else {
          members = members + ";" + (String)memberList.get(index);
        }
      }

      value = prefix + members;
    }

    this.writeParamIfChanged(PsuParams.protectionSubsystems, value);
  }

  /**
   * Each of the four segment params is rebuilt from the groups and sent in one update, without
   * comparing against the current values.
   */
  private void writeDefaultParams() {
    Vector keys = new Vector();
    Vector types = new Vector();
    keys.add(PsuParams.protectionDdrSegments);
    keys.add(PsuParams.protectionOcmSegments);
    keys.add(PsuParams.protectionLpdSegments);
    keys.add(PsuParams.protectionFpdSegments);
    types.add("DDR");
    types.add("OCM");
    types.add("LPD");
    types.add("FPD");
    StringPairVector changes = new StringPairVector();

    // The keys and types vectors are paired by index, so they must keep the same order.
    for(int index = 0; index < types.size(); ++index) {
      String value = this.buildParamValue((String)types.get(index));
      StringPair pair = new StringPair();
      pair.setFirst((String)keys.get(index));
      pair.setSecond(value);
      changes.add(pair);
    }

    this.sendUpdate(changes);
  }

  private void sendUpdate(StringPairVector changes) {
    this.model.applyPairs(changes, true);
  }

  /**
   * Serializes every group row whose row name equals the type, ignoring case, as its enabled
   * fields in "label:value" form joined by "; ", followed by the subsystemId. Rows are joined by
   * "| ". A row with fields SA=0x0 and SIZE=2 in S1 gives "SA:0x0; SIZE:2; subsystemId:S1", with
   * field order following HashMap iteration. A row with no enabled field gives just
   * "subsystemId:S1".
   */
  private String buildParamValue(String type) {
    String value = "";
    String rowSeparator = "";
    Iterator iterator = this.regionsBySubsystem.values().iterator();

    while(iterator.hasNext()) {
      HashMap regions = (HashMap)iterator.next();
      Iterator regionIterator = regions.values().iterator();

      while(regionIterator.hasNext()) {
        MasterGroup range = (MasterGroup)regionIterator.next();
        Vector rows = range.getRows();
        Vector rowNames = range.getRowNames();

        for(int index = 0; index < rows.size(); ++index) {
          if (((String)rowNames.get(index)).equalsIgnoreCase(type)) {
            value = value + rowSeparator;
            String fieldSeparator = "";
            Iterator fieldIterator = ((HashMap)rows.get(index)).values().iterator();

            while(fieldIterator.hasNext()) {
              ParamField field = (ParamField)fieldIterator.next();
              if (field != null && field.isEnabled()) {
                value = value + fieldSeparator + field.getLabel() + ":" + field.getValue();
                fieldSeparator = "; ";
              }
            }

            value = value + fieldSeparator + "subsystemId:" + range.getSourceName();
            rowSeparator = "| ";
          }
        }
      }
    }

    // No matching row in any subsystem gives "NONE".
    if (value.isEmpty()) {
      value = "NONE";
    }

    return value;
  }

  /**
   * An empty name is ignored. For an existing name the user must confirm, and the old subsystem is
   * removed first. The template masters are then appended to the subsystems param and the template
   * segments to each segment param, all in one update.
   */
  public void createSubsystem(String name) {
    if (!name.isEmpty()) {
      if (this.hasSubsystem(name)) {
        int answer = MessageDialogs.showConfirm(null, "Existing \"" + name + "\" Subsystem will reset. Do you want to continue?", "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
        // 0 is the first option of the YES_NO dialog; any other answer, including closing it,
        // cancels.
        if (answer != 0) {
          return;
        }

        Vector names = new Vector();
        names.add(name);
        this.removeSubsystems(names);
      }

      StringPairVector changes = new StringPairVector();
      StringPair pair = new StringPair();
      pair.setFirst(PsuParams.protectionSubsystems);
      // Read after any removal, so it already lacks the reset subsystem.
      String value = this.readParamValue(PsuParams.protectionSubsystems);
      if (value.isEmpty() || value.equals("NONE")) {
        value = this.formatter.getMasters(name);
      } else {
        value = value + "|" + this.formatter.getMasters(name);
      }

      pair.setSecond(value);
      changes.add(pair);
      this.appendParam(name, PsuParams.protectionDdrSegments, "DDR", changes);
      this.appendParam(name, PsuParams.protectionOcmSegments, "OCM", changes);
      this.appendParam(name, PsuParams.protectionLpdSegments, "LPD", changes);
      this.appendParam(name, PsuParams.protectionFpdSegments, "FPD", changes);
      this.sendUpdate(changes);
      this.reloadConfig();
      this.notifyListeners(name);
    }
  }

  /**
   * The param is queued only when the template has segment text for this subsystem and type;
   * otherwise it is left as it is.
   */
  private void appendParam(String subsystem, String key, String type, StringPairVector changes) {
    StringPair pair = new StringPair();
    pair.setFirst(key);
    String value = this.readParamValue(key);
    String info = this.formatter.getSubsystemInfo(subsystem, type);
    if (info != null && !info.isEmpty()) {
      if (value.isEmpty() || value.equals("NONE")) {
        value = this.formatter.getSubsystemInfo(subsystem, type);
      } else {
        value = value + "|" + this.formatter.getSubsystemInfo(subsystem, type);
      }

      pair.setSecond(value);
      changes.add(pair);
    }

  }

  /**
   * Builds one segment per region name, grouped by the region's protection param, and appends each
   * group to that param's current value. An empty or "NONE" value is replaced instead.
   */
  public void writeRegionParams(Vector entryNames, String subsystem) {
    boolean first = true;
    HashMap segmentsByParam = new HashMap();
    Iterator iterator = entryNames.iterator();

    while(iterator.hasNext()) {
      String entryName = (String)iterator.next();
      MemoryRegion region = this.slaveModel.findEntry(entryName);
      // An unknown region name ends the method before any param is written, so earlier names in
      // the list are not written either.
      if (region == null) {
        return;
      }

      String startAddress = region.getStartAddress();
      // An address without "0x", such as "FF000000", becomes "0xFF000000".
      if (!startAddress.contains("0x")) {
        startAddress = "0x" + startAddress;
      }

      String endAddress = region.getEndAddress();
      String sizeUnit = region.getSizeUnit();
      String size = region.getSize();
      String paramKey = region.getProtectionParam();
      String regionTz = "NonSecure";
      if (region.getType().equalsIgnoreCase("LPD")) {
        regionTz = "NonSecure";
      }

      String existing = (String)segmentsByParam.get(paramKey);
      // For start 0x0, size 2, unit GB and subsystem S1, this gives "SA:0x0 ;SIZE:2;UNIT:GB
      // ;RegionTZ:NonSecure ;WrAllowed:Read/Write;subsystemId:S1".
      String segment = "SA:" + startAddress + " " + ";" + "SIZE:" + size + ";" + "UNIT:" + sizeUnit + " " + ";" + "RegionTZ:" + regionTz + " " + ";" + "WrAllowed:" + "Read/Write" + ";" + "subsystemId:" + subsystem;
      // Several regions under the same protection param are joined with '|' in list order.
      if (existing != null && !existing.isEmpty()) {
        segment = existing + "|" + segment;
      }

      segmentsByParam.put(paramKey, segment);
    }

    StringPairVector changes = new StringPairVector();
    Iterator keys = segmentsByParam.keySet().iterator();

    while(keys.hasNext()) {
      String paramKey = (String)keys.next();
      String segments = (String)segmentsByParam.get(paramKey);
      StringPair pair = new StringPair();
      pair.setFirst(paramKey);
      HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(paramKey, false));
      if (param != null) {
        UserParameter paramValue = param.getXMLParam();
        if (paramValue != null) {
          String current = paramValue.getCurrentValue();
          String updated;
          if (!current.isEmpty() && !current.equals("NONE")) {
            updated = current + "|" + segments;
          } else {
            updated = segments;
          }

          pair.setSecond(updated);
        }
      }

      changes.add(pair);
    }

    // After the update it reloads and then calls onStructureChanged, which reloads once more and
    // notifies listeners.
    this.sendUpdate(changes);
    this.reloadConfig();
    this.onStructureChanged();
  }

  /**
   * Returns "" when the param is missing, which callers treat the same as "NONE".
   */
  String readParamValue(String key) {
    String value = "";
    HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(key, false));
    return param != null ? param.getXMLParam().getCurrentValue() : "";
  }

  /**
   * Empty values are stored as "NONE". Nothing is applied when the param is missing or already
   * holds the same text.
   */
  private void writeParamIfChanged(String key, String value) {
    HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(key, false));
    if (param != null) {
      UserParameter paramValue = param.getXMLParam();
      String noneValue = "NONE";
      if (value.isEmpty()) {
        value = noneValue;
      }

      if (paramValue != null && value.compareTo(paramValue.getCurrentValue()) != 0) {
        this.model.applyStringPairWithFlag(true, key, value);
      }
    }

  }
}
