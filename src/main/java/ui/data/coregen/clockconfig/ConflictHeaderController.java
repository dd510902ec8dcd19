/*
 * Builds 56 header buttons for Peripherals, pins 0 to 53 and EMIO. It sets their tooltips and
 * their enabled and error states from two '#'-separated model parameters. It also subscribes the
 * headers to state changes of the editor buttons in the root rows and their direct children. The
 * constructor order matters: headers must exist before onModelAdded writes to them and before
 * linkEditors registers them as listeners.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;
import java.util.Vector;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;

/**
 * Manages the header cells of the MIO table and updates their
 * tooltips and states from the model.
 */
public class ConflictHeaderController implements ParamWidgetHost {

    HACGCJModel model;
    HighlightButton[] headers;
    Vector rootRows;    // Root peripheral folder rows

    public ConflictHeaderController(HACGCJModel m, Vector rootRows) {
        model = m;
        this.rootRows = rootRows;
        model.addListener(this);
        // 56 headers - Peripherals, MIO 0 to 53 and EMIO
        headers = new HighlightButton[56];
        createHeaders();
        onModelAdded(model);
        linkEditors();
    }

    /**
     * Creates the header cells: Peripherals, one per MIO pin, and EMIO.
     */
    private void createHeaders() {
        for (int i = 0; i < headers.length - 1; i++) {
            // Slot i shows pin i-1: i = 1 is labelled "0" and i = 54 is labelled "53"; slot 0 gets
            // "-1" and then "Peripherals". The loop stops before the last slot, so index 55 holds
            // the plain EMIO button.
            int pin = i - 1;
            String label = pin + "";
            if (i == 0) {
                label = "Peripherals";
            }
            headers[i] = new ColoredHeaderCell(this, label, (HResource) null);
        }
        headers[headers.length - 1] = new HighlightButton("EMIO", PaResourceKeys.MIOTableHeaderData_EMIO);

    }

    @Override
    public void onModelAdded(HACGCJModel model) {
	// Contains all user labels
        String[] userLabels = this.model.getParamValue(ClockParamIds.MIO_SIGNAL).split("#");
	// Contains all label
        String[] labels = this.model.getParamValue(ClockParamIds.MIO_PIN).split("#");
        // Pin i updates header i+1, so i = 54 writes to index 55, the EMIO header.
        for (int i = 0; i < 55; i++) {
            updateHeaderCell(userLabels, labels, i);
        }
    }

    private void updateHeaderCell(String[] userLabels, String[] labels, int i) {
        // The tooltip is cleared first, so a pin that is missing from either array ends with no
        // tooltip but keeps its earlier enabled and error flags.
        headers[i+1].setToolTipText("");
        if (i<0 || i >= userLabels.length || i<0 || i >= labels.length) {
            return;
        }
	// An unbonded pin is disabled in both ways, and the label checks below are skipped.
	if (userLabels[i].equals("Unbonded")) {
	    headers[i+1].setToolTipText("MIO " + i + ": Unbonded");
	    headers[i+1].setEnabledFlag2(false);
	    headers[i+1].setEnabled(false);
	    return;
	}
        // When both labels are unassigned, only the second enabled flag is cleared; the error flag
        // keeps whatever it had before.
        if (userLabels[i].equals("unassigned") && labels[i].equals("unassigned")) {
            headers[i+1].setEnabledFlag2(false);
	// Check for conflict
        } else if (userLabels[i].contains("ERR") || labels[i].contains("ERR")) {
            headers[i+1].setError(true);
	    headers[i+1].setToolTipText(buildConflictText(userLabels[i], labels[i]));
	    headers[i+1].setEnabledFlag2(true);
        } else {
            headers[i+1].setError(false);
	    headers[i+1].setToolTipText(userLabels[i] + " : " + labels[i]);
	    headers[i+1].setEnabledFlag2(true);
	}
    }

    private String buildConflictText(String userLabels, String labels) {
	String newSignal = userLabels.replaceFirst("ERR:", "");
	String newLabels = labels.replaceFirst("ERR:","");
	String[] usersSignals = newSignal.split("\\|");
	String[] dupSignals = newLabels.split("\\|");
	String conflicts = "Conflict: ";
	// For example, "ERR:A|B" with "ERR:x|y" gives "Conflict: A(x), B(y)". When the counts differ,
	// as with "ERR:A|B" and "ERR:x", the result is "Conflict: A|B:x". The split pattern escapes
	// the bar because split takes a regex.
	if ((usersSignals.length > 0) && (usersSignals.length == dupSignals.length)) {
	    for (int c=0; c<usersSignals.length; c++) {
		conflicts += usersSignals[c] + "(" + dupSignals[c] + ")";
		if (c<usersSignals.length-1)
		    conflicts += ", ";
	    }
	} else {
	    conflicts += newSignal + ":" + newLabels;
	}
        return conflicts;
    }

    public HighlightButton getHeader(int col) {
        // Valid columns are 0 to 55, matching the header array; no bounds check is made here.
        return headers[col];
    }

    @Override
    public String getDefaultText() {
        return null;
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
    }

    @Override
    public void addTo(LayoutRow row, boolean editableState, boolean noLabel, boolean outlined, String justifyLabel, String label, String format) {
    }

    public void actionPerformed(ActionEvent ae) {
    }

    private void linkEditors() {
        // Only root rows and their immediate children are linked; deeper descendants get no header
        // listeners.
        for (int i = 0; i < rootRows.size(); i++) {
            ConfigNode rootRow = (ConfigNode) rootRows.get(i);
            attachEditors(rootRow);

            Vector rowChildren = rootRow.getChildren();
            for (int j = 0; j < rowChildren.size(); j++) {
                ConfigNode child = (ConfigNode) rowChildren.get(j);
                attachEditors(child);
            }
        }
    }

    private void attachEditors(ConfigNode row) {
        // Items 0 to 54 are linked; item 55 is left out here.
        for (int i = 0; i < 55; i++) {
            MioItem item = row.getItem(i);
            if (item == null) {
                continue;
            }
            // The cast assumes each item's editor is a HighlightButton.
            HighlightButton btn = (HighlightButton) item.getEditor();
            int[] pins = shiftIndices(item.getPins());
            for (int pinIndex = 0; pinIndex < pins.length; pinIndex++) {
                btn.addStateListener(headers[pins[pinIndex]]);
            }
        }
    }

    // Maps item pin indices to header columns: 54 goes to the EMIO column,
    // 55 to the Peripherals column, all others shift by one
    private int[] shiftIndices(int[] pins) {
        // For example, pins {3, 54, 55} become columns {4, 55, 0}.
        int[] newIndices = new int[pins.length];

        for (int i = 0; i < newIndices.length; i++) {
            if (pins[i] == 54) {
                newIndices[i] = 55;
            } else if (pins[i] == 55) {
                newIndices[i] = 0;
            } else {
                newIndices[i] = pins[i] + 1;
            }
        }
        return newIndices;
    }
}
