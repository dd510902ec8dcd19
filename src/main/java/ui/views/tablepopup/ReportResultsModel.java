package ui.views.tablepopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.data.reports.rda.ReportColumn;
import ui.data.reports.rda.ReportField;
import ui.data.reports.rda.ReportEntry;
import ui.data.reports.ReportResult;
import ui.data.reports.rda.ReportEntryId;
import ui.data.reports.rda.ReportTable;
import ui.views.ViewContext;

public class ReportResultsModel {
    private ViewContext view;
	private ReportResult report;
    private String reportName;
	
	/**
	 * This map goes from built entry name to ReportTable and is only filled by buildEntryNames.
	 */
	private HashMap entries = new HashMap();
	
    public ReportResultsModel(ViewContext view, ReportResult report) {
        this.view = view;
        this.report = report;
        reportName = report.getName();
    }
    
    public String getCommand()
    {
    	return report.getCommand();
    }
	
    public String getErrorMessage()
    {
    	return report.getErrorString();
    }
    
	public ArrayList buildEntryNames()
    {
		// Clearing first stops names from a report replaced by reset from surviving.
		entries.clear();
        ArrayList entryNames = new ArrayList();
        Iterator iter = report.getEntries().iterator();
        while (iter.hasNext()) {
            ReportEntry entry = (ReportEntry) iter.next();
            ReportEntryId id = entry.getId();
            String name = "";
            // A child entry is named "parent -> child", for example "A -> B". ReportResultsTab
            // splits on this same separator.
            if( id.hasParent() && !id.getParentName().isEmpty())
                name = id.getParentName() + " -> ";

            name += id.getName();
            entryNames.add(name);
            
            // With duplicate names, the first table is kept, but the name still appears in the
            // list once per entry.
            if(!entries.containsKey(name))
            {
            	entries.put(name, entry.getTable());
            }
        }   
        
        return entryNames;
    }
	
	public ReportTable getEntry(String entryName)
	{
         return (ReportTable)entries.get(entryName);
	}
	
	public List getColumnNames(String entryName)
	{
		List names = new ArrayList();
		// An unknown entry name makes getEntry return null, and this method, getRecords,
		// getFooterRows and getEntryIndex then throw; getEntryUnits returns "" instead.
		List columns = getEntry(entryName).getColumns();
		for(int i = 0; i < columns.size(); i++)
		{
			names.add(((ReportColumn)columns.get(i)).getColumnName());
		}
				
		return names;
	}
	
	public List getRecords(String entryName)
	{
		return getEntry(entryName).getColumns();
	}
	
	public List getFooterRows(String entryName)
	{
		return getEntry(entryName).getFooterRows();
	}
	
	/**
	 * The first field whose column equals the given one is used. If none matches, the cell has
	 * value "" and a null column and source type.
	 */
	public ReportCell findValueByColumn(ReportColumn column, List records)
	{
		ReportCell cell = new ReportCell();
		
		for(int i = 0; i < records.size(); i++)
		{
			if(((ReportField)records.get(i)).getColumn().equals(column))
			{
				cell.setValue(((ReportField)records.get(i)).getValue());
				cell.setColumn(column);
				cell.setSourceType(((ReportField)records.get(i)).getSourceType());
				cell.setValues(((ReportField)records.get(i)).getValues());
				
				break;
			}
		}
		
		return cell;
	}
	
public ReportCell findValueByName(String columnName, List records)
	{
		ReportCell cell = new ReportCell();
		
		for(int i = 0; i < records.size(); i++)
		{
			// Matching is by exact column name, and the first match wins.
			if(((ReportField)records.get(i)).getColumn().getColumnName().equals(columnName))
			{
				cell.setValue(((ReportField)records.get(i)).getValue());
				cell.setColumn(((ReportField)records.get(i)).getColumn());
				cell.setSourceType(((ReportField)records.get(i)).getSourceType());
				cell.setValues(((ReportField)records.get(i)).getValues());
				
				break;
			}
		}
		
		return cell;
	}

	public String getEntryUnits(String entryName)
	{
		ReportTable entry = getEntry(entryName);
		
		if(entry != null) return entry.getUnits();
		else			  return "";
	}
	
	public int getEntryIndex(String entryName)
	{
		return getEntry(entryName).getIndex();
	}
	
	/**
	 * Cached entries are not cleared here; callers rebuild them with buildEntryNames.
	 */
	public void reset(ViewContext view, ReportResult report)
	{
		this.view = view;
		this.report = report;
		reportName = report.getName(); 		
	}
    
    public String getReportName() { return reportName; }
}
