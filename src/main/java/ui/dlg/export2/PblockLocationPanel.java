/*
 * Edits a Pblock rectangle with four spinners, each bounded by the device's X or Y range, and
 * keeps the last accepted bounds in fields. setValues pushes new bounds into both the spinners and
 * those fields. validateLocation checks the spinner values with PhyBlock.validateRect and commits
 * them only on success. isModified compares the spinners with the committed values, and
 * addChangeListener lets the owner watch all four spinners.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeListener;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.device.DeviceModel;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.spinner.HSpinner;

public class PblockLocationPanel extends GridPanel
{
	private Floorplan floorplan;
	/**
	 * The committed bounds; only the constructor, setValues and a successful validateLocation
	 * change them, so spinner edits stay pending until then.
	 */
	private int left, top, right, bottom;
	private HSpinner leftSpinner;
	private HSpinner topSpinner;
	private HSpinner rightSpinner;
	private HSpinner bottomSpinner;

	public PblockLocationPanel(Component parent, String title, Floorplan floorplan, int left, int top, int right, int bottom)
	{
		super(true);

		this.floorplan = floorplan;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;

		// An alias for this panel, used to add the spinners to its own grid.
		GridPanel gridPanel = this;

		if( title != null )
		{
			TitledBorder2 border = new TitledBorder2(title);
			setBorder(border);
		}

		int col = 0;
		int k = 0;

		// The left and right spinners use the device's X range and the top and bottom spinners its
		// Y range.
		DeviceModel device = this.floorplan.getDeviceModel();
		int min_slr_y = device.getMinY();
		int max_slr_x = device.getMaxX();
		int max_slr_y = device.getMaxY();
		int min_slr_x = device.getMinX();

		leftSpinner = gridPanel.createSpinner(col, k, PhyBlock.getPropertyName(2) + ": ", null, (HResource) null, min_slr_x, max_slr_x, this.left, true, true);
		k++;
		// Vertical spinners receive min Y before max Y, the same order as the horizontal ones.
		topSpinner = gridPanel.createSpinner(col, k, PhyBlock.getPropertyName(3) + ": ", null, (HResource) null, min_slr_y, max_slr_y, this.top, true, true);
		k++;
		rightSpinner = gridPanel.createSpinner(col, k, PhyBlock.getPropertyName(4) + ": ", null, (HResource) null, min_slr_x, max_slr_x, this.right, true, true);
		k++;
		bottomSpinner = gridPanel.createSpinner(col, k, PhyBlock.getPropertyName(5) + ": ", null, (HResource) null, min_slr_y, max_slr_y, this.bottom, true, true);
		k++;
	}

	/**
	 * checkOverlap is passed on to each setSpinner call; the committed fields are also
	 * overwritten, so isModified reports false right afterwards.
	 */
	public void setValues(int left, int top, int right, int bottom, boolean checkOverlap)
	{
		setSpinner(leftSpinner, left, (HResource) null, checkOverlap);
		setSpinner(topSpinner, top, (HResource) null, checkOverlap);
		setSpinner(rightSpinner, right, (HResource) null, checkOverlap);
		setSpinner(bottomSpinner, bottom, (HResource) null, checkOverlap);

		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Reads all four spinners, and on failure shows an error that includes the reasons
	 * validateRect wrote into sbErrMsg, leaving the committed bounds unchanged.
	 */
	public boolean validateLocation()
	{
		boolean ok = true;
		int v_left = ((Integer) leftSpinner.getValue()).intValue();
		int v_top = ((Integer) topSpinner.getValue()).intValue();
		int v_right = ((Integer) rightSpinner.getValue()).intValue();
		int v_bottom = ((Integer) bottomSpinner.getValue()).intValue();
		DeviceModel deviceModel = floorplan.getDeviceModel();

		StringBuilder sbErrMsg = new StringBuilder();
		if( !PhyBlock.validateRect(deviceModel, v_left, v_top, v_right, v_bottom, sbErrMsg) )
		{
			ok = false;
			MessageDialogs.showMessage(this, "Please specify a valid Pblock location: "
					+ sbErrMsg, HSystem.getAppName(), JOptionPane.ERROR_MESSAGE);
		}

		// Commits the spinner values only after they pass validation, so the getters never return
		// a rejected rectangle.
		if( ok )
		{
			left = v_left;
			top = v_top;
			right = v_right;
			bottom = v_bottom;
		}
		return ok;
	}

	public int getLeft()
	{
		return left;
	}

	public int getTop()
	{
		return top;
	}

	public int getRight()
	{
		return right;
	}

	public int getBottom()
	{
		return bottom;
	}

	/**
	 * True when any spinner differs from its committed value.
	 */
	public boolean isModified()
	{
		boolean modified = false;
		int v_left = ((Integer) leftSpinner.getValue()).intValue();
		int v_top = ((Integer) topSpinner.getValue()).intValue();
		int v_right = ((Integer) rightSpinner.getValue()).intValue();
		int v_bottom = ((Integer) bottomSpinner.getValue()).intValue();

		if( v_left != left || v_top != top || v_right != right || v_bottom != bottom )
			modified = true;

		return modified;
	}

	/**
	 * Registers the same listener on all four spinners, so an edit on any side notifies it.
	 */
	public void addChangeListener(ChangeListener listener)
	{
		topSpinner.addChangeListener(listener);
		leftSpinner.addChangeListener(listener);
		rightSpinner.addChangeListener(listener);
		bottomSpinner.addChangeListener(listener);
	}
}
