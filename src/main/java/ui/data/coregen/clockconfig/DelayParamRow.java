/*
 * Binds five parameters from a preloaded map to one tree-table row, with the row's columns taken
 * from the DelayColumn enum. Length, package length and propagation delay get editor components.
 * Those three, plus board delay and DQS-to-clock delay, are returned as cell values, and the name
 * column returns the row object itself. The tooltip is built from the model's captured state
 * rather than from any single parameter.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;

public class DelayParamRow extends AbstractParamRow
{
	GuiParamEntry lengthWidget;
	GuiParamEntry pkgLengthWidget;
	GuiParamEntry propDelayWidget;
	GuiParamEntry dqs2clkWidget;
	GuiParamEntry boardDelayWidget;
	
	/**
	 * Creates an association between a number of params and a single tree-table row.
	 *
	 * @param model
	 * @param paramMap a preloaded parameter map
	 */
	public DelayParamRow(HACGCJModel model, HashMap paramMap,String name,String length, String pkgLength, String propDelay, String dqs2clk, String boardDelay)
	{
		super(model, paramMap);
		// Each string argument is a key looked up in the map passed to super, so the map must be
		// set up by super before these lookups run.
		lengthWidget=findParam(length);
		pkgLengthWidget=findParam(pkgLength);
		propDelayWidget=findParam(propDelay);
		dqs2clkWidget=findParam(dqs2clk);
		boardDelayWidget=findParam(boardDelay);
		m_name=name;
	}

	@Override
	public JComponent getCellComponent(int col)
	{
		// The index is mapped through DelayColumn's ordered column list, so col must be a valid
		// position in that list or get throws.
		DelayColumn pcol=(DelayColumn)DelayColumn.getColumns().get(col);
		switch (pcol)
		{
		case PROP_DELAY:
			return getEditorOf(propDelayWidget);
		case PKG_LENGTH:
			return getEditorOf(pkgLengthWidget);
		case LENGTH:
			return getEditorOf(lengthWidget);
		}
		// The name column and both delay-only columns have no case here, so they get no editor
		// component.
		return null;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}
	
	@Override
	public Object getValue(int col)
	{
		DelayColumn pcol=(DelayColumn)DelayColumn.getColumns().get(col);
		switch (pcol)
		{
		// The name column hands back the row object itself, not a string, so the cell renderer
		// receives the whole row.
		case PINGRP:
			return this;
		case PROP_DELAY:
			return getParamValue2(propDelayWidget);
		case PKG_LENGTH:
			return getParamValue2(pkgLengthWidget);
		case LENGTH:
			return getParamValue2(lengthWidget);
		case BOARD_DELAY:
			return getParamValue2(boardDelayWidget);
		case DQS2CLK_DELAY:
			return getParamValue2(dqs2clkWidget);
		}
		return null;
	}
	
	@Override
	public String getHint(String text)
	{
		return null;
	}
	
	@Override
	public String getToolTip()
	{
		return model.captureState().toString();
	}
}
