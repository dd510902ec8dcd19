/*
 * Builds a wizard page that lists devices pin compatible with the target part as a check box tree,
 * and stores the checked parts in the wizard model when the user moves on. buildContent shows an
 * explanation, the read-only target part and speed grade, and the tree grouped under each master
 * part of the project. populateTree re-checks parts already saved in the model. goToNextPage turns
 * the checked paths into part names through collectLeafNames, writes them back only when they
 * differ, and then advances. dump writes the full compatible list to a file.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.tree.HTreeUtils;
import ui.utils.swing.tree.RobotCheckBoxTree;

/**
 * This is the Wizard Page where pin compatible parts can be selected.
 *
 */
public class CompatibleFpgaPage extends AbstractPinWizardPage
{

    /**
     * Created on the first buildContent call and then kept, so the user's checks survive a rebuild
     * of the page content. Its root is the project's root part name, its children are master
     * parts, and its leaves are compatible part names.
     */
    private CheckBoxTree fpgaTree;

    public CompatibleFpgaPage(WizardDialog2 wizard, String name, HResource resource)
    {
        super(wizard, name, resource);
    }


    @Override
    protected void buildContent()
    {
        TitledGridPanel.applyTitledBorder(contentPanel, "Pin Compatible FPGAs", true);

        String description = "Pin Compatible FPGAs include all devices with the same package and speed grade as the target device. " +
                "Different FPGA devices with the same package do not have the same bonded pins. By selecting Pin Compatible FPGAs, " +
                "MIG will only select pins that are common between the target device and all selected devices. " +
                "Use the default XDC in the par folder for the target part. If the target part is changed, use the appropriate XDC in the compatible_ucf folder.\\b " +
                "If a Pin Compatible FPGA is not chosen now and later a different FPGA is used, the generated XDC may not work for the new device and a board spin may be required\\d. " +
                "MIG only ensures that MIG generated pin out is compatible among the selected compatible FPGA devices. Unselected devices will not be considered for compatibility during the pin allocation process.\n" +
                "\n" +
                "A blank list indicates that there are no compatible parts exist for the selected target part and this page can be skipped.\n" +
                "\n" +
                "Note that different parts in the same package will have different internal package skew values. De-rate the minimum period appropriately in the Controller Options page when different parts in the same package " +
                "are used. Consult the User Guide for more information.\n";
        // A non-empty display name from the model replaces the built-in text entirely rather than
        // adding to it. The resource key passed to createHtmlPane stays the same whichever text is
        // used.
        String infoString = wizard.getModel().getDisplayNameFor("CompatibleFpgaInfoLabel");
        if (Strings.isValid(infoString)) {
            // Resource label is optional.
            description = infoString;
        }
        addComponent(createHtmlPane(description, PaResourceKeys.MigCompatibleFPGAPage_PIN_COMPATIBLE_FPGAS_INCLUDE_ALL_DEVICES));

        JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        // Part name and speed grade are joined by a single space; the field only displays this
        // value.
        final String targetFpga = wizard.getModel().getPartName() + " " + wizard.getModel().getSpeedGrade();

        HLabel label = new HLabel("Target FPGA :", PaResourceKeys.MigCompatibleFPGAPage_TARGET_FPGA);
        final ResourceTextField textField = new ResourceTextField(targetFpga, PaResourceKeys.MigCompatibleFPGAPage_TARGET_FPGA);
        textField.setEnabled(false); // does not accept user input.
        // Fixed width of 200 pixels; the height stays at the field's own preferred height.
        int wid = 200;
        textField.setPreferredSize(new Dimension(wid, textField.getPreferredSize().height));
        comboPanel.add(label);
        comboPanel.add(textField);

        addComponent(comboPanel);

        String label1 = "Compatible FPGAs CheckBox Tree";
        // This guard keeps the existing tree and its check state when buildContent runs again;
        // only the scroll pane and border around it are rebuilt.
        if (fpgaTree == null) {
            fpgaTree = new RobotCheckBoxTree(PaResourceKeys.MigCompatibleFPGAPage_COMPATIBLE_FPGAS_CHECKBOX_TREE);
            // With false, clicking anywhere on a row's label toggles the check, not only clicking
            // its box.
            fpgaTree.setClickInCheckBoxOnly(false);

            // Create the root node.
            String rootString = wizard.getProject().getRootPartName();
            DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(rootString);
            fpgaTree.setModel(new DefaultTreeModel(rootNode));

            // Populate tree
            populateTree(rootNode);
        }
        // Create component panel
        JideScrollPane scrollComp= new JideScrollPane();
        scrollComp.setViewportView(fpgaTree);
        HPanel compPanelreservedMem = new HPanel(new BorderLayout());
        compPanelreservedMem.add(scrollComp, BorderLayout.CENTER);
        TitledBorderHolder border = SwingUtils.createTitledBorderNoIndent("Pin Compatible FPGAs");
        border.getLabel().setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        Border etched = SwingUtils.createLineBorder();
        compPanelreservedMem.setBorder(BorderFactory.createCompoundBorder(etched, border));

        // If there is no part in part list, do not add panel.
        if (!wizard.getModel().getListOfCompatibleFPGA().isEmpty())
            contentPanel.addToCenter(compPanelreservedMem);

    }

    /**
     * Adds one node for each project master part. Under each node it adds every compatible part
     * whose name contains that master's name as a substring: master "A1" takes "A1-x" and "B-A1"
     * but not "C2". Parts found in the model's saved selection are checked again, so an earlier
     * choice shows up. The tree order follows the master list first and then the compatible list.
     */
    private void populateTree(DefaultMutableTreeNode root) {

        ArrayList bankMasterList = wizard.getProject().getMasterParts();
        ArrayList partList = wizard.getModel().getListOfCompatibleFPGA();
        ArrayList savedList = wizard.getModel().getSelectedFPGAList();

        Iterator iter1 = bankMasterList.iterator();
        while(iter1.hasNext())
        {
            String bankMaster = (String)iter1.next();
            DefaultMutableTreeNode bankNode = new DefaultMutableTreeNode(bankMaster);
            root.add(bankNode);
            Iterator iter2 = partList.iterator();
            while(iter2.hasNext())
            {
                String thisPart = (String)iter2.next();
                DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(thisPart);
                if(thisPart.contains(bankMaster)) bankNode.add(childNode);
                if (savedList.contains(thisPart)) {
                    TreePath path = HTreeUtils.getPathFromString(bankNode, thisPart);
                    // Adding the path to the check box selection model is what ticks the box; the
                    // row selection on the next line only highlights a row.
                    fpgaTree.getCheckBoxTreeSelectionModel().addSelectionPath(path);
                    fpgaTree.setSelectionRow(fpgaTree.getRowCount() - 1);
                }

            }
        }
        // getRowCount is read again on every pass, so rows revealed by expanding a master node are
        // reached and expanded too.
        for (int i = 0; i < fpgaTree.getRowCount(); i++)
            fpgaTree.expandRow(i);
    }

    /**
     * Reads the tree's checked paths and expands each one to the part names beneath it. The names
     * are saved to the model only when they differ from the stored list, and then the wizard moves
     * to the following page if there is one.
     */
    @Override
    protected void goToNextPage() {

        // Construct checked part list
        ArrayList<String> partList = new ArrayList<String>();

        // Iterate through checked node
        TreePath[] selectedNodePaths = fpgaTree.getCheckBoxTreeSelectionModel().getSelectionPaths();
        for (int i = 0; i < selectedNodePaths.length; i++) {
            // A checked path can end at a master or root node rather than at a part, so
            // collectLeafNames reduces it to the leaf names under it.
            Object selectedNode = selectedNodePaths[i].getLastPathComponent();
            if (selectedNode instanceof  DefaultMutableTreeNode) {
                ArrayList<String> newList = collectLeafNames((DefaultMutableTreeNode) selectedNode);
                partList.addAll(newList);
            }
        }

        // If the saved node list is different to current list, store the new list.
        if (!wizard.getModel().getSelectedFPGAList().equals(partList)) {
            // ArrayList equality depends on order, so the same parts checked in a different order
            // still count as a change and are stored.
            wizard.getModel().setSelectedFPGAList(partList);
        }

        // When the wizard has no following page, only the stored list may have changed.
        AbstractDialogPage next = wizard.getNextPage();
        if(next != null) {
            wizard.setCurrentPage(next);
        }

    }

    /**
     * Recursively gathers the text of every leaf below the node, depth first and in child order. A
     * node with no children counts as a leaf itself. For example, a master node with parts P1 and
     * P2 returns [P1, P2], while a master node with no parts returns its own name.
     */
    private ArrayList collectLeafNames(TreeNode selectedNode) {
        ArrayList<String> list = new ArrayList<String>();
        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) selectedNode;

        if (currentNode.getChildCount() > 0) {
            for (int i = 0; i < currentNode.getChildCount(); i++) {
                TreeNode childNode = currentNode.getChildAt(i);
                ArrayList<String> newList = collectLeafNames(childNode);
                list.addAll(newList);
            }
        } else {
            list.add(currentNode.toString());
        }

        return list;
    }



    @Override
    protected void dump() {
        // createDumpWriter can return null; in that case nothing is written.
        final PrintWriter writer = createDumpWriter(getDumpFilePath());
        if(writer != null) {
            ArrayList partList = wizard.getModel().getListOfCompatibleFPGA();
            // Writes a size line and then one part name per line. The list written is the model's
            // full compatible list, not the checked parts.
            writer.println("FpgaCompatibleList size:" + partList.size());
            Iterator iter = partList.iterator();
            while(iter.hasNext()) {
                String thisPart = (String)iter.next();
                writer.println(thisPart);
            }

            writer.close();
        }
    }
}
