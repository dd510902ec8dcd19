/*
 * Asks the user to pick one Pblock LOC change mode from up to seven radio buttons and returns the
 * choice through getSelectedMode. The constructor stores a label and a resource for each mode.
 * createActionContent then adds one row to a single button group for each non-null label, in a
 * fixed order from Move to KeepNone. The first row built is preselected and its mode stored right
 * away. Each button's listener writes its own PblockChangeRequest constant into the
 * package-visible mode field when the button is clicked.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.ButtonGroup;

import ui.data.pblockops.PblockChangeRequest;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

public class LocModeDialog extends MessageDialog
{
	private static final String TITLE_KEY = "Choose LOC mode"; //$NON-NLS-1$

	private final String infoText;
	private final String moveLabel;
	private final HResource moveResource;
	private final String mode2Label;
	private final HResource mode2Resource;
	private final String mode3Label;
	private final HResource mode3Resource;
	private final String mode4Label;
	private final HResource mode4Resource;
	private final String mode5Label;
	private final HResource mode5Resource;
	private final String mode6Label;
	private final HResource mode6Resource;
	private final String mode7Label;
	private final HResource mode7Resource;
	
	/**
	 * Package-visible so the listener classes in this package can write it. It stays KeepAll when
	 * every label is null, because no button is built then.
	 */
	int mode=PblockChangeRequest.KeepAll;
	
	
	
	/**
	 * 
	 * @param wrapper
	 *        The parent component
	 * @param message
	 *        The explanation text of the message dialog
	 * @see ui.dlg.common.MessageDialog
	 */
	public LocModeDialog(Component wrapper,
			String message,
			String mLabel, 
			HResource mRes,
			String m2Label, 
			HResource m2Res,
			String m3Label,
			HResource m3Res,
			String m4Label,
			HResource m4Res,
			String m5Label,
			HResource m5Res,
			String m6Label,
			HResource m6Res,
			String m7Label,
			HResource m7Res)
	{
		// createActionContent reads the label and resource fields, and all of them are assigned
		// before init() is called.
		super(wrapper, 3, TITLE_KEY);
		infoText = message;
		moveLabel = mLabel;
		moveResource = mRes;
		mode2Label = m2Label;
		mode2Resource = m2Res;
		mode3Label = m3Label;
		mode3Resource = m3Res;
		mode4Label = m4Label;
		mode4Resource = m4Res;
		mode5Label = m5Label;
		mode5Resource = m5Res;
		mode6Label = m6Label;
		mode6Resource = m6Res;
		mode7Label = m7Label;
		mode7Resource = m7Res;
		init();
	}

	/**
	 * @see ui.dlg.common.MessageDialog#getInfoText()
	 */
	@Override
	protected String getInfoText()
	{
		return infoText;
	}

	/**
	 * @see ui.dlg.common.MessageDialog#getInfoResource()
	 */
	@Override
	protected HResource getInfoResource()
	{
		return null;
	}

	/**
	 * This method create the contents of the action panel
	 * by dynamic creation of the controls.
	 */
	@Override
	protected Component createActionContent()
	{
		GridPanel grid = SwingUtils.createTitledGridPanel("Action"); //$NON-NLS-1$
		int row = 0;
		int col = 0;
		ResourceRadioButton rButton;
		// A single ButtonGroup for all rows lets only one mode be checked at a time.
		ButtonGroup buttonGroup = new ButtonGroup();

		// Each non-null label adds one row, and only the first row (row == 0) is preselected. Its
		// mode is stored right away, so mode matches the checked button without a click. With only
		// labels 3 and 5, mode starts as KeepAll.
		if(moveLabel!=null){
			// When present, Move is always the first row, so it is preselected and stored without
			// a row check.
			mode = PblockChangeRequest.Move;
			rButton = grid.createRadioButton(
					col, row, moveLabel,
					moveResource, buttonGroup, true, (row == 0), false);	
			grid.addGap(col + 1, row);
			// A later click on this button writes Move back into mode through MoveModeListener.
			rButton.addActionListener(new MoveModeListener(this));
			row++;
		}

		if(mode2Label!=null){
			if(row==0) mode = PblockChangeRequest.MoveUnfixed;
			rButton = grid.createRadioButton(
					col, row, mode2Label,
					mode2Resource, buttonGroup, true, (row == 0), false);	
			grid.addGap(col + 1, row);
			rButton.addActionListener(new ModeListenerB(this));
			row++;
		}

		if(mode3Label!=null){
			if(row==0) mode = PblockChangeRequest.KeepAll;
			rButton = grid.createRadioButton(
					col, row, mode3Label,
					mode3Resource, buttonGroup, true, (row == 0), false);	
			grid.addGap(col + 1, row);
			rButton.addActionListener(new ModeListenerC(this));
			row++;
		}

		if(mode4Label!=null){
			if(row==0) mode = PblockChangeRequest.Trim;
			rButton = grid.createRadioButton(
					col, row, mode4Label,
					mode4Resource, buttonGroup, true, (row == 0), false);	
			grid.addGap(col + 1, row);
			rButton.addActionListener(new ModeListenerD(this));
			row++;
		}

		if(mode5Label!=null){
			if(row==0) mode = PblockChangeRequest.TrimUnfixed;
			rButton = grid.createRadioButton(
					col, row, mode5Label,
					mode5Resource, buttonGroup, true, (row == 0), false);	
			grid.addGap(col + 1, row);
			rButton.addActionListener(new ModeListenerE(this));
			row++;
		}

		if(mode6Label!=null){
			if(row==0) mode = PblockChangeRequest.KeepOnlyFixed;
			rButton = grid.createRadioButton(
					col, row, mode6Label,
					mode6Resource, buttonGroup, true, (row == 0), false);	
			grid.addGap(col + 1, row);
			rButton.addActionListener(new ModeListenerF(this));
			row++;
		}

		if(mode7Label!=null){
			if(row==0) mode = PblockChangeRequest.KeepNone;
			rButton = grid.createRadioButton(
					col, row, mode7Label,
					mode7Resource, buttonGroup, true, (row == 0), false);	
			grid.addGap(col + 1, row);
			rButton.addActionListener(new ModeListenerG(this));
			row++;
		}



		
		// Rows appear in the fixed order Move, MoveUnfixed, KeepAll, Trim, TrimUnfixed,
		// KeepOnlyFixed, KeepNone. row advances only for labels that are built, so skipped labels
		// leave no empty row.
		return grid;
	}

	/**
	 * Returns the preselected mode unless a click has changed it since, or KeepAll if no row was
	 * built.
	 */
	public int getSelectedMode(){
		return mode;
	}
	
	@Override
	public void onOK()
	{

		super.onOK();
	}
}
