/*
 * Wraps a native hierarchical-block handle and keeps this block's diagram display settings as
 * string GUI parameters stored on an RsbDiagramTree under this block. Most settings are lists of
 * names in which each entry is followed by "|", so membership is tested by searching for "name|";
 * the ignored-automation lists instead put the separator before each name. Setters read the
 * current string, add or remove entries and write it back, while getters tokenize it and resolve
 * each name through the tree, dropping names that no longer resolve. Overloads that take a prefix
 * store the same setting under "prefix_key", giving each view its own copy, and the others use the
 * bare key. Comments on the canvas are kept as an id list plus per-id parameters for text, font,
 * colors and attachment.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ui.data.ResourceItem;
import ui.data.rsbi;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.utils.Strings;

public class HierBlock extends Block {
    /**
     * GUI parameter keys for the hidden nets, hidden IP VLNVs, hidden interface nets and hidden
     * interface VLNVs of this block; each value is a list whose entries are each followed by
     * LIST_SEPARATOR.
     */
    private static String HIDE_NET_PROP = "HideNet";
    private static String HIDE_IP_PROP = "HideIP";
    private static String HIDE_INTF_NET_PROP = "HideIntfNet";
    private static String HIDE_INTF_VLNV_PROP = "HideIntfVlnv";
    /**
     * Every list in this class is split on this string and every membership test looks for "name"
     * followed by it, so changing it makes previously stored lists unreadable.
     */
    public static String LIST_SEPARATOR = "|";
    
    /**
     * Key holding the "|"-terminated list of comment ids; the prefixes below are joined directly
     * to a comment id to form that comment's own keys, e.g. "linecolor_" + id.
     */
    private static String COMMENT_ID_PROP = "commentid";
    private static String lineColorPrefix = "linecolor_";
    private static String fillColorPrefix = "fillcolor_";
    private static String textColorPrefix = "textcolor_";
    private static String linkToTypePrefix = "linktotype_";
    private static String linkToObjPrefix = "linktoobj_";
    /**
     * Values stored under "linktotype_" + id to record what kind of object a comment is attached
     * to; loadComments turns each one back into the matching tree lookup.
     */
    private static String CELL_TYPE = "bd_cell";
    private static String PIN_TYPE = "bd_pin";
    private static String PORT_TYPE = "bd_port";
    private static String INTF_PIN_TYPE = "bd_intf_pin";
    private static String INTF_PORT_TYPE = "bd_intf_port";
    private static String fontPrefix = "font_";
     
    /**
     * Keys for the automation-ignore lists, expanded hierarchy, pinned blocks and ports, and layer
     * maps; the prefix overloads turn the last five into "prefix_key" through joinKey.
     */
    private static String ignoreBlkAutomationProp = "IgnoreBlkAutomation";
    private static String ignoreConnAutomationProp = "IgnoreConnAutomation";
    private static String expandedHierarchyProp = "ExpandedHierarchyInLayout";
    private static String pinnedBlocksProp = "PinnedBlocks";
    private static String pinnedPortsProp = "PinnedPorts";
    private static String defaultLayersProp = "DefaultLayers";
    private static String layersProp = "Layers";
    
    /**
     * Handle of the native hierarchical block itself; the superclass only receives the handle
     * converted to the block base, so getCPtr is overridden to hand out this one.
     */
    long m_cPtr;
    public HierBlock(long cPtr)
    {
        super(rsbi.RSBHierBlock_SWIGUpcast(cPtr));
        m_cPtr = cPtr;
    }
    
    @Override
    public long getCPtr()
    {
        return m_cPtr;
    }
    
    public Component3 getDesign()
    {
        // Builds a new Component3 wrapper around the native design on every call; nothing here
        // checks the returned pointer.
        long lPtr = rsbi.RSBHierBlock_getDesign(m_cPtr);
        return new Component3(lPtr);
    }
    
    public IpInstance getIpInst()
    {
        long lPtr = rsbi.RSBHierBlock_getIPInst(m_cPtr);
        // A native pointer that is not greater than zero means there is no IP instance, and the
        // caller gets null.
        if (lPtr > 0) return new IpInstance(lPtr, this);
        return null;
    }
    
    /**
     * A flag with no stored value, or an empty one, counts as set, so flags start on; once a value
     * is stored only the exact string "true" counts as set, e.g. "false" or "TRUE" both read as
     * cleared.
     */
    public boolean isIntfFlagSet(RsbDiagramTree tree, InterfaceFlag flag)
    {
        String value = tree.getGuiParam(this, flag.getKey());
        if (value != null && value.length() > 0) return value.equals("true");
        return true;
    }
    
    /**
     * Same rule as isIntfFlagSet, applied to the AxiProtocol keys: absent or empty means set,
     * otherwise only "true" means set.
     */
    public boolean isBlockFlagSet(RsbDiagramTree tree, AxiProtocol flag)
    {
        String value = tree.getGuiParam(this, flag.getKey());
        if (value != null && value.length() > 0) return value.equals("true");
        return true;
    }
    
    /**
     * Collects each InterfaceFlag that has a stored value other than "true"; flags never written
     * do not appear because they default to set.
     */
    public ArrayList getClearedIntfFlags(RsbDiagramTree tree)
    {
        ArrayList flags = new ArrayList();
        for (InterfaceFlag flag : InterfaceFlag.values())
        {
            if (!isIntfFlagSet(tree, flag)) flags.add(flag);
        }
        return flags;
    }
    
    /**
     * Collects each AxiProtocol flag that has a stored value other than "true", by the same
     * default-on rule.
     */
    public ArrayList getClearedBlockFlags(RsbDiagramTree tree)
    {
        ArrayList flags = new ArrayList();
        for (AxiProtocol flag : AxiProtocol.values())
        {
            if (!isBlockFlagSet(tree, flag)) flags.add(flag);
        }
        return flags;
    }
    
    public ArrayList getFlags(RsbDiagramTree tree)
    {
        ArrayList flags = new ArrayList();
        for (AxiProtocol flag : AxiProtocol.values())
        {
        }
        return flags;
    }
    
    public void setIntfFlag(RsbDiagramTree tree, InterfaceFlag flag, boolean isSet)
    {
        // Stores an explicit "true" or "false" instead of deleting the key, so the stored value,
        // not the default, decides what isIntfFlagSet returns afterwards.
        tree.setGuiParam(this, flag.getKey(), isSet ? "true" : "false");
    }
    
    public void setBlockFlag(RsbDiagramTree tree, AxiProtocol flag, boolean isSet)
    {
        tree.setGuiParam(this, flag.getKey(), isSet ? "true" : "false");
    }
    
    /**
     * A null vInfo deletes the whole hidden-VLNV list. Otherwise, hiding appends "vInfo|" when
     * absent and showing removes it: with "a|b|", hiding c gives "a|b|c|" and then showing a gives
     * "b|c|".
     */
    public void setHiddenIntfVlnv(RsbDiagramTree tree, String vInfo, boolean visible)
    {
        if (vInfo == null)
        {
            tree.deleteGuiParam(this, HIDE_INTF_VLNV_PROP);
            return;
        }
        String guiParamStr = tree.getGuiParam(this, HIDE_INTF_VLNV_PROP);
        if (!visible && !guiParamStr.contains(vInfo + LIST_SEPARATOR))
        {
            guiParamStr += vInfo + "|";
            tree.setGuiParam(this, HIDE_INTF_VLNV_PROP, guiParamStr);
        }
        else if (visible && guiParamStr.contains(vInfo + LIST_SEPARATOR))
        {
            guiParamStr = guiParamStr.replace(vInfo + LIST_SEPARATOR, "");
            tree.setGuiParam(this, HIDE_INTF_VLNV_PROP, guiParamStr);
        }
        // When showing this vlnv, make sure Generic mode is shown as well
        if (visible) setBlockFlag(tree, AxiProtocol.Generic, true);
    }
    
    public ArrayList getHiddenIntfVlnvs(RsbDiagramTree tree)
    {
        // Returns the stored VLNV strings as tokens, without checking them against the design.
        return Strings.tokenizeString(tree.getGuiParam(this, HIDE_INTF_VLNV_PROP), LIST_SEPARATOR);
    }
    
    /**
     * Hidden nets are kept by their full name; a null net deletes the whole list. Showing a net
     * also shows its VLNV through setHiddenIntfVlnv, which in turn switches the Generic flag on.
     */
    public void setHiddenNet(RsbDiagramTree tree, Net net, boolean visible)
    {
        if (net == null)
        {
            tree.deleteGuiParam(this, HIDE_NET_PROP);
            return;
        }
        String guiParamStr = tree.getGuiParam(this, HIDE_NET_PROP);
        if (!visible && !guiParamStr.contains(net.getFullName() + LIST_SEPARATOR))
        {
            guiParamStr += net.getFullName() + "|";
            tree.setGuiParam(this, HIDE_NET_PROP, guiParamStr);
        }
        else if (visible && guiParamStr.contains(net.getFullName() + LIST_SEPARATOR))
        {
            guiParamStr = guiParamStr.replace(net.getFullName() + LIST_SEPARATOR, "");
            tree.setGuiParam(this, HIDE_NET_PROP, guiParamStr);
        }
        // When showing this net, show its vlnv as well
        if (visible) setHiddenIntfVlnv(tree, net.getVlnv(), true);
    }
    
    public void setLayerProp(RsbDiagramTree tree, String prefix, String layer, String state)
    {
        // Stores into the per-view layer map, not the default one.
        setLayerProp(tree, prefix, layer, state, false);
    }
    
    /**
     * Reads the whole stored map, changes one entry and writes the whole map back, so other layers
     * keep their states; useDefault picks the "prefix_DefaultLayers" key over "prefix_Layers".
     */
    public void setLayerProp(RsbDiagramTree tree, String prefix, String layer, String state, boolean useDefault)
    {
        // Get the current map of layers/states
        HashMap map = getLayerMap(tree, prefix, useDefault);
        
        map.put(layer, state);
        saveLayerMap(tree, prefix, map, useDefault);
    }
    
    public void setLayerProps(RsbDiagramTree tree, String prefix, HashMap values)
    {
        setLayerProps(tree, prefix, values, false);
    }
    
    /**
     * Merges the given layer-to-state pairs into the stored map, overwriting states of layers
     * already present, and saves once after all pairs are merged; keys and values must be Strings
     * or the casts below throw.
     */
    public void setLayerProps(RsbDiagramTree tree, String prefix, HashMap values, boolean useDefault)
    {
        // Get the current map of layers/states
        HashMap map = getLayerMap(tree, prefix, useDefault);
        
        // Add the new ones
        Set propSet = values.entrySet();
        Iterator in = propSet.iterator();
        while (in.hasNext())
        {
            Map.Entry me = (Map.Entry)in.next();
            String layer = (String)me.getKey();
            String state = (String)me.getValue();
            map.put(layer, state);
        }
        
        // Save the changes
        saveLayerMap(tree, prefix, map, useDefault);
    }
    
    /**
     * The stored form is "layer:state|layer:state|": "L1:on|L2:off|" becomes {L1=on, L2=off}. A
     * LinkedHashMap keeps the stored order, so a read followed by saveLayerMap writes entries back
     * in the same order.
     */
    public HashMap getLayerMap(RsbDiagramTree tree, String prefix, boolean useDefault)
    {
        String storedLayerMap = tree.getGuiParam(this, useDefault ? joinKey(prefix, defaultLayersProp) : joinKey(prefix, layersProp));
        HashMap map = new LinkedHashMap();
        // When Strings.isValid rejects the stored value the caller gets an empty map, and a later
        // save then starts the list from scratch.
        if (!Strings.isValid(storedLayerMap)) return map;
        
        // Break down the stored key:value list back into the hash map
        ArrayList<String> props = Strings.tokenizeString(storedLayerMap, LIST_SEPARATOR);
        for (String prop : props)
        {
            if (Strings.isValid(prop))
            {
                String[] keyVal = prop.split(":");
                // Tokens that do not split into exactly two parts are dropped: "a:b:c" splits into
                // three and "a:" into one, since split discards trailing empty strings.
                if (keyVal.length == 2) map.put(keyVal[0], keyVal[1]);
            }
        }
        return map;
    }
    
    /**
     * Inverse of getLayerMap: writes every entry as "layer:state|" in the map's iteration order
     * and replaces the whole stored value.
     */
    private void saveLayerMap(RsbDiagramTree tree, String prefix, HashMap map, boolean useDefault)
    {
        String storedLayerMap = "";
        Set propSet = map.entrySet();
        Iterator in = propSet.iterator();
        StringBuilder builder = new StringBuilder();
        while (in.hasNext())
        {
            Map.Entry me = (Map.Entry)in.next();
            String layer = (String)me.getKey();
            String state = (String)me.getValue();
            builder.append(layer);
            builder.append(":");
            builder.append(state);
            builder.append(LIST_SEPARATOR);
        }
        storedLayerMap = builder.toString();
        tree.setGuiParam(this, useDefault ? joinKey(prefix, defaultLayersProp) : joinKey(prefix, layersProp), storedLayerMap);
    }
    
    public void setPinnedBlocks(String prefix, RsbDiagramTree tree, Collection blocks, boolean isPinned)
    {
        // Pins for a view are stored under "prefix_PinnedBlocks", separate from the unprefixed
        // list written by the next overload.
        updatePinnedBlocks(joinKey(prefix, pinnedBlocksProp), tree, blocks, isPinned);
    }
    
    public void setPinnedBlocks(RsbDiagramTree tree, Collection blocks, boolean isPinned)
    {
        updatePinnedBlocks(pinnedBlocksProp, tree, blocks, isPinned);
    }
    
    /**
     * Pinned blocks are kept by full name. A null collection deletes the list; otherwise each
     * block is appended as "name|" or removed, e.g. "top/a|" pinned with top/a and top/b gives
     * "top/a|top/b|". The parameter is only rewritten when at least one entry changed.
     */
    public void updatePinnedBlocks(String key, RsbDiagramTree tree, Collection blocks, boolean isPinned)
    {
        if (blocks == null)
        {
            tree.deleteGuiParam(this, key);
            return;
        }
        boolean changed = false;
        String guiParamStr = tree.getGuiParam(this, key);
        Iterator in = blocks.iterator();
        while (in.hasNext())
        {
            // Every element must be a Block, or the cast throws before anything is saved.
            Block block = (Block)in.next();
            boolean alreadyPinned = guiParamStr.contains(block.getFullName() + LIST_SEPARATOR);
            
            if (isPinned && !alreadyPinned)
            {
                guiParamStr += block.getFullName() + "|";
                changed = true;
            }
            else if (!isPinned && alreadyPinned)
            {
                guiParamStr = guiParamStr.replace(block.getFullName() + LIST_SEPARATOR, "");
                changed = true;
            }
        }
        if (changed) tree.setGuiParam(this, key, guiParamStr);
    }
    
    /**
     * Unlike pinned blocks, pinned ports are kept by short name (getName), which is also what
     * isPortPinned and getPorts expect; elements must be Component2, and a null collection deletes
     * the view's list.
     */
    public void setPinnedPorts(String prefix, RsbDiagramTree tree, Collection blocks, boolean isPinned)
    {
        if (blocks == null)
        {
            tree.deleteGuiParam(this, joinKey(prefix, pinnedPortsProp));
            return;
        }
        boolean changed = false;
        String guiParamStr = tree.getGuiParam(this, joinKey(prefix, pinnedPortsProp));
        Iterator in = blocks.iterator();
        while (in.hasNext())
        {
            Component2 block = (Component2)in.next();
            boolean alreadyPinned = guiParamStr.contains(block.getName() + LIST_SEPARATOR);
            
            if (isPinned && !alreadyPinned)
            {
                guiParamStr += block.getName() + "|";
                changed = true;
            }
            else if (!isPinned && alreadyPinned)
            {
                guiParamStr = guiParamStr.replace(block.getName() + LIST_SEPARATOR, "");
                changed = true;
            }
        }
        if (changed) tree.setGuiParam(this, joinKey(prefix, pinnedPortsProp), guiParamStr);
    }
    
    /**
     * Same add-or-remove logic as the prefixed overload, applied to the unprefixed "PinnedPorts"
     * key.
     */
    public void setPinnedPorts(RsbDiagramTree tree, Collection blocks, boolean isPinned)
    {
        if (blocks == null)
        {
            tree.deleteGuiParam(this, pinnedPortsProp);
            return;
        }
        boolean changed = false;
        String guiParamStr = tree.getGuiParam(this, pinnedPortsProp);
        Iterator in = blocks.iterator();
        while (in.hasNext())
        {
            Component2 block = (Component2)in.next();
            boolean alreadyPinned = guiParamStr.contains(block.getName() + LIST_SEPARATOR);
            
            if (isPinned && !alreadyPinned)
            {
                guiParamStr += block.getName() + "|";
                changed = true;
            }
            else if (!isPinned && alreadyPinned)
            {
                guiParamStr = guiParamStr.replace(block.getName() + LIST_SEPARATOR, "");
                changed = true;
            }
        }
        if (changed) tree.setGuiParam(this, pinnedPortsProp, guiParamStr);
    }
    
    /**
     * Rebuilds both pinned lists of the view, keeping only names that still resolve: blocks by
     * tree path, ports by the design's external ports and then its external interfaces. E.g.
     * "a|b|" with b gone becomes "a|".
     */
    public void prunePinnedItems(String prefix, RsbDiagramTree tree)
    {
        // Remove any pinned blocks that no longer exist
        String newPinnedStr = "";
        String blocks = tree.getGuiParam(this, joinKey(prefix, pinnedBlocksProp));
        ArrayList<String> blockNames = Strings.tokenizeString(blocks, LIST_SEPARATOR);
        for (String blkName : blockNames)
        {
            Block block = tree.getBlockByPath(blkName);
            if (block != null) newPinnedStr += blkName + "|";
        }
        // A list whose entries have all vanished is deleted rather than stored empty; otherwise
        // the parameter is rewritten only when the rebuilt string differs from the stored one.
        if (!blocks.isEmpty() && newPinnedStr.isEmpty()) tree.deleteGuiParam(this, joinKey(prefix, pinnedBlocksProp));
        else if (!blocks.equals(newPinnedStr)) tree.setGuiParam(this, joinKey(prefix, pinnedBlocksProp), newPinnedStr);
        
        // Remove any pinned ports that no longer exist
        newPinnedStr = "";
        blocks = tree.getGuiParam(this, joinKey(prefix, pinnedPortsProp));
        blockNames = Strings.tokenizeString(blocks, LIST_SEPARATOR);
        for (String blkName : blockNames)
        {
            // Stored port names are tried as external ports first and then as external interfaces
            // of this block's design; a name resolving to neither is dropped.
            Component2 blockPort = getDesign().getExtPortByPath(blkName);
            if (blockPort == null) blockPort = getDesign().getExtBifByPath(blkName);
            if (blockPort != null) newPinnedStr += blkName + "|";
        }
        if (!blocks.isEmpty() && newPinnedStr.isEmpty()) tree.deleteGuiParam(this, joinKey(prefix, pinnedPortsProp));
        else if (!blocks.equals(newPinnedStr)) tree.setGuiParam(this, joinKey(prefix, pinnedPortsProp), newPinnedStr);
    }
    
    /**
     * Same pruning as the prefixed overload, applied to the unprefixed pinned-block and
     * pinned-port keys.
     */
    public void prunePinnedItems(RsbDiagramTree tree)
    {
        // Remove any pinned blocks that no longer exist
        String newPinnedStr = "";
        String blocks = tree.getGuiParam(this, pinnedBlocksProp);
        ArrayList<String> blockNames = Strings.tokenizeString(blocks, LIST_SEPARATOR);
        for (String blkName : blockNames)
        {
            Block block = tree.getBlockByPath(blkName);
            if (block != null) newPinnedStr += blkName + "|";
        }
        if (!blocks.isEmpty() && newPinnedStr.isEmpty()) tree.deleteGuiParam(this, pinnedBlocksProp);
        else if (!blocks.equals(newPinnedStr)) tree.setGuiParam(this, pinnedBlocksProp, newPinnedStr);
        
        // Remove any pinned ports that no longer exist
        newPinnedStr = "";
        blocks = tree.getGuiParam(this, pinnedPortsProp);
        blockNames = Strings.tokenizeString(blocks, LIST_SEPARATOR);
        for (String blkName : blockNames)
        {
            Component2 blockPort = getDesign().getExtPortByPath(blkName);
            if (blockPort == null) blockPort = getDesign().getExtBifByPath(blkName);
            if (blockPort != null) newPinnedStr += blkName + "|";
        }
        if (!blocks.isEmpty() && newPinnedStr.isEmpty()) tree.deleteGuiParam(this, pinnedPortsProp);
        else if (!blocks.equals(newPinnedStr)) tree.setGuiParam(this, pinnedPortsProp, newPinnedStr);
    }
    
    // value is a LIST_SEPARATOR separated list of hierarchical block paths
    public void setExpandedHierarchy(String prefix, RsbDiagramTree tree, String value)
    {
        // The value is stored as given; getExpandedHierarchy later filters it to names that
        // resolve to hierarchical blocks.
        tree.setGuiParam(this, joinKey(prefix, expandedHierarchyProp), value);
    }
    
    public void setExpandedHierarchy(RsbDiagramTree tree, String value)
    {
        tree.setGuiParam(this, expandedHierarchyProp, value);
    }
    
    /**
     * Hidden interface nets are kept by full name; a null net deletes the whole list. Showing a
     * net also shows its domain name in the hidden-VLNV list, which turns the Generic flag back
     * on.
     */
    public void setHiddenIntfNet(RsbDiagramTree tree, InterfaceNet net, boolean visible)
    {
        if (net == null)
        {
            tree.deleteGuiParam(this, HIDE_INTF_NET_PROP);
            return;
        }
        String guiParamStr = tree.getGuiParam(this, HIDE_INTF_NET_PROP);
        if (!visible && !guiParamStr.contains(net.getFullName() + LIST_SEPARATOR))
        {
            guiParamStr += net.getFullName() + LIST_SEPARATOR;
            tree.setGuiParam(this, HIDE_INTF_NET_PROP, guiParamStr);
        }
        else if (visible && guiParamStr.contains(net.getFullName() + LIST_SEPARATOR))
        {
            guiParamStr = guiParamStr.replace(net.getFullName() + LIST_SEPARATOR, "");
            tree.setGuiParam(this, HIDE_INTF_NET_PROP, guiParamStr);
        }
        // When showing this interface net, show its vlnv as well
        if (visible) setHiddenIntfVlnv(tree, net.getDomainName(), true);
    }
    
    /**
     * Hidden IPs are kept as VLNV strings; getInstances drops each block whose getVlnv is in this
     * list. A null vlnv deletes the whole list.
     */
    public void setHiddenIp(RsbDiagramTree tree, String vlnv, boolean visible)
    {
        if (vlnv == null)
        {
            tree.deleteGuiParam(this, HIDE_IP_PROP);
            return;
        }
        String guiParamStr = tree.getGuiParam(this, HIDE_IP_PROP);
        if (!visible && !guiParamStr.contains(vlnv + LIST_SEPARATOR))
        {
            guiParamStr += vlnv + LIST_SEPARATOR;
            tree.setGuiParam(this, HIDE_IP_PROP, guiParamStr);
        }
        else if (visible && guiParamStr.contains(vlnv + LIST_SEPARATOR))
        {
            guiParamStr = guiParamStr.replace(vlnv + LIST_SEPARATOR, "");
            tree.setGuiParam(this, HIDE_IP_PROP, guiParamStr);
        }
    }
    
    /**
     * Blocks go to the block-automation list and any other object to the connection-automation
     * list. These lists put the separator before each full name, e.g. "|top/a|top/b". The
     * duplicate check compares resolved objects from getIgnored rather than strings.
     */
    public void addIgnored(RsbDiagramTree tree, Component2 obj)
    {
        boolean isBlock = obj instanceof Block;
        ArrayList ignored = getIgnored(tree, isBlock);
        if (ignored.contains(obj)) return;
        String propName = isBlock ? ignoreBlkAutomationProp : ignoreConnAutomationProp;
        String value = tree.getGuiParam(this, propName);
        value += LIST_SEPARATOR + obj.getFullName();
        tree.setGuiParam(this, propName, value);
    }
    
    /**
     * Marks every object of the set as ignored, as addIgnored does for one object.
     */
    public void addIgnoredAll(RsbDiagramTree tree, SelectionSet objs)
    {
        Iterator in = objs.getSelectedItems().iterator();
        while (in.hasNext())
        {
            Object item = in.next();
            // Items that are not Component2 are skipped, since only those have a full name to
            // store.
            if (item instanceof Component2) addIgnored(tree, (Component2)item);
        }
    }

    /**
     * Gathers the selected objects that are currently ignored from both lists first and removes
     * them afterwards; each removeIgnored call re-reads and rewrites the stored string.
     */
    public void removeIgnoredAll(RsbDiagramTree tree, SelectionSet objs)
    {
        ArrayList ignored = new ArrayList();
        
        // Get a list of the selected objects that are currently ignored
        Iterator in = getIgnored(tree, true).iterator();
        while (in.hasNext())
        {
            Component2 item = (Component2)in.next();
            // Each ignored item is cast to Selectable for the lookup in the selection set.
            if (objs.contains((Selectable)item)) ignored.add(item);
        }
        in = getIgnored(tree, false).iterator();
        while (in.hasNext())
        {
            Component2 item = (Component2)in.next();
            if (objs.contains((Selectable)item)) ignored.add(item);
        }
        
        // Remove them all
        in = ignored.iterator();
        while(in.hasNext())
        {
            Component2 item = (Component2)in.next();
            removeIgnored(tree, item);
        }
    }
    
    public void removeIgnored(RsbDiagramTree tree, Component2 obj)
    {
        // Chooses the list by the same Block test as addIgnored, so an object is removed from the
        // list it was added to.
        boolean isBlock = obj instanceof Block;
        ArrayList ignored = getIgnored(tree, isBlock);
        if (!ignored.contains(obj)) return;
        String propName = isBlock ? ignoreBlkAutomationProp : ignoreConnAutomationProp;
        // The size counts resolved objects, not stored names, so when only one entry still
        // resolves the whole string is cleared, stale names included.
        if (ignored.size() == 1) tree.setGuiParam(this, propName, "");
        else
        {
            String value = tree.getGuiParam(this, propName);
            // Replacing "|name|" with "|" only matches entries that have a separator on both
            // sides. With the "|a|b" form the final entry has no trailing separator, so one is
            // appended for the replace and removed again afterwards.
            value = (value + LIST_SEPARATOR).replace(LIST_SEPARATOR + obj.getFullName() + LIST_SEPARATOR, LIST_SEPARATOR);
            // E.g. removing b from "|a|b": "|a|b|" becomes "|a|" after the replace and "|a" after
            // the trailing separator is cut.
            value = value.substring(0, value.length() - LIST_SEPARATOR.length());
            tree.setGuiParam(this, propName, value);
        }
    }
    
    /**
     * Resolves each stored name: blocks by block path; connections first as an interface path,
     * then as a port path. Names that resolve to nothing are left out, so the result can be
     * shorter than the stored list.
     */
    public ArrayList getIgnored(RsbDiagramTree tree, boolean getBlocks)
    {
        ArrayList names = new ArrayList();
        String value = tree.getGuiParam(this, getBlocks ? ignoreBlkAutomationProp : ignoreConnAutomationProp);
        Iterator in = Strings.tokenizeString(value, LIST_SEPARATOR).iterator();
        while (in.hasNext())
        {
            String name = (String)in.next();
            ui.data.model.Component2 obj = null;
            if (getBlocks) obj = tree.getBlockByPath(name);
            else
            {
                obj = tree.getBifByPath(name);
                if (obj == null) obj = tree.getPortByPath(name);
            }
            if (obj != null) names.add(obj);
        }
        return names;
    }
    
    /**
     * Takes the id out of the id list and deletes its text and font parameters; color and link
     * parameters are deleted only when the passed comment still holds those values, so its current
     * state decides what is removed.
     */
    public void clearComment(RsbDiagramTree tree, Comment comment)
    {
        String commentStr = tree.getGuiParam(this, COMMENT_ID_PROP);
        commentStr = commentStr.replace(comment.getId() + LIST_SEPARATOR, "");
        tree.setGuiParam(this, COMMENT_ID_PROP, commentStr);
        
        tree.deleteGuiParam(this, comment.getId());
        tree.deleteGuiParam(this, fontPrefix + comment.getId());
        if (comment.getLineColor() != null) tree.deleteGuiParam(this, lineColorPrefix + comment.getId());
        if (comment.getTextColor() != null) tree.deleteGuiParam(this, textColorPrefix + comment.getId());
        if (comment.getFillColor() != null) tree.deleteGuiParam(this, fillColorPrefix + comment.getId());
        if (comment.getAttachedTo() != null)
        {
            tree.deleteGuiParam(this, linkToTypePrefix + comment.getId());
            tree.deleteGuiParam(this, linkToObjPrefix + comment.getId());
        }
    }
    
    /**
     * Adds the id to the id list once, then stores text under the bare id and font, colors and
     * link under prefixed keys. Colors are written only when set, and a comment with no attachment
     * has any old link parameters deleted.
     */
    public void saveComment(RsbDiagramTree tree, Comment comment)
    {
        String commentStr = tree.getGuiParam(this, COMMENT_ID_PROP);
        if (!commentStr.contains(comment.getId() + LIST_SEPARATOR))
        {
            commentStr += comment.getId() + LIST_SEPARATOR;
            tree.setGuiParam(this, COMMENT_ID_PROP, commentStr);
        }
        tree.setGuiParam(this, comment.getId(), comment.getText());
        tree.setGuiParam(this, fontPrefix + comment.getId(), comment.getFont());
        if (comment.getLineColor() != null) tree.setGuiParam(this, lineColorPrefix + comment.getId(), comment.getLineColor());
        if (comment.getTextColor() != null) tree.setGuiParam(this, textColorPrefix + comment.getId(), comment.getTextColor());
        if (comment.getFillColor() != null) tree.setGuiParam(this, fillColorPrefix + comment.getId(), comment.getFillColor());
        if (comment.getAttachedTo() != null)
        {
            Component2 comp = comment.getAttachedTo();
            tree.setGuiParam(this, linkToObjPrefix + comment.getId(), comp.getFullName());
            // The first matching type wins, and its name is stored as the link type that
            // loadComments maps back to a tree lookup.
            if (comp instanceof ExternalPort) 
                tree.setGuiParam(this, linkToTypePrefix + comment.getId(), PORT_TYPE);
            else if (comp instanceof ExternalInterface) 
                tree.setGuiParam(this, linkToTypePrefix + comment.getId(), INTF_PORT_TYPE);
            else if (comp instanceof Pin) 
                tree.setGuiParam(this, linkToTypePrefix + comment.getId(), PIN_TYPE);
            else if (comp instanceof ConnectedInterface) 
                tree.setGuiParam(this, linkToTypePrefix + comment.getId(), INTF_PIN_TYPE);
            else if (comp instanceof Block)
                tree.setGuiParam(this, linkToTypePrefix + comment.getId(), CELL_TYPE);
        }
        else
        {
            tree.deleteGuiParam(this, linkToTypePrefix + comment.getId());
            tree.deleteGuiParam(this, linkToObjPrefix + comment.getId());
        }
    }
    
    /**
     * Rebuilds a Comment for each stored id, resolving its attachment from the stored link type
     * and path: cell to block path, pin to port path, port to external port path, interface pin to
     * interface path, interface port to external interface path.
     */
    public ArrayList loadComments(RsbDiagramTree tree)
    {
        ArrayList comments = new ArrayList();
        ArrayList<String> commentIds = Strings.tokenizeString(tree.getGuiParam(this, COMMENT_ID_PROP), LIST_SEPARATOR);
        for (String id : commentIds)
        {
            // Get the link stuff
            String linkType = tree.getGuiParam(this, linkToTypePrefix + id);
            String linkObj = tree.getGuiParam(this, linkToObjPrefix + id);
            ui.data.model.Component2 attachedTo = null;
            // Both link values must be non-empty; an unknown type, or a path that no longer
            // resolves, leaves the comment unattached.
            if (linkType.length() > 0 && linkObj.length() > 0)
            {
                if (linkType.equals(CELL_TYPE)) attachedTo = tree.getBlockByPath(linkObj);
                else if (linkType.equals(PIN_TYPE)) attachedTo = tree.getPortByPath(linkObj);
                else if (linkType.equals(PORT_TYPE)) attachedTo = tree.getExtPortByPath(linkObj);
                else if (linkType.equals(INTF_PIN_TYPE)) attachedTo = tree.getBifByPath(linkObj);
                else if (linkType.equals(INTF_PORT_TYPE)) attachedTo = tree.getExtBifByPath(linkObj);
            }
            String tclParamId = tree.getTclParamId(this, id);
            // An empty result means no tcl id is stored yet, so one is created for the comment and
            // its attachment and then read back.
            if (tclParamId.isEmpty())
            {
                // No tcl id stored for this comment yet: create one and read it back
                tree.setTclCommentId(this, attachedTo, id);
                tclParamId = tree.getTclParamId(this, id);
            }
            // Text and font come from the id and "font_" keys; colors are set after construction
            // from their stored parameters.
            Comment comment = new Comment(getDesign(), id, tree.getGuiParam(this, id), tree.getGuiParam(this, fontPrefix + id), tclParamId, attachedTo);
            comment.setLineColor(tree.getGuiParam(this, lineColorPrefix + id));
            comment.setTextColor(tree.getGuiParam(this, textColorPrefix + id));
            comment.setFillColor(tree.getGuiParam(this, fillColorPrefix + id));
            comments.add(comment);
        }
        return comments;
    }
    
    /**
     * Resolves each stored full name through getNetByPath and skips names that no longer resolve;
     * a blank or whitespace-only value gives an empty list.
     */
    public ArrayList getHiddenNets(RsbDiagramTree tree)
    {
        ArrayList nets = new ArrayList();
        String hiddenNetStr = tree.getGuiParam(this, HIDE_NET_PROP);
        
        if (hiddenNetStr.trim().length() > 0)
        {
            ArrayList netNames = ui.utils.Strings.tokenizeString(hiddenNetStr, LIST_SEPARATOR);
            Iterator in = netNames.iterator();
            while (in.hasNext())
            {
                String addr = (String)in.next();
                Net net = tree.getNetByPath(addr);
                if (net != null) nets.add(net);
            }
        }
        return nets;
    }
    
    public boolean hasPinnedBlocks(String prefix, RsbDiagramTree tree)
    {
        // True when Strings.isValid accepts the view's stored pinned-block string; the entries are
        // not checked against the design.
        return Strings.isValid(tree.getGuiParam(this, joinKey(prefix, pinnedBlocksProp)));
    }
    
    public boolean hasPinnedBlocks(RsbDiagramTree tree)
    {
        return Strings.isValid(tree.getGuiParam(this, pinnedBlocksProp));
    }
    
    public boolean hasPinnedPorts(String prefix, RsbDiagramTree tree)
    {
        // True when Strings.isValid accepts the view's stored pinned-port string, whether or not
        // those names still resolve.
        return Strings.isValid(tree.getGuiParam(this, joinKey(prefix, pinnedPortsProp)));
    }
    
    public boolean hasPinnedPorts(RsbDiagramTree tree)
    {
        return Strings.isValid(tree.getGuiParam(this, pinnedPortsProp));
    }
    
    /**
     * Returns true only when the view's stored pinned-block count reaches the design's block count
     * and its pinned-port count reaches its external ports plus external interfaces. The separator
     * is quoted because "|" means alternation in a regex; split drops the trailing empty string,
     * so "a|b|" counts 2, and with 3 blocks the result is false. Stale names count until pruned.
     */
    public boolean hasEnoughPinned(String prefix, RsbDiagramTree tree)
    {
        int pinnedBlockCount = 0;
        String pinnedStr = tree.getGuiParam(this, joinKey(prefix, pinnedBlocksProp));
        if (Strings.isValid(pinnedStr)) pinnedBlockCount = pinnedStr.split(Pattern.quote(LIST_SEPARATOR)).length;
        if (pinnedBlockCount < getDesign().getNumBlocks()) return false;
        
        int pinnedPortCount = 0;
        pinnedStr = tree.getGuiParam(this, joinKey(prefix, pinnedPortsProp));
        if (Strings.isValid(pinnedStr)) pinnedPortCount = pinnedStr.split(Pattern.quote(LIST_SEPARATOR)).length;
        if (pinnedPortCount < getDesign().getNumExtPorts() + getDesign().getNumExtBifs()) return false;
        
        return true;
    }
    
    /**
     * Same counting as the prefixed overload, applied to the unprefixed pinned lists.
     */
    public boolean hasEnoughPinned(RsbDiagramTree tree)
    {
        int pinnedBlockCount = 0;
        String pinnedStr = tree.getGuiParam(this, pinnedBlocksProp);
        if (Strings.isValid(pinnedStr)) pinnedBlockCount = pinnedStr.split(Pattern.quote(LIST_SEPARATOR)).length;
        if (pinnedBlockCount < getDesign().getNumBlocks()) return false;
        
        int pinnedPortCount = 0;
        pinnedStr = tree.getGuiParam(this, pinnedPortsProp);
        if (Strings.isValid(pinnedStr)) pinnedPortCount = pinnedStr.split(Pattern.quote(LIST_SEPARATOR)).length;
        if (pinnedPortCount < getDesign().getNumExtPorts() + getDesign().getNumExtBifs()) return false;
        
        return true;
    }
    
    /**
     * Objects outside this block are never pinned. Blocks are looked up in the pinned-block list
     * and any other accepted object is cast to Component2 and looked up in the pinned-port list.
     */
    public boolean isPinned(String prefix, RsbDiagramTree tree, Selectable obj)
    {
        if (belongsToThis(obj))
        {
            if (obj instanceof Block) return isBlockPinned(prefix, tree, (Block)obj);
            return isPortPinned(prefix, tree, (Component2)obj);
        }
        return false;
    }
    
    public boolean isPinned(RsbDiagramTree tree, Selectable obj)
    {
        if (belongsToThis(obj))
        {
            if (obj instanceof Block) return isBlockPinned(tree, (Block)obj);
            return isPortPinned(tree, (Component2)obj);
        }
        return false;
    }
    
    /**
     * Substring test for "fullName|" in the view's pinned-block list; an invalid or empty value
     * means nothing is pinned.
     */
    public boolean isBlockPinned(String prefix, RsbDiagramTree tree, Block obj)
    {
        String value = tree.getGuiParam(this, joinKey(prefix, pinnedBlocksProp));
        if (Strings.isValid(value)) return value.contains(obj.getFullName() + LIST_SEPARATOR);
        return false;
    }
    
    public boolean isBlockPinned(RsbDiagramTree tree, Block obj)
    {
        String value = tree.getGuiParam(this, pinnedBlocksProp);
        if (Strings.isValid(value)) return value.contains(obj.getFullName() + LIST_SEPARATOR);
        return false;
    }
    
    /**
     * Tests for the short name followed by the separator, matching how setPinnedPorts stores
     * entries.
     */
    public boolean isPortPinned(String prefix, RsbDiagramTree tree, Component2 obj)
    {
        String value = tree.getGuiParam(this, joinKey(prefix, pinnedPortsProp));
        if (Strings.isValid(value)) return value.contains(obj.getName() + LIST_SEPARATOR);
        return false;
    }
    
    public boolean isPortPinned(RsbDiagramTree tree, Component2 obj)
    {
        String value = tree.getGuiParam(this, pinnedPortsProp);
        if (Strings.isValid(value)) return value.contains(obj.getName() + LIST_SEPARATOR);
        return false;
    }
    
    public ArrayList getPinnedBlocks(String prefix, RsbDiagramTree tree)
    {
        return getBlocks(tree, joinKey(prefix, pinnedBlocksProp));
    }
    
    public ArrayList getPinnedBlocks(RsbDiagramTree tree)
    {
        return getBlocks(tree, pinnedBlocksProp);
    }
    
    /**
     * Tokenizes the list under propName and resolves each entry as a block path, skipping names
     * that no longer resolve.
     */
    public ArrayList getBlocks(RsbDiagramTree tree, String propName)
    {
        ArrayList blocks = new ArrayList();
        String pinnedBlocksStr = tree.getGuiParam(this, propName);
        if (pinnedBlocksStr.trim().length() > 0)
        {
            ArrayList names = ui.utils.Strings.tokenizeString(pinnedBlocksStr, LIST_SEPARATOR);
            Iterator in = names.iterator();
            while (in.hasNext())
            {
                String addr = (String)in.next();
                Block block = tree.getBlockByPath(addr);
                if (block != null) blocks.add(block);
            }
        }
        return blocks;
    }
    
    public ArrayList getPinnedPorts(String prefix, RsbDiagramTree tree)
    {
        return getPorts(tree, joinKey(prefix, pinnedPortsProp));
    }
    
    public ArrayList getPinnedPorts(RsbDiagramTree tree)
    {
        return getPorts(tree, pinnedPortsProp);
    }
    
    /**
     * Stored names are short names. In the root design each one is looked up as "/name" among
     * external ports and then external interfaces; otherwise as "<this block's full name>/name"
     * among pins and then interfaces, e.g. block "top/h" with "clk" looks up "top/h/clk". Names
     * found in neither are skipped.
     */
    public ArrayList getPorts(RsbDiagramTree tree, String propName)
    {
        ArrayList blocks = new ArrayList();
        String pinnedPortsStr = tree.getGuiParam(this, propName);
        String myAddr = getFullName();
        boolean isTop = getDesign().isRoot();
        if (pinnedPortsStr.trim().length() > 0)
        {
            ArrayList names = ui.utils.Strings.tokenizeString(pinnedPortsStr, LIST_SEPARATOR);
            Iterator in = names.iterator();
            while (in.hasNext())
            {
                String addr = (String)in.next();
                ui.data.model.Component2 port = null;
                if (isTop) port = tree.getExtPortByPath("/" + addr);
                else port = tree.getPortByPath(myAddr + "/" + addr);
                if (port == null)
                {
                    if (isTop) port = tree.getExtBifByPath("/" + addr);
                    else port = tree.getBifByPath(myAddr + "/" + addr);
                }
                if (port != null) blocks.add(port);
            }
        }
        return blocks;
    }
    
    public ArrayList getPinnedPortNames(String prefix, RsbDiagramTree tree)
    {
        return getNamedTokens(tree, joinKey(prefix, pinnedPortsProp));
    }
    
    public ArrayList getPinnedPortNames(RsbDiagramTree tree)
    {
        return getNamedTokens(tree, pinnedPortsProp);
    }
    
    /**
     * Returns the raw stored names without resolving them; a blank or whitespace-only value gives
     * an empty list.
     */
    public ArrayList getNamedTokens(RsbDiagramTree tree, String propName)
    {
        String pinnedPortsStr = tree.getGuiParam(this, propName);
        if (pinnedPortsStr.trim().length() > 0)
        {
            return ui.utils.Strings.tokenizeString(pinnedPortsStr, LIST_SEPARATOR);
        }
        return new ArrayList();
    }
    
    /**
     * Only blocks, interfaces and attachments can belong here. Blocks and external ports or
     * interfaces are matched by their parent design, while pins and connected interfaces are
     * matched by parent block; any other object returns false.
     */
    public boolean belongsToThis(Selectable obj)
    {
        if (obj instanceof Block || obj instanceof Interface || obj instanceof Attachment)
        {
            if (obj instanceof Block) return ((Block)obj).getParent().equals(getDesign());
            if (obj instanceof Pin) return ((Pin)obj).getParentBlock().equals(this);
            if (obj instanceof ConnectedInterface) return ((ConnectedInterface)obj).getParentBlock().equals(this);
            if (obj instanceof ExternalPort) return ((ExternalPort)obj).getParent().equals(getDesign());
            if (obj instanceof ExternalInterface) return ((ExternalInterface)obj).getParent().equals(getDesign());
        }
        return false;
    }
    
    public ArrayList getExpandedHierarchy(RsbDiagramTree tree)
    {
        // Returns path strings, not blocks, keeping only those that resolve to a hierarchical
        // block.
        ArrayList names = getExpandedBlocks(tree, tree.getGuiParam(this, expandedHierarchyProp));
        return names;
    }
    
    public ArrayList getExpandedHierarchy(String prefix, RsbDiagramTree tree)
    {
        ArrayList names = getExpandedBlocks(tree, tree.getGuiParam(this, joinKey(prefix, expandedHierarchyProp)));
        return names;
    }
    
    /**
     * Tokenizes the stored path list and keeps each name whose block exists and is a HierBlock;
     * plain blocks and missing paths are dropped.
     */
    private ArrayList getExpandedBlocks(RsbDiagramTree tree, String namedTokens)
    {
        ArrayList names = new ArrayList();
        if (namedTokens.trim().length() > 0)
        {
            ArrayList hierStr = ui.utils.Strings.tokenizeString(namedTokens, LIST_SEPARATOR);
            Iterator in = hierStr.iterator();
            while (in.hasNext())
            {
                String name = (String)in.next();
                Block block = tree.getBlockByPath(name);
                if (block == null) continue;
                if (block instanceof HierBlock) names.add(name);
            }
        }
        return names;
    }
    
    private String joinKey(String prefix, String key)
    {
        // E.g. joinKey("v1", "PinnedBlocks") gives "v1_PinnedBlocks".
        return prefix + "_" + key;
    }
    
    public ArrayList getHiddenIps(RsbDiagramTree tree)
    {
        String hiddenIpStr = tree.getGuiParam(this, HIDE_IP_PROP);
        // Returns the stored VLNV strings as tokens; a blank or whitespace-only value gives an
        // empty list.
        if (hiddenIpStr.trim().length() > 0) return ui.utils.Strings.tokenizeString(hiddenIpStr, LIST_SEPARATOR);
        else return new ArrayList();
    }
    
    /**
     * The blocks of this hierarchical block shown on its canvas: those whose IP is not hidden
     * (setHiddenIp).
     */
    public ArrayList getInstances(RsbDiagramTree tree)
    {
        ArrayList hiddenIps = getHiddenIps(tree);
        ArrayList blocks = new ArrayList();
        for (Iterator in = getDesign().getBlocks().iterator(); in.hasNext();)
        {
            Block block = (Block)in.next();
            // A block is kept unless its getVlnv string equals one of the stored hidden VLNV
            // tokens.
            if (!hiddenIps.contains(block.getVlnv())) blocks.add(block);
        }
        return blocks;
    }
    
    /**
     * The blocks shown in the given custom view; hidden IPs are kept per block, not per view, so
     * these are the blocks of getInstances.
     */
    public ArrayList getInstancesForView(String prefix, RsbDiagramTree tree)
    {
        return getInstances(tree);
    }
    
    /**
     * Resolves each stored full name through getBifConnByPath and skips names that no longer
     * resolve.
     */
    public ArrayList getHiddenIntfNets(RsbDiagramTree tree)
    {
        ArrayList nets = new ArrayList();
        String hiddenNetStr = tree.getGuiParam(this, HIDE_INTF_NET_PROP);
        
        if (hiddenNetStr.trim().length() > 0)
        {
            ArrayList netNames = ui.utils.Strings.tokenizeString(hiddenNetStr, LIST_SEPARATOR);
            Iterator in = netNames.iterator();
            while (in.hasNext())
            {
                String addr = (String)in.next();
                InterfaceNet net = tree.getBifConnByPath(addr);
                if (net != null) nets.add(net);
            }
        }
        return nets;
    }
    
    /**
     * Deletes every interface and block flag key rather than storing "false", so each flag reads
     * as set again under the default-on rule of isIntfFlagSet and isBlockFlagSet.
     */
    public void clearAllFlags(RsbDiagramTree tree)
    {
        InterfaceFlag[] intfFlags = InterfaceFlag.values();
        for (int i = 0; i < intfFlags.length; i++) tree.deleteGuiParam(this, intfFlags[i].getKey());
        AxiProtocol[] blockFlags = AxiProtocol.values();
        for (int i = 0; i < blockFlags.length; i++) tree.deleteGuiParam(this, blockFlags[i].getKey());
    }
    
    @Override
    public ResourceItem getKind() { return RsbObjectType.RSB_HIERBLOCK; }
    
    // Whether the given object lies somewhere inside this hierarchical block
    public boolean contains(Selectable obj)
    {
        // Finds the block that directly holds the object, then walks up through the owner blocks
        // of the parent designs until it reaches this block or runs out. For blocks the start is
        // the owner of the block's parent design, so a block never counts as containing itself.
        if (obj instanceof Component2 || obj instanceof Comment)
        {
            Block parentBlock = null;
            
            if (obj instanceof Block)
            {
                // A block with no parent design leaves the start null, and the method returns
                // false.
                if (((Block)obj).getParent() != null) parentBlock = ((Block)obj).getParent().getOwnerBlock();
            }
            else if (obj instanceof Pin) parentBlock = ((Pin)obj).getParentBlock();
            else if (obj instanceof ExternalPort) parentBlock = ((ExternalPort)obj).getParent().getOwnerBlock();
            else if (obj instanceof ConnectedInterface) parentBlock = ((ConnectedInterface)obj).getParentBlock();
            else if (obj instanceof ExternalInterface) parentBlock = ((ExternalInterface)obj).getParent().getOwnerBlock();
            else if (obj instanceof Net) parentBlock = ((Net)obj).getParent().getOwnerBlock();
            else if (obj instanceof InterfaceNet) parentBlock = ((InterfaceNet)obj).getParent().getOwnerBlock();
            else if (obj instanceof Comment) parentBlock = ((Comment)obj).getParent().getOwnerBlock();
            
            // The walk also ends when an owner block comes back null, which returns false through
            // the final line.
            while (parentBlock != null)
            {
                if (parentBlock.equals(this)) return true;
                if (parentBlock.getParent() == null) return false; // We hit top level
                else parentBlock = parentBlock.getParent().getOwnerBlock();
            }
        }
        return false;
    }
}
