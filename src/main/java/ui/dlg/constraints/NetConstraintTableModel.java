/*
 * Table model showing one row per net with its switching-activity constraint, looked up by net in
 * the constraint map. Read-only columns come from the power data. Static probability and toggle
 * rate are edited on the row's constraint, and only while the row's select checkbox is on. Each
 * accepted edit re-checks the two values against a range rule and stores any warning as the
 * constraint's tag. The constructor builds the columns and header style before calling the
 * afterInit hook.
 */
package ui.dlg.constraints;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HeaderLineWrapModel;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.ToolTipSupport;
import com.jidesoft.icons.CheckBoxIcon;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.netlist.Net;
import ui.data.power.PowerData;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SwitchingActivityConstraint;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.NumberFormatter;
import ui.utils.swing.HToolTipUtils;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;

public class NetConstraintTableModel extends AbstractTableModel implements CellEditorValueProvider, ColumnDraggableSupport,
        ContextSensitiveTableModel, HeaderLineWrapModel, HeaderStyleModel, ToolTipSupport {

    private ColumnModel columnModel;
    /**
     * Maps each Net to its constraint; each row is resolved here through the net at that row.
     */
    private LinkedHashMap constraintMap;
    private PowerData powerData;
    /**
     * Row source; null gives an empty table.
     */
    private ArrayList nets;
    private Floorplan floorplan;
    /**
     * Header style for the select column: a centered checkbox icon with no text.
     */
    private CellStyle headerStyle;

    /**
     * Column ids, added in this order by initColumns, so each id also equals its starting column
     * index.
     */
    public static final int COLUMN_SELECT = 0;
    public static final int COLUMN_NET = 1;
    public static final int COLUMN_CONFIDENCE = 2;
    public static final int COLUMN_FANOUT = 3;
    public static final int COLUMN_FANOUT_TYPES = 4;
    public static final int COLUMN_POLARITY = 5;
    public static final int COLUMN_STATIC_PROBABILITY = 6;
    public static final int COLUMN_TOGGLE_RATE = 7;

    public NetConstraintTableModel(ViewContext context, PowerData powerData, LinkedHashMap constraintMap) {
        this(context, powerData, constraintMap, null);
    }

    /**
     * Hook run at the end of construction, after the columns and header style exist; it does
     * nothing here.
     */
    public void afterInit() {
        // NOP
    }

    public NetConstraintTableModel(ViewContext context, PowerData powerData, LinkedHashMap constraintMap, ArrayList nets) {
        floorplan = context.getFloorplan();
        this.powerData = powerData;
        this.constraintMap = constraintMap;
        this.nets = nets;

        initColumns();
        initHeaderStyle();

        afterInit();

        // Confidence strings sort in the order Low, Medium, High.
        ObjectComparatorManager.registerComparator(String.class, new OrderComparator(this, "LowMediumHigh"),
                ItemConfidenceComparatorProvider.confidenceContext);
    }

    protected void initColumns() {
        // The select column gets an empty name, so its header shows only the checkbox icon from
        // the header style.
        String key = "";

        columnModel = new ColumnModel();
        columnModel.addColumn(new ColumnDefinition(COLUMN_SELECT, Boolean.class, key, getColumnDescription(COLUMN_SELECT), false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_NET, String.class, "Net", getColumnDescription(COLUMN_NET), false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_CONFIDENCE, String.class, "Confidence", getColumnDescription(COLUMN_CONFIDENCE), false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_FANOUT, Float.class, "Fanout", getColumnDescription(COLUMN_FANOUT), false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_FANOUT_TYPES, String.class, "Fanout Types", getColumnDescription(COLUMN_FANOUT_TYPES), false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_POLARITY, String.class, "Polarity", getColumnDescription(COLUMN_POLARITY), false));
        // The newline in these two names splits the header over two lines, which getMaximumRows
        // allows.
        columnModel.addColumn(new ColumnDefinition(COLUMN_STATIC_PROBABILITY, Float.class, "Static Probability \n [0.0 - 1.0]", getColumnDescription(COLUMN_STATIC_PROBABILITY), true));
        columnModel.addColumn(new ColumnDefinition(COLUMN_TOGGLE_RATE, Float.class, "Toggle Rate %\n [0 - 100]", getColumnDescription(COLUMN_TOGGLE_RATE), true));
    }

    private void initHeaderStyle() {
        headerStyle = new CellStyle();
        headerStyle.setHorizontalAlignment(SwingConstants.CENTER);
        headerStyle.setVerticalAlignment(SwingConstants.CENTER);
        headerStyle.setIcon(new CheckBoxIcon());
        headerStyle.setText("");
    }

    public String getColumnDescription(int col) {
        String key;
        PaResourceKeys res;

		// Unknown column ids give a null resource and so an empty description.
		switch (col) {
            case COLUMN_SELECT: {
                key = "Select All";
                res = PaResourceKeys.NetConstrTableModel_SELECT_ALL;
                break;
            }
            case COLUMN_NET: {
                key = "Name of the net";
                res = PaResourceKeys.NetConstrTableModel_NAME_OF_NET;
                break;
            }
            case COLUMN_CONFIDENCE: {
                key = "Estimated accuracy of switching activity";
                res = PaResourceKeys.NetConstrTableModel_ESTIMATED_ACCURACY_OF_SWITCHING_ACTIVITY;
                break;
            }
            case COLUMN_FANOUT: {
                key =   "Fanout value of the net to be created.";
				res = PaResourceKeys.NetConstrTableModel_FANOUT_VALUE_OF_NET_TOBE_CREATED;
                break;
            }
            case COLUMN_FANOUT_TYPES: {
                key =   "Fanout types of the net to be created.";
				res = PaResourceKeys.NetConstrTableModel_FANOUT_TYPES_OF_NET_TOBE_CREATED;
                break;
            }
            case COLUMN_POLARITY: {
                key =  "Polarity of the net to be created." ;
				res = PaResourceKeys.NetConstrTableModel_POLARITY_OF_NET_TOBE_CREATED;
                break;
            }
            case COLUMN_STATIC_PROBABILITY: {
                key = "Probability of time during which the nets are driven at a high logic level.";
				res = PaResourceKeys.NetConstrTableModel_PROBABILITY_OF_TIME_DURING;
                break;
            }
            case COLUMN_TOGGLE_RATE: {
                key = "Rate at which a net switches compared to a given clock input.";
				res = PaResourceKeys.NetConstrTableModel_RATE_AT_WHICH_NET_SWITCHES_COMPARED;
                break;
            }
            default: {
                key = "";
                res = null;
            }
        }
        return toHtml(res);
    }

    public static String toHtml(HResource res) {
        // A null resource gives an empty string. Otherwise the resource's description is broken
        // into lines of the tooltip length and wrapped as HTML.
        return res == null ? "" : HTMLUtils.createHTMLString(Strings.insertNewLines(HResourceUtils.getDescription(res),  HToolTipUtils.TOOLTIP_LINE_LENGTH));
    }

    public Constraint getConstraintAt(int rowIndex) {
        Constraint constraint = null;
        // A row past the end gives a null net and so a null constraint; a net missing from the map
        // also yields null.
        Net net = (Net) getNetAt(rowIndex);

        if (net != null)
            constraint = (Constraint) constraintMap.get(net);

        return constraint;
    }

    public Selectable getNetAt(int rowIndex) {
        Net net;

        // Out-of-range indexes are caught and reported as null rather than thrown.
        try {
            net = (Net) nets.get(rowIndex);
        } catch (IndexOutOfBoundsException ex) {
            net = null;
        }

        return net;
    }

	public int getRowTotal() {
        return getRowCount();
	}

	public Object[] getPossibleValues(int rowIndex, int columnIndex) {
        // No fixed list of values is offered for any cell.
        return new Object[0];
    }

	public ObjectConverter getConverter(int rowIndex, int columnIndex) {
		// The converter is chosen by the column's class, through getCellClassAt, with the default
		// context.
		return ObjectConverterManager.getConverter(getCellClassAt(rowIndex, columnIndex), getConverterContextAt(rowIndex, columnIndex));
    }

	public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
		return ConverterContext.DEFAULT_CONTEXT;
	}

	public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
		return EditorContext.DEFAULT_CONTEXT;
	}

	public Class getCellClassAt(int rowIndex, int columnIndex) {
        return getColumnClass(columnIndex);
	}

    public String getColumnName(int col) {
        return columnModel.getColumnName(col);
    }

    public int getRowCount() {
        return nets == null ? 0 : nets.size();
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public Class getColumnClass(int col) {
        return columnModel.getColumnClass(col);
    }

    public String getToolTipText(int col) {
        return columnModel.getColumnTooltip(col);
    }

	public int getPreferredRows(int columnIndex) {
		return -1;
	}

	public int getMaximumRows(int columnIndex) {
		// Headers may wrap to at most two lines; preferred and minimum rows return -1.
		return 2;
	}

	public int getMinimumRows(int columnIndex) {
		return -1;
	}

    public int getPreferredWidth(int columnIndex) {
        // Only the two editable number columns return a width, taken from a label holding their
        // header text; all other columns return -1.
        if (columnIndex == COLUMN_STATIC_PROBABILITY) {
            JLabel label = new JLabel("Static Probability");
            return label.getWidth();
        } else if(columnIndex == COLUMN_TOGGLE_RATE) {
            JLabel label = new JLabel("Toggle Rate%");
            return label.getWidth();
        }
        return -1;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // The select checkbox is always editable, so a row can be switched on before any of its
        // other cells.
        if (columnIndex == COLUMN_SELECT)
            return true;

        // Any other cell needs the row selected and its column marked editable; for example, a
        // deselected row's toggle rate cannot be typed in. Unknown columns give false.
        if (!isSelected(rowIndex))
            return false;

        try {
            ColumnDefinition definition = columnModel.getColumnDefinition(columnIndex);

            if (definition == null)
                return false;

            return definition.isEditable();
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
    }

    public boolean isSelected(int rowIndex) {
        // A missing row or a non-Boolean value counts as not selected.
        Object obj = getValueAt(rowIndex, COLUMN_SELECT);
        return obj instanceof Boolean && ((Boolean) obj);
    }

    public ArrayList getConstraints() {
        // The values are copied into a new list in the map's insertion order.
        return new ArrayList(constraintMap.values());
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object data = null;
        Net net = (Net) getNetAt(rowIndex);
        SwitchingActivityConstraint activity = (SwitchingActivityConstraint) getConstraintAt(rowIndex);

        // Without a net for the row, or without power data, every column reads as null.
        if (net != null && powerData != null) {
            switch (columnModel.getColumnId(columnIndex)) {
                case COLUMN_SELECT:
                    // The select column shows the enabled flag, and the two number columns read
                    // density and duty.
                    data = activity.isEnabled();
                    break;
                case COLUMN_NET:
                    data = net.describe(floorplan.getNetlist());
                    break;
                case COLUMN_CONFIDENCE:
                    data = powerData.getConfidenceName(net);
                    break;
                case COLUMN_FANOUT:
                    data = powerData.getNumControlFanouts(net);
                    break;
                case COLUMN_FANOUT_TYPES:
                    data = powerData.getControlTypeNames(net);
                    break;
                case COLUMN_POLARITY:
                    data = powerData.getPolarity(net);
                    break;
                case COLUMN_STATIC_PROBABILITY:
                    data = activity.getDensity();
                    break;
                case COLUMN_TOGGLE_RATE:
                    data = activity.getDuty();
                    break;
            }
        }
        
        return data;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        boolean isTag = false;
        SwitchingActivityConstraint activity = (SwitchingActivityConstraint) getConstraintAt(rowIndex);

        switch (columnModel.getColumnId(columnIndex)) {
            case COLUMN_SELECT:
                isTag = activity.setDirty(aValue);
                break;
            case COLUMN_STATIC_PROBABILITY:
                // A changed entry is parsed as a float and reformatted before it is stored, while
                // an entry whose text equals the current value goes through unchanged. For
                // example, typing "0.50" over 0.5 is reformatted, but typing "0.5" is not.
                if (!aValue.toString().equals(activity.getDensity().toString())) {
                    aValue = new NumberFormatter().format(Float.valueOf(aValue.toString()));
                }
                isTag = activity.updateDensity(aValue, true);
                break;
            case COLUMN_TOGGLE_RATE:
                if (!aValue.toString().equals(activity.getDuty().toString())) {
                    aValue = new NumberFormatter().format(Float.valueOf(aValue.toString()));
                }
                isTag = activity.updateDuty(aValue, true);
                break;
        }

        // The tag and repaint happen only when the update reports a change.
        if (isTag) {
            // The constraint is fetched again, then its tag is set from the range check while
            // enabled and cleared when disabled.
            activity = (SwitchingActivityConstraint) getConstraintAt(rowIndex);
            if (activity.isEnabled()) {
                String checkProbabilities = checkProbabilities(activity.getDensity(), activity.getDuty());
                activity.setTag(checkProbabilities);
            } else {
                activity.setTag("");
            }
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    /**
     * Checks the relationship between the given values using the following heuristic
     * Static probability should be greater than or equal to toggle_rate/200, and less
     * than or equal to 1 - toggle_rate/200
     * @param staticProb the static probability
     * @param toggleRate the toggle rate in percent
     * @return an empty string if the values abide by the heuristic, otherwise a warning message
     */
    public String checkProbabilities(float staticProb, float toggleRate){
        String tag = "";

        // With a toggle rate of 40, the allowed range is 40/200 = 0.2 up to 1 - 0.2 = 0.8. So 0.1
        // or 0.9 gets the warning and 0.5 gets an empty string. At 100 percent only 0.5 passes.
        if(staticProb < (toggleRate/200) || staticProb > (1.0f - toggleRate/200)){
            tag = "Static probability should be greater than or equal to toggle_rate/200, and less than or equal to 1 - toggle_rate/200.";
        }

        return tag;
    }

    public CellStyle getHeaderStyleAt(int rowIndex, int columnIndex) {
        // Only the first column's header gets the checkbox style; the others use the default.
        return getColumnCount() > 0 && columnIndex == 0 ? headerStyle : null;
    }

    public boolean isHeaderStyleOn() {
        return true;
    }

    public boolean isColumnDraggable(int columnIndex) {
        // The select column cannot be dragged; all others can.
        return columnIndex != COLUMN_SELECT;
    }

}
