/*
 * Loads one named report result from the design's floorplan and indexes its sections into
 * UtilizationItems for per-type tables, a hierarchy tab and a few dedicated tabs. The constructor
 * counts non-leaf instances to choose between hierarchical and flat collection, then build()
 * resets state, loads the sections, creates one tab per item type and finally the hierarchy tab.
 * Sections whose names match the special report constants become their own tab objects; every
 * other section is parsed record by record into items keyed by type, by name and by site. All new
 * item types, item paths and raw-row names draw numbers from the single columnIndices map, and
 * reportTypeIndices, cellTypeIndices and rowsByCell all store those numbers. getTotals later sums
 * used and available counts for summary resource names, either from fixed item names or from names
 * matched by a pattern.
 */
package ui.views.utilization2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.netlist.CellView;
import ui.data.reports.RowDataIterator;
import ui.data.reports.SubRecordIterator;
import ui.data.reports.InstSectionIterator;
import ui.data.reports.RecordIterator;
import ui.data.reports.ReportSection;
import ui.data.reports.SectionIterator;
import ui.data.reports.ReportLoader;
import ui.data.reports.ReportResult;
import ui.data.reports.UtilRecordRowData;
import ui.data.reports.SectionRecord;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.format.PowerFormatter;

public class UtilizationReport
{
	/**
	 * Marks a header column that was not found; parseNumber also returns -1 for text that is not a
	 * number, so buildItem compares parsed values against this same constant.
	 */
	public final static int NONE =  -1;

    /**
     * An instance field, not a local, so the count keeps growing across every recursive
     * exceedsCellLimit call over the whole instance tree.
     */
    private int cellCount = 0;
    /**
     * Once this many non-leaf instances are counted, the report switches to hierarchical
     * collection and the tree walk stops early.
     */
    private final int MAX_CELLS = 200000;
    private boolean hierarchical;
    
    /**
     * Static, so it is shared by every instance; when true, buildItem tries to read three-value
     * rows as a description instead of as name and counts.
     */
    static boolean combineNames = true;
    
    private String reportName;
    /**
     * Maps an item type name to its ParametersMap table; createTabs fills it from the keys of
     * itemsByType.
     */
    private HashMap tabs = new HashMap();
    private ViewContext2 planAheadTab;

    /** List of reports (ReportModels) */
    private ArrayList reports = new ArrayList();
    /** list of column indices for each report type */
    private HashMap reportTypeIndices = new HashMap();
    /** list of column indices for each item path */
    private HashMap cellTypeIndices = new HashMap();
    /** Hash of primitive items by cell */
    private HashMap siteItems = new HashMap();
    /** Hash of items by type and name */
    private HashMap itemsByType = new HashMap();
    /** Hash of descriptions by report name */
    private HashMap descriptions = new HashMap();
    /** Hash of report name by item type */
    private HashMap typeReports = new HashMap();
    
    
    /**
     * Maps a HierInstance to a list of raw rows, where each row sits at the columnIndices number
     * of its item name and the gaps are padded with null.
     */
    private HashMap rowsByCell = new HashMap();
    
    /**
     * getTotals sets this to false when a report that a GT lookup relies on is missing; nothing in
     * this class sets it back to true.
     */
    private boolean allSupported = true;
    
    /**
     * The hierarchy tab is created only from a non-null summary result; the other four are created
     * only when loadReports meets a section with the matching name, and otherwise stay null.
     */
    private Clock hierarchyTab;
    private Parameter slrTab;
    private ChangedParamList dedicatedTab;
    private OtherTab firstOtherTab;
    private OtherTab secondOtherTab;
    
    private boolean percentage;
    private ResourceToggleButton panel;
    
    /**
     * Loaded with a separate checked lookup on the same report name; setPercentage forwards the
     * percent mode to it while the hierarchy tab exists.
     */
    private ReportResult summaryReport;

    private static final String USED           = "Used";
    private static final String AVAILABLE      = "Available";
    private static final String UTIL_PERCENT   = "Util%";
    private static final String SITE_TYPE      = "Site Type";
    private static final String FIXED          = "Fixed";
    
    private static final String SLR_CLB_REPORT          = "SLR CLB Logic and Dedicated Block Utilization";

    /**
     * Shared number space for item types, item paths and raw-row names: each new key gets the
     * current size of the map, so numbers run 0, 1, 2 and so on for as long as nothing is removed.
     */
    private HashMap columnIndices = new HashMap();
    /**
     * Positions of the named columns in the header of the report being parsed, set by
     * findColumnIndices; NONE when the header lacks that column.
     */
    private int availableColumn;
    private int usedColumn;
    private int utilColumn;
    private int siteTypeColumn;
    private int fixedColumn;
    
    /**
     * Passed to the SLR and dedicated tabs when they are built, and receives the percent mode when
     * either of them exists.
     */
    private ReportResult blockReport;
    
    
    
    public UtilizationReport(ViewContext viewCtx, String reportName)
    {
		// The floorplan of this tab is what build() loads every report result from.
		planAheadTab = viewCtx.getPlanAheadTab().findTabFor(viewCtx.getDesign());
    	
    	// Must run before build(), because loadReports reads this flag to choose between
    	// collectHierarchy and collectFlat.
    	hierarchical = exceedsCellLimit(viewCtx.getNetlist().getTopView2());
    	
    	this.reportName = reportName;
    	
        columnIndices = new HashMap();
        build();
    }
    
    /**
     * Depth-first walk that counts only non-leaf instances and descends into each one's master
     * view; leaf instances are neither counted nor descended. It returns true as soon as the
     * running count reaches MAX_CELLS, and a true from any depth is passed straight up, so the
     * rest of the tree is never visited. Since cellCount starts at zero only once, a second call
     * would resume from the earlier total.
     */
    private boolean exceedsCellLimit(CellView topCell)
    {
		for(Iterator i = topCell.createInstanceIterator2(); i.hasNext();)
		{
			HierInstance hi = (HierInstance)i.next();
			if(hi.isLeafInstance())
			{
				continue;
			}
			cellCount++;
			if(cellCount >= MAX_CELLS)
			{
				return true;
			}
			if(exceedsCellLimit(hi.getMasterView()))
			{
				return true;
			}
		}
		return false;
    }

    
    /**
     * The order matters: blockReport must be loaded before loadReports, because the SLR and
     * dedicated tabs are constructed inside it with that result. createTabs must come after
     * loadReports, because it makes one tab for each item type that loading produced.
     */
    protected void build()
    {
        reset();
        
        // The unchecked lookup is the one whose sections are walked and indexed; the two checked
        // lookups only feed the hierarchy tab and the special tabs.
        ReportResult result = new ReportLoader(planAheadTab.getFloorplan()).findResultByName(reportName);
        summaryReport = new ReportLoader(planAheadTab.getFloorplan()).findResultByNameChecked(reportName);
        blockReport = new ReportLoader(planAheadTab.getFloorplan()).findResultByNameChecked(reportName);
        TimeUtils.getCurrentTimeMillis(false);
        loadReports(result);
        TimeUtils.getCurrentTimeMillis(false);
        createTabs();
        
    	createHierarchyTab(summaryReport);
    }
    
    
    /**
     * Initializes the per-type tables and then each optional tab that was actually created; the
     * two OtherTab objects are not initialized here.
     */
    protected void initComponents()
    {
        TimeUtils.getCurrentTimeMillis(false);
        
        // init panels.
    	for (String name : (Set<String>)tabs.keySet())
    	{
    	    ParametersMap table = (ParametersMap)tabs.get(name);
    	    table.initComponent();
    	}
    	
		// hierarchyTab exists only when a summary result has been loaded.
		if (hierarchyTab != null)
		{
			hierarchyTab.initComponents();
		}
		
		if (slrTab != null)
		{
		    slrTab.initComponents();
		}
		
		if (dedicatedTab != null)
		{
			dedicatedTab.initComponents();
		}	

        TimeUtils.getCurrentTimeMillis(false);
    }
    
    
    public boolean isAllSupported()
    {
    	return allSupported;
    }
    
    
    /**
     * Linear scan of the indexed sections that compares names with the " UTILIZATION" suffix
     * removed and case ignored, so "clb logic" matches a section named "CLB Logic UTILIZATION".
     * The first match wins, and null comes back when no section matches, which getTypeNames then
     * also passes back as null.
     */
    protected ReportSection findReport(String reportName)
    {
    	for(Iterator i = reports.iterator(); i.hasNext();)
	    {
	    	ReportSection report = (ReportSection)i.next();
	    	String name = stripUtilSuffix(report.getSectionName());
	    	if(name.equalsIgnoreCase(reportName))
	    	{
	    		return report;
	    	}
	    }
	    return null;
    }

    
    /**
     * @return A ArrayList of all report names
     */
	public ArrayList getReportNames()
	{
		ArrayList names = new ArrayList(reports.size());
		for(Iterator i = reports.iterator(); i.hasNext();)
		{
			ReportSection report = (ReportSection)i.next();
			names.add(stripUtilSuffix(report.getSectionName()));
		}
		return names;
	}

    /**
     * Clears the section list, descriptions, type-to-report names, raw rows, tabs and the shared
     * numbering, and sets every column position back to NONE. itemsByType, siteItems and
     * cellTypeIndices are not touched here; clearMaps() is what empties those.
     */
    private void reset()
    {
        reports.clear();
        descriptions.clear();
        reportTypeIndices.clear();
        rowsByCell.clear();
        tabs.clear();
        descriptions.clear();
        typeReports.clear();
        
        availableColumn = NONE;
        usedColumn = NONE;
        utilColumn = NONE;
        siteTypeColumn = NONE;
        fixedColumn = NONE;
        
        columnIndices.clear();
    }

    /**
     * Fixed list of summary names; each one has its own case in getTotals, and any other name
     * would fall to the default lookup there.
     */
    public ArrayList getResourceTypes()
    {
        ArrayList resourceTypes = new ArrayList(10);
        
        resourceTypes.add("LUT");
        resourceTypes.add("LUTRAM");
        resourceTypes.add("FF");
        resourceTypes.add("BRAM");
        resourceTypes.add("URAM");
        resourceTypes.add("DSP");
        resourceTypes.add("IO");
        resourceTypes.add("GT");
        resourceTypes.add("BUFG");
        resourceTypes.add("MMCM");
        resourceTypes.add("PLL");
        resourceTypes.add("PCIe");
        
        return resourceTypes;
    }
    
    
    /**
     * Stores the flag and pushes it to the toggle of each table that has one and of each optional
     * tab that exists. The hierarchy tab is only created from a non-null summary result, so
     * summaryReport is present whenever that branch runs.
     */
    public void setPercentage(boolean percent)
    {
    	percentage = percent;
    	for (Object object : tabs.values())
    	{
    	    ParametersMap table = (ParametersMap)object;
    	    if (table.getToggle() != null)
    	    {
    	    	table.getToggle().setSelected(percentage);
    	    }    	
    	}
    	
    	if (hierarchyTab != null)
    	{
        	hierarchyTab.getToggle().setSelected(percentage);
        	summaryReport.setPercentage(percentage);
    	}

    	if (slrTab != null)
    	{
    	    slrTab.getToggle().setSelected(percentage);
	    	blockReport.setPercentage(percentage);
    	}

    	if (dedicatedTab != null)
    	{
    	    dedicatedTab.getToggle().setSelected(percentage);
	    	blockReport.setPercentage(percentage);
    	}
    }
    
    
    public boolean isPercentage()
    {
    	return percentage;
    }

    
    /**
     * Returns the live list, not a copy, so a caller sees later changes and can also change it.
     */
    public ArrayList getReports()
    {
        return reports;
    }

    
    /**
     * Inverts columnIndices: it returns every key whose number is in the report's list. Example: a
     * list of [0, 2] with columnIndices {LUT=0, FF=1, DSP=2} gives LUT and DSP, in HashMap key
     * order rather than load order. A report with no stored list gives an empty list, while a null
     * report gives null, which is what getTotals treats as unsupported.
     */
    public List getTypeNames(ReportSection report)
    {
        List typeList = (List)reportTypeIndices.get(report);
        List names = new ArrayList();
        for (Iterator iter = columnIndices.keySet().iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            if (typeList != null && typeList.contains(columnIndices.get(key)))
            {
                names.add(key);
            }
        }
        if (report == null)
        {
        	names = null;
        }
        return names;
    }
    

    /**
     * Returns the full section name last recorded for that type by setTypeReport; a later section
     * holding the same type replaces an earlier one.
     */
    public String getReportForType(String type)
    {
    	if(type != null && !type.isEmpty() && typeReports.containsKey(type))
    	{
    	    return (String)typeReports.get(type);
    	}
    	return null;
    }
    
    
    /**
     * Same inversion as getTypeNames, but over the list of an item path such as "S->A"; the result
     * is never null, only empty when the path is unknown.
     */
    public List getCellTypeNames(String cellKey)
    {
        List typeList = (List)cellTypeIndices.get(cellKey);
        List names = new ArrayList();
        for (Iterator iter = columnIndices.keySet().iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            if (typeList != null && typeList.contains(columnIndices.get(key)))
            {
                names.add(key);
            }
        }
        return names;
    }
    

    /**
     * A live view of the keys of itemsByType, so it changes as items are stored or cleared.
     */
    public Set getItemTypes()
    {
        return itemsByType.keySet();
    }
    

    /**
     * Sums the used and available counts of a summary resource type,
     * other types are looked up by the item type.
     */
    public UtilizationItem getTotals(String summaryType, String itemType)
    {
        // Starts with only the name set; cases that find nothing still return this item with the
        // counts left as UtilizationItem defaults, except the default case, which returns null.
        UtilizationItem resource = new UtilizationItem();
    	resource.setName(summaryType);
    	
        int used = 0;
        int available = 0;

        UtilizationItem item;
        HashMap resourceItems;
        ArrayList reportNames = new ArrayList();
    	
    	switch(summaryType)
    	{
    	// Looks up the item whose type and name are both the given string, and sums the two names;
    	// a missing one adds nothing. Example: Slice Registers used 120 and available 1000 with no
    	// CLB Registers entry gives used 120, available 1000. These values are added as stored,
    	// with no sign check.
    	case "FF":
    		reportNames.add("Slice Registers");
    		reportNames.add("CLB Registers");
            for(Iterator iters = reportNames.iterator(); iters.hasNext();)
            {
            	String reportName = (String)iters.next();
            	resourceItems = (HashMap)itemsByType.get(reportName);
                if(resourceItems != null)
                {
                	item = (UtilizationItem)resourceItems.get(reportName);
                    if(item != null)
                    {
                        used += item.getUsed();
                        available += item.getAvailable();
                    }
                }
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	case "LUT":
    		reportNames.clear();
    		reportNames.add("Slice LUTs");
    		reportNames.add("CLB LUTs");
            for(Iterator iters = reportNames.iterator(); iters.hasNext();)
            {
            	String reportName = (String)iters.next();
            	resourceItems = (HashMap)itemsByType.get(reportName);
                if(resourceItems != null)
                {
                	item = (UtilizationItem)resourceItems.get(reportName);
                    if(item != null)
                    {
                        used += item.getUsed();
                        available += item.getAvailable();
                    }
                }
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// A single item copied as it is; when it is absent the counts stay at their defaults.
    	case "LUTRAM":
    		itemType = "LUT as Memory";
            resourceItems = (HashMap)itemsByType.get(itemType);
            item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
            if(item != null)
            {
            	resource.setUsed(item.getUsed());
            	resource.setAvailable(item.getAvailable());
            }
    		break;
    	case "BRAM":
    		itemType = "Block RAM Tile";
            resourceItems = (HashMap)itemsByType.get(itemType);
            item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
            if(item != null)
            {
            	resource.setUsed(item.getUsed());
            	resource.setAvailable(item.getAvailable());
            }
    		break;
    	// Negative counts, such as the -1 from a field that did not parse, are skipped so they do
    	// not lower the sum.
    	case "IO":
    		String[] ios = new String[]{"Bonded IOB"};
    		for(int index = 0; index < ios.length; index++ )
            {
    			String name = ios[index];
	            resourceItems = (HashMap)itemsByType.get(name);
	            item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(name);
	            if(item != null)
	            {
	                if(item.getUsed() >= 0)
	                {
	                    used += item.getUsed();
	                }
	                if(item.getAvailable() >= 0)
	                {
	                    available += item.getAvailable();
	                }
	            }
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// Walks the item types indexed for the two named reports and counts only names matching
    	// GT.*_CHANNEL. String.matches needs the whole name to match, so "GTHE3_CHANNEL" counts
    	// and "GTHE3_COMMON" does not. A report that is not found adds nothing and sets
    	// allSupported to false. The loop overwrites the itemType parameter.
    	case "GT":
    		reportNames.clear();
    		reportNames.add("IO and GT Specific");
    		reportNames.add("Advanced");
            for(Iterator issIter = reportNames.iterator(); issIter.hasNext();)
            {
            	String reportKey = (String)issIter.next();
            	ReportSection report = findReport(reportKey);
            	List items = getTypeNames(report);
            	if(items != null)
                {
	                for(Iterator iter = items.iterator(); iter.hasNext();)
	                {
	                    itemType = (String)iter.next();
	                    resourceItems = (HashMap)itemsByType.get(itemType);
	                    item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
	                    if(item != null)
	                    {
	                    	// only count GT channels.
	                    	if(item.getName().matches("GT.*_CHANNEL"))
	                    	{
	                            if(item.getUsed() >= 0)
	                            {
	                                used += item.getUsed();
	                            }
	                            if(item.getAvailable() >= 0)
	                            {
	                                available += item.getAvailable();
	                            }
	                    	}
	                    }
	                }
                }
                else
                {
                	allSupported = false;
                }
                
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// Same fixed-name sum as FF and LUT, with a single name.
    	case "BUFG":
    		reportNames.clear();
    		reportNames.add("GLOBAL CLOCK BUFFERs");
            for(Iterator iters = reportNames.iterator(); iters.hasNext();)
            {
            	String reportName = (String)iters.next();
            	resourceItems = (HashMap)itemsByType.get(reportName);
                if(resourceItems != null)
                {
                	item = (UtilizationItem)resourceItems.get(reportName);
                    if(item != null)
                    {
                        used += item.getUsed();
                        available += item.getAvailable();
                    }
                }
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// Scans the types of every indexed report and keeps only names starting with "MMCM"; since
    	// matches() anchors at the start, "MMCME4_ADV" counts but "XMMCM" does not. Negative
    	// counts are skipped.
    	case "MMCM":
    		reportNames.clear();
    		reportNames = getReportNames();
            for(Iterator issIter = reportNames.iterator(); issIter.hasNext();)
            {
            	String reportKey = (String)issIter.next();
            	ReportSection report = findReport(reportKey);
            	List items = getTypeNames(report);
            	if(items != null)
                {
	                for(Iterator iter = items.iterator(); iter.hasNext();)
	                {
	                    itemType = (String)iter.next();
	                    resourceItems = (HashMap)itemsByType.get(itemType);
	                    item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
	                    if(item != null)
	                    {
	                    	// only get MMCM related info.
	                    	if(item.getName().matches("MMCM.*"))
	                    	{
	                            if(item.getUsed() >= 0)
	                            {
	                                used += item.getUsed();
	                            }
	                            if(item.getAvailable() >= 0)
	                            {
	                                available += item.getAvailable();
	                            }
	                    	}
	                    }
	                }
                }
                else
                {
                	allSupported = false;
                }
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// Same scan as the MMCM case, keeping names that start with "PLL".
    	case "PLL":
    		reportNames.clear();
    		reportNames = getReportNames();
            for(Iterator issIter = reportNames.iterator(); issIter.hasNext();)
            {
            	String reportKey = (String)issIter.next();
            	ReportSection report = findReport(reportKey);
            	List items = getTypeNames(report);
            	if(items != null)
                {
	                for(Iterator iter = items.iterator(); iter.hasNext();)
	                {
	                    itemType = (String)iter.next();
	                    resourceItems = (HashMap)itemsByType.get(itemType);
	                    item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
	                    if(item != null)
	                    {
	                    	// only get PLL related info.
	                    	if(item.getName().matches("PLL.*"))
	                    	{
	                            if(item.getUsed() >= 0)
	                            {
	                                used += item.getUsed();
	                            }
	                            if(item.getAvailable() >= 0)
	                            {
	                                available += item.getAvailable();
	                            }
	                    	}
	                    }
	                }
                }
                else
                {
                	allSupported = false;
                }
                
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// Same scan as the MMCM case, keeping names that start with "URAM".
    	case "URAM":
    		reportNames.clear();
    		reportNames = getReportNames();
            for(Iterator issIter = reportNames.iterator(); issIter.hasNext();)
            {
            	String reportKey = (String)issIter.next();
            	ReportSection report = findReport(reportKey);
            	List items = getTypeNames(report);
            	if(items != null)
                {
	                for(Iterator iter = items.iterator(); iter.hasNext();)
	                {
	                    itemType = (String)iter.next();
	                    resourceItems = (HashMap)itemsByType.get(itemType);
	                    item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
	                    if(item != null)
	                    {
	                    	// only get URAM related info.
	                    	if(item.getName().matches("URAM.*"))
	                    	{
	                            if(item.getUsed() >= 0)
	                            {
	                                used += item.getUsed();
	                            }
	                            if(item.getAvailable() >= 0)
	                            {
	                                available += item.getAvailable();
	                            }
	                    	}
	                    }
	                }
                }
                else
                {
                	allSupported = false;
                }
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// Same scan as the MMCM case, keeping names that start with "PCIe" in exactly that case.
    	case "PCIe":
    		reportNames.clear();
    		reportNames = getReportNames();
            for(Iterator issIter = reportNames.iterator(); issIter.hasNext();)
            {
            	String reportKey = (String)issIter.next();
            	ReportSection report = findReport(reportKey);
            	List items = getTypeNames(report);
            	if(items != null)
                {
	                for(Iterator iter = items.iterator(); iter.hasNext();)
	                {
	                    itemType = (String)iter.next();
	                    resourceItems = (HashMap)itemsByType.get(itemType);
	                    item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
	                    if(item != null)
	                    {
	                    	// only get PCIE related info.
	                    	if(item.getName().matches("PCIe.*"))
	                    	{
	                            if(item.getUsed() >= 0)
	                            {
	                                used += item.getUsed();
	                            }
	                            if(item.getAvailable() >= 0)
	                            {
	                                available += item.getAvailable();
	                            }
	                    	}
	                    }
	                }
                }
                else
                {
                	allSupported = false;
                }
                
            }
    		resource.setAvailable(available);
    		resource.setUsed(used);
    		break;
    	// A single item copied as it is, like LUTRAM.
    	case "DSP":
    		itemType = "DSPs";
            resourceItems = (HashMap)itemsByType.get(itemType);
            item = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
            if(item != null)
            {
            	resource.setAvailable(item.getAvailable());
            	resource.setUsed(item.getUsed());
            }
    		break;
    	// Returns the stored item itself, found with itemType as both the type and the name,
    	// rather than the new resource; its name is the stored one, and a caller's changes reach
    	// the stored state.
    	default:
    		resourceItems = (HashMap)itemsByType.get(itemType);
            resource = (resourceItems == null)?null:(UtilizationItem)resourceItems.get(itemType);
            break;
    	}
        return resource;
    }
    
  
    
    /**
     * Two-level lookup, by type and then by item name; a missing level at either step gives null.
     */
    public UtilizationItem getItem(String itemType, String key)
    {
        HashMap map = (HashMap)itemsByType.get(itemType);
        return (map == null)?null:(UtilizationItem)map.get(key);
    }

    
    /**
     * Provide the site item of a report type for a particular cell instance
     */
    public UtilizationItem getSiteItem(String report, HierInstance cell)
    {
    	HashMap map = (HashMap)siteItems.get(report);
        return (map == null)?null:(UtilizationItem)map.get(cell);
    }
    
    
    /**
     * @param type
     * @return a List of UtilizationItem 
     */
    public List getItemsOfType(String type)
    {
        HashMap map = (HashMap)itemsByType.get(type);
        return map == null ? null : new ArrayList(map.values());
    }
    
    /**
     * Find and store the column indices for the used values and available values
     * @param report
     */
    private void findColumnIndices(ReportSection report)
    {
        availableColumn = NONE;
        usedColumn = NONE;
        utilColumn = NONE;
        siteTypeColumn = NONE;
        fixedColumn = NONE;
        
        UtilRecordRowData header = report.getHeader();
        String[] columnNames = new String[header.getNumElements()];
        RowDataIterator names = header.createRowDataIterator();
        int index = 0;
        while(names.hasNext())
        {
            String columnName = names.next();
            if(columnName.compareToIgnoreCase(AVAILABLE) == 0)
            {
                availableColumn = index;
            }
            if(columnName.compareToIgnoreCase(USED) == 0)
            {
                usedColumn = index;
            }
            if(columnName.compareToIgnoreCase(UTIL_PERCENT) == 0)
            {
                utilColumn = index;
            }
            if(columnName.compareToIgnoreCase(SITE_TYPE) == 0)
            {
                siteTypeColumn = index;
            }
            if(columnName.compareToIgnoreCase(FIXED) == 0)
            {
                fixedColumn = index;
            }            
            index++;
        }
    }

    /**
     * Store the description from the top level report
     * @param report
     */
    private void storeDescription(ReportSection report)
    {
        ArrayList description = readValues(report.getFooter());
        // theres no column header info.
        // put in a hash by report
        if(!report.getSectionName().equals("Primitives") && description.size() > 0)
        {
            StringBuilder txt = new StringBuilder();
            for(Iterator iter = description.iterator(); iter.hasNext();)
            {
                String str = (String)iter.next();
                txt.append(str);
            }
            descriptions.put(report.getSectionName(), txt.toString());
        }
    }
    
    /**
     * Build the indexes into the column headers and allocate a data list to save the items
     * @param result
     */
    private void loadReports(ReportResult result)
    {
        SectionIterator reportIter = result.createSectionIterator();
        // A null iterator means no sections, so nothing is indexed and only the tabs built later
        // can come from this result.
        while(reportIter != null && reportIter.hasNext())
        {
            ReportSection report = reportIter.next();
            // special reports get their own tabs
            if(report.getSectionName().equalsIgnoreCase(SLR_CLB_REPORT))
            {
        		slrTab = new Parameter(planAheadTab, this, report, blockReport, report.getSectionName());
            }
            else if(report.getSectionName().equalsIgnoreCase(Cellview.DEDICATED_REPORT))
            {
        		dedicatedTab = new ChangedParamList(planAheadTab, this, report, blockReport, report.getSectionName());
            }
            else if(report.getSectionName().equalsIgnoreCase(Cellview.FIRST_OTHER_REPORT))
            {
        		firstOtherTab = new OtherTab(planAheadTab, report, report.getSectionName());
            }
            else if(report.getSectionName().equalsIgnoreCase(Cellview.SECOND_OTHER_REPORT))
            {
        		secondOtherTab = new OtherTab(planAheadTab, report, report.getSectionName());
            }
            else
            {
	        	reports.add(report);
	        	// Must come before collection, because buildItem reads the column positions to
	        	// pick values out of each row.
	        	findColumnIndices(report); // this needs to be per report.
	            if(hierarchical)
	            {
	                collectHierarchy(report);
	            }
	            else
	            {
	                collectFlat(report);
	            }
	            
	            storeDescription(report);
            }
        }
    }

    /**
     * build a list for all instances and their primitive cells
     * @param report
     */
    private void collectHierarchy(ReportSection report)
    {
        // add the remaining top level
        collectItemsOf(report);
        // process the child reports
        InstSectionIterator fed = report.createInstSectionIter();
        while(fed != null && fed.hasNext())
        {
            // Each entry pairs something with a child section; only the section, getSecond(), is
            // used.
            ReportSection childReport = fed.next().getSecond();
            collectItemsOf(childReport);
        }
    }

    /**
     * build a list for all primitive cells, site items are indexed by cell, hierarchical items by path
     * @param report
     */
    private void collectFlat(ReportSection report)
    {
        // add the remaining top level
        collectItemsOf(report);
        // process the child reports
        InstSectionIterator fed = report.createInstSectionIter();
        while(fed != null && fed.hasNext())
        {
            ReportSection childReport = fed.next().getSecond();
            collectFlat(childReport);
        }
    }
    
    /**
     * Create the items for the top nodes of a report
     * @param report
     */
    private void collectItemsOf(ReportSection report)
    {
    	HierInstance inst = report.getRefInstance();
        RecordIterator iter = report.createRecordIter();
        while(iter != null && iter.hasNext())
        {
            SectionRecord node = iter.next();
            UtilizationItem item;
            item = createItem(report, report.getSectionName(), inst, node);
            // primitives are also summed per report type
            if(report.getSectionName().equals("Primitives"))
            {
            	addItem(report, item);
            }
        }
    }
    
    
    /**
     * Builds the item from the record, stores it as a top-level item, then walks the sub-records
     * with a growing path. Example: with section "S", top item "A" and a child "B", B's type is
     * indexed under the path "S->A" and B's own children under "S->A->B". The full section name
     * starts the path, not the stripped one.
     */
    private UtilizationItem createItem(ReportSection report, String reportType,HierInstance instance, SectionRecord node)
    {
        UtilizationItem aui = null;
        // Top-level items get an empty parent name, so an "INPUT" row here becomes "INPUT<>".
        aui = buildItem(node, instance, "");
        if(aui == null)
        {
            return null;
        }
        else
        {
        	attachItem(report, aui);
        }
        // add possible children
        SubRecordIterator iter2 = node.createSubRecordIter();
        while(iter2 != null && iter2.hasNext())
        {
            SectionRecord childNode = iter2.next();
            createChildItem(aui.getName(), reportType + "->" + aui.getName(), instance, childNode, aui.getType());
        }
        return aui;
    }

    /**
     * Same recursion as createItem, but the item is linked under its parent's path instead of
     * being stored as a top-level item, and the parent's type becomes the suffix for
     * "using"/INPUT/OUTPUT/BIDIR names.
     */
    private UtilizationItem createChildItem(String parentName, String reportType,HierInstance instance, SectionRecord node, String parentType)
    {
        UtilizationItem aui = null;
        aui = buildItem(node, instance, parentType);
        if(aui == null)
        {
            return null;
        }
        else
        {
        	linkItem(parentName, reportType, aui);
        }
        // add possible children
        SubRecordIterator iter2 = node.createSubRecordIter();
        while(iter2 != null && iter2.hasNext())
        {
            SectionRecord childNode = iter2.next();
            createChildItem(aui.getName(), reportType + "->" + aui.getName(), instance, childNode, aui.getType());
        }
        return aui;
    }
    
    /**
     * Add this item to the hash of its report type, summing the counts
     * of an item that is already there.
     * @param report
     * @param newItem
     * @return the stored item
     */
    private UtilizationItem addItem(ReportSection report, UtilizationItem newItem)
    {
        UtilizationItem aui = null;
        if(newItem == null)
        {
            return aui;
        }

        // Site items are matched by their site object; other items are matched by name, so
        // primName only matters for items without a site.
        String reportName = stripUtilSuffix(report.getSectionName());
        String primName = newItem.getSite() == null ? newItem.getName() : newItem.getSite().toString();

        // have we seen this item type or name already?
        HashMap rowsType;
        
        if(newItem.isSiteItem())
        {
        	rowsType = (HashMap)siteItems.get(reportName);
        }
        else
        {
        	rowsType = (HashMap)itemsByType.get(reportName);
        }
        
        if(rowsType != null)
        {
            // if so is this item already in the list? 
            if(newItem.isSiteItem())
            {
                aui = (UtilizationItem)rowsType.get(newItem.getSite());
            }
            else
            {
                aui = (UtilizationItem)rowsType.get(primName);
            }
            // First time this name or site is seen in the report: a copy typed with the report
            // name is stored, so later sums do not change the item createItem already stored.
            if(aui == null)
            {
                // not found in this list, 
                // make a copy and save it
                aui = copyWithType(reportName, newItem);
                registerItem(report, aui);
            }
            else
            {
                // accumulate it
                // increment the counts
                if(newItem.getAvailable() >= 0)
                {
                    aui.setAvailable(aui.getAvailable() + newItem.getAvailable());
                }
                if(newItem.getUsed() >= 0)
                {
                    aui.setUsed(aui.getUsed() + newItem.getUsed());
                }
                aui.setFixed(aui.getFixed() + newItem.getFixed());
            }
        }
        else
        {
            // make a copy and save it
            aui = copyWithType(reportName, newItem);
            registerItem(report, aui);
        }
        return aui;
    }
    
    
    /**
     * Build an item from the values of a node's row
     * @param node
     * @param cell
     * @param parentName
     * @return the new item
     */
    private UtilizationItem buildItem(SectionRecord node, HierInstance cell, String parentName)
    {
        UtilRecordRowData refRow = node.getRowData();
        int acceptedCount = 0;
        String name = "";
        int size = refRow.getNumElements();
        StringBuilder description = new StringBuilder();
        // gather the names if the primType field has no value
        if(combineNames && size == 3)
        {
            RowDataIterator iter = refRow.createRowDataIterator();
            while(iter.hasNext())
            {
                String str = iter.next();
                // check for primNum being a number
                if(acceptedCount ==2 && (parseNumber(str) != NONE || str.equals("")))
                {
                    acceptedCount = 0;
                    description.setLength(0);
                    break;
                }
                else if(!str.isEmpty())
                {
                    if(acceptedCount > 0)
                    {
                        description.append(", ");
                    }
                    description.append(str);
                }
                acceptedCount++;
            }
        }
        
        UtilizationItem aui = new UtilizationItem();
    	if(description.length() > 0 && acceptedCount > 0)
        {
            aui.setDescription(description.toString());
        }
    	
    	List values = readValues(refRow);
    	
    	// A fresh iterator, so field reading starts at the first value even after the description
    	// pass ran.
    	RowDataIterator iter = refRow.createRowDataIterator();
        // grab the fields that are not consumed by description
        
        if (acceptedCount <  size && iter.hasNext())
        {
        	String value;
            // if we have column location info then take the number from the expected column location, otherwise get it from the next iterator position.
            if (siteTypeColumn != NONE && siteTypeColumn < values.size())
            {
                value = (String) values.get(siteTypeColumn);
            	// Advanced even when the value comes from the header position, so each field still
            	// moves one step and the following fields stay in sequence.
            	iter.next();
            }
            else
            {
                value = iter.next();            	
            }
            
                    // Names containing "using", and the exact names INPUT, OUTPUT and BIDIR, get
                    // the parent type as a suffix. storeItem keeps only the first item of a name,
                    // so without this the same row name under two parents would drop the second.
                    if(value.contains("using") || value.compareTo("INPUT") == 0 || value.compareTo("OUTPUT") == 0 || value.compareTo("BIDIR") == 0)
                    {
                        value += "<>" + parentName;
                    }
                    name = value;
                    if(!value.isEmpty())
                    {
                        aui.setName(value);
                    }
                    acceptedCount++;
        }
            // Each of these loops runs at most once because of the break, stopping early when all
            // values are used up. Example: the row Slice LUTs, 120, 0, 1000, 12.00 under the
            // header above gives name Slice LUTs, used 120, fixed 0 and available 1000; Util% is
            // never read.
            for(; acceptedCount <  size && iter.hasNext();)
            {
                String value;
                if (usedColumn != NONE && usedColumn < values.size())
                {
                    value = (String) values.get(usedColumn);
                	iter.next();
                }
                else
                {
                    value = iter.next();            	
                }
                if(!value.isEmpty())
                {
                    // Used is kept as a float, while fixed and available are cast to int; text
                    // that is not a number stores -1.
                    aui.setUsed(parseNumber(value));
                }
                acceptedCount++;
                break;
            }
            
            for(; acceptedCount <  size && iter.hasNext();)
            {
                String value;
                if (fixedColumn != NONE && fixedColumn < values.size())
                {
                    value = (String) values.get(fixedColumn);
                	iter.next();
                }
                else
                {
                    value = iter.next();            	
                }
                if(!value.isEmpty())
                {
                    aui.setFixed((int)parseNumber(value));
                }
                acceptedCount++;
                break;
            }
            
            for(; acceptedCount <  size && iter.hasNext();)
            {
                String value;
                if(availableColumn != NONE && availableColumn < values.size())
                {
                    value = (String) values.get(availableColumn);
                	iter.next();
                }
                else
                {
                    value = iter.next();            	
                }
                if(!value.isEmpty())
                {
                    aui.setAvailable((int)parseNumber(value));
                }
                acceptedCount++;
                break;
            }
            
        
        aui.setCell(cell);
        // Raw rows are kept only for rows tied to a cell that were not turned into a description,
        // and they are keyed by the item name read above.
        if(cell != null && description.length() == 0)
        {
            storeRow(name, refRow, cell);
        }
        return aui;
    }
    
	/**
	 * All values of the row in order; a null iterator gives an empty list, so the size checks in
	 * buildItem still hold.
	 */
	private ArrayList readValues(UtilRecordRowData row)
    {
		RowDataIterator iter = row.createRowDataIterator();
		ArrayList values = new ArrayList();
		if(iter != null)
		{
			while(iter.hasNext())
			{
				values.add(iter.next());
			}
		}
		return values;
    }

    /**
	 * Rows are stored in a list per cell,
	 * by the column index of the item
	 * @param item
	 * @param row
	 * @param cell
	 */
	void storeRow(String item, UtilRecordRowData row, HierInstance cell)
	{
		ArrayList rows = (ArrayList)rowsByCell.get(cell);
		if(rows == null)
		{
			rows = new ArrayList();
			rowsByCell.put(cell, rows);
		}
		// A new name takes the next shared number, the same space used by item types and paths.
		Integer index = (Integer)columnIndices.get(item);
		if(index == null)
		{
			index = columnIndices.size();
			columnIndices.put(item, index);
		}
		// fill in any previous missing rows
		int size = rows.size();
		for(int j = size; j <= index; j++)
		{
			rows.add(j, null );
		}
		rows.set( index, row);
	}

    /**
     * Gets the raw cellRow for use in the Table Model
     * @param reportName
     * @param cellVector
     * @return the values of the stored rows of the cells
     */
    ArrayList getRowValues(String reportName, Collection cellVector)
    {
        ArrayList rowValues = new ArrayList();
    	Iterator iter = cellVector.iterator();
    	// for each cell, check the rows: 
    	while(iter.hasNext())
    	{
    		Selectable sel = (Selectable)iter.next();
            ArrayList rowCell = new ArrayList();
    		if(sel instanceof HierInstance)
    		{
    			HierInstance cell = (HierInstance)sel;
    			ArrayList list = (ArrayList)rowsByCell.get(cell);
    			if(list == null)
    			{
    				continue;
    			}
    			// A report name with no column index, or beyond this cell's list, gives no row.
    			Integer index = (Integer)columnIndices.get(reportName);
    			UtilRecordRowData row = (index == null || index >= list.size()) ? null : (UtilRecordRowData)list.get(index);
			    if(row != null)
			    {
			    	RowDataIterator iter2 = row.createRowDataIterator();
			    	if(iter2 != null)
			    	{
				    	while(iter2.hasNext())
				        {
				            rowCell.add(iter2.next());
				        }
			    	}
			    }
    		}
	        rowValues.addAll(rowCell);
    	}
        return rowValues;
    }
    
    /**
     * @param str
     * @return the parsed number, -1 if it is not a number
     */
    private float parseNumber(String str)
    {
        float val = -1;
        try
        {
            val = Float.parseFloat(str);
        }
        catch(NumberFormatException nfe)
        {
            val = -1;//NONE
        }
        return val;
    }
    
    /**
     * Builds a new item from the original through its copy constructor and sets the type on the
     * new one only.
     */
    private UtilizationItem copyWithType( String type, UtilizationItem orig)
    {
        UtilizationItem aui = new UtilizationItem( orig);
        aui.setType( type);
        return aui;
    }
    
    /**
     * Store a child item under its parent's path
     * @param parentName
     * @param parentType
     * @param newItem
     */
    private void linkItem(String parentName, String parentType, UtilizationItem newItem)
    {
    	String reportName = newItem.getType();
        
    	appendDescription(newItem, parentName);
		addTypeIndex(parentType, reportName);
		storeItem(reportName, newItem);
    }

    /**
     * Store a top level item of a report
     * @param report
     * @param newItem
     */
    private void attachItem(ReportSection report, UtilizationItem newItem)
    {
    	String reportName = stripUtilSuffix(report.getSectionName());
    	String reportType = newItem.getType();
        
    	appendDescription(newItem, reportName);
		addColumnType( report, reportType);
		setTypeReport( reportType, report);
		storeItem(reportType, newItem);
    }

    /**
     * Add the column index of the item type to the report's list
     * @param report
     * @param itemType
     */
    protected void addColumnType(ReportSection report, String itemType)
    {
        if(!report.getSectionName().equals(itemType))
        {
            ArrayList reportTypeList = (ArrayList)reportTypeIndices.get(report);
            if(reportTypeList == null)
            {
            	reportTypeList = new ArrayList();
                if(report.getRefInstance() == null)
                {
                    reportTypeIndices.put(report, reportTypeList);
                }
            }
            Integer index = (Integer)columnIndices.get(itemType);
            if(!reportTypeList.contains(index))
            {
                if(index == null)
                {
                    index = columnIndices.size();
                    columnIndices.put(itemType, index);
                }
                reportTypeList.add(index);
            }
        }
    }
    
    /**
     * @param type
     * @param report that holds that type
     */
    protected void setTypeReport(String type, ReportSection report)
    {
        if(type != null && !type.isEmpty() && report != null )
        {
            typeReports.put(type, report.getSectionName());
        }
    }
    
    /**
     * Add the column index of the type to the list of the item path
     * @param cellName
     * @param type
     */
    protected void addTypeIndex(String cellName, String type)
    {
        ArrayList cellTypeList = (ArrayList)cellTypeIndices.get(cellName);
        if(cellTypeList == null)
        {
        	cellTypeList = new ArrayList();
            cellTypeIndices.put(cellName, cellTypeList);
        }
        Integer index = (Integer)columnIndices.get(type);
        if(!cellTypeList.contains(index))
        {
            if(index == null)
            {
                index = columnIndices.size();
                columnIndices.put(type, index);
            }
            cellTypeList.add(index);
        }
    }

    /**
     * Only items without a site and with a non-empty description count. Text is joined with a
     * newline and left out if already present as a substring. Example: nothing stored plus "X"
     * gives "X"; then "Y" gives "X\nY".
     */
    protected void appendDescription(UtilizationItem newItem, String reportName)
    {
        if(newItem.getSite() == null && newItem.getDescription() != null && !newItem.getDescription().isEmpty())
        {
            String desc = "";
            if(descriptions.containsKey(reportName) )
            {
                desc = (String)descriptions.get(reportName) + "\n";
            }
            if(!desc.contains(newItem.getDescription()))
            {
            	desc += newItem.getDescription();
            }
            descriptions.put(reportName, desc);
        }
    }

    /**
     * Index the item's type for the report and store the item
     * @param report
     * @param newItem
     */
    private void registerItem(ReportSection report, UtilizationItem newItem)
    {
    	String reportName = stripUtilSuffix(report.getSectionName());
    	String reportType = newItem.getType();
        
        if(!reportName.equals(reportType))
        {
            // create index
            ArrayList reportTypeList = (ArrayList)reportTypeIndices.get(report);
            if(reportTypeList == null)
            {
            	reportTypeList = new ArrayList();
                reportTypeIndices.put(report, reportTypeList);
            }
            if(!reportTypeList.contains(reportType))
            {
                Integer index = (Integer)columnIndices.get(reportType);
                if(index == null)
                {
                    index = columnIndices.size();
                    columnIndices.put(reportType, index);
                }
                reportTypeList.add(index);
            }
        }
        // now store the item
		storeItem(reportType, newItem);
    }
    
    /**
     * Store the item by type, site items by site and others by name
     * @param itemType
     * @param aui
     */
    private void storeItem(String itemType, UtilizationItem aui)
    {
    	if(itemType == null)
    	{
    	    return;
    	}

    	if(aui.isSiteItem())
    	{
    		HashMap itemsByName = (HashMap)siteItems.get(itemType);
    	    if(itemsByName == null)
    	    {
    	    	itemsByName = new HashMap();
    	    	siteItems.put(itemType, itemsByName);
    	    }
    	    
    	    // the first item of a site is kept
    	    if(!itemsByName.containsKey(aui.getSite()))
    	    {
	               // Site items whose used count is zero are not stored, so such sites never
	               // appear in siteItems.
	               if( aui.getUsed() != 0)
			    {
				   // filter out 0 used sites
			    	itemsByName.put(aui.getSite(), aui);
			    }
    	    }
    	}
    	else
    	{
	        HashMap itemsByName = (HashMap)itemsByType.get(itemType);
	        if(itemsByName == null)
	        {
	        	itemsByName = new HashMap();
	        	itemsByType.put(itemType, itemsByName);
	        }
	        
	        // the first item of a name is kept
	        if(!itemsByName.containsKey(aui.getName()))
	        {
			    // Kept when the item has no site, or when it has one and a used count other than
			    // zero.
			    if(aui.getSite() == null || aui.getSite() != null && aui.getUsed() != 0)
			    {
				   // filter out 0 used sites
			    	itemsByName.put(aui.getName(), aui);
			    }
	        }
    	}
    }
    
    /**
     * @param name
     * @return the name without a trailing " UTILIZATION"
     */
    private String stripUtilSuffix(String name)
    {
        String utilStr = " UTILIZATION";
        if(name.endsWith(utilStr))
        {
        	name = name.substring(0, name.length() - utilStr.length());
        }
        return name;
    }
    
    public ParametersMap getTab( String name)
    {
        return (ParametersMap)tabs.get( name);
    }
    
    public String getReportName()
    {
        return reportName;
    }
    
    /**
     * Reads the item whose type and name are both the given string; -1 when it is absent.
     */
    public int getAvailable(String type)
    {
        UtilizationItem item = getItem(type, type);
        return (item == null? -1 : item.getAvailable());
    }
    
    public float getUsed(String type)
    {
        UtilizationItem item = getItem(type, type);
        return (item == null? -1 : item.getUsed());
    }
    
    /**
     * Missing types reach PowerFormatter as -1 for both used and available.
     */
    public float getUtilization(String type)
    {
        return PowerFormatter.getPercent(getUsed(type),(getAvailable(type)));
    }
    
	/**
	 * One tab for each item type present at the time of the call; types stored later get no tab.
	 */
	private void createTabs()
	{
	    // create a report/item tabs
		for(String type : (Set<String>)getItemTypes())
		{
	        tabs.put(
	                type,
		            new ParametersMap(planAheadTab, this, type));
	    }
	}
	
	
	/**
	 * A null result leaves hierarchyTab as it was, so initComponents and setPercentage skip it
	 * unless it was already set.
	 */
	private void createHierarchyTab(ReportResult results)
	{
		if( results==null)
		{
			return;
		}
		hierarchyTab = new Clock(planAheadTab, this, results, "Hierarchy");
	}
	
	
	public Clock getHierarchyTab()
	{
		return hierarchyTab;
	}

	
	public Parameter getSlrTab()
	{
		return slrTab;
	}
	
	public ChangedParamList getDedicatedTab()
	{
		return dedicatedTab;
	}

	public OtherTab getFirstOtherTab()
	{
		return firstOtherTab;
	}
	
	public OtherTab getSecondOtherTab()
	{
		return secondOtherTab;
	}

	
	/**
	 * @param type
	 * @return the type's description, null if none
	 */
	public String getDescription(String type)
	{
	    if(descriptions.containsKey(type))
	    {
	    	return (String)descriptions.get(type);
	    }
	    return null;
	}
	
	
	public boolean isHierarchical()
	{
		return hierarchical;
	}
	
	
	/**
	 * Tears down the tables, raw rows, descriptions, hierarchy tab and shared numbering, then the
	 * item maps through clearMaps. The reports list and the SLR, dedicated and other tabs are left
	 * in place.
	 */
	public void cleanup()
	{
		for (Object object : tabs.values())
		{
		    ParametersMap table = (ParametersMap)object;
		    table.cleanup();
		}
		tabs.clear();
		
		for (Object object : rowsByCell.values())
		{
		    ArrayList values = (ArrayList) object;
		    values.clear();
		}
		rowsByCell.clear();
        descriptions.clear();
        typeReports.clear();
        
        if (hierarchyTab != null)
        {
            hierarchyTab.cleanup();
            hierarchyTab = null;
        }
        
        columnIndices.clear();
        
	    clearMaps();	    
	}

	
	/**
	 * Public entry to clearMaps, clearing the item maps and index lists while leaving tabs, raw
	 * rows and descriptions.
	 */
	public void resetMaps()
	{
		clearMaps();
	}
	
    
	/**
	 * Empties each inner list and map before the outer map, and calls cleanup on every stored
	 * item, by type and by site.
	 */
	protected void clearMaps()
	{
		for (ArrayList list : (Collection<ArrayList>)reportTypeIndices.values())
		{
		    list.clear();
		}
		reportTypeIndices.clear();
		
		for (ArrayList list : (Collection<ArrayList>)cellTypeIndices.values())
		{
		    list.clear();
		}
		cellTypeIndices.clear();

		for (HashMap map : (Collection<HashMap>)itemsByType.values())
		{
		    for (UtilizationItem item : (Collection<UtilizationItem>)map.values())
			{
		        item.cleanup();
			}
            map.clear();
		}
		itemsByType.clear();

		for (HashMap map : (Collection<HashMap>)siteItems.values())
		{
		    for (UtilizationItem item : (Collection<UtilizationItem>)map.values())
			{
		        item.cleanup();
			}
            map.clear();
		}
        siteItems.clear();
	}
	
	
	/**
	 * Prints the whole result, section after section, through HSystem.out.
	 */
	protected void printReport(ReportResult result)
	{
		HSystem.out("Result: " + result.getName());
	    
	    SectionIterator reportIter = result.createSectionIterator();
	    while( reportIter != null && reportIter.hasNext())
	    {
	        ReportSection report = reportIter.next();
	        printItem(report, "");
	    }

	}
	
	
	/**
	 * Prints the header and records of a section, then its child sections one tab deeper. A
	 * section with a reference instance starts over at a single tab and is labelled with the
	 * instance name.
	 */
	protected void printItem(ReportSection report, String indent)
	{
		
		if( report==null)
		{
			return;
		}
	    HierInstance inst = report.getRefInstance();
	    String txt = report.getSectionName();
	    if( inst!=null)
	    {
	    	indent = "\t";
	    	HSystem.out(" ");
	    	txt = indent + "Cell: " + inst.getName() + " " + txt;
	    }
	    HSystem.out(txt);
	    HSystem.out(indent + "-------------------------------------------------------------------");
	    printValues(report.getHeader(), indent);
	    HSystem.out(indent + "-------------------------------------------------------------------");
	    RecordIterator iter = report.createRecordIter();
	    while( iter != null && iter.hasNext())
	    {
	        SectionRecord node = iter.next();
	        printNode(node, indent);
	    }
	    
	    InstSectionIterator fed = report.createInstSectionIter();
	    while(fed != null && fed.hasNext())
	    {
	        ReportSection childReport = fed.next().getSecond();
	        printItem(childReport, indent + "\t");
	    }
	}
	    
	    
	    
	/**
	 * Prints the record and then its sub-records, each level one tab deeper.
	 */
	protected void printNode(SectionRecord node, String indent)
	{
	
	    printValues( node.getRowData(), indent);
	    SubRecordIterator iter2 = node.createSubRecordIter();
	    while( iter2 != null && iter2.hasNext())
	    {
	        SectionRecord childNode = iter2.next();
	        printNode( childNode, indent+"\t");
	    }
	}
	
	/**
	 * Prints up to getNumElements values on one line, each followed by a tab; a null iterator
	 * prints only the indent.
	 */
	protected void printValues(UtilRecordRowData row, String indent)
	{
	    RowDataIterator iter = row.createRowDataIterator();
	    int size = row.getNumElements();
	    StringBuilder buf = new StringBuilder( indent);
	    if( iter!=null)
	    {
	    	 for(int i=0; i<size; i++)
	         { 	
	        	 if( iter.hasNext())
	        	 {
	        		 buf.append( iter.next()+"\t");
	        	 }
	         }
	    }
	    HSystem.out( buf.toString());
	}
}
