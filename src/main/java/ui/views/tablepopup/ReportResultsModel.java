/*
 * Wraps a clock utilization report for display. buildEntryNames flattens the report's sections
 * into display names and caches each section's table under its name, and the other lookups read
 * from that cache. Call buildEntryNames before looking up entries, and again after reset, because
 * reset swaps the report without touching the cache.
 */
package ui.views.tablepopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.data.reports.rda.ColumnInfo;
import ui.data.reports.rda.PropValData;
import ui.data.reports.rda.ReportInfo;
import ui.data.reports.rda.RcuReport;
import ui.data.reports.rda.SectionInfo;
import ui.data.reports.rda.ColumnTable;
import ui.views.ViewContext;

public class ReportResultsModel {
    private ViewContext view;
	private RcuReport report;
    private String reportName;
	
	private HashMap entries = new HashMap();
	
    public ReportResultsModel(ViewContext view, RcuReport report) {
        this.view = view;
        this.report = report;
        reportName = report.getReportName();
    }
    
    public String getCommand()
    {
    	return report.getCmdStr();
    }
	
    public String getErrorMessage()
    {
    	return report.getErrorString();
    }
    
	public ArrayList buildEntryNames()
    {
		// Clearing first drops the tables of any earlier report, so no name can map to stale data.
		entries.clear();
        ArrayList entryNames = new ArrayList();
        Iterator iter = report.getReportsInfoList().iterator();
        while (iter.hasNext()) {
            ReportInfo entry = (ReportInfo) iter.next();
            SectionInfo id = entry.getSectionInfo();
            String name = "";
            // A section with a non-empty parent gets a name of the form parent -> section; for
            // example, Clock Net and Loads give Clock Net -> Loads. The results tab splits names
            // on this same separator.
            if( id.hasParentSection() && !id.getParentSection().isEmpty())
                name = id.getParentSection() + " -> ";

            name += id.getSectionName();
            entryNames.add(name);
            
            // For a duplicate name the first table is kept, but the name is still added to the
            // list again.
            if(!entries.containsKey(name))
            {
            	entries.put(name, entry.getTableInfo());
            }
        }   
        
        return entryNames;
    }
	
	/**
	 * Returns null for any name buildEntryNames did not cache. getColumnNames, getRecords,
	 * getFooterRows and getEntryIndex use the result directly, so they need a cached name;
	 * getEntryUnits returns an empty string instead.
	 */
	public ColumnTable getEntry(String entryName)
	{
         return (ColumnTable)entries.get(entryName);
	}
	
	public List getColumnNames(String entryName)
	{
		List names = new ArrayList();
		List columns = getEntry(entryName).getColumnInfoList();
		for(int i = 0; i < columns.size(); i++)
		{
			names.add(((ColumnInfo)columns.get(i)).getColumnName());
		}
				
		return names;
	}
	
	public List getRecords(String entryName)
	{
		return getEntry(entryName).getColumnInfoList();
	}
	
	public List getFooterRows(String entryName)
	{
		return getEntry(entryName).getPropValTableList();
	}
	
	/**
	 * Scans the records in order and stops at the first one whose column info equals the column.
	 * With no match, the cell keeps its empty text, a null column and source type, and an empty
	 * value list.
	 */
	public ReportCell findValueByColumn(ColumnInfo column, List records)
	{
		ReportCell cell = new ReportCell();
		
		for(int i = 0; i < records.size(); i++)
		{
			if(((PropValData)records.get(i)).getColumnInfo().equals(column))
			{
				cell.setValue(((PropValData)records.get(i)).getColumnValue());
				cell.setColumn(column);
				cell.setSourceType(((PropValData)records.get(i)).getObjectType());
				cell.setValues(((PropValData)records.get(i)).getObjectPtrsList());
				
				break;
			}
		}
		
		return cell;
	}
	
/**
 * Works like findValueByColumn but matches on the column name, and takes the column info from the
 * matching record.
 */
public ReportCell findValueByName(String columnName, List records)
	{
		ReportCell cell = new ReportCell();
		
		for(int i = 0; i < records.size(); i++)
		{
			if(((PropValData)records.get(i)).getColumnInfo().getColumnName().equals(columnName))
			{
				cell.setValue(((PropValData)records.get(i)).getColumnValue());
				cell.setColumn(((PropValData)records.get(i)).getColumnInfo());
				cell.setSourceType(((PropValData)records.get(i)).getObjectType());
				cell.setValues(((PropValData)records.get(i)).getObjectPtrsList());
				
				break;
			}
		}
		
		return cell;
	}

	public String getEntryUnits(String entryName)
	{
		ColumnTable entry = getEntry(entryName);
		
		if(entry != null) return entry.getText();
		else			  return "";
	}
	
	public int getEntryIndex(String entryName)
	{
		return getEntry(entryName).getPropValTableCount();
	}
	
	public void reset(ViewContext view, RcuReport report)
	{
		this.view = view;
		this.report = report;
		reportName = report.getReportName(); 		
	}
    
    public String getReportName() { return reportName; }
}
