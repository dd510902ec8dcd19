/*
 * Holds the protection masters as ParamSpec entries and keeps two params in step with them: the
 * subsystems param, which lists the masters assigned to each subsystem, and the master-to-value
 * param built from each master's value. loadEntries fills the map from the masters param, adds
 * subsystem assignments from the subsystems param, then sets type and display name from
 * masterData.xml. The edit methods look masters up by that display name, change their subsystem
 * list or value, and write the rebuilt params through the model. refresh also passes on to every
 * registered FieldListener.
 */
package ui.data.coregen.psconfig;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.UserParameter;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.PAEnvUtils;

public class RegionConfigStore implements FieldListener {
  /**
   * Master name to ParamSpec; cleared and refilled by loadEntries, and handed out as the same map
   * by getEntries.
   */
  HashMap entriesByName;
  HACGCJModel model;
  String subsystemParamKey;
  Vector listeners;
  /**
   * Subsystem names that appear in the rebuilt param even when no master is assigned to them;
   * replaced by the caller after each reload.
   */
  Vector subsystemNames;

  public RegionConfigStore(HACGCJModel model) {
    this.model = model;
    this.entriesByName = new HashMap();
    this.listeners = new Vector();
    this.subsystemNames = new Vector();
    this.subsystemParamKey = PsuParams.protectionSubsystems;
  }

  public void setSubsystemNames(Vector subsystemNames) {
    this.subsystemNames = subsystemNames;
  }

  private void loadEntries() {
    // Clearing first means masters dropped from the param also disappear from the map.
    this.entriesByName.clear();
    String mastersKey = PsuParams.protectionMasters;
    HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(mastersKey, false));
    if (param != null) {
      // Each '|'-separated piece becomes one ParamSpec; a repeated name replaces the earlier entry
      // because the map is keyed by name.
      String[] masters = param.getXMLParam().getCurrentValue().split("\\|");

      for(int index = 0; index < masters.length; ++index) {
        ParamSpec spec = new ParamSpec(masters[index]);
        this.entriesByName.put(spec.getName(), spec);
      }
    }

    // Groupings need the entries to exist, and the XML step only touches names already in the map,
    // so this order matters.
    this.applyGroupings();
    this.loadMasterData();
  }

  private void applyGroupings() {
    HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(this.subsystemParamKey, false));
    if (param != null) {
      String value = param.getXMLParam().getCurrentValue();
      // No assignments are applied when the param is empty or exactly "NONE".
      if (value == null || value.isEmpty() || value.equals("NONE")) {
        return;
      }

      // entries look like "subsystem:master;master|subsystem:..."
      String[] groups = value.split("\\|");

      for(int index = 0; index < groups.length; ++index) {
        // For "S1:M1;M2|S2:", the pieces are "S1:M1;M2" and "S2:". The second splits to just
        // ["S2"], because String.split drops trailing empty strings, so it is skipped.
        String[] parts = groups[index].split(":");
        if (parts.length > 1) {
          String subsystem = parts[0];
          String[] masters = parts[1].split(";");

          for(int masterIndex = 0; masterIndex < masters.length; ++masterIndex) {
            // Master names are trimmed before lookup, and unknown masters are ignored. The
            // subsystem name is added as written.
            ParamSpec spec = (ParamSpec)this.entriesByName.get(masters[masterIndex].trim());
            if (spec != null) {
              spec.addChild(subsystem);
            }
          }
        }
      }
    }

  }

  public void reloadEntries() {
    this.loadEntries();
  }

  /**
   * Adds the subsystem to the master's list. The subsystems param is rewritten even when no master
   * has that display name.
   */
  public void setTypeOf(String displayName, String subsystem) {
    ParamSpec spec = this.findByDisplayName(displayName);
    if (spec != null) {
      spec.addChild(subsystem);
    }

    this.rebuildParam();
  }

  /**
   * Pairs names and subsystems by index, so the subsystems vector must be at least as long as the
   * names vector.
   */
  public void setTypesOf(Vector displayNames, Vector subsystems) {
    for(int index = 0; index < displayNames.size(); ++index) {
      ParamSpec spec = this.findByDisplayName((String)displayNames.get(index));
      if (spec != null) {
        spec.addChild((String)subsystems.get(index));
      }
    }

    this.rebuildParam();
  }

  /**
   * Removes the subsystem from the master's list, then rewrites the param just as setTypeOf does.
   */
  public void setGroupOf(String displayName, String subsystem) {
    ParamSpec spec = this.findByDisplayName(displayName);
    if (spec != null) {
      spec.removeChild(subsystem);
    }

    this.rebuildParam();
  }

  public void setGroupsOf(Vector displayNames, Vector subsystems) {
    for(int index = 0; index < displayNames.size(); ++index) {
      ParamSpec spec = this.findByDisplayName((String)displayNames.get(index));
      if (spec != null) {
        spec.removeChild((String)subsystems.get(index));
      }
    }

    this.rebuildParam();
  }

  /**
   * Renames a subsystem in the subsystem list and in every master assigned to it, then writes the
   * subsystems param.
   */
  public void rename(String oldName, String newName) {
    // Only the first matching name in the list is replaced.
    int index = this.subsystemNames.indexOf(oldName);
    if (index >= 0) {
      this.subsystemNames.set(index, newName);
    }

    // Each master that held the old name gets the new one, so the rebuilt param keeps its
    // assignments.
    for (ParamSpec spec : (Collection<ParamSpec>) this.entriesByName.values()) {
      if (spec.getChildren().contains(oldName)) {
        spec.removeChild(oldName);
        spec.addChild(newName);
      }
    }

    this.rebuildParam();
  }

  /**
   * Sets the value of the master with that display name and writes the master-to-value param.
   */
  public void update(String displayName, String value) {
    // If no master matches, the current values are still rebuilt and written when they differ.
    ParamSpec spec = this.findByDisplayName(displayName);
    if (spec != null) {
      spec.setValue(value);
    }

    StringPair pair = this.buildCoreParam();
    this.writeParamIfChanged(pair.getFirst(), pair.getSecond());
  }

  /**
   * Links each master anew: it leaves the subsystems it was in and joins the subsystem paired with
   * it by index.
   */
  public void relink(Vector displayNames, Vector subsystems) {
    for(int index = 0; index < displayNames.size(); ++index) {
      ParamSpec spec = this.findByDisplayName((String)displayNames.get(index));
      if (spec != null) {
        // Clearing before adding leaves each listed master in exactly one subsystem.
        spec.getChildren().clear();
        spec.addChild((String)subsystems.get(index));
      }
    }

    this.rebuildParam();
  }

  // Rebuilds the "subsystem:master;master|..." value from the masters assigned to each subsystem.
  private String rebuildParam() {
    String separator = ":";
    String joiner = "";
    String prefix = "";
    String result = "";
    // Subsystem name to its entry text; the empty string means no master has been added to it yet.
    HashMap valuesBySubsystem = new HashMap();

    for (String subsystem : (Vector<String>) this.subsystemNames) {
      valuesBySubsystem.put(subsystem, "");
    }

    // For names [A, B] with M1 and M2 both assigned to A, A becomes "A:M1" and then "A:M1;M2",
    // while B stays "". A subsystem missing from the name list still gets an entry, because its
    // null value takes the same branch as "".
    for (ParamSpec spec : (Collection<ParamSpec>) this.entriesByName.values()) {
      for (String subsystem : (Vector<String>) spec.getChildren()) {
        String current = (String)valuesBySubsystem.get(subsystem);
        String updated;
        if (current != null && !current.isEmpty()) {
          updated = (String)valuesBySubsystem.get(subsystem) + ";" + spec.getName();
        } else {
          updated = subsystem + separator + spec.getName();
        }

        valuesBySubsystem.put(subsystem, updated);
      }
    }

    // Entries are joined with '|' in HashMap key order, not name-list order, so the example yields
    // "A:M1;M2|B:" or "B:|A:M1;M2". A subsystem without masters is written as "B:".
    for (String subsystem : (Set<String>) valuesBySubsystem.keySet()) {
      String entry = (String)valuesBySubsystem.get(subsystem);
      if (!entry.isEmpty()) {
        result = result + joiner + entry;
        joiner = "|";
      } else {
        result = result + joiner + subsystem + separator;
        joiner = "|";
      }
    }

    // An empty result, meaning no subsystems at all, is turned into "NONE" by writeParam.
    this.writeParam(result);
    return result;
  }

  /**
   * Queues the subsystems pair only when it differs from the current value. The master-to-value
   * pair is always added, and both go to the model in one applyPairs call.
   */
  void writeParam(String value) {
    StringPairVector changes = new StringPairVector();
    HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(this.subsystemParamKey, false));
    if (param != null) {
      UserParameter paramValue = param.getXMLParam();
      String noneValue = "NONE";
      if (value.isEmpty()) {
        value = noneValue;
      }

      if (paramValue != null && value.compareTo(paramValue.getCurrentValue()) != 0) {
        StringPair pair = new StringPair();
        pair.setFirst(this.subsystemParamKey);
        pair.setSecond(value);
        changes.add(pair);
      }
    }

    changes.add(this.buildCoreParam());
    this.sendUpdate(changes);
  }

  HashMap getEntries() {
    return this.entriesByName;
  }

  /**
   * Writes the master-to-value param if it changed, then passes refresh to each listener.
   * SubsystemManager registers itself here, so its refresh runs too.
   */
  @Override
  public void refresh() {
    StringPair pair = this.buildCoreParam();
    this.writeParamIfChanged(pair.getFirst(), pair.getSecond());
    Iterator iterator = this.listeners.iterator();

    while(iterator.hasNext()) {
      FieldListener listener = (FieldListener)iterator.next();
      listener.refresh();
    }

  }

  /**
   * Masters whose value is "NA" in any case are left out, and the rest are joined as
   * "M1:Secure|M2:NonSecure". When nothing is left the value is "NA". If the param itself is
   * missing, the pair is returned with neither key nor value set.
   */
  private StringPair buildCoreParam() {
    String value = "";
    boolean first = true;

    for (ParamSpec spec : (Collection<ParamSpec>) this.entriesByName.values()) {
      if (spec.getValue().equalsIgnoreCase("NA")) {
        continue;
      }

      if (first) {
        value = spec.getName() + ":" + spec.getValue();
        first = false;
      } else {
        value = value + "|" + spec.getName() + ":" + spec.getValue();
      }
    }

    String regionTzKey = PsuParams.protectionMastersTz;
    StringPair pair = new StringPair();
    HACGCGuiParam param = (HACGCGuiParam)HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(regionTzKey, false));
    if (param != null) {
      param.getXMLParam();
      if (value.isEmpty()) {
        value = "NA";
      }

      pair.setFirst(regionTzKey);
      pair.setSecond(value);
    }

    return pair;
  }

  /**
   * Linear scan with an exact, case-sensitive match; if two masters share a display name, the
   * first in map iteration order wins.
   */
  private ParamSpec findByDisplayName(String displayName) {
    for (ParamSpec spec : (Collection<ParamSpec>) this.entriesByName.values()) {
      if (spec.getDisplayName().equals(displayName)) {
        return spec;
      }
    }

    return null;
  }

  private void sendUpdate(StringPairVector changes) {
    this.model.applyPairs(changes, true);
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

  /**
   * Required by FieldListener; this store does nothing with a values map.
   */
  @Override
  public void update(HashMap values) {
  }

  public void addListener(FieldListener listener) {
    this.listeners.add(listener);
  }

  private void loadMasterData() {
    this.parseMasterXml();
  }

  private void parseMasterXml() {
    Document document = null;
    // The file is read from a fixed location under the PS data directory.
    String dataDir = PAEnvUtils.sharedInstance().getRDIDataDir("PS");
    String path = dataDir + "/PS/8series/data/zynqconfig/protection/masterData.xml";
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    // Parse failures are only printed and leave the document null, which applyMasterXml treats as
    // nothing to apply. Entries then keep the type and display name they had after construction.
    try {
      // the master list needs no external entities or DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      document = factory.newDocumentBuilder().parse(path);
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    this.applyMasterXml(document);
  }

  private void applyMasterXml(Document document) {
    if (document == null) {
      return;
    }

    // getElementsByTagName searches all descendants, so MASTER elements are found at any depth.
    NodeList masters = document.getElementsByTagName("MASTER");
    if (masters != null && masters.getLength() > 0) {
      for(int index = 0; index < masters.getLength(); ++index) {
        // Only the first CLASSIFICATION and DISPLAYNAME child is used, and its text is trimmed. A
        // MASTER whose name is not among the loaded masters is skipped.
        if (masters.item(index) instanceof Element) {
          Element master = (Element)masters.item(index);
          String name = master.getAttribute("name");
          if (this.entriesByName.get(name) == null) {
            continue;
          }
          NodeList classifications = master.getElementsByTagName("CLASSIFICATION");
          if (classifications != null && classifications.getLength() > 0) {
            String classification = ((Element)classifications.item(0)).getTextContent();
            ((ParamSpec)this.entriesByName.get(name)).setType(classification.trim());
          }

          NodeList displayNames = master.getElementsByTagName("DISPLAYNAME");
          if (displayNames != null && displayNames.getLength() > 0) {
            String displayName = ((Element)displayNames.item(0)).getTextContent();
            ((ParamSpec)this.entriesByName.get(name)).setDisplayName(displayName.trim());
          }
        }
      }
    }

  }
}
