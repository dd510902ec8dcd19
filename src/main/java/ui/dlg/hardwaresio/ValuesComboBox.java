package ui.dlg.hardwaresio;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.utils.PortingUtils;

import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;

import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.views.hardware.sweep.SweepValue;

/**
 * Cell editor combo for one row's values. row is the model row whose values the popup edits.
 */
class ValuesComboBox extends ExComboBox
{
	PopupPanel popupPanel; // holds most popup panel contents
	int row = 0;
	private String selectedValue;
	private String originalValue;
	final SweepPropertyTablePanel dialog;
	
	public ValuesComboBox(SweepPropertyTablePanel dialog, SweepValue value)
	{
		super(1); // dialog popup type
		this.dialog = dialog;
		setType(String.class);
		selectedValue = originalValue = value != null ? value.getValuesText() : null;
		setEditable(false); // disable editing for text fields
	}

	/**
	 * Creates the contents of the popup panel for the current row.
	 */
	public PopupPanel createPopupComponent()
	{
		// The attribute is looked up only when rows exist. Enabled rows (enum properties) get the
		// list picker, and other rows get free text, checked as hex when the attribute type is
		// HEX. Full Custom mode allows duplicates in both.
		AttrSpec a = dialog.sweepTableModel.getRowCount() > 0 ?
			dialog.findProperty(dialog.sweepSetup, ((SweepProperty)dialog.sweepTableModel.getRows().get(row)).getName()) :
			null;
		String preselectedValues = dialog.sweepTableModel.getValueAt(row, PropertyTableModel2.COLUMN_VALUES).toString();
		SweepValue value = new SweepValue(a, preselectedValues);
		if (dialog.sweepTableModel.isRowEnabled(row)) {
			popupPanel = new LinkPickerDialog(value, dialog.sweepOptions.getSweepMode() == SweepMode.FULL_CUSTOM,
				createOkAction(), createCancelAction());
		}
		else {
			popupPanel = new ValuesTextPopupPanel(dialog.designView, value, 
				dialog.sweepOptions.getSweepMode() == SweepMode.FULL_CUSTOM, (a!=null) && a.getAttrType() == Attr.HEX,
				createOkAction(), createCancelAction());
		}
		return popupPanel;
	}

	/** Return the vals string, which may be newer than the stored value if the pop-up is still open */
	public Object getSelectedItem()
	{
		// With no popup, the value comes from the model and is cached. With an open popup, its
		// pending object wins.
		if (popupPanel == null) {
			if (dialog.sweepTableModel.getRowCount() > 0) {
				selectedValue = dialog.sweepTableModel.getValueAt(row, PropertyTableModel2.COLUMN_VALUES).toString();
				return selectedValue;
			}
			else {
				return null;
			}
		}
		else {
			Object sel = popupPanel.getSelectedObject();
			return sel;
		}
	}

	/** Sets the row and value to show. Must fix contents if row (i.e. property) has changed. */
	public void setRowAndValue(int r, Object newValue)
	{
		// On a row change, newValue must be non-null. On the same row, the stored text is only
		// refreshed when newValue's text matches the current selection.
		if (row != r) { // new row requires fixing the panel contents
			row = r;
			if (popupPanel != null)
				popupPanel.setSelectedObject(newValue);
			selectedValue = originalValue = newValue.toString();
			setSelectedItem(newValue);
		}
		else if (newValue != null && originalValue != null && selectedValue.equals(newValue.toString())) {
			selectedValue = originalValue = newValue.toString();
			setSelectedItem(newValue);
		}
	}

	/**
	 * Create OK action used to close the popup window.
	 *
	 * @return the OK action.
	 */
	public AbstractAction createOkAction()
	{
		return new OkAction(this);
	}
	
	/**
	 * Create Cancel action used to close the popup window.
	 *
	 * @return the cancel action.
	 */
	public AbstractAction createCancelAction()
	{
		return new CancelAction(this);
	}
	
	/**
	 * Computes location for dialog that will pop up from this combo.
	 */
	private Point computePopupLocation(JDialog popup)
	{
		Point p;
		// getLocationOnScreen throws while the combo is not showing. The fallback is relative to
		// the parent.
		try {
			p = getLocationOnScreen();
		}
		catch (IllegalArgumentException e) {
			p = getLocation();
		}
		catch (IllegalComponentStateException e) {
			p = getLocation();
		}
		// Example: combo at (400,300), 100x20, dialog 300x200. Then y=320 and x=400-(300-100)=200,
		// so the dialog's right edge (500) lines up with the combo's right edge.
		p.y += getHeight();
		Dimension dialogSize = popup.getPreferredSize();
		p.x -= dialogSize.width - getWidth();

		// check the bottom
		int yMax = p.y + dialogSize.height;
		Rectangle rec = PortingUtils.getContainingScreenBounds(new Rectangle(p, dialogSize), true);
		// If the bottom overflows, the dialog flips above: 320-200-20=100, so its bottom meets the
		// combo's top at 300.
		if (yMax > rec.y + rec.height) {
			p.y = p.y - dialogSize.height - getHeight();
		}
		// check the left and the right
		rec = PortingUtils.containsInScreenBounds(this, new Rectangle(p, dialogSize));
		p.x = rec.x;
		p.y = rec.y;

		return p;
	}

	public void customizeDialogLocation(JDialog popup)
	{
		((JComponent)popup.getContentPane()).setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
		SyntheticaBorders.styleContainer(popup.getContentPane());
		Point location = computePopupLocation(popup);
		popup.setLocation(location);
	}

	/**
	 * Each call builds a new action bound to this combo.
	 */
	public Action getDialogCancelAction() {	return createCancelAction();}
	
	public Action getDialogOKAction() {	return createOkAction();}
}
