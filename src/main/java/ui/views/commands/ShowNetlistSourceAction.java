/*
 * Opens the netlist location of a selected hierarchical instance, or of the top view of a selected
 * netlist. It reuses ShowSourceAction with rtlOnly set to true and overrides its checks. canRun
 * needs exactly one selected item that can be mapped to a line file. canShow also hides the
 * command when a non-dummy design has no loaded netlist.
 */
package ui.views.commands;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.linefile.LineFile;
import ui.data.netlist.CellView;
import ui.views.ViewContext2;

public class ShowNetlistSourceAction extends ShowSourceAction
{
    public ShowNetlistSourceAction(ViewContext2 vctx)
    {
        super(vctx, true);
    }

    protected boolean canRun()
    {
        // Exactly one selected item is required, so a multi-selection disables the command even
        // when its first item would qualify.
        if (wp.getSelection().size2() != 1) return false;
        Selectable item = wp.getSelection().getFirst();
        if (item instanceof HierInstance)
        {
            HierInstance inst = (HierInstance) item;
            // Hierarchical black boxes have no netlist body to open.
            if (inst.isHierBlackBox()) return false;
            Netlist netlist = m_project.findNetlistForElem(inst);
            // The instance's netlist must be found and loaded, and it must have a master view with
            // a line file mapping. Otherwise there is no location to open.
            return (netlist != null && netlist.isLoaded() &&
                    inst.getMasterView() != null && LineFile.getLineFile(m_project, netlist, inst.getMasterView()) != null);
        }
        else if (item instanceof Netlist)
        {
            // A selected netlist is checked against the workspace netlist and its top view, not
            // against the selected object itself.
            return (LineFile.getLineFile(m_project, wp.getNetlist(), wp.getNetlist().getTopView2()) != null);
        }
        return false;
    }

    public boolean canShow()
    {
        if (wp.getDesign() != null)
        {
            // A real design with no loaded netlist hides the command. A dummy design or a null
            // design skips this check.
            if (!wp.getDesign().isDummy() && !wp.getDesign().isNetlistLoaded()) return false;
        }
        Selectable item = wp.getSelection().getFirst();
        return ((item instanceof HierInstance || item instanceof Netlist) &&
                canRun());
    }

    protected void run()
    {
        Selectable item = wp.getSelection().getFirst();
        CellView cellView = null;
        Netlist netlist = wp.getNetlist();
        if (item instanceof HierInstance)
        {
            cellView = ((HierInstance) item).getMasterView();
            netlist = m_project.findNetlistForElem((HierInstance) item);
        }
        else if (item instanceof Netlist)
        {
            cellView = ((Netlist) item).getTopView2();
        }
        // Uses the instance's own netlist, as found in canRun, or the workspace netlist otherwise.
        if (cellView != null) wp.getViewManager().openNetlistLocation(netlist, cellView);
    }
}
