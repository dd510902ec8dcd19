/*
 * A row of the IP tree table that wraps one of three things, chosen by the constructor: a category
 * folder, a repository folder, or an interface record whose BusDefinition is looked up by its VLNV
 * key. Folder rows are header-only and give their folder as name and selectable. Record rows give
 * the looked-up definition; a record whose lookup failed yields null for name, selectable and
 * every column but NAME.
 */
package ui.views.actions;

import ui.data.Selectable;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.IPRepository;
import ui.data.coregen.RepoBusDef;
import ui.data.coregen.RootFolder;
import ui.dlg.definition.base.CoregenLookup;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class IPTableRow extends HTreeTableRow {

	private RootFolder categoryFolder;
	private BusDefinition ipInfo;
	private RepoBusDef ipRecord;
	private ViewContext2 project;
	private IPRepository repositoryFolder;

	public IPTableRow(RootFolder ds, HTreeTableModel model, ViewContext2 project) {
	    super(model);
	    this.categoryFolder = ds;
	    this.project = project;
	  }

	public IPTableRow(IPRepository ds, HTreeTableModel model, ViewContext2 project) {
	    super(model);
	    this.repositoryFolder = ds;
	    this.project = project;
	  }
	
	public IPTableRow(RepoBusDef n, HTreeTableModel model, ViewContext2 project) {
	    super(model);
	    this.ipRecord = n;
	    this.project = project;
	    // The lookup happens once, here; a null result leaves the row without ip info, which
	    // hasIpInfo reports.
	    this.ipInfo = CoregenLookup.findInterfaceDef(this.project, n.getVlnv().getKey());
	  }

	public boolean isFolder() {
	    return (categoryFolder != null) || (repositoryFolder != null);
	  }

	public boolean isRepositoryFolder() {
	    return (repositoryFolder != null);
	  }

	public boolean hasIpInfo() {
	    return (ipRecord != null) && (ipInfo != null);
	  }

	@Override
	public Selectable getSelectable() {
	    Selectable owner = null;
	    if (isFolder()) {
	      // A repository folder takes precedence over a category folder, though each constructor
	      // sets only one of them.
	      owner = (isRepositoryFolder()) ? (Selectable) repositoryFolder :
	        (Selectable) categoryFolder;
	    } else if (hasIpInfo()) {
	      owner = ipInfo;
	    }
	    return owner;
	  }

	  @Override
	  public String getName(boolean longForm) {
	    String name = null;
	    if (isFolder()) {
	      name = (isRepositoryFolder()) ? repositoryFolder.getName() :
	        categoryFolder.getName();
	    } else if (hasIpInfo()) {
	      name = ipInfo.getName();
	    }
	    return name;
	  }

	  @Override
	  public Object getRowValueAt(int col) {
	    boolean validColumn = col >= 0;
	    validColumn = validColumn && (col < IPColumn.getColumns().size());
	    if (validColumn) {
	      final IPColumn column = (IPColumn) IPColumn.getColumns().get(col);
	      switch (column) {
	        case NAME:
	          // NAME returns the row itself rather than a string, for every kind of row.
	          return this;

	        case VERSION:
	          if (hasIpInfo()) {
	            return ipInfo.getVersion();
	          }
	          break;

	        case VENDOR:
	          if (hasIpInfo()) {
	            return ipInfo.getVendor();
	          }
	          break;

	        case VLNV:
	          if (hasIpInfo()) {
	            return ipInfo.getVLNV().getKey();
	          }
	          break;

	        case REPOSITORY:
	          if (hasIpInfo()) {
	            // Backbone records give an empty string; other records give their XML directory
	            // path.
	            return ipRecord.isRepositoryBackbone() ? "" : 
	              ipRecord.getXmlDirPath();
	          }
	          break;
	      }
	    }
	    // Invalid column indexes, folder rows and rows without ip info fall through to null for
	    // every column except NAME.
	    return null;
	  }

	  @Override
	  public boolean isHeaderOnly() {
	    return isFolder();
	  }

	}
