/*
 * Dialog panel that lists clock groups as editable rows with buttons, supplying
 * ClockGroupSpecifierList as its row list. toStrings turns a target array into display text, and
 * isSingleEmptyRow detects a list holding only one blank group.
 */
package ui.views.clockgroups;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

import ui.views.ViewContext2;
import ui.views.target.layout.ThroughTargetPanel;
import ui.views.rowpanel.RowListPanel;
import ui.views.target.specifier.TargetData;

public class ClockGroupsPanel extends ThroughTargetPanel
{
	public ClockGroupsPanel(ViewContext2 aContext, DocumentListener aDocLis,
		ItemListener aComboListener)
	{
		super("Clock Groups", aContext, true, true,
			aContext.getTopLevelFrame(), aDocLis, aComboListener);
		String title = "Clock Groups";
	}

	@Override
	protected RowListPanel createPanel(ViewContext2 aContext,
		boolean anEditable, boolean hasButtons, Component aParent,
		DocumentListener aDocListener, ItemListener aComboListener)
	{
		return new ClockGroupSpecifierList(aContext, anEditable, hasButtons,
			aParent, aDocListener, aComboListener);
	}

	public static String[] toStrings(TargetData[] targets)
	{
		// A null array yields null rather than an empty array. Each element is formatted with its
		// own toString, so an invalid ClockGroupTarget becomes "".
		String[] result = null;

		if (targets != null)
		{
			result = new String[targets.length];

			for (int i = 0; i < targets.length; ++i)
			{
				result[i] = targets[i].toString();
			}
		}

		return result;
	}

	public boolean isSingleEmptyRow()
	{
		// True only when there is exactly one row and that row's target string is empty.
		return panel.getRowCount() == 1 && panel.getRow3(0).getTarget().isEmpty();
	}
}
