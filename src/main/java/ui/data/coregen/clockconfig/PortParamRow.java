/*
 * Binds a single port parameter to a tree-table row. The row's name comes from the parameter
 * definition's "name", and an optional ID string is shown in the ID column. Only the port column
 * gets an editor. The cell values are the name, the ID and the parameter's description.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;

public class PortParamRow extends AbstractParamRow
{
	GuiParamEntry portWidget;
	String portId;
	
	/**
	 * Creates an association between a port param and a single tree-table row.
	 * @param model
	 * @param paramMap a preloaded parameter map
	 */
	public PortParamRow(HACGCJModel model, HashMap paramMap, String port, String id)
	{
		super(model, paramMap);
		// The row name comes from the bound parameter's definition, not from the port key string.
		bindWidget(port);
		portId=id;
	}
	
	/**
	 * Without an id, portId stays null, so the ID column shows nothing.
	 */
	public PortParamRow(HACGCJModel model, HashMap paramMap, String port)
	{
		super(model, paramMap);
		bindWidget(port);
	}
	
	void bindWidget(String port)
	{
		portWidget=findParam(port);
		m_name=portWidget.getDefinition().lookup("name");
	}

	@Override
	public JComponent getCellComponent(int col)
	{
		InterruptColumn pcol=(InterruptColumn)InterruptColumn.getColumns().get(col);
		switch (pcol)
		{
		case PORT:
			// InterruptTreeTable wraps this editor as a button when it is a ResourceCheckBox.
			return portWidget.getEditor();
		case ID:
			return null;
		case DESC:
			return null;
		}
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
		InterruptColumn pcol=(InterruptColumn)InterruptColumn.getColumns().get(col);
		switch (pcol)
		{
		case PORT:
			// The name is read once, when the widget is bound.
			return m_name;
		case ID:
			return portId;
		case DESC:
			return portWidget.getDescription();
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
		if (portWidget!=null)
		{
			return getToolTipText(portWidget);
		}
		return null;
	}
}
