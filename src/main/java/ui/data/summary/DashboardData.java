package ui.data.summary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds dashboard report groups in an ordered list, along with report item handlers keyed by name.
 * With the no-argument constructor the list stays null until addEntry creates it. getHandler
 * returns null for unknown names.
 */
public class DashboardData {
	
	private List entries;
	
	private HashMap handlersByName;
	
	public DashboardData() {
		super();
		this.handlersByName = new HashMap();
	}
	

	/**
	 * The list is kept as given, so later addEntry calls append to the caller's list.
	 */
	public DashboardData(List entries) {
		super();
		this.entries = entries;
		this.handlersByName  = new HashMap();
	}
	
	public void addEntry(ReportGroup rg) {
		if (this.entries == null) {
			this.entries = new ArrayList();
		}
		this.entries.add(rg);
	}
	
	public void putHandler(String name, ReportItem handler) {
		this.handlersByName.put(name, handler);
	}

	public List getEntries() {
		return entries;
	}

	public HashMap getHandlersByName() {
		return handlersByName;
	}
	
	public ReportItem getHandler(String name) {
		return (ReportItem) this.handlersByName.get(name);
	}
}
