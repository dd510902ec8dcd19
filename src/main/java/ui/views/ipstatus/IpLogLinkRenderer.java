package ui.views.ipstatus;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IPSummaryInst;
import ui.resource.PaResourceKeys;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.button.HyperlinkButton;

/**
 * 
 * Table Cell renderer/editor for the Change Log column.
 * This renderer is a simple button which opens the ip changelog for the current module.
 * 
 */
@SuppressWarnings("serial")
class IpLogLinkRenderer extends HyperlinkTableCellEditorRenderer implements
		ActionListener {

	/**
	 * The last instance configured while not in rollover; the click handler and the preview read
	 * it.
	 */
	IPSummaryInst instance;    
    
	IpLogLinkRenderer(IpStatusTablePanel o) {
	    owner = o;
	}
	/**
	 * Selects the clicked IP and shows a preview of its change log.
	 */
	public void actionPerformed(ActionEvent e) {

	    // Any preview that is already open is closed first, so only one change log popup exists at
	    // a time.
	    if (owner.popupFour != null) {
            owner.popupFour.hidePopup();
            owner.popupFour.cleanup();
            owner.popupFour = null;
        }

	    // Nothing happens when no instance is configured or the project no longer knows this
	    // module.
	    if (instance == null) {
	        return;
	    }
	    CoreGenModule coreGenMod = owner.m_planAheadTab.getProject().getIpMgr().findIPInstByName(
	            instance.getInstName());
	    if (coreGenMod == null) {
	        return;
	    }
		// The clicked IP is selected before the preview opens, even when it has no change log.
		owner.adjustActiveSelection(owner.m_planAheadTab.getProject().getDesignMgr().findModule(coreGenMod.getSrcFile(), coreGenMod.getName()));
	    
		// display Log when clicked
		if (instance.hasChangelog()) {
		  DelayInfo delayInfo = new ChangeLogPreviewProvider(this);
          owner.popupFour = new PopupContainer(delayInfo, (Component) e.getSource());
          HyperlinkButton button = new HyperlinkButton("view full log", new ViewFullLogListener(this), PaResourceKeys.IPStatusTablePanel_VIEW_FULL_LOG);
          owner.popupFour.addItem(button);
          // A non-transient popup stays open, so the "view full log" button can be clicked.
          owner.popupFour.setTransient(false);
          owner.popupFour.show();
        }    		    
	}

	/**
	 * Create a button or label depending on row contents.
	 * 
	 * @params table, row, col - location
	 * @return component to edit or display cell.
	 */
	public Component createTableCellEditorRendererComponent(JTable table,
			int row, int col) {
	    // A new button is built on each call, with this renderer as its click listener.
	    LinkButton button = new LinkButton("More info", PaResourceKeys.IPStatusTablePanel_MORE_INFO);
	    button.addActionListener(this);
	    return button;
	}

	/**
	 * Determine if cell is a button (instance) or label (other text).
	 * 
	 */
	public void configureTableCellEditorRendererComponent(final JTable table,
			final Component component, final boolean isRollover,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int col) {
		super.configureTableCellEditorRendererComponent(table, component,
				isRollover, value, isSelected, hasFocus, row, col);
		if (component instanceof AbstractButton) {
			final boolean isComp = (value instanceof IPSummaryInst);
			if (isComp) {
				// Rollover painting does not replace the instance, so a click acts on the row that
				// was last configured.
				if (false == isRollover) {
					instance = (IPSummaryInst) value;
				}
				((AbstractButton) component).setText("More info"); //$NON-NLS-1$
			}
			// Cells that do not hold an IP summary show a disabled button with no rollover.
			component.setEnabled(isComp);
			((AbstractButton) component).setRolloverEnabled(isComp);
		}
		final CellStyleTable cst = table instanceof CellStyleTable 
		    ? (CellStyleTable) table : null;
		final CellStyle cs = cst != null 
		    ? cst.getCellStyleAt(row, col) : null;
		Color bg = cs != null 
		    ? cs.getBackground() : table.getBackground();
		// The selection color wins over any cell style background.
		if (isSelected) {
			// selection overrides cell background color
			bg = table.getSelectionBackground();
		}
		component.setBackground(bg);
	}

	@Override
	public boolean isRollover(JTable table, MouseEvent event, int row, int col) {
		final Object obj = table.getValueAt(row, col);
		// String cells get no rollover; anything else, null included, does.
		final boolean result = false == obj instanceof String;
		return result;
	}
	
	final IpStatusTablePanel owner;
}
