/*
 * Builds a searchable two-level tree of the families and devices an IP supports. populateTree
 * parses each colon-separated support string into a family label and a device list, groups them in
 * a map keyed by label, sorts families with FamilyNameComparator and devices in natural order, and
 * then adds the nodes. The constructor wraps the finished model in a FilterTree with a hidden root
 * and single selection, and registers the panel with the search button so that getFilterable's
 * tree is what the search filters. CompatibleFamiliesDialog reads the tree through getTree to
 * attach its selection listener and expand and collapse actions.
 */
package ui.dlg.ip;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideScrollPane;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.sort.NaturalOrderComparator;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;

class FamilyTreePanel extends AbstractSearchablePanel {
    private DefaultMutableTreeNode rootNode;
    private static final String ALL = "ALL";
    /**
     * Leaf text used when a family cannot be resolved but all its devices are supported;
     * FamilyTreeCellRenderer matches this text by prefix to choose the information icon.
     */
    private static final String ALL_DEVICES_SUPPORTED_LABEL = "All devices are supported";
    private final FilterTree tree;
    private final FamilyNameComparator comparator = new FamilyNameComparator();
    /**
     * Builds a searchable tree of the families compatible with the given IP.
     * 
     * @param component the IP whose compatible families are shown
     * @param searchButton the button that toggles the search panel
     */
    public FamilyTreePanel( IpDataSummary component, JideButton searchButton ) {
        super(ResourceStrings.CompatibleFamiliesDialog_COMPATIBLE_FAMILIES_DIALOG_TREE);        
        // Has to run before the tree is created because it is the only place rootNode is assigned.
        populateTree(component);
        tree = new FilterTree(new DefaultTreeModel(rootNode), 
            ResourceStrings.CompatibleFamiliesDialog_COMPATIBLE_FAMILIES_DIALOG_TREE);
        // Hiding the root while showing root handles makes each family a top-level node that can
        // be expanded.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);        
        TreeCellRenderer familyItemRenderer = new FamilyTreeCellRenderer();
        tree.setCellRenderer(familyItemRenderer);        
        TreeSelectionModel selModel = tree.getSelectionModel();
        // Single selection keeps exactly one path for the selection listener and SwitchPartAction
        // to read.
        selModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        JScrollPane scroller = new JideScrollPane(tree, JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
            JideScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.setBorder(SwingUtils.createLineBorder());
        add(scroller);
        AbstractSearchablePanel.registerSearchPanel(searchButton, this);
     }
     
    public FilterTree getTree() {
        return tree;
    }
     
    private void populateTree(IpDataSummary component) {
         rootNode = new DefaultMutableTreeNode("Compatible Families");
         StringVector allFamilies = new StringVector();
         component.getSupportedFamilies(allFamilies);
         StringIterator aIt = allFamilies.createIter();
         // Maps each family's display label (name plus count) to its list of device names; a later
         // string that yields the same label replaces the earlier entry.
         HashMap debugFamilies = new HashMap();
         while (aIt.hasNext()) {
             String family = aIt.next();
             // The first token is the family id; after it, only every other token is read, because
             // each handled token is followed by one that is skipped, e.g. "famA:ALL:x" uses
             // "famA" and "ALL" and skips "x".
             StringTokenizer tokenizer = new StringTokenizer(family, ":");         
             Object labelObj = null;
             String anID = "";
             String id;
             Arch anArch = null;
             boolean isAllDevices = false;
             ArrayList deviceList = new ArrayList();
             while (tokenizer.hasMoreTokens()) {
                 id = tokenizer.nextToken();
                 if (labelObj == null) {
                     // assume a family is given first
                     anID = id;
                     // If the id cannot be resolved to a DeviceInfo, the raw id string becomes the
                     // label and anArch stays null.
                     String anIDName = CompatibleFamiliesDialog.findFamilyPrettyName(anID);
                     DeviceInfo deviceFamily = DeviceInfo.byName(anIDName);
                     anArch = deviceFamily != null ? deviceFamily.getArch() : null;
                     labelObj = deviceFamily != null ? deviceFamily : anID;
                     // continue skips the skip step below, so the token right after the family id
                     // is always the first one handled.
                     continue;
                 } else if (id.equalsIgnoreCase(ALL) && labelObj instanceof DeviceInfo) {
                     // we got all the devices in this family
                     if (anArch != null && anArch.hasSubFamilies()) {
                         DeviceInfo [] subFamilies = anArch.getDeviceGroups();
                         for (int si = 0, SI = subFamilies.length; si < SI; si++) {
                             Iterator deviceIt = subFamilies[si].getParts().iterator();
                             while (deviceIt.hasNext()) {
                                 DeviceInfo2 aDevice = (DeviceInfo2)deviceIt.next();
                                 deviceList.add(aDevice.getName());
                             }                            
                         }
                     } else {
                         Iterator deviceIt = ((DeviceInfo)labelObj).getParts().iterator();
                         while (deviceIt.hasNext()) {
                             DeviceInfo2 aDevice = (DeviceInfo2)deviceIt.next();
                             deviceList.add(aDevice.getName());
                         }
                     }
                 } else if (id.equalsIgnoreCase(ALL)) {
                     // unresolved family: all of its devices are supported
                     deviceList.add(ALL_DEVICES_SUPPORTED_LABEL);
                     isAllDevices = true;
                 } else if (Project.findGlobalPart(id) != null) {
                     // we got a specific non-ALL device in this family
                     deviceList.add(id);
                 }
                                            
                 // Each handled token must be followed by another token; if it is not, nextToken
                 // throws NoSuchElementException.
                 tokenizer.nextToken(); // skip the following token
             }
                            
             if (labelObj != null) {
                 String devListLabel;
                 if (labelObj instanceof DeviceInfo) {
                     String labelName = labelObj.toString();
                     int deviceCount = deviceList.size();
                     int expectedCount = 0;
                     // a family with sub families reports the device count of its architecture
                     if (anArch != null && anArch.hasSubFamilies()) {
                         expectedCount = anArch.getNumDevices();                         
                     } else { // just a family named by itself
                         expectedCount = ((DeviceInfo)labelObj).getParts().size();
                     }
                     String lbl = " (ALL)";
                     // isAllDevices is set only for unresolved families, so a resolved family
                     // shows " (ALL)" only when the counts match: listing 3 of a family's 10 parts
                     // gives "Name (3 of 10)", and ALL expanding to all 10 gives "Name (ALL)".
                     if (!isAllDevices && expectedCount != deviceCount) {
                         lbl = " (" + deviceCount + " of " + expectedCount + ")";
                     }
                     devListLabel = labelName + lbl;                         
                 } else {
                     // family name that could not be resolved to a known family
                     String labelName = labelObj.toString();
                     // An unresolved family whose only entry is the placeholder shows " (ALL)";
                     // otherwise it shows just the number of parts found, e.g. "famB (2)".
                     if (deviceList.size() == 1 && ((String)deviceList.get(0))
                           .equals(ALL_DEVICES_SUPPORTED_LABEL)) {
                         devListLabel = labelName + " (ALL)";
                     } else {
                         devListLabel = labelName + " (" + deviceList.size() + ")";
                     }
                 }                     
                 debugFamilies.put(devListLabel, deviceList);
             }
         }
         String[] keys = (String[])debugFamilies.keySet()
             .toArray(new String[debugFamilies.keySet().size()]);
         // Family labels are sorted by DeviceInfo order, and within each family device names are
         // sorted naturally, so the placeholder leaf is sorted together with them.
         Arrays.sort(keys, comparator);
         for (String familyName : keys) {
             DefaultMutableTreeNode familyNode = addChildNode(rootNode, familyName);
             ArrayList deviceNames = (ArrayList)debugFamilies.get(familyName);
             Collections.sort(deviceNames, new NaturalOrderComparator());                     
             for (Object deviceName: deviceNames) {
                 addChildNode(familyNode, (String)deviceName);
             }
         }                
     }
    
    
    /**
     *
     * Add a tree node to the parent node.
     */
    private DefaultMutableTreeNode addChildNode( DefaultMutableTreeNode parentNode, String text )
    {
        DefaultMutableTreeNode childNode = new DefaultMutableTreeNode( text );
        parentNode.add( childNode );
        return childNode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.common.selectablepanel.AbstractSearchablePanel#getFilterable()
     */
    public Filterable getFilterable() {
        // Returning the tree makes the search panel filter the tree nodes themselves.
        return tree;
    }
}
