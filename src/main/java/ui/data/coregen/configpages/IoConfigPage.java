/*
 * Config page that shows the MIO pin tree and builds the text shown for each pin. loadParams
 * splits two '#'-separated model values into peripheral and signal arrays indexed by pin.
 * getPinLabel turns a pin name into that index and joins the matching entries. The tree exists
 * only after resetTree, which also replaces any earlier tree.
 */
package ui.data.coregen.configpages;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * Config page showing the MIO pin tree.
 */
public class IoConfigPage extends ConfigPage {

	MioConfigView miopinTree;

	String[] peripherals = null;

	String[] signals = null;

	public IoConfigPage(HACGCJModel m, HACGCGuiCustomWidget w) {
		super(m, w);
		miopinTree = null;
	}

	final void loadParams() {
		
		String peripheralString = "PMC_MIO_TREE_PERIPHERALS";
		String signalString = "PMC_MIO_TREE_SIGNALS";

		String pEnumParamValue = model.getParamValue(peripheralString);
		if (pEnumParamValue != null) {
			// Entries are positional: the i-th peripheral and the i-th signal belong to the same
			// pin index.
			peripherals = pEnumParamValue.split("#");
		}
		String sEnumParamValue = model.getParamValue(signalString);
		if (sEnumParamValue != null) {
			signals = sEnumParamValue.split("#");
		}

	}

	final String getPinLabel(String pinName) {
		int index = parsePinIndex(pinName);
		String s = "";
		// Requires loadParams to have set peripherals. Example: peripheral "UART0" with signal
		// "rxd" gives "UART0: rxd"; with an empty signal the result is just "UART0"; an unknown
		// pin gives "".
		if (index != -1 && index < peripherals.length) {
			String tmp = peripherals[index];
			// A conflict entry such as "ERR|A|B" becomes "Conflict | A", keeping only the first
			// two parts.
			if (tmp.contains("ERR")) {
				String err = tmp.replace("ERR", "Conflict");
				String[] cval = err.split("\\|");
				if (cval.length > 1) {
					err = cval[0] + " | " + cval[1];
				}
				return err;
			}
			s = peripherals[index];
			if (signals != null && (index < signals.length)
					&& !signals[index].isEmpty()) {
				s = s + ": " + signals[index];
			}
		}

		return s;

	}

	/**
	 * PMC_MIO pins map to their own number, PS_MIO pins follow after
	 * index 52.
	 */
	private int parsePinIndex(String signal) {
		String pinIndex = null;
		boolean isMio = true;
		if (signal.contains("PMC_MIO")) {
			pinIndex = signal.replace("PMC_MIO_", "");
		} else if (signal.contains("PS_MIO")) {
			pinIndex = signal.replace("PS_MIO_", "");
			isMio = false;
		}
		int index = -1;
		if (pinIndex != null) {
			index = Integer.valueOf(pinIndex);
			if (!isMio) {
				// Example: "PS_MIO_5" gives 57 and "PMC_MIO_12" gives 12; a non-numeric suffix
				// makes Integer.valueOf throw NumberFormatException.
				index = index + 52;
			}
		}

		return index;
	}

	public void selectItem(String item) {
		// miopinTree stays null until resetTree runs.
		miopinTree.selectTreeNode(item);
	}
 
	public void expandAll() {
		miopinTree.expandAll();

	}

	public void resetTree() {
		removeAll();
		createTree();
	}

	private void createTree() {

		this.setLayout(new BorderLayout());
		miopinTree = new MioConfigView(this, this.model, "miopintree");
		addPanel(miopinTree);
	}


	@Override
	public void onModelAdded(HACGCJModel model) {
		if (miopinTree != null) {
			miopinTree.refreshPinTree();
		}
	}

}
