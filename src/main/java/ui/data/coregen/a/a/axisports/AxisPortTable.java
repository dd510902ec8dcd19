package ui.data.coregen.a.a.axisports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.axi.table.InterfacePort;
import ui.data.coregen.axi.table.InterfaceTablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

/**
 * The AxisPortTable extends the InterfaceTablePanel to add the "Enable DestID
 * Pins" column to the table. This column will not appear if the table
 * represents slave-side axis ports.
 * <p>
 * In the model, this is represented by the MI_DESTID_PINS parameter. It has
 * a format similar to the "CAT_axis" parameters in that the values are comma
 * separated with one entry per MI_AXIS port.
 */
public class AxisPortTable extends InterfaceTablePanel
{

	private final int COL_NAME = 0;
	private final int COL_CONNECTED = 1;
	private final int COL_DATA_BYTES = 2;
	private final int COL_CLOCK = 3;
    private final int COL_ENABLE_DESTID = 4;



    // port index of each row as loaded, so skipped ports keep their CAT position
    private ArrayList<Integer> rowPortIndex;

    public AxisPortTable( String tableTitle, HACGCJModel model, String axisType,
                 String portNameFormat, HResource helpResource)
    {
        super(tableTitle,model, axisType, portNameFormat, helpResource);
    }


    // create the table column identifiers; only the non SI_AXIS table
    // displays the Enable DestID column
    protected void createModel()
    {
        // The model shares the rows list, so clearing and refilling rows changes what the table
        // shows.
        tableModel = new AxisTableModel(this, ports);

        if ( interfaceType.equals("SI_AXIS") )
            tableModel.setColumnIdentifiers(new String[]{
                        "Name",
                        "Connected To",
                        "TDATA_NUM_BYTES",
                        "Clock",
                    });
        else {
            tableModel.setColumnIdentifiers(new String[]{
                        "Name",
                        "Connected To",
                        "TDATA_NUM_BYTES",
                        "Clock",
                        "Enable DestID Pins"
                    });
        }
    }

    // load the rows data up from the model
    public void reloadFromModel( Map modelMap)
    {
        // preserve existing enable DestIDs settings ...
        Map oldRows = new HashMap();
        // Rows are keyed by name, so two ports with the same name keep only the later one as the
        // previous row.
        for ( InterfacePort oldRow : (ArrayList<InterfacePort>) ports )
        {
            oldRows.put( oldRow.m_name, oldRow);
        }

        ports.clear();
        rowPortIndex = new ArrayList<>();

        // Throws NumberFormatException if NUM_ is empty or not a number; no fallback exists.
        int numPorts = Integer.parseInt(model.getParamValue("NUM_"+interfaceType));
        countSpinnerModel.setValue(numPorts);

        portNames = model.getParamValue("NAME_"+interfaceType);
        String []nameParts = portNames.split(",");

        destIdPins = model.getParamValue("MI_DESTID_PINS");
        String []destIdParts = destIdPins.split(",");

        String s = model.getParamValue("CAT_"+interfaceType);
        String []cParts = s.split(",");

        boolean hasName;
        String portName;
        String type, nBytes, destIdTmp;

        // Ports with no bus interface in the map are skipped, so row index and port index can
        // drift apart.
        for ( int i=0;i<numPorts;i++ ) {
            // if a setting exists for port name use it as the actual port name, and set hasName as well
            hasName = nameParts.length > i && !nameParts[i].isEmpty();
            // format name with axis type and pad to 2 digits
            String fmName = String.format(portNameFormat, i);
            // An empty or missing comma entry falls back to the formatted name, e.g. S03_AXIS for
            // i=3.
            portName = hasName ? nameParts[i] : fmName;

            BusInterface bif = (BusInterface)modelMap.get(portName);
            if ( bif == null ) { continue; }

            type = (cParts.length>i) ? cParts[i] : "";
            // here we have the TDATA_NUM_BYTES processing
            String clkGroup;
            String clkName;
            String targetClk = bif.getAssociatedClockInterface().getName();
            // Keeps the text after the first dot; with no dot, indexOf returns -1 and the whole
            // name is kept.
            clkName = targetClk.substring(targetClk.indexOf('.')+1);
            clkGroup = (Strings.isValid(clkName)) ? clkName : getDefaultClockName();

            nBytes = "";
            BusParameter bp = bif.getBusParameter("TDATA_NUM_BYTES");
            if ( bp != null) {
                nBytes = bp.getValue();
            }
            destIdTmp = destIdParts.length > i ? destIdParts[i] : "";


            InterfacePort prt = new InterfacePort(portName, hasName, type,
                    nBytes, clkGroup, destIdTmp, bif, (InterfacePort) oldRows.get(portName), false);

            ports.add(prt);
            rowPortIndex.add(i);
        }

        
        // now, the clocks ...
        clockNames.clear();
        // The leading empty entry lets a port have no clock selected.
        clockNames.add("");
        numPorts = Integer.parseInt(model.getParamValue("NUM_CLKS"));
        s = model.getParamValue("CLK_NAMES");
        nameParts = s.split(",");
        
        for ( int i=0;i<numPorts;i++ ) {
            // if a setting exists for clock name use it, otherwise fall back to aclkN
            hasName = nameParts.length > i && !nameParts[i].isEmpty();
            clockNames.add( hasName ? nameParts[i] : String.format("aclk%d",i));
        }


        tableModel.fireTableDataChanged();
    }


    // if doing axis ports the categories should go to the CAT_axis ports string ...
    // because the rows are continuous thru the table we know that the ordering
    // is the same ...
    protected void saveCategories()
    {
        // Entries are placed at each row's port index; skipped ports keep their existing category.
        ArrayList<String> ptypes = new ArrayList<>();
        String[] oldCats = model.getParamValue("CAT_"+interfaceType).split(",");
        boolean mapped = rowPortIndex != null && rowPortIndex.size() == ports.size();
        int r = 0;
        for (InterfacePort row : (ArrayList<InterfacePort>) ports)
        {
            String s = row.category;
            int pos = mapped ? rowPortIndex.get(r) : ptypes.size();
            while (ptypes.size() < pos) {
                ptypes.add(oldCats.length > ptypes.size() ? oldCats[ptypes.size()] : "");
            }
            ptypes.add( s);
            r++;
        }
        String catString = String.join(",", ptypes);
        model.applyStringPairSilently(("CAT_"+interfaceType), catString);
    }



}
