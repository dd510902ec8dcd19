/*
 * Builds a two-level tree of device families and their parts from all DeviceInfo values. The
 * devices are first grouped by family name in a LinkedHashMap, so the families appear in the order
 * first seen. Each family then becomes a node labelled "family (vendor)", with one child node for
 * each of its parts.
 */
package ui.dlg.interfacechooser.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;
import ui.utils.Strings;

public class DeviceTreeModel extends DefaultTreeModel
{
    public DeviceTreeModel(DefaultMutableTreeNode root)
    {   
        super(root);
        populateDevices();
    }
    
    private void populateDevices()
    {
        DeviceInfo[] devices = DeviceInfo.values();
        
        ArrayList<DeviceInfo> deviceList = new ArrayList(Arrays.asList(devices));
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.getRoot();
        //Map from the family name to its components, kept in insertion order
        Map<String, List<DeviceInfo2>> deviceMap = new LinkedHashMap<String, List<DeviceInfo2>>();
        HashMap<String, String> displayNames = new HashMap<String, String>();
        DeviceInfo di;
        
        for(int i = 0; i < deviceList.size(); i++)
        {
            di = deviceList.get(i);
            String deviceName = di.name();
            // When Strings.isValid rejects the family name, the device's own constant name is used
            // as its family.
            String familyName = (Strings.isValid(di.findFamilyName()))? di.findFamilyName() : deviceName;
            String vendorName = di.getVendor().getVendorName();
            
            String familyDisplayName = String.format("%s (%s)",familyName, vendorName);

            List<DeviceInfo2> deviceComponents = di.getParts();

            if (deviceMap.containsKey(familyName))
            {
                List<DeviceInfo2> componentList = deviceMap.get(familyName);
                // A later device of a family that has already been seen appends its parts to the
                // list stored for that family; its vendor does not change the label.
                componentList.addAll(deviceComponents);
            }
            else
            {
                deviceMap.put(familyName ,deviceComponents);
                // The label comes from the first device seen for the family; for example, family
                // "F" from vendor "V" gives "F (V)".
                displayNames.put(familyName, familyDisplayName);
            }
        }
        
        int count = 0;
        Set<Entry<String,List<DeviceInfo2>>> deviceEntries = deviceMap.entrySet();
        for (Entry<String,List<DeviceInfo2>> v : deviceEntries)
        {
            String deviceName = v.getKey();
            List<DeviceInfo2> components = v.getValue();
            
            if (displayNames.containsKey(deviceName))
            {
                DefaultMutableTreeNode familyNode = new DefaultMutableTreeNode(displayNames.get(deviceName));
                // Nodes are inserted directly rather than through insertNodeInto, so no model
                // events fire; this runs only from the constructor.
                root.insert(familyNode,count++);
                
                for(int i = 0; i < components.size(); i++)
                {
                    DeviceInfo2 component = components.get(i);
                    DefaultMutableTreeNode compNode = new DefaultMutableTreeNode(component.getName());
                    familyNode.insert(compNode, i);
                }
            }
        }
    }
}
