/*
 * Selectable table panel whose subclasses must fill the table. Removing objects reloads the table
 * from the given iterator. Each setObjects call refits the columns and turns off
 * search-while-typing for very large tables. It also exposes the device, place and route
 * interfaces of the inherited view.
 */
package ui.dlg.common;

import java.util.Iterator;

import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.fed.RouteApi;
import ui.data.place.PlaceApi;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;

public abstract class ApiTableDialog extends SelectablePanel {

    //----------------------------------------------------
    // constructors
    //----------------------------------------------------

    protected ApiTableDialog(ViewContext2 parent, boolean correlate, HResource m) {
        super(parent, correlate, m);
    }

    protected ApiTableDialog(ViewContext2 parent, HResource m) {
        // Defaults to sharing the tab's selection.
        this(parent, true, m);
    }

    //----------------------------------------------------
    // overrides
    //----------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void sizeAllColumns() {
        HTableUtils.fitAllColumns(table);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void removeObjects(Iterator it) {
        // The iterator becomes the new table contents, refilled and resized through setObjects.
        setObjects(it);
    }

    /**
     * Fills the table with the given objects; setObjects sizes the columns after it.
     */
    protected abstract void fillTable(Iterator it);

    public void setObjects(Iterator it) {
        fillTable(it);
        sizeAllColumns();
        // The limit applies to cells, not rows: 20,000 rows × 60 columns = 1,200,000 turns the
        // delay off, while 10,000 × 100 = 1,000,000 keeps it.
        if (getTableView().getRowCount() * getTableView().getColumnCount() > 1000000) {
            getTableView().getFilterField().setSearchingDelay(-1); // very large table: no search while typing
        }
    }

    //----------------------------------------------------
    // public functions
    //----------------------------------------------------

    public DeviceModel getDeviceModel() {
        // These accessors delegate to the inherited view.
        return view.getDeviceModel();
    }

    public DeviceInfo2 getDeviceInfo() {
        return view.getDeviceInfo();
    }

    public PlaceApi getPlaceApi() {
        return view.getPlaceApi();
    }

    public RouteApi getRouteApi() {
        return view.getRouteApi();
    }
}
