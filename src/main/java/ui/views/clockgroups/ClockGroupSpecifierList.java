/*
 * A row-list panel whose rows are clock-group specifier rows. Each new row gets the list's
 * context, editability, wrapped component and listeners, and the list subscribes to that row's
 * events.
 */
package ui.views.clockgroups;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

import ui.views.ViewContext2;
import ui.views.rowpanel.RowListPanel;
import ui.views.target.specifier.TargetSpecifier;

public class ClockGroupSpecifierList extends RowListPanel
{
	public ClockGroupSpecifierList(ViewContext2 aContext,
		boolean anEditable, boolean hasButtons, Component aParent,
		DocumentListener aDocListener, ItemListener aComboListener)
	{
		super(aContext, anEditable, hasButtons, aParent, aDocListener,
			aComboListener);
	}

	@Override
	protected TargetSpecifier createRow(int anIndex)
	{
		ClockGroupSpecifierRow result = new ClockGroupSpecifierRow(context,
			editable, wrappedComponent, documentListener, itemListener,
			anIndex);

		// Registering the list on each row lets it react to events the row raises.
		result.addEventListener(this);

		return result;
	}
}
