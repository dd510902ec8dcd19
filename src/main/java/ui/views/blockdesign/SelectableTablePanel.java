/*
 * Shared base for the block-design table panels: subclasses supply the table model and column
 * preference key, and the table view is an RsbSelectableTable that draws column 0 with icons.
 * fillTable and clearTable push rows into and out of the model, and getObject maps a row index
 * back to the model's object. initPopup rebuilds the right-click menu from the current selection
 * on each call, choosing items by the first selected object, the selected object types, whether
 * the diagram is scoped and the system view mode.
 */
package ui.views.blockdesign;

import static ui.data.RsbObjectType.RSB_BLOCK;
import static ui.data.RsbObjectType.RSB_BLOCK_INTERFACE;
import static ui.data.RsbObjectType.RSB_BLOCK_PORT;
import static ui.data.RsbObjectType.RSB_EXTERNAL_INTERFACE;
import static ui.data.RsbObjectType.RSB_EXTERNAL_PORT;
import static ui.data.RsbObjectType.RSB_HIERBLOCK;
import static ui.data.RsbObjectType.RSB_INTERFACE_CONN;
import static ui.data.RsbObjectType.RSB_NET;
import static ui.data.RsbObjectType.RSB_SYSTEM;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.ReposBlock;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.ApiTableDialog;
import ui.frmwork.resource.HResource;
import ui.actions.MenuItem;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;

/**
 * Base for block-design table panels. A subclass must assign tableModel in its own constructor,
 * after super, because clearTable, fillTable and getObject use it. Each instance registers itself
 * as a project event listener.
 */
public abstract class SelectableTablePanel extends ApiTableDialog {

	protected static final int NO_SELECTION = 0;

	protected int viewMode;

	/**
	 * Static, so all panels share it; each new panel overwrites it with its own design source's
	 * context.
	 */
	protected static ui.data.model.EngineMgr currentSettings;

	protected ui.project.Project m_project;

	protected ItemTableModel tableModel;

	/** Number of columns of the table; subclasses set it before they create their model. */
	protected int columnCount;

	protected BlockDesignWindow designEditor;

	public SelectableTablePanel(BlockDesignWindow designEditor, HResource resource) {
		super(designEditor, true, resource);

		this.m_project = designEditor.getProject();
		this.designEditor = designEditor;
		currentSettings = this.designEditor.getDesign().getDesignSource().getContext();

		// listen to project changes
		m_project.addEventListener(this);
	}

	@Override
	public void clearTable() {
		super.clearTable();
		tableModel.clearTable();
	}
	
	protected abstract ItemTableModel createTableModel();

	//! Get the key for accessing the column preferences for this panel.
	/*!
	 * @return The column preference key. */
	protected abstract String getColumnPreferenceKey();

	@Override
	protected void initPopup(JPopupMenu panelPopup) {
		// The same popup is refilled on each call, so earlier entries are removed first.
		panelPopup.removeAll();

		RsbDiagramTree design = designEditor.getBlockDesign();
		// A scoped diagram suppresses most entries below; make-external, extra action, repository
		// and instance customize items still appear.
		boolean showScopedMenu = design.isScopedDiagram();

		// Object types the popup menu acts on
		ui.data.ResourceItem[] objectTypes = new ui.data.ResourceItem[]{RSB_BLOCK,
				RSB_BLOCK_INTERFACE, RSB_EXTERNAL_INTERFACE,
				RSB_BLOCK_PORT, RSB_EXTERNAL_PORT,
				RSB_INTERFACE_CONN, RSB_HIERBLOCK, RSB_SYSTEM, RSB_NET};
		SelectionModel selection = view.getSelection();
		Collection selectedItems = selection.findObjectsOfTypes(objectTypes);

		DesignController actionFactory = new DesignController(designEditor, selectedItems);

		// With nothing of the listed types selected, only the base class's entries are added.
		if (selectedItems.size() > 0) {
			panelPopup.add(actionFactory.createMakeExternalItem());

			if (!showScopedMenu) {
				MenuItem menuItem = actionFactory.makeSystemInterfaceItem();
				panelPopup.add(menuItem);
			}
			
			panelPopup.addSeparator();

			// Later choices depend on the first selected object even when several are selected.
			Selectable obj = selection.getFirst();

			// Automation is offered only outside scoped diagrams, with no long task running and
			// the Tcl event loop running, for a non-hierarchical block, a connected interface or
			// an attachment.
			if (!showScopedMenu &&
					!HSystem.isLongTaskRunning() &&
					CommandsProcessor.sharedInstance().isTclEventLoopRunning()) {
				if (((obj != null) && 
						(obj instanceof ui.data.model.Block) && !(obj instanceof ui.data.model.HierBlock)) ||
						(obj instanceof ConnectedInterface) ||
						(obj instanceof Attachment)) {
					ArrayList repoList = new ArrayList();
					ArrayList imports = new ArrayList();
					// findBlockAutomation fills the two lists; only their first entries feed the
					// menu item.
					if (design.getDesignInfo().findBlockAutomation((Component2)obj, repoList, imports)) {
						panelPopup.add(actionFactory.runAutomationItem((Component2) obj,
								(String) repoList.get(0),
								(String) imports.get(0)));
					}
				}
			}

			if (!showScopedMenu &&
					(obj != null) &&
					((obj instanceof ui.data.model.Attachment) ||
							(obj instanceof ui.data.model.Interface) ||
							(obj instanceof ui.data.model.Net))) {
				panelPopup.add(actionFactory.makeConnectionItem());
				panelPopup.add(actionFactory.createConnectionPropertiesItem());
				// Nets get the connection items but no port properties item.
				if (!(obj instanceof ui.data.model.Net)) {
					panelPopup.add(actionFactory.createPortPropertiesItem());
				}
			}
			
			MenuItem menuItem = actionFactory.createExtraActionItem();
			if (menuItem.isVisible()) {
				panelPopup.add(menuItem);
			}

			ReposBlock repoBlock = null;
			if ((obj != null) &&
					obj instanceof ReposBlock) {
				repoBlock = (ReposBlock)obj; 
			}

			// Repository blocks get refresh and diff items by their state; any other object gets
			// the add-to-repository item when the factory returns one.
			if (repoBlock != null) {
				if (repoBlock.isUpdateAvailable()) {
					panelPopup.add(actionFactory.refreshBlockItem());
				}

				if (repoBlock.isLocallyModified() ||
						repoBlock.isRepositoryModified()) {
					panelPopup.add(actionFactory.createRepositoryDiffMenuItem());
				}
			} else {
				MenuItem currentMenuItem = actionFactory.createAddToRepositoryMenuItem();
				if (currentMenuItem != null) {
					panelPopup.add(currentMenuItem);
				}
			}

			if ((obj instanceof ui.data.model.Block) && ((ui.data.model.Block)obj).isInstance()) { 
				panelPopup.add(actionFactory.customizeBlockItem());
			}

			if (!showScopedMenu && obj instanceof ui.data.model.HierBlock &&
					!((ui.data.model.HierBlock)obj).isInstance() &&
					((ui.data.model.HierBlock)obj).getDesign().getUpdatableCores().size() > 0) {
				panelPopup.add(actionFactory.createUpdateIpMenuItem());
			}

			// Debug items need a net or interface connection selected and are hidden when a system
			// design is shown in system view mode.
			if (!showScopedMenu &&
					(selection.containsType(RSB_NET) ||
							selection.containsType(RSB_INTERFACE_CONN)) &&
							!(HSystem.isSystemViewMode() && design.isSystemDesign())) { 
				panelPopup.add(actionFactory.debugItem());
				panelPopup.add(actionFactory.clearDebugItem());
			}
			
			if (!showScopedMenu && 
					selection.containsType(RSB_INTERFACE_CONN) &&
					!(HSystem.isSystemViewMode() && design.isSystemDesign())) {
				panelPopup.add(actionFactory.createMarkInterfaceDebugItem());
				panelPopup.add(actionFactory.createClearInterfaceDebugItem());
			}

			if (HSystem.isSystemViewMode() && !showScopedMenu && selection.containsType(RSB_INTERFACE_CONN)) {
				panelPopup.add(actionFactory.connectSystemInterfaceItem());
				panelPopup.add(actionFactory.createSystemDisconnectionItem());
			}

			if (!showScopedMenu && 
					(obj != null) && (obj instanceof ui.data.model.Block) &&
					((ui.data.model.Block)obj).getVlnv().contains(":microblaze")) {
				panelPopup.add(actionFactory.customizeBlockItem());
			}

			// The block info item and its separator are added only if enabled; validate design
			// follows, also only if enabled.
			if (!showScopedMenu) {
				if (obj instanceof Block) {
					menuItem = actionFactory.createBlockInfoItem();
					if (menuItem.isEnabled()) {
						panelPopup.add(menuItem);
						panelPopup.addSeparator();
					}
				}
				menuItem = actionFactory.validateDesignItem();
				if (menuItem.isEnabled()) {
					panelPopup.add(menuItem);
				}
			}
		}

		// Base class entries are appended after the ones built here.
		super.initPopup(panelPopup);
	}

	protected void fillTable(Iterator itr) {
		tableModel.loadRows(itr);
	}

	@Override
	public Selectable getObject(int rowIndex) {

		Selectable obj = null;

		// Out-of-range indices, such as -1 for no row, return null.
		if ((rowIndex >= 0) &&
				(rowIndex < tableModel.rows.size())) {
			obj = (Selectable)tableModel.rows.get(rowIndex);
		}
		return obj;
	}

	@Override
	protected ExtendedTable createTableView() {
		// Sets the inherited table field as well as returning it; createTable delegates here.
		table = new RsbSelectableTable(this, this.getResource());
		return table;
	}
	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
