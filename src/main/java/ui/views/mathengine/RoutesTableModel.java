/*
 * Four-column table model of routes read from a protobuf Math Engine data file. loadFile clears
 * the rows, parses the file and wraps each route message in an MeRoute. It then fires a full data
 * change and asks the panel to resize its columns. The getters read name, source, destination and
 * connection count, indexed by the panel's column constants.
 */
package ui.views.mathengine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.me.MeRoute;
import ui.data.me.protobuf.ME$MEData;

class RoutesTableModel extends AbstractTableModel
{
	ArrayList	rows				= new ArrayList();
	final MathEngineRoutesPanel myPane;
	
	public RoutesTableModel(MathEngineRoutesPanel mathEngineRoutesPanel)
	{
		myPane = mathEngineRoutesPanel;
	}

	public void refreshFrom(Iterator iter)
	{
	}

	public void loadFile(String fileName)
	{
		// Clearing first means a failed open or parse leaves an empty table. parseFrom reads the
		// whole message or throws, so no partial rows are added.
		rows.clear();
		File f = new File(fileName);
		
		try
		{
			FileInputStream inp = new FileInputStream(f);
			
			try
			{
				ME$MEData medata = ME$MEData.parseFrom(inp);
				
				int nRoutes = medata.getRouteCount();
				
				for(int i = 0; i<nRoutes; ++i)
				{
					MeRoute r = new MeRoute (medata.getRoute(i));
					// Each route is dumped before it is added.
					r.dump();
					
					rows.add(r);
				}				
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// The stream is closed whether parsing succeeded or not. A failure in close, like
				// a missing file, is caught by the outer catch.
				inp.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// This runs even after a failure, so the table redraws with the cleared rows.
		fireTableDataChanged();
		myPane.sizeAllColumns();
	}
	
	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return 4;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
		case MathEngineRoutesPanel.NAME_COLUMN:
			return "Route";
		case MathEngineRoutesPanel.SOURCE_COLUMN:
			return "Source";
		case MathEngineRoutesPanel.DEST_COLUMN:
			return "Destination";
		case MathEngineRoutesPanel.COUNT_COLUMN:
			return "Connection Count";
		}

		return super.getColumnName(column);
	}

	public Object getValueAt(int row, int column)
	{
		switch (column)
		{
		case MathEngineRoutesPanel.NAME_COLUMN:
			return ((MeRoute)rows.get(row)).getName();
		case MathEngineRoutesPanel.SOURCE_COLUMN:
			return ((MeRoute)rows.get(row)).getSource();
		case MathEngineRoutesPanel.DEST_COLUMN:
			return ((MeRoute)rows.get(row)).getDest();
		case MathEngineRoutesPanel.COUNT_COLUMN:
			return ((MeRoute)rows.get(row)).getConnectionCount();
		}

		// A column outside 0 to 3 returns placeholder text instead of throwing.
		return "<Error>";
	}

	public Class getColumnClass(int column)
	{
		switch (column)
		{

		case MathEngineRoutesPanel.NAME_COLUMN:
		case MathEngineRoutesPanel.SOURCE_COLUMN:			
		case MathEngineRoutesPanel.DEST_COLUMN:
			return String.class;
		// The connection count is declared Integer, so the table treats that column as numeric
		// rather than text.
		case MathEngineRoutesPanel.COUNT_COLUMN:
			return Integer.class;

		}

		return String.class;
	}
 }
