/*
 * Builds Measurement objects from six model parameters, one per attribute. Each parameter is a
 * "|"-separated list of groups written as "group#name:value,...". load parses all six once and
 * creates six editors per measurement. An editor's change goes through updateValue: it sets the
 * attribute, rewrites that attribute's whole parameter across all groups back into the model, and
 * refreshes the measurement's editors. Because groups is a TreeMap, group names are kept sorted,
 * which fixes both the row order and the serialization order.
 */
package ui.data.coregen.configpages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.resource.HResource;

public class ParamRegistry 
{   
    /**
     * Maps the trimmed measurement name to its Measurement; a name seen in several parameters
     * shares one object.
     */
    private HashMap entries;
    /**
     * Maps a group name to a Vector of Measurements in the order they were first parsed.
     */
    TreeMap  groups ;
    /**
     * Maps a measurement name to its six editors, in the column order fixed by createEditors.
     */
    private HashMap  editors;
    private HACGCJModel model;
    ParamRegistry(HACGCJModel mdl)
    {
        model = mdl;
        entries = new HashMap();
        editors = new HashMap();
        groups = new TreeMap();
    }
    /**
     * Parses only when nothing has been loaded yet and monitoring is enabled in the model. A later
     * call returns false, so callers build rows just once. If the parameters produce no
     * measurements, entries stays empty and the next call parses again.
     */
    public boolean load() {
        if (entries.isEmpty() && isEnabledInModel())
        {
            parseParams();
            buildEditors();
            return true;
        }
        return false;
    }
    public boolean isEnabledInModel()
    { 
        String enabled = model.getParamValue(ConfigNames.SMON_ENABLE_INT_VOLTAGE_MONITORING);
        if (enabled.equalsIgnoreCase("1") || enabled.equalsIgnoreCase("true"))
            return true;
        return false;
    }
    public void parseParams()
    {
        // A measurement joins the group of the first parameter that lists it, and that group name
        // becomes its description. Later parameters only set further attributes on the same
        // object.
        parseGroup(ConfigNames.SMON_INT_MEASUREMENT_ENABLE, ConfigNames.ENABLE);
        parseGroup(ConfigNames.SMON_INT_MEASUREMENT_AVG_ENABLE, ConfigNames.AVG_ENABLE);
        parseGroup(ConfigNames.SMON_INT_MEASUREMENT_ALARM_ENABLE, ConfigNames.ALARM_ENABLE);
        parseGroup(ConfigNames.SMON_INT_MEASUREMENT_TH_LOW, ConfigNames.TH_LOW);
        parseGroup(ConfigNames.SMON_INT_MEASUREMENT_TH_HIGH, ConfigNames.TH_HIGH);
        parseGroup(ConfigNames.SMON_INT_MEASUREMENT_MODE, ConfigNames.ADC_MODE);
    }
    /**
     * Example: "Supply#VCC:1,VAUX:0|Temp#T1:1" gives group Supply with VCC and VAUX, and group
     * Temp with T1, setting attr to "1", "0" and "1". Segments without "#" and items without ":"
     * are skipped.
     */
    private void parseGroup(String val, String attr)
    {
        // split by groups
         String[] _groups = model.getParamValue(val).split("\\|");
         for (int i = 0; i < _groups.length; i++)
         {
            // split name - data
             String[] _list = _groups[i].split("#");
             if (_list.length > 1)
             {
                 String name = _list[0].trim();
                 // The group's vector is created before its items are checked, so a group whose
                 // items are all malformed still exists, empty.
                 Vector check = (Vector)groups.get(name);
                 if (check == null)
                 {
                     check = new Vector();
                     groups.put(name, check);
                 }
                 // split items
                 String[] _items = _list[1].split(",");
                 for (int k = 0; k < _items.length; k++)
                 {
                      // create entry if not exists
                     // split item - value
                     String[] _items2 = _items[k].split(":");
                     if (_items2.length > 1)
                     {
                        String measurement = _items2[0].trim();
                        String value = _items2[1].trim();
                        Measurement m = (Measurement)entries.get(measurement);
                        if (m == null)
                        {
                            m = new Measurement(_items2[0]);
                            m.setAttributeValue(ConfigNames.DESC, name);
                            entries.put(measurement, m);
                            check.add(m);
                        }
                        //set attribute
                        m.setAttributeValue(attr, value);
                     }
                 }
                 
             }
         }
         // format: section#name:value,...|

    }
    public HashMap getEntries()
    {
        return entries;
    }
    public TreeMap getGroups()
    {
        return groups;
    }
    /**
     * Does nothing for an unknown name. Unlike updateValue, it neither writes to the model nor
     * refreshes editors.
     */
    public void setEntryAttribute(String measurement, String attr, String value)
    {
        Measurement t = (Measurement)entries.get(measurement);
        if (t != null)
        {
            t.setAttributeValue(attr, value);
        }
    }
    /**
     * The order is fixed: store the value, write it to the model, then refresh the editors. The
     * refresh reads from the measurement, so the editors show the new value.
     */
    public void updateValue(Measurement m, String attr, String b)
    {
        if (m != null)
        {
          m.setAttributeValue(attr, b);
        }
        persistGroup(attr);
        notifyEditors(m);
    }
    /**
     * Example for the enable attribute with groups A holding a=1, b=0 and B holding c=1: "A #
     * a:1,b:0|B # ,c:1". sepItem is not reset for each group, so later groups start with ",". The
     * parser handles this: split gives an empty item with no ":", which is skipped, and the spaces
     * around the group name are trimmed. Only the six attributes below are written back; any other
     * key builds the string but writes nothing.
     */
    private void persistGroup(String attr)
    {
        Iterator it = groups.keySet().iterator();
        String val = "";
        String sepStr = "";
        String sepItem = "";
        while (it.hasNext())
        {
           String name =  (String)it.next();
           Vector items = (Vector)groups.get(name);
           val += sepStr + name + " # ";
           sepStr = "|";
           Iterator it2 = items.iterator();
           while (it2.hasNext())
           {
               Measurement m = (Measurement)it2.next();
               val += sepItem + m.getName() + ":" +  m.getAttribute(attr); 
               sepItem = ",";
           }
        }
        if (attr.equalsIgnoreCase(ConfigNames.ENABLE))
            model.applyStringPairSilently(ConfigNames.SMON_INT_MEASUREMENT_ENABLE, val);      
        else if (attr.equalsIgnoreCase(ConfigNames.AVG_ENABLE))
            model.applyStringPairSilently(ConfigNames.SMON_INT_MEASUREMENT_AVG_ENABLE, val);      
        else if (attr.equalsIgnoreCase(ConfigNames.ALARM_ENABLE))
           model.applyStringPairSilently(ConfigNames.SMON_INT_MEASUREMENT_ALARM_ENABLE, val);      
        else if (attr.equalsIgnoreCase(ConfigNames.ADC_MODE))
            model.applyStringPairSilently(ConfigNames.SMON_INT_MEASUREMENT_MODE, val);      
        else if (attr.equalsIgnoreCase(ConfigNames.TH_LOW))
            model.applyStringPairSilently(ConfigNames.SMON_INT_MEASUREMENT_TH_LOW, val);      
        else if (attr.equalsIgnoreCase(ConfigNames.TH_HIGH))
            model.applyStringPairSilently(ConfigNames.SMON_INT_MEASUREMENT_TH_HIGH, val);      
        
    }
    /**
     * Needs editors registered under m's name, which load builds. It refreshes every editor of
     * that measurement, including the one that made the change.
     */
    public void notifyEditors(Measurement m)
    {
        Vector _eds = (Vector)editors.get(m.getName());
        Iterator it = _eds.iterator();
        while(it.hasNext())
        {
            ParamEditor p = (ParamEditor)it.next();
            p.update();
        }
    }
    private void buildEditors()
    {
        
        Iterator it = entries.values().iterator();
        while(it.hasNext())
        {
            Measurement m = (Measurement)it.next();
            // Each measurement is keyed by its getName value, which ParamNode and notifyEditors
            // use for lookup.
            editors.put(m.getName(), createEditors(m));
        }
        
    }
    Vector createEditors(Measurement m)
    {
        // The order in which the editors are added defines the column indices used by getComponent
        // and getEditorValue.
        Vector e = new Vector();
        e.add(new BooleanParamCheckBox(ConfigNames.ENABLE, m, this));
        e.add(new BooleanParamCheckBox(ConfigNames.AVG_ENABLE, m, this));
        e.add(new BooleanParamCheckBox(ConfigNames.ALARM_ENABLE, m, this));
        e.add(new ParamTextField(ConfigNames.ADC_MODE, m, this, (HResource) null));
        e.add(new ParamTextField(ConfigNames.TH_LOW, m, this, (HResource) null));
        e.add(new ParamTextField(ConfigNames.TH_HIGH, m, this, (HResource) null));
        return e;
    }
    public JComponent getComponent(String name, int column)
    {
        // Returns null when no editors exist for the name, for example before load has built them.
        Vector v = (Vector)editors.get(name);
        if (v != null)
        {
            return (JComponent)v.get(column);
        }
        return null;
    }
    public String getEditorValue(String name, int column)
    {
        Vector v = (Vector)editors.get(name);
        if (v != null)
        {
            return ((ParamEditor)v.get(column)).getValue();
        }
        return null;
    }
}
