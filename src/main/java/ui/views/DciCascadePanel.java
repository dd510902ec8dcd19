/*
 * Constraint panel for editing DCI cascades, shown by DeviceConstraintsView through its type
 * selector. The view calls getSearchPanel, which creates the BankTreeDialog, before getSplitPane
 * wraps it with the help text. Toolbar commands arrive through actionPerformed, and Tcl cascade
 * events refresh the tree while keeping expanded rows. getColumnValue supplies the per-bank table
 * columns.
 */
package ui.views;

import com.jidesoft.grid.Expandable;
import com.jidesoft.swing.JideSplitPane;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.Action;

import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.data.iconstr.IconStrings;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.lnf.HLookAndFeel;

class DciCascadePanel extends ConstraintTypePanel
{
    final  DeviceConstraintsView    view;
    AbstractSearchablePanel searchPanel;
    SearchableDescriptionPanel splitPane;
    private final static String NAME = "DCI Cascade";
    private final static String HELP = "Drop I/O banks onto a new master I/O bank, " +
            "into an existing DCI cascade, or onto \"Unused\" " +
            "to detach them from a DCI cascade. " +
            "DCI cascades must have a master and at least one " +
            "slave I/O bank.";
    private final static String tip = "Edit DCI Cascades";

    DciCascadePanel(DeviceConstraintsView view)
    {
        super(NAME, HELP);
        this.view = view;
    }

    @Override
    public AbstractSearchablePanel getSearchPanel()
    {
        // Created on the first call and kept, so later casts to BankTreeDialog see the same panel.
        if(searchPanel == null)
        {
            searchPanel = new BankTreeDialog(this);
        }
        return searchPanel;
    }

    @Override
    JideSplitPane getSplitPane()
    {
        if(splitPane == null)
        {
            // Wraps whatever searchPanel holds at this moment, so getSearchPanel must run first
            // for the split pane to contain the tree.
            splitPane = new SearchableDescriptionPanel(searchPanel, getHelpText());
        }
        return splitPane;
    }

    @Override
    Action getAction(String key)
    {
        // Each call builds a fresh action; keys other than add and remove give null, which the
        // view reads as hiding that toolbar button.
        Action action = null;
        if("DeviceConstraintsView.add".equals(key))
        {
            action = new AddDciCascadeAction(this);
        }
        else if("DeviceConstraintsView.remove".equals(key))
        {
            action = new RemoveBanksAction(this);
        }
        return action;
    }

    @Override
    ToolBar getToolbar()
    {
        return view.getToolbar();
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        if("expand_all".equals(event.getActionCommand()))
        {
            ((BankTreeDialog)searchPanel).getTreeTable().expandAll();
        }
        else if("collapse_all".equals(event.getActionCommand()))
        {
            ((BankTreeDialog)searchPanel).getTreeTable().collapseAll();
        }
        else if("autoscroll_to_selection".equals(event.getActionCommand()))
        {
            autoScrollToSelection();
        }
        else if(("DeviceConstraintsView.add".equals(event.getActionCommand()) ||
                ("DeviceConstraintsView.remove".equals(event.getActionCommand()))) &&
                !view.m_baseTab.checkBackgroundProgressBar())
        {
            // Add and remove run only when the base tab's checkBackgroundProgressBar returns
            // false; the action is created and invoked at once.
            getAction(event.getActionCommand()).actionPerformed(event);
        }
    }

    private void autoScrollToSelection()
    {
        // Under Synthetica the toolbar toggle is hidden, so the state comes from the SELECTED_KEY
        // value of the action registered in the view's action map.
        boolean isSelected = HLookAndFeel.isSyntheticaLNF() ?
                Boolean.TRUE == view.getActionMap().get("autoscroll_to_selection").getValue(Action.SELECTED_KEY) :
                view.m_toolBar.getButton("autoscroll_to_selection").isSelected();
        if(isSelected)
        {
            BankTreeDialog pnl = (BankTreeDialog)searchPanel;
            BankTreeTable table = (BankTreeTable)pnl.getTreeTable();
            // If the selection cannot be made visible, its row may sit under collapsed parents:
            // the row of the first selected object is found, its ancestors are expanded, and
            // visibility is tried again.
            if(!HTableUtils.ensureVisibleSelection(table))
            {
                Selectable sel = view.getDesignTab().getSelection().getFirst();
                Object row = pnl.forceFindRow(sel);
                if(row instanceof Expandable)
                {
                    table.expandToRoot((Expandable)row);
                    HTableUtils.ensureVisibleSelection(table);
                }
            }
        }
    }

    @Override
    public void handleFrameworkEvent(FrameworkEvent event)
    {
        switch(event.getType())
        {
            // Event type 7 is the only framework event this panel reacts to.
            case 7:
                autoScrollToSelection();
                break;

            default:
                break;
        }
    }

    @Override
    public void handleTclEvent(HTclEvent event)
    {
        TclEventIdentifier type = event.getType();
        if(type == RDITclEventType.DCI_CASCADE_EDIT ||
                type == RDITclEventType.DCI_CASCADE_NEW ||
                type == RDITclEventType.DCI_CASCADE_DELETE)
        {
            BankTreeDialog pnl = (BankTreeDialog)searchPanel;
            HTreeTable table = pnl.getTreeTable();
            // Expanded rows are captured before the refresh and restored after it, so rebuilding
            // the tree keeps open what the user had open.
            Enumeration expandedRows = table.getExpandedRows();
            pnl.refresh();
            table.setExpandedRows(expandedRows);
            // The event's data pointer is wrapped as a bank, and that bank's row is then expanded.
            IoBank bank = new IoBank(event.getDataCPtr());
            expandRowFor(bank);
        }
    }

    private void expandRowFor(IoBank bank)
    {
        BankTreeDialog pnl = (BankTreeDialog)searchPanel;
        HTreeTable table = pnl.getTreeTable();
        for(int i = 0; i < table.getRowCount(); i++)
        {
            // Scans the rows the table currently reports; only the first row holding an equal bank
            // is expanded, then column 0 is widened to fit.
            CascadeTableRow row = (CascadeTableRow)table.getRowAt(i);
            if(row.ioBank != null && row.ioBank.equals(bank))
            {
                table.expandRow(row);
                HTableUtils.stretchToFitColumn(table, 0);
                break;
            }
        }
    }

    final Object getColumnValue(IoBank ioBank, int column)
    {
        SignalResolver sr = view.getFloorplan4().getNetlist().getSigTree();
        // Column 0 is the bank itself, 1 and 2 its default IOSTANDARD and Vcco from the signal
        // resolver, and 3 the chain name; any other index trips the assertion and returns null.
        switch(column)
        {
            case 0:
                return ioBank;
            case 1:
                return sr.getDefaultValue(view.getFloorplan4(), ioBank, SignalProperty.IOSTANDARD);
            case 2:
                return sr.getDefaultValue(view.getFloorplan4(), ioBank, SignalProperty.Vcco);
            case 3:
                return IconStrings.getChainName(view.getFloorplan4(), ioBank);
        }
        assert false : "should never get here";
        return null;
    }
}
