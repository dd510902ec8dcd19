/*
 * Represents one row of a tree table of IP catalog data. Each constructor stores exactly one of a
 * root folder, a repository folder or a catalog entry, and the row's kind follows from which of
 * those fields is non-null. getSelectable, getName and the two column methods dispatch on that
 * kind. Folder rows are header-only and give empty text or null for every column but the name,
 * while entry rows fill each column from the summary.
 */
package ui.views.actions;

import ui.data.PAEnvUtils;
import ui.data.Selectable;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.RootFolder;
import ui.data.coregen.CoreContext;
import ui.data.coregen.IPRepository;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class CatalogTreeRow extends HTreeTableRow {
	private RootFolder rootFolder;
	private IPRepository subFolder;
	private IpDataSummary entry;
	private CoreContext statusResolver;

	private ViewContext2 view;

	public CatalogTreeRow(RootFolder rf, HTreeTableModel model, ViewContext2 ptx) {
		super(model);
		this.rootFolder = rf;
		this.view = ptx;

		// Each row builds its own CoreContext from the project's part, so the view and its project
		// must be non-null at construction; the STATUS column uses this context.
		this.statusResolver = new CoreContext(this.view.getProject().getPart());
	}

	public CatalogTreeRow(IPRepository repo, HTreeTableModel model, ViewContext2 ptx) {
		super(model);
		this.subFolder = repo;
		this.view = ptx;

		this.statusResolver = new CoreContext(this.view.getProject().getPart());
	}

	public CatalogTreeRow(IpDataSummary catEntry, HTreeTableModel model, ViewContext2 ptx) {
		super(model);
		this.entry = catEntry;
		this.view = ptx;

		this.statusResolver = new CoreContext(this.view.getProject().getPart());
	}

	boolean isFolder() {
		// Both the root folder and a repository count as folders; isSubFolder then tells the two
		// apart.
		return (rootFolder != null || subFolder != null);
	}

	boolean isSubFolder() {
		// Distinguishes repository folders from the root folder
		return (subFolder != null);
	}

	boolean isEntry() {
		return (entry != null);
	}

	@Override
	public Selectable getSelectable() {
		if (isFolder()) {
			if (isSubFolder())
				return subFolder;
			else
				return rootFolder;
		}
		// Neither folder field is set here, so the row came from the entry constructor.
		return entry;
	}

	@Override
	public String getName(boolean forFile) {
		if (isFolder()) {
			if (isSubFolder())
				return subFolder.getName();
			else
				return rootFolder.getName();
		}
		return entry.getName();
	}

	public String getColumnText(int col) {
		// An index outside the IpColumn list gives empty text rather than throwing.
		if ((col < 0) || (col >= IpColumn.getColumns().size()))
			return "";

		// The index maps to a column by its position in IpColumn.getColumns(), so reordering that
		// list changes what each index shows.
		IpColumn colId = (IpColumn) IpColumn.getColumns().get(col);
		switch (colId) {
		case NAME:
			return getName();

		case LICENSE:
			if (isEntry()) {
				return entry.getLicenseType();
			}
			break;

		case VERSION:
			if (isEntry()) {
				// return the version of the IP
				return entry.isAdvertisementIP() ? "" : entry.getVersion();
			}
			break;

		case AXI:
			if (isEntry()) {
				return (entry.isAxiIP() ? entry.getInterfaceTypes() : "");
			}
			break;

		case STATUS:
			if (isEntry()) {
				return entry.getStatusForPart(statusResolver);
			}
			break;

		case VENDOR:
			if (isEntry()) {
				return entry.getDisplayVendor();
			}
			break;

		case VLNV:
			if (isEntry()) {
				return entry.getVlnv().getKey();
			}
			break;

		case REPOSITORY:
			if (isEntry()) {
				// If the IP repository is not xilinx, show it.
				return entry.getRepoPath().startsWith(PAEnvUtils.sharedInstance().getXilinxDir()) ? ""
						: entry.getRepoPath();
			}
			break;
		}
		return "";
	}

	@Override
	public Object getRowValueAt(int col) {
		if ((col < 0) || (col >= IpColumn.getColumns().size()))
			return null;

		IpColumn colId = (IpColumn) IpColumn.getColumns().get(col);
		switch (colId) {
		case NAME:
			// Unlike getColumnText, the name column returns the row object itself rather than its
			// text.
			return this;

		case LICENSE:
			if (isEntry()) {
				return entry.getLicenseType();
			}
			break;

		case VERSION:
			if (isEntry()) {
				// return the version of the IP
				return entry.isAdvertisementIP() ? "" : entry.getVersion();
			}
			break;

		case AXI:
			if (isEntry()) {
				return (entry.isAxiIP() ? entry.getInterfaceTypes() : "");
			}
			break;

		case STATUS:
			if (isEntry()) {
				return entry.getStatusForPart(statusResolver);
			}
			break;

		case VENDOR:
			if (isEntry()) {
				return entry.getDisplayVendor();
			}
			break;

		case VLNV:
			if (isEntry()) {
				return entry.getVlnv().getKey();
			}
			break;

		case REPOSITORY:
			if (isEntry()) {
				// If the IP repository is not xilinx, show it.
				return entry.getRepoPath().startsWith(PAEnvUtils.sharedInstance().getXilinxDir()) ? ""
						: entry.getRepoPath();
			}
			break;
		}
		// Folder rows and out-of-range columns yield null here, where getColumnText gives "".
		return null;
	}

	@Override
	public boolean isHeaderOnly() {
		return isFolder();
	}
}
