/*
 * Supplies the four-column resource table (name, used, available, percent) in one of two modes.
 * The option-source constructor keeps indices into its source and computes every cell on demand.
 * The summary and report constructors instead copy values into a row list through addRow.
 * getRowCount and getValueAt pick the mode by whether that row list is null, so the two modes
 * never mix in one instance.
 */
package ui.views.utilization;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.common.OptionsSource;
import ui.data.device.DeviceInfo2;
import ui.utils.collection.couples.Quadruplet;
import ui.views.format.PowerFormatter;
import ui.views.utilization.project.UtilizationSummary;
import ui.views.utilization2.UtilizationItem;
import ui.views.utilization2.UtilizationReport;

public class UtilizationTableModel extends AbstractTableModel {
	
	private static final int COLUMN_COUNT = 4;
	/**
	 * Every constructor fills all four headers; only the second header varies, between
	 * "Utilization" and "Estimation".
	 */
	private String columnNames[] = new String[COLUMN_COUNT];
	
	private OptionsSource resourceSource;
	private DeviceInfo2 device;

	/**
	 * Integer positions into resourceSource; read only in option-source mode, while m_values is
	 * null.
	 */
	private ArrayList visibleIndices;

	/**
	 * The header reads "Utilization" only when gadgetType is exactly "Implemented Utilization"; a
	 * null gadgetType throws NullPointerException on equals. A source index is kept only if both
	 * its type value and its device value are above zero, so zero or negative entries never become
	 * rows.
	 */
	public UtilizationTableModel(OptionsSource resourceSource, DeviceInfo2 device, 
			String gadgetType) {
		columnNames[0] = "Resource";
		String type = "Utilization";
		if(!gadgetType.equals("Implemented Utilization")) {
			type = "Estimation";
		}
		columnNames[1] = type;
		columnNames[2] = "Available";
		columnNames[3] = "Utilization %";
		this.resourceSource = resourceSource;
		this.device = device;
		
		visibleIndices = new ArrayList();
		for(int i=0; i<this.resourceSource.getSize(); i++) {
			if(this.resourceSource.getTypeAt(i)>0
					&& this.resourceSource.getIndexForDevice(device,i)>0) {
				visibleIndices.add(Integer.valueOf(i));
			}
		}
	}

	/**
	 * Constructor.
	 *
	 * @param utilization if true, implemented utilization. otherwise, estimated utilization.
	 */
	public UtilizationTableModel(UtilizationSummary summary, boolean utilization) {
		columnNames[0] = "Resource";
		String type = "Utilization";
		if(!utilization) {
			type = "Estimation";
		}
		columnNames[1] = type;
		columnNames[2] = "Available";
		columnNames[3] = "Utilization %";

		// Setting m_values switches the model to row-list mode; 8 is only the starting capacity,
		// so the twelve possible rows still fit.
		m_values = new ArrayList(8);

		addRow("LUT",
				summary.hasLUTUtilization()? summary.getLUTUtilization():summary.getLUTUtilizationFloat(),
						summary.hasLUTTotal()? summary.getLUTTotal():summary.getLUTTotalFloat(),
								summary.getLUTPercent());
		addRow("LUTRAM",
				summary.hasMemoryLUTUtilization()? summary.getMemoryLUTUtilization():summary.getMemoryLUTUtilizationFloat(),
						summary.hasMemoryLUTTotal()? summary.getMemoryLUTTotal():summary.getMemoryLUTTotalFloat(),
								summary.getMemoryLUTPercent());
		addRow("FF",
				summary.hasFFUtilization()? summary.getFFUtilization():summary.getFFUtilizationFloat(),
						summary.hasFFTotal()? summary.getFFTotal():summary.getFFTotalFloat(),
								summary.getFFPercent());
		addRow("BRAM",
				summary.hasBRAMUtilization()? summary.getBRAMUtilization():summary.getBRAMUtilizationFloat(),
						summary.hasBRAMTotal()? summary.getBRAMTotal():summary.getBRAMTotalFloat(),
								summary.getBRAMPercent());
		addRow("URAM",
				summary.hasURAMUtilization()? summary.getURAMUtilization():summary.getURAMUtilizationFloat(),
						summary.hasURAMTotal()? summary.getURAMTotal():summary.getURAMTotalFloat(),
								summary.getURAMPercent());
		addRow("DSP",
				summary.hasDSP48Utilization()? summary.getDSP48Utilization():summary.getDSP48UtilizationFloat(),
						summary.hasDSP48Total()? summary.getDSP48Total():summary.getDSP48TotalFloat(),
								summary.getDSP48Percent());
		addRow("IO",
				summary.hasIOUtilization()? summary.getIOUtilization():summary.getIOUtilizationFloat(),
						summary.hasIOTotal()? summary.getIOTotal():summary.getIOTotalFloat(),
								summary.getIOPercent());
		addRow("GT",
				summary.hasGTUtilization()? summary.getGTUtilization():summary.getGTUtilizationFloat(),
						summary.hasGTTotal()? summary.getGTTotal():summary.getGTTotalFloat(),
								summary.getGTPercent());
		addRow("BUFG",
				summary.hasBUFGUtilization()? summary.getBUFGUtilization():summary.getBUFGUtilizationFloat(),
						summary.hasBUFGTotal()? summary.getBUFGTotal():summary.getBUFGTotalFloat(),
								summary.getBUFGPercent());
		addRow("MMCM",
				summary.hasMMCMUtilization()? summary.getMMCMUtilization():summary.getMMCMUtilizationFloat(),
						summary.hasMMCMTotal()? summary.getMMCMTotal():summary.getMMCMTotalFloat(),
								summary.getMMCMPercent());
		addRow("PLL",
				summary.hasPLLUtilization()? summary.getPLLUtilization():summary.getPLLUtilizationFloat(),
						summary.hasPLLTotal()? summary.getPLLTotal():summary.getPLLTotalFloat(),
								summary.getPLLPercent());
		addRow("PCIe",
				summary.hasPCIEUtilization()? summary.getPCIEUtilization():summary.getPCIEUtilizationFloat(),
						summary.hasPCIETotal()? summary.getPCIETotal():summary.getPCIETotalFloat(),
								summary.getPCIEPercent());
	}
	
	/**
	 * Rows as Quadruplet(name, used Float, available Float, percent Float); this stays null in
	 * option-source mode.
	 */
	private ArrayList m_values;
	
	/**
	 * Constructor.
	 * @param report the utilization data
	 */
	public UtilizationTableModel(UtilizationReport report) {
		columnNames[0] = "Resource";
		columnNames[1] = "Utilization";
		columnNames[2] = "Available";
		columnNames[3] = "Utilization %";
		
		ArrayList al = report.getResourceTypes();
		m_values = new ArrayList(al.size());
		for(Iterator it=al.iterator(); it.hasNext();) {
			String type = (String)it.next();
			UtilizationItem ri = report.getTotals(type, type);
			if(ri!=null && ri.getUsed()>0) {
				addRow(type, ri.getUsed(), ri.getAvailable(), ri.getUsedFraction()*100);
			}
		}
	}
	
	/**
	 * Rows are added only when both used and available are nonzero, so empty resources never reach
	 * the table.
	 */
	private void addRow(String type, float used, float available, float f) {
		if(used==0 || available==0) {
			return;
		}
		
		int iScale = PowerFormatter.formatScale(f, false);
		if(iScale==0) {
			iScale = 1;
		}
		m_values.add(new Quadruplet(type, Float.valueOf(used), Float.valueOf(available), Float.valueOf(f)));
	}
	
	@Override
    public String getColumnName(int c) {
		return columnNames[c];
	}
	
	@Override
    public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
    public int getRowCount() {
		return m_values!=null? m_values.size():visibleIndices.size();
	}
	
	@Override
    public Object getValueAt(int r, int c) {
		if(m_values!=null) {
			switch(c) {
			case 0:
				return ((Quadruplet)m_values.get(r)).getObj1();
			case 1:
				// For the used column, a fractional part above 0.001 returns the Float; otherwise
				// an Integer is returned. For example, 12.5 stays 12.5, while 40.0 and 40.0005
				// both show as 40.
				float v = ((Float)((Quadruplet)m_values.get(r)).getObj2()).floatValue();
				if ((v-(int)v)>0.001) return ((Quadruplet)m_values.get(r)).getObj2();
				return ((Float)((Quadruplet)m_values.get(r)).getObj2()).intValue();
			case 2:
				// The available column follows the same rule as the used column.
				float v2 = ((Float)((Quadruplet)m_values.get(r)).getObj3()).floatValue();
				if ((v2-(int)v2)>0.001) return ((Quadruplet)m_values.get(r)).getObj3();
				return ((Float)((Quadruplet)m_values.get(r)).getObj3()).intValue();
			case 3:
				return ((Quadruplet)m_values.get(r)).getObj4();
			}
		}
		else {
			// In option-source mode, the used and available columns are the raw source values. The
			// percent is computed on every call, whatever the column, and shown as an integer with
			// "%" appended.
			int index=((Integer)visibleIndices.get(r)).intValue();
			int type=resourceSource.getTypeAt(index);
			int available=resourceSource.getIndexForDevice(device,index);
			
			int value = ResourceUsageGadget.getUtilizationPercent(type, available,
					resourceSource.isSupported(), resourceSource.isFlagged());
			switch(c) {
			case 0:
				return resourceSource.getNameAt(index);
			case 1:
				return Integer.valueOf(type);
			case 2:
				return Integer.valueOf(available);
			case 3:
				return value+"%";
			}
		}
		
		// Any column outside 0 to 3 yields null.
		return null;
	}
}
