/*
 * Opens the source location behind the first selected item. The item can be a design file node, an
 * RTL source reference, a netlist element or port, a signal, a bus, or a timing constraint. canRun
 * checks, per item kind, that a file and line can be resolved. canShow adds design state checks
 * and uses rtlOnly to separate the netlist variant from the RTL one. run repeats the same per-kind
 * resolution. Netlist objects open through openNetlistLocation, and files open through
 * openSourceFile, which reports files that cannot be read instead of opening them.
 */
package ui.views.commands;

import java.io.File;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.SourceFile;
import ui.data.design.DesignType;
import ui.data.linefile.LineFile;
import ui.data.model.SourceReference;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.timing.constraint.TimingConstraint;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.treetable.XdcEditorViewerPanel;

public class ShowSourceAction extends ViewCommand
{
    /**
     * Chosen per instance. canShow uses it to decide which item kinds this command is offered for.
     */
    private boolean rtlOnly;

    public ShowSourceAction(ViewContext2 vctx, boolean rtlOnly)
    {
        super(vctx);
        this.rtlOnly = rtlOnly;
    }

    protected boolean canRun()
    {
        Selectable item = wp.getSelection().getFirst();
        if (item == null) return false;
        if (item instanceof DesignFileObject)
        {
            DesignFileObject node = (DesignFileObject) item;
            // A node needs a definition file and a non-negative line. The line is later cast to
            // int and used as the open position.
            return (node.getDefinitionFile() != null && node.getDefinitionLine() >= 0);
        }
        else if (item instanceof SourceReference)
        {
            SourceReference file = (SourceReference) item;
            // A source reference qualifies only when its kind is RTL and its path is non-empty.
            // Other references fall through and then fail the remaining type checks.
            if (file.getSourceKind().equals(DesignType.RTL) && file.getSourcePath().length() > 0) return true;
        }

        // Every case below needs a workspace netlist, so without one the command is disabled.
        if (wp.getNetlist() == null) return false;
        if (item instanceof HierInstance || item instanceof Net)
        {
            Element2 obj = (Element2) item;
            Netlist netlist = wp.getProject().findNetlistForElem(obj);
            return (netlist != null && LineFile.getLineFile(m_project, netlist, obj) != null);
        }
        else if (item instanceof BusNet)
        {
            // A bus net is represented by its first bit. An empty bus leaves the branch and
            // returns false.
            NetIter iter = ((BusNet) item).bitIterator();
            if (iter.hasNext())
            {
                AHNet net = iter.nextNet();
                Netlist netlist = wp.getProject().findNetlistForElem(net);
                return (netlist != null && LineFile.getLineFile(m_project, netlist, net) != null);
            }
        }
        else if (item instanceof Signal)
        {
            TerminalObject term = ((Signal) item).getTerm();
            Netlist netlist = wp.getNetlist();
            // The signal's terminal is looked up again by name in the top view, because the line
            // file is looked up for the netlist's own terminal object.
            term = (TerminalObject) netlist.findTerminal(term.getName(), netlist.getTopView2());
            return (term != null && LineFile.getLineFile(m_project, netlist, term) != null);
        }
        else if (item instanceof SignalBus)
        {
            SignalBus bus = (SignalBus) item;
            Netlist netlist = wp.getNetlist();
            BusTerminal term = netlist.findBusTerminal(bus.getName(), netlist.getTopView2());
            // Requires at least one bit because run opens the line of the first bit. For example,
            // a zero-width bus makes this return false before the iterator is used.
            return (term != null && term.bitCount() > 0 && LineFile.getLineFile(m_project, netlist, term.createTerminalBitIter().next()) != null);
        }
        else if (item instanceof TerminalObject)
        {
            TerminalObject port = (TerminalObject) item;
            Netlist netlist = wp.getNetlist();
            TerminalObject term = (TerminalObject) netlist.findTerminal(port.getName(), netlist.getTopView2());
            return (term != null && LineFile.getLineFile(m_project, netlist, term) != null);
        }
        else if (item instanceof BusTerminal)
        {
            BusTerminal port = (BusTerminal) item;
            Netlist netlist = wp.getNetlist();
            BusTerminal term = netlist.findBusTerminal(port.getName(), netlist.getTopView2());
            return (term != null && term.bitCount() > 0 && LineFile.getLineFile(m_project, netlist, term.createTerminalBitIter().next()) != null);
        }
        else if (item instanceof TimingConstraint)
        {
            TimingConstraint timingConstraint = (TimingConstraint) item;
            // The file entry's line number is the line to open and must be positive.
            return (timingConstraint.getFile() != null && Strings.isValid(timingConstraint.getFile().getFileName()) && timingConstraint.getFile().getLineNo() > 0);
        }
        return false;
    }

    public boolean canShow()
    {
        Selectable item = wp.getSelection().getFirst();
        if (item instanceof DesignFileObject)
        {
            // Design file nodes are offered only by the RTL variant.
            return (rtlOnly && canRun());
        }
        else if (item instanceof SourceReference)
        {
            SourceReference file = (SourceReference) item;
            // A source reference is shown for RTL or UNKNOWN kinds that have a source, without
            // calling canRun. canRun accepts only RTL references with a non-empty path.
            return (file.hasSource() && (file.getSourceKind().equals(DesignType.RTL) || file.getSourceKind().equals(DesignType.UNKNOWN)));
        }

        if (wp.getDesign() != null)
        {
            // A real design without a loaded netlist, or with hidden sources, hides the command
            // for every remaining kind. A null design skips both checks.
            if (!wp.getDesign().isDummy() && !wp.getDesign().isNetlistLoaded()) return false;
            if (wp.getDesign().isSourceHidden()) return false;
        }

        // Timing constraints are offered by both variants.
        if (item instanceof TimingConstraint) return (canRun());
        // Hierarchical instances are offered only when rtlOnly is true, and all other netlist
        // kinds only when it is false.
        if ((item instanceof HierInstance) && !rtlOnly) return false;
        else if (!(item instanceof HierInstance) && rtlOnly) return false;
        return (canRun());
    }

    protected void run()
    {
        Selectable item = wp.getSelection().getFirst();

        Element2 obj = null;
        // Each branch resolves the item to the netlist element whose location is opened. It
        // mirrors canRun, so it relies on canRun having confirmed that the lookups succeed.
        if (item instanceof HierInstance || item instanceof Net)
        {
            obj = (Element2) item;
        }
        else if (item instanceof BusNet)
        {
            AHNet net = ((BusNet) item).bitIterator().nextNet();
            obj = net;
        }
        else if (item instanceof Signal)
        {
            TerminalObject term = ((Signal) item).getTerm();
            obj = wp.getNetlist().findTerminal(term.getName(), wp.getNetlist().getTopView2());
        }
        else if (item instanceof SignalBus)
        {
            SignalBus bus = (SignalBus) item;
            obj = wp.getNetlist().findBusTerminal(bus.getName(), wp.getNetlist().getTopView2()).createTerminalBitIter().next();
        }
        else if (item instanceof TerminalObject)
        {
            TerminalObject port = (TerminalObject) item;
            obj = wp.getNetlist().findTerminal(port.getName(), wp.getNetlist().getTopView2());
        }
        else if (item instanceof BusTerminal)
        {
            BusTerminal port = (BusTerminal) item;
            obj = wp.getNetlist().findBusTerminal(port.getName(), wp.getNetlist().getTopView2()).createTerminalBitIter().next();
        }

        if (obj != null)
        {
            Netlist netlist = m_project.findNetlistForElem(obj);
            wp.getViewManager().openNetlistLocation(netlist, obj);
        }

        // A SourceReference is not a netlist element, so obj stays null for it and only this
        // branch acts.
        if (item instanceof SourceReference)
        {
            SourceReference file = (SourceReference) item;
            String rtlPath = file.getSourcePath();
            if (rtlPath.length() > 0)
            {
                // The workspace is cast to BlockDesignWindow to search its design file for an RTL
                // node that matches the path and module name.
                DesignFileObject node = DesignFactory.findNode(((BlockDesignWindow) wp).findDesignFile(), DesignType.RTL.getID(), rtlPath, file
                        .getModuleName());
                // The line stays 0 when no matching node is found. The file may still be opened
                // from the path alone.
                long lineNo = 0;
                SourceFile sourceFile = null;
                if (node != null)
                {
                    lineNo = node.getDefinition().getSrcLine();
                    sourceFile = node.getDefinition().getSrcFile();
                }
                File rtlFile = new File(rtlPath);
                // Falls back to looking the path up in the default source set, but only when the
                // file exists on disk.
                if (sourceFile == null && rtlFile.exists()) sourceFile = wp.getProject().getDesignMgr().getDefaultSrcSet().findFile(rtlFile);
                if (sourceFile != null) openSourceFile(sourceFile, (int) lineNo);
            }
        }

        if (item instanceof DesignFileObject)
        {
            DesignFileObject node = (DesignFileObject) item;
            openSourceFile(node.getDefinitionFile(), (int) node.getDefinitionLine());
        }
        else if (item instanceof TimingConstraint)
        {
            TimingConstraint timingConstraint = (TimingConstraint) item;
            // The constraint file is first looked up as a source file and then as a project file.
            // If neither is found, only the constraint's file information is shown.
            SourceFile sourceFile = XdcEditorViewerPanel.findSourceFile(wp, timingConstraint);
            if (sourceFile == null)
            {
                sourceFile = XdcEditorViewerPanel.findProjectFile(wp, timingConstraint);
            }
            if (sourceFile != null)
            {
                openSourceFile(sourceFile, timingConstraint.getFile().getLineNo());
            }
            else
            {
                wp.getViewManager().openSourceInfo(timingConstraint.getFile());
            }
        }
    }

    /**
     * Opens the file at lineNo only when it is available, not encrypted and readable. Otherwise it
     * shows a dialog that reports each of those conditions for the file. A null sourceFile does
     * nothing.
     */
    private void openSourceFile(SourceFile sourceFile, int lineNo)
    {
        if (sourceFile != null)
        {
            if (sourceFile.isAvailable() && !sourceFile.isEncrypted() && sourceFile.getFile().canRead())
                wp.getViewManager().openSourceFileAt(sourceFile, lineNo);
            else
                ProjectSettingsAction.showCannotOpen(wp.getTopLevelFrame(), sourceFile.getFile().getName(), sourceFile.isAvailable(), HFileUtils
                        .pathExists(sourceFile.getFile()), sourceFile.isEncrypted(), sourceFile.hasImportedInfo(), sourceFile.getFile().canRead(), sourceFile
                        .getFile().getParentFile());
        }
    }

    public String getHandlerName()
    {
        return "ShowSource";
    }
}
