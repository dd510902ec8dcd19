/*
 * Three-column table model of kernels read from a protobuf Math Engine data file. loadFile
 * replaces all rows with one Triplet per kernel-core entry, holding the kernel, its core bank
 * position and its schedule. It then fires a full data change and asks the host table to resize
 * its columns. getValueAt and the column methods index into those triplets.
 */
package ui.views.mathengine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.me.BankPosition;
import ui.data.me.Kernel;
import ui.data.me.protobuf.ME$MECore;
import ui.data.me.protobuf.ME$MEData;
import ui.data.me.protobuf.ME$MEKernel;
import ui.data.me.protobuf.ME$MEKernelCore;
import ui.utils.collection.couples.Triplet;

class KernelTableModel2 extends AbstractTableModel
{
	ArrayList	rows				= new ArrayList();
	final MathEngineKernelTable2	m_tableHost;		
	
	public KernelTableModel2(MathEngineKernelTable2 tableHost)
	{
		m_tableHost = tableHost;
	}
	
	public void refreshFrom(Iterator iter)
	{
	}

	public void loadFile(String fileName)
	{
		// Clearing first means a file that fails to open or parse leaves an empty table. parseFrom
		// either returns a whole message or throws, so no partial rows are added.
		rows.clear();
		File f = new File(fileName);
		
		try
		{
			FileInputStream inp = new FileInputStream(f);
			
			try
			{
				ME$MEData medata = ME$MEData.parseFrom(inp);
				
				int kernel_core_count = medata.getKernelCoreCount();
				
				// Maps each function name to the number of entries seen so far with that function.
				// The count names kernels that have no handle.
				HashMap functionUsed = new HashMap();
			
				for(int i = 0; i<kernel_core_count; ++i)
				{
					ME$MEKernelCore core = medata.getKernelCore(i);
					
					ME$MEKernel kernel = core.getKernel();
					
					ME$MECore mecore = core.getCore();
					
					String functionName = kernel.getFunction();
					String kernelhandleName = kernel.getHandle();
					
					if (functionUsed.containsKey(functionName))
					{
						functionUsed.put(functionName, ((Integer)functionUsed.get(functionName)).intValue()+1);
					}
					else
					{
						functionUsed.put(functionName, 1);
					}
					
					// An empty handle becomes "handle_" plus the running count for its function.
					// The count also advances for named kernels: for function f, a named kernel
					// followed by an unnamed one gives handle_2, and three unnamed ones give
					// handle_1, handle_2 and handle_3.
					rows.add(new Triplet(new Kernel(kernelhandleName.isEmpty() ? "handle_" + functionUsed.get(functionName): kernelhandleName, functionName), new BankPosition(mecore.getRow(), mecore.getColumn()), Integer.valueOf(core.getSchedule())));
				}				
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// The stream is closed whether or not parsing succeeds. A failure in close reaches
				// the outer catch.
				inp.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// This runs even after a failure, so the view redraws with the cleared rows.
		fireTableDataChanged();
		m_tableHost.sizeAllColumns();
	}
	
	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return 3;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
		case 0:
			return "Kernel Name";
		case 1:
			return "Math Engine Core";
		case 2:
			return "Schedule";
		}

		return super.getColumnName(column);
	}

	public Object getValueAt(int row, int column)
	{
		Triplet trp = (Triplet)rows.get(row);
		
		switch (column)
		{
		case 0:
			return trp.getObj1();
		case 1:
			return trp.getObj2();
		case 2:
			return trp.getObj3();
		}

		// A column index outside 0 to 2 yields placeholder text instead of throwing.
		return "<Error>";
	}

	public Class getColumnClass(int column)
	{
		switch (column)
		{

		case 0:
		case 1:
			return String.class;
		case 2:
			return Integer.class;

		}

		return String.class;
	}
 }
