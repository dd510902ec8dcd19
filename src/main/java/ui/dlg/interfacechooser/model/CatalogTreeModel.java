/*
 * Builds a category tree from a fixed table of "/"-separated paths and finds nodes in it by path.
 * addPath splits off the first segment, reuses or creates a child node for it, and recurses on the
 * rest of the path. findNode walks the tree the same way to locate a node, and getPath turns the
 * node it finds into a TreePath that starts at the top of the tree. Underscores in the table
 * become spaces before the paths are added, so any path used for a lookup must use spaces.
 */
package ui.dlg.interfacechooser.model;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.utils.swing.tree.HTreeUtils;

public class CatalogTreeModel extends DefaultTreeModel
{
    public CatalogTreeModel(DefaultMutableTreeNode root)
    {   
        super(root);
        populateCatalog();
    }
    
    /**
     * An entry that is a prefix of later entries, such as "Basic_Elements", creates the node those
     * later entries reuse; a trailing "/" as in "BaseIP/" adds just that one node.
     */
    private static final String[] CATALOG_PATHS =
    {
        "AXI_Infrastructure",
        "Automotive_&_Industrial/Automotive",
        "BaseIP/",
        "Basic_Elements",
        "Basic_Elements/Accumulators",
        "Basic_Elements/Comparators",
        "Basic_Elements/Counters",
        "Basic_Elements/Memory_Elements",
        "Basic_Elements/Registers,_Shifters_&_Pipelining",
        "Communication_&_Networking/Error_Correction",
        "Communication_&_Networking/Ethernet",
        "Communication_&_Networking/Modulation",
        "Communication_&_Networking/Networking",
        "Communication_&_Networking/Serial_Interfaces",
        "Communication_&_Networking/Telecommunications",
        "Communication_&_Networking/Wireless",
        "Debug_&_Verification/ChipScope_Pro",
        "Debug_&_Verification/Debug",
        "Debug_&_Verification/Verification",
        "Digital_Signal_Processing/Building_Blocks",
        "Digital_Signal_Processing/Filters",
        "Digital_Signal_Processing/Modulation",
        "Digital_Signal_Processing/Transforms/DFTs",
        "Digital_Signal_Processing/Transforms/FFTs",
        "Digital_Signal_Processing/Trig_Functions",
        "Digital_Signal_Processing/Waveform_Synthesis",
        "Embedded_Processing/AXI_Infrastructure",
        "Embedded_Processing/AXI_Infrastructure/DMA",
        "Embedded_Processing/AXI_Infrastructure/Interconnect",
        "Embedded_Processing/AXI_Peripheral",
        "Embedded_Processing/AXI_Peripheral/Analog",
        "Embedded_Processing/AXI_Peripheral/Low_Speed_Peripheral",
        "Embedded_Processing/AXI_Peripheral/High_Speed_Peripheral",
        "Embedded_Processing/Clock_&_Reset",
        "Embedded_Processing/Debug_&_Verification",
        "Embedded_Processing/Debug_&_Verification/Debug",
        "Embedded_Processing/Debug_&_Verification/Verification",
        "Embedded_Processing/Interprocessor_Communication",
        "Embedded_Processing/Memory_and_Memory_Controller",
        "Embedded_Processing/Processor",
        "Embedded_Processing/Utility",
        "FPGA_Features_and_Design/Clocking",
        "FPGA_Features_and_Design/IO_Interfaces",
        "FPGA_Features_and_Design/Soft_Error_Mitigation",
        "FPGA_Features_and_Design/System_Management",
        "FPGA_Features_and_Design/System_Monitor",
        "FPGA_Features_and_Design/XADC",
        "Math_Functions/Adders_&_Subtracters",
        "Math_Functions/CORDIC",
        "Math_Functions/Comparators",
        "Math_Functions/Conversions",
        "Math_Functions/Dividers",
        "Math_Functions/Floating_Point",
        "Math_Functions/Multipliers",
        "Math_Functions/Square_Root",
        "Math_Functions/Trig_Functions",
        "Memories_&_Storage_Elements/CAMs",
        "Memories_&_Storage_Elements/FIFOs",
        "Memories_&_Storage_Elements/Memory_Interface_Generators",
        "Memories_&_Storage_Elements/RAMs_&_ROMs",
        "Partial_Reconfiguration",
        "Standard_Bus_Interfaces/DisplayPort",
        "Standard_Bus_Interfaces/PCI",
        "Standard_Bus_Interfaces/PCI_Express",
        "Standard_Bus_Interfaces/RapidIO",
        "Storage,_NAS_and_SAN/Storage_Area_Networking",
        "Video_&_Image_Processing",
    };
    
    private void populateCatalog()
    {
        for (String pathname : CATALOG_PATHS)
            addPath((DefaultMutableTreeNode) this.getRoot(), pathname.replaceAll("_", " "));
    }
    
    public void addPath(DefaultMutableTreeNode parent, String pathToAdd)
    {   
        // The limit of 2 keeps the rest of the path whole; for example, "Digital Signal
        // Processing/Transforms/DFTs" gives "Digital Signal Processing" and "Transforms/DFTs".
        String[] nodes = pathToAdd.split("/",2);
        DefaultMutableTreeNode parentNode = HTreeUtils.nodeContains(parent, nodes[0]);
        if (parentNode == null && !nodes[0].isEmpty())
        {
            parentNode = new DefaultMutableTreeNode(nodes[0]);
            // insertNodeInto appends the node as the last child and notifies the model's
            // listeners, so siblings keep the table's order.
            this.insertNodeInto(parentNode, parent, parent.getChildCount());
            
            // An empty remainder, as from "BaseIP/", ends the recursion after the one node.
            if(nodes.length == 2 && !nodes[1].isEmpty())
                addPath(parentNode, nodes[1]);
        }
        else if (nodes.length == 2)
        {
            // When the first segment already exists, the rest of the path goes under that node;
            // when the first segment is empty (a path starting with "/"), the rest goes under the
            // same parent. A single segment that already exists adds nothing, so repeated entries
            // create no duplicate nodes.
            if(parentNode == null)
                addPath(parent, nodes[1]);
            else
                addPath(parentNode, nodes[1]);
        }
        
    }
    
    /**
     * Returns a TreePath instance to the named node. If the node
     * cannot be found, null is returned.
     * 
     * @param root the node to start the search from
     * @param pathname the "/" separated path of the node
     * @return the path to the node, or null
     */
    public TreePath getPath(DefaultMutableTreeNode root, String pathname)
    {
        ArrayList<TreeNode> nodes = new ArrayList<TreeNode>();
        TreeNode node = findNode(root, pathname);
        // The loop follows parents until there are none, so the path begins at the tree's top node
        // even when the search started lower down.
        while (node != null)
        {
            nodes.add(node);
            node = node.getParent();
        }

        // make sure the root node is first in list
        Collections.reverse(nodes);

        // there has to be at least 1 in list
        if (nodes.size() == 0) return null;

        return new TreePath(nodes.toArray(new TreeNode[nodes.size()]));
    }

    @SuppressWarnings("unchecked")
    private DefaultMutableTreeNode findNode(DefaultMutableTreeNode parent, String pathname)
    {
        String[] nodes = pathname.split("/",2);
        DefaultMutableTreeNode parentNode = HTreeUtils.nodeContains(parent, nodes[0]);
        // A last segment with no matching child gives null.
        if (parentNode == null && nodes.length == 1)
            return null;
        else if (nodes.length == 2)
        {
            DefaultMutableTreeNode childNode = null;
            // If the first segment has no match but more segments follow, the search goes on under
            // the same parent, so the unmatched segment is skipped; for example, "X/Basic
            // Elements" finds "Basic Elements" under the root.
            if(parentNode == null)
                childNode = findNode(parent, nodes[1]);
            else
                childNode = findNode(parentNode, nodes[1]);
            
            // A miss anywhere further down makes the whole lookup null.
            if (childNode == null)
                return null;
            
            parentNode = childNode;
        }
        
        return parentNode;

    }
}
