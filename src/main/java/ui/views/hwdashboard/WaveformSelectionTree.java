package ui.views.hwdashboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.options.BaseTreeNode;
import ui.utils.swing.options.CheckTree;
import ui.views.ila.probes.WaveformView2;
import ui.views.project.DashboardManager;

/**
 * Waveform selection tree.
 * 
 * Need to override this so we can test for duplicated waves, and perform some redraw operations.
 */
public class WaveformSelectionTree extends CheckTree
{

    final HardwareDashboardPanel owner;

    public WaveformSelectionTree(HardwareDashboardPanel owner, TreeModel model, HResource res)
    {
        super(model, res);

        this.owner = owner;
    }

    @Override
    public String getNodeName(DefaultMutableTreeNode node, boolean leaf, boolean expanded)
    {
        return node.toString();
    }

    /**
     * Enabled checking selections.
     */
    @Override
    public void setCheckedAtRow(boolean checked, int row)
    {

        // only controlled nodes allowed here
        if (owner.controller == null || !checked)
        {
            // Unchecking, or a panel with no controller, skips all duplicate checks and goes
            // straight to the default handling.
            super.setCheckedAtRow(checked, row);
            return;
        }

        final BaseTreeNode node = getNodeAtRow(row);
        String name = node.toString();

        // disallow duplicate waves (all types EXCEPT multiple waves of same
        // core in one view)
        if (name.equals(HardwareWindowType.ILA_WAVE.getWindowType()) || name.startsWith("hw_ila"))
        {

            // either the core node itself or the waveform option of a single core
            boolean root = name.startsWith("hw_ila");
            String coreName;
            if (root)
            {
                coreName = name;
                // the parent is the device
                coreName = node.getParentNode() + "/" + coreName + "/" + HardwareWindowType.ILA_WAVE.getWindowType();
            }
            else
            {
                // the parent is the core, the grandparent is the device
                coreName = node.getParentNode().getParentNode() + "/" + node.getParentNode() + "/" + name;
            }

            DashboardManager mgr = (DashboardManager) owner.workspace.getViewManager();
            Collection<HardwareDashboard> dashboards = mgr.getDashboardViews();
            for (HardwareDashboard board : dashboards)
            {
                // The current dashboard is skipped so that only windows open elsewhere are
                // reported.
                if (board.equals(owner.controller))
                {
                    continue;
                }

                // check if the window is open in that dashboard
                if (board.hasWindow(coreName))
                {
                    String message = "The waveform is being viewed in another dashboard. OK to relocate?";
                    String title = "View Waveform";
                    String text = "The waveform for \'" + (root ? name : node.getParentNode().toString())
                            + "\' is being viewed in dashboard '" + board.getTitle()
                            + "'. OK to relocate?";
                    // The last argument picks the dialog variant; core nodes use 1 and waveform
                    // leaves use 2. A return value of 2 cancels the whole selection.
                    int choice = MessageDialogs.showConfirmDialog(this, text, title, root ? 1 : 2);
                    if (choice == 2)
                    {
                        return;
                    }

                    // check all other windows of this core instead
                    if (root && choice == 1)
                    {
                        Enumeration enumn = node.children();
                        while (enumn.hasMoreElements())
                        {
                            BaseTreeNode cc = (BaseTreeNode) enumn.nextElement();
                            if (!cc.toString().equals(HardwareWindowType.ILA_WAVE.getWindowType()))
                            {
                                owner.setNodeChecked(cc, true);
                            }
                        }
                        return;
                    }

                    // finally, move the wave view to the expected place...
                    WaveformView2 view = board.getWaveformView(coreName);
                    if (view != null)
                    {
                        // preserve user data to new location
                        mgr.registerView(coreName, view);
                    }

                    // now go back to the other dash board and remove it
                    board.getTreePanel().setPathChecked(coreName, false);
                    board.getTreePanel().tree.forceRedraw();

                    // Only the first other dashboard that has the window is handled.
                    break;
                }

            }

        }
        else if (node.getLevel() == 1)
        {

            // this is the 'choose all from this device' case
            ArrayList<String> allIles = new ArrayList<String>();
            Map<String, HardwareDashboard> winMap = new HashMap<String, HardwareDashboard>();
            Enumeration enumn = node.children();
            while (enumn.hasMoreElements())
            {
                DefaultMutableTreeNode cc = (DefaultMutableTreeNode) enumn.nextElement();
                // a valid core node!
                if (cc.toString().startsWith("hw_ila"))
                {
                    // Only "hw_ila" children are collected as waveform keys, in the same
                    // device/core/Waveform form.
                    String core = node + "/" + cc.toString() + "/"
                            + HardwareWindowType.ILA_WAVE.getWindowType();
                    allIles.add(core);
                }
            }

            // check each of these ILAs in the other dashboards
            DashboardManager mgr = (DashboardManager) owner.workspace.getViewManager();
            Collection<HardwareDashboard> dashboards = mgr.getDashboardViews();
            for (HardwareDashboard board : dashboards)
            {

                if (board.equals(owner.controller))
                {
                    continue;
                }

                // loop across the ILAs we have already chosen in subnodes
                Iterator<String> itIles = allIles.iterator();

                // remember the ones whose window is open in that dashboard
                while (itIles.hasNext())
                {
                    String ilee = itIles.next();
                    if (board.hasWindow(ilee))
                    {
                        // If two other dashboards show the same waveform, the later one overwrites
                        // the earlier in the map.
                        winMap.put(ilee, board);
                    }
                }
            }

            int numWins = winMap.size();
            if (numWins > 0)
            {

                // put together a nice multi window list here...
                boolean first = true;
                Iterator itWin = winMap.entrySet().iterator();
                StringBuilder sb = new StringBuilder();
                while (itWin.hasNext())
                {
                    if (!first)
                    {
                        sb.append(", ");
                    }
                    first = false;

                    // of form device/core/Waveform
                    Map.Entry<String, HardwareDashboard> label = (Map.Entry<String, HardwareDashboard>) itWin.next();
                    sb.append("\'");
                    // Takes the text between the first and last '/', so "dev0/hw_ila_1/Waveform"
                    // gives "hw_ila_1".
                    sb.append(label.getKey().substring(label.getKey().indexOf('/') + 1, label.getKey().lastIndexOf('/')));
                    sb.append("\'");
                }

                String message = "One or more waveforms are being viewed in another dashboard. OK to relocate?";
                String title = "View Waveform";

                String text = "The waveform"
                        + (numWins > 1 ? "s" : "")
                        + " for "
                        + sb.toString()
                        + " "
                        + (numWins > 1 ? "are" : "is")
                        + " being viewed another dashboard. OK to relocate?";
                int choice = MessageDialogs.showConfirmDialog(this, text, title, JOptionPane.YES_NO_CANCEL_OPTION);
                if (choice == 2)
                {
                    return;
                }

                // Answering 1 checks every window of the device except the ILA waveforms, and
                // leaves the other dashboards unchanged.
                if (choice == 1)
                {
                    // force check all of the sub nodes
                    ArrayList<DefaultMutableTreeNode> kids = new ArrayList<DefaultMutableTreeNode>();
                    enumn = node.children();
                    while (enumn.hasMoreElements())
                    {
                        final BaseTreeNode cc = (BaseTreeNode) enumn.nextElement();
                        // a valid ILA node!
                        if (cc.toString().startsWith("hw_ila"))
                        {
                            Enumeration enumn2 = cc.children();
                            // the windows of the core, except the waveform
                            while (enumn2.hasMoreElements())
                            {
                                BaseTreeNode cc2 = (BaseTreeNode) enumn2.nextElement();

                                if (!cc2.toString().equals(HardwareWindowType.ILA_WAVE.getWindowType()))
                                {
                                    owner.setNodeChecked(cc2, true);
                                }
                            }
                        }
                        else
                        {
                            // anything else, ie vio, pcie, hbm, xadc...
                            owner.setNodeChecked(cc, true);
                        }
                    }

                    return;
                }

                // the user has opted to move these guys...
                Iterator<Map.Entry<String, HardwareDashboard>> entryIt = winMap.entrySet().iterator();
                DashboardManager dbMgr = ((DashboardManager) owner.workspace.getViewManager());
                while (entryIt.hasNext())
                {
                    Map.Entry<String, HardwareDashboard> entry = entryIt.next();

                    HardwareDashboard otherBoard = entry.getValue();
                    String coreName = entry.getKey();

                    // finally, move the wave view to the expected place...
                    WaveformView2 view = otherBoard.getWaveformView(coreName);
                    if (view != null)
                    {
                        // preserve user data to new location
                        dbMgr.registerView(coreName, view);
                    }
                    otherBoard.getTreePanel().setPathChecked(coreName, false);
                    otherBoard.getTreePanel().tree.forceRedraw();
                }

            }

        }

        // Reached after any relocation, and also when there is no conflict, to perform the actual
        // check.
        super.setCheckedAtRow(checked, row);
    }

    public void forceRedraw()
    {
        owner.tree.repaint();
    }

}
