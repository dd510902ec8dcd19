/*
 * Dialog table that lists timing paths. A PathTableModel2 holds the rows, a PathReportCellTable is
 * the view, and fillTable hands the stored netlist and an object iterator to the model. It listens
 * to the floorplan and to FLOORPLAN_MODIFY Tcl events so it can repaint. It builds a path context
 * menu from the current selection and answers the "open_timing_report" action by opening the
 * report for the floorplan cursor's path. cleanup detaches it from the Tcl broker before the base
 * class cleans up.
 */
package ui.views.pathreport;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.PathMenuBuilder;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Netlist;
import ui.data.timing.TimingPath;
import ui.dlg.common.ApiTableDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;
import ui.views.cdc.report.ClockToClockTablePanel;
import ui.views.schematic.SelectionGroup;

public class PathReportTable extends ApiTableDialog
    implements ActionListener
{

    private transient Floorplan floorplan;

    /**
     * Created with this table as its owner; getObject reads its rows list by index.
     */
    PathTableModel2 model = new PathTableModel2(this);

    transient Netlist hierarchy;

    public PathReportTable(ViewContext2 view, boolean init)
    {
        super(view, true, (HResource)null);
        setModel(model);
        setDragEnabled(true);
        floorplan = getFloorplan();

        // Listeners are registered only when init is true and a floorplan exists; otherwise
        // FLOORPLAN_MODIFY repaints never reach this table.
        if (floorplan != null && init) {
            floorplan.addEventListener(this);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.FLOORPLAN_MODIFY, floorplan, this);
        }
    }

    @Override
    protected ExtendedTable createTableView()
    {
        // Stores the new view in the inherited table field as well as returning it; createTable
        // reuses this method.
        table = new PathReportCellTable(this, getResource());
        return table;
    }

    public void setHierarchy(Netlist hier, ArrayList model, Iterator newer)
    {
        // The netlist is kept for fillTable, which passes it to model.initTable; the iterator goes
        // to setObjects.
        hierarchy = hier;
        setObjects(newer);
    }

    @Override
    public void fillTable(Iterator iter)
    {
        model.initTable(hierarchy, iter);
    }

    /** Auxiliary method for table context menu. */

    @Override
    protected void initPopup(JPopupMenu menu)
    {
        ArrayList selection = getSelectedObjectsOfType(ObjectType.PATH);
        PathMenuBuilder menuBuilder = new PathMenuBuilder(floorplan, view, selection);
        menu.add(menuBuilder.createPropertiesItem());
        menu.addSeparator();
        menu.add(menuBuilder.getHighlightPathItem());
        ClockToClockTablePanel.addViewPathReportItem(menu, getSelectedModelObjects().size(), this);
        // The report-timing item needs one path's owner timing parameters, so it appears only when
        // exactly one TimingPath is selected.
        if (selection.size() == 1 && selection.get(0) instanceof TimingPath) {

            menu.add(menuBuilder.reportTimingItem(((TimingPath)selection.get(0)).getOwner().getTimingParams()));
        }
        menu.addSeparator();
        // The exception menus are told whether more than one path is selected.
        menu.add(menuBuilder.falsePathMenu(selection.size() > 1));
        menu.add(menuBuilder.multicycleMenu(selection.size() > 1));
        menu.add(menuBuilder.maxDelayMenu(selection.size() > 1));
        if (floorplan != null) {
            menu.addSeparator();
            menu.add(menuBuilder.createFloorplanItem());
        }
    }

    @Override
    public void actionPerformed(ActionEvent aevent)
    {
        if (aevent.getActionCommand().equals("open_timing_report")) {
            Selectable cursor = view.getFloorplan().getSelection().getCursor();
            if (cursor != null) {
                ResourceItem rdiType = cursor.getKind();
                // A single path is opened directly. A bus-path group is a SelectionGroup, and the
                // report is opened for the first node its iterator returns.
                if (rdiType == ObjectType.PATH) {
                    TimingPath path = (TimingPath)cursor;
                    view.getProjectWorkspace().showPathReport(path);
                } else if (rdiType == ObjectType.BUS_PATHS) {
                    TimingPath path = (TimingPath)((SelectionGroup)cursor).getNodes().iterator().next();
                    view.getProjectWorkspace().showPathReport(path);
                }
            }
        }
    }

    @Override
    protected String getDisplayName(Selectable object)
    {
        return ((TimingPath)object).getName();
    }

    @Override
    public Selectable getObject(int i)
    {
        return (Selectable)model.rows.get(i);
    }

    @Override
    public void handleTclEvent(HTclEvent event)
    {
        // Every event is still forwarded to the base handler; FLOORPLAN_MODIFY only adds a repaint
        // first.
        if ((RDITclEventType)event.getType() == RDITclEventType.FLOORPLAN_MODIFY) {
            repaint();
        }
        super.handleTclEvent(event); // forward
    }

    @Override
    public void clearTable()
    {
        super.clearTable();
        model.clearTable();
    }

    //Unregister from the Tcl event broker before the base cleanup
    @Override
    public void cleanup()
    {
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }

    @Override
    protected SortableTable createTable()
    {
        return createTableView();
    }
}
