/*
 * Keeps a static registry of layer definitions built from a LayerDefTable. processGlobalDefs turns
 * the table into an array indexed by each definition's id and applies default or custom
 * preferences. It also indexes valid, non-internal definitions by key and by XGD type in two
 * shared maps. The first array processed becomes the global one, which the index getters and
 * linear name searches read, while key and type lookups use the maps; cleanup resets all three.
 */
package ui.data.xgd.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.proto.LayerDefEntry;
import ui.data.xgd.proto.LayerDefTable;
import ui.data.xgd.proto.XgdType;
import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.utils.HSystem;

public final class XgdLayerUtils
{
  private static LayerDef[] globalDefs;
  
  private static final HashMap defsByKey = new HashMap(400);
  private static final HashMap defsByType = new HashMap(400);
  
  public static LayerDef[] processGlobalDefs(LayerDefTable proto)
  {
    LayerDef[] defs = processLayerDefs(proto);
    
    if (Preferences.getInstance().isDefaultLayerSet()) {
      Preferences.getInstance().applyDefaults();
    }
    else {
      Preferences.getInstance().applyCustom();
    }
    
    for (int i = 0; i < defs.length; i++)
    {
      LayerDef def = defs[i];
      
      // Map entries build up across calls, so a later table with the same key or type replaces the
      // earlier mapping even when globalDefs still holds the first array.
      if ((def != null) && (def.isValid()) && (!def.isInternal()))
      {
        defsByKey.put(def.getKey(), def);
        defsByType.put(def.getXgdType(), def);
      }
    }
    
    // Only the first processed table becomes the global one
    if (globalDefs == null) {
      globalDefs = defs;
    }
    return defs;
  }
  
  public static LayerDef[] processLayerDefs(LayerDefTable proto)
  {
    // The array is sized by the entry count, so every entry id must fall in 0..count-1 or an
    // ArrayIndexOutOfBoundsException is thrown. A repeated id overwrites the earlier entry and
    // leaves some other slot null.
    LayerDef[] defs = new LayerDef[proto.getLayerCount()];
    for (Iterator it = proto.getLayerList().iterator(); it.hasNext();) {
      LayerDefEntry entry = (LayerDefEntry)it.next();
      
      LayerDef newDef = new LayerDef(entry);
      
      defs[newDef.getId()] = newDef;
    }
    return defs;
  }
  
  public static boolean isEmpty() {
    return (globalDefs == null) || (globalDefs.length == 0);
  }
  

  public static Link findUserPrefTypeByXgdType(XgdType type)
  {
    LayerDef def = findDefByType(type);
    
    if (def != null) { return (def.isValid()) && (!def.isInternal()) ? def.layerKey : null;
    }
    return null;
  }
  
  public static Link findUserPrefTypeByKey(String key)
  {
    LayerDef def = (LayerDef)defsByKey.get(key);
    
    if (def == null) { return null;
    }
    return def.layerKey;
  }
  
  public static LayerDef getDef(int idx)
  {
    // There is no bounds check; idx must be a valid id in the global array, and a slot no entry
    // filled returns null.
    return globalDefs[idx];
  }
  
  public static LayerDef[] getGlobalDefs() {
    return globalDefs;
  }
  
  public static void setGlobalDefs(LayerDef[] defs) {
    globalDefs = defs;
  }
  
  public static LayerDef findDefByKey(String key)
  {
    return (LayerDef)defsByKey.get(key);
  }
  
  public static LayerDef findDefByName(String name) {
    // Requires globalDefs to be set and every slot to be non-null, since each element is
    // dereferenced before its name is compared.
    for (int i = 0; i < globalDefs.length; i++)
    {
      LayerDef def = globalDefs[i];
      if (def.m_name.equals(name)) {
        return def;
      }
    }
    return null;
  }
  
  public static LayerDef findDefByLeafName(String leafName)
  {
    for (int i = 0; i < globalDefs.length; i++)
    {
      LayerDef def = globalDefs[i];
      if (def.shortName.equals(leafName)) {
        return def;
      }
    }
    return null;
  }
  
  public static LayerDef findDefByType(XgdType type)
  {
    return (LayerDef)defsByType.get(type);
  }
  

  public static short findLayerIdByType(XgdType type)
  {
    LayerDef def = findDefByType(type);
    
    // A return of -1 means no indexed definition has this type.
    return def == null ? -1 : def.getId();
  }
  
  public static LayerDef findDefByUserPreferenceType(Link type)
  {
    // This is a linear scan using equals, so the first matching definition in id order wins.
    for (int i = 0; i < globalDefs.length; i++)
    {
      LayerDef def = globalDefs[i];
      
      if ((def.layerKey != null) && 
        (def.layerKey.equals(type))) {
        return def;
      }
    }
    
    return null;
  }
  

  public static String getDefName(short defId)
  {
    return globalDefs[defId].getName();
  }
  
  public static String getDefHierarchyName(short defId)
  {
    return globalDefs[defId].getHierarchicalName();
  }
  
  public static ArrayList getUsedLayerDefs(Xgd g)
  {
    // Each Short in m_usedLayerDefs is resolved as an index into the global array, so those ids
    // must come from the same table that became global.
    ArrayList result = new ArrayList(g.m_usedLayerDefs.size());
    
    for (Iterator i = g.m_usedLayerDefs.iterator(); i.hasNext();)
    {
      Short s = (Short)i.next();
      result.add(getDef(s.shortValue()));
    }
    
    return result;
  }
  
  public static ArrayList getUsedLayerDefs(Xgd g, XgdType xgdType)
  {
    ArrayList result = new ArrayList();
    
    for (Iterator i = g.m_usedLayerDefs.iterator(); i.hasNext();)
    {
      Short s = (Short)i.next();
      LayerDef def = getDef(s.shortValue());
      
      // Types are compared by reference, not with equals.
      if (def.getXgdType() == xgdType) {
        result.add(def);
      }
    }
    return result;
  }
  
  public static void dumpAllLayerDefs() {
    LayerDef[] defs = getGlobalDefs();
    for (int i = 0; i < defs.length; i++)
    {
      HSystem.out(defs[i]);
    }
  }
  

  public static void processDefGraphicsContext(LayerDef def, Xgd wg)
  {
    wg.m_mgr.updateFrameColor(def.getFrameColor());
    wg.m_mgr.setFillColor(def.getFillColor());
    wg.m_mgr.setFillComposite(def.getFillComposite());
    
    wg.m_mgr.setStroke(def.getStroke(wg));
  }
  
  public static boolean canDraw(float sf, XgdLayer l)
  {
    // The check is inclusive: with a threshold of 0.5, a scale factor of 0.5 draws and 0.49 does
    // not.
    return sf >= l.getDef().scaleThreshold;
  }
  
  public static void cleanup()
  {
    // Once globalDefs is null, the next processGlobalDefs call installs its array as the global
    // one.
    globalDefs = null;
    defsByKey.clear();
    defsByType.clear();
  }
}
