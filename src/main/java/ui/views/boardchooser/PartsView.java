package ui.views.boardchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import ui.data.BoardComponent;
import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Hosts the FPGA chooser and the board chooser, showing either one alone or both as tabs. At most
 * one part is selected across the two choosers.
 */
public class PartsView extends JPanel implements HTclEventListener, FilterPanel {

	// ------- Internal Fields -------
	
	private Project					m_project	= null;
	/**
	 * Package-visible so SelectionListener can read the choosers' tables directly.
	 */
	FpgaChooserPanel	fpgaChooser	= null;
	BoardChooserPanel	boardChooser= null;
	private JTabbedPane					partTabs	= null;
	private SelectionListener		selectionListener	= null;		// for change to selection
	
	// ------- Constructors -------

	public PartsView() {
		this((Project) null);
	}

	public PartsView(Project project) {
		super();
		m_project = project;
		initLayout(project);
	}
	
	public DeviceInfo2 getSelectedFpga() {
		// The FPGA chooser takes precedence; a board selection yields the board's own part.
		Object part = getSelectedPart();
		if(part instanceof DeviceInfo2) return (DeviceInfo2) part;
		if(part instanceof BoardPart) return ((BoardPart) part).getPart();
		return null;
	}
	
	public BoardPart getSelectedBoard() {
		Object part = getSelectedPart();
		return part instanceof BoardPart ? (BoardPart) part : null;
	}
	
	public boolean hasSelectedPart() {
		return getSelectedPart() != null;
	}
	
	/**
	 * Returns a DeviceInfo2, a BoardPart or null. The FPGA selection wins if both choosers have
	 * one.
	 */
	public Object getSelectedPart() {
		DeviceInfo2 fpga = fpgaChooser.getSelectedPart();
		if(fpga != null) return fpga;
		return boardChooser.getSelectedBoard();
	}
	
	public void setSelectedPart(Object part) {
		// Null is accepted and clears both choosers through the else branch.
		if(!(part instanceof DeviceInfo2) && !(part instanceof BoardPart) && (part != null)) {
			throw new IllegalArgumentException("part must be FPGA or Board");
		}
		// Selecting in one chooser clears the other, so getSelectedPart stays unambiguous.
		if(part instanceof DeviceInfo2) {
			fpgaChooser.selectPart((DeviceInfo2) part);
			boardChooser.selectBoard((BoardPart) null);
		} else {
			boardChooser.selectBoard((BoardPart) part);
			fpgaChooser.selectPart((DeviceInfo2) null);
		}
		refreshSelection();
	}
	
	public BoardConnectionPairVector getBoardConnections() {
		final BoardPart selectedBoard = getSelectedBoard();
		BoardConnectionPairVector vector = new BoardConnectionPairVector();
		if(selectedBoard != null) {
			// Only connections whose source connector lies on the selected board are copied; with
			// no board selected the vector stays empty.
			for(BoardComponent connector : (Set<BoardComponent>) boardChooser.getSelectionState().keySet()) {
				if(selectedBoard.equals(connector.getBoard())) {
					vector.addPair(connector, (BoardComponent) boardChooser.getSelectionState().get(connector));
				}
			}
		}
		return vector;
	}
	
	/**
	 * Add a <code>PropertyChangeListener</code> to the listener list.
	 * The listener is registered for the fixed property named &quot;PartSelectionChange&quot;,
	 * which is the same literal returned by the <code>getPropertyName</code> method of
	 * the <code>PropertyChangeEvent</code> passed to the listener when it is invoked.
	 * <p>
	 * If <i>listener</i> is <code>null</code>, no exception is thrown and no action is performed.
	 * 
	 * @param	listener	The PropertyChangeListener to be added
	 * @see		PropertyChangeEvent#getPropertyName
	 * @see #removePartSelectionListener
	 */
	public void addPartSelectionListener(PropertyChangeListener listener) {
		// selectionListener is created at the end of initLayout, so listeners can be added once
		// construction has finished.
		selectionListener.addSelectionChangeListener(listener);
	}
	
	/**
	 * Removes the specified <code>PropertyChangeListener</code> from
	 * the <code>PropertyChangeSupport</code> instance, which fires
	 * property change events for property named &quot;PartSelectionChange&quot;.
	 *
	 * @param	listener	The <code>PropertyChangeListener</code> to be removed
	 * @see		#addPartSelectionListener
	 */
	public void removePartSelectionListener(PropertyChangeListener listener) {
		selectionListener.removeSelectionChangeListener(listener);
	}
	
	public void addChooserMouseListener(MouseListener listener) {
		fpgaChooser.addTableMouseListener(listener);
		boardChooser.addTableMouseListener(listener);
	}
	
	public void removeChooserMouseListener(MouseListener listener) {
		fpgaChooser.removeTableMouseListener(listener);
		boardChooser.removeTableMouseListener(listener);
	}
	
	public void addChooserKeyListener(KeyListener listener) {
		fpgaChooser.addTableKeyListener(listener);
		boardChooser.addTableKeyListener(listener);
	}
	
	public void removeChooserKeyListener(KeyListener listener) {
		fpgaChooser.removeTableKeyListener(listener);
		boardChooser.removeTableKeyListener(listener);
	}
	
	protected FpgaChooserPanel createFpgaChooser() {
		return new DefaultFpgaChooserPanel(this);
	}
	
	protected BoardChooserPanel createBoardChooser(Project project) {
		return new DefaultPartsView(this, project);
	}
	
	public void setFpgaVisible(boolean visible) {
		setPartVisible(PartType.FPGA, visible);
	}
		
	public void setBoardVisible(boolean visible) {
		setPartVisible(PartType.BOARD, visible);
	}

	/**
	 * The flag is passed to compact mode on the FPGA chooser and to search mode on the board
	 * chooser.
	 */
	public void setChoosersEnabled(boolean enable) {
		fpgaChooser.setCompactMode(enable);
		boardChooser.setSearchMode(enable);
	}

	public void clearSelections() {
		fpgaChooser.clearSearch();
		boardChooser.saveFilterHistory();
	}
	
	/**
	 * Subclasses return a non-null list to replace the default parts; null keeps the chooser's own
	 * list.
	 */
	protected List getExtraFpgaParts() {
		return null;
	}
	
	protected List getExtraBoardParts() {
		return null;
	}
	
	public List getFpgaParts() {
		return fpgaChooser.getVendorItems();
	}
	
	public List getBoardParts() {
		return boardChooser.getBoardParts();
	}

    @Override
    public void update() {
        this.fpgaChooser.update();
        this.boardChooser.update();
    }
    
    @Override
	public void reset() {
		fpgaChooser.reset();
		boardChooser.reset();
	}

	/**
	 * With includeAll set, the choosers drop their filters, so every part is listed.
	 */
	public void setIncludeAll(boolean includeAll) {
		if (includeAll)
			reset();
	}

	private void refreshSelection() {
		showPart(getSelectedPart());
	}

	/**
	 * Makes the chooser for the part's type visible before selecting in it. Any other value,
	 * including null, clears both selections.
	 */
	public void showPart(final Object part) {
        if(part instanceof BoardPart) {
       		setBoardVisible(true);
       		boardChooser.selectBoard((BoardPart) part);
       	} else if(part instanceof DeviceInfo2) {
       		setFpgaVisible(true);
	       	fpgaChooser.selectPart(((DeviceInfo2) part));
       	} else {
       		fpgaChooser.selectPart((DeviceInfo2) null);
       		boardChooser.selectBoard((BoardPart) null);
       	}
	}
	
	/**
	 * Keeps the panel at zero or one child: a single chooser, the tab pane holding both choosers,
	 * or nothing. Any other child throws.
	 */
	private void setPartVisible(PartType partType, boolean visible) {
		if (partType == null) {
			throw new IllegalArgumentException("type cannot be null");
		}
		
		// With more than one child, top is null and is treated like an empty panel.
		final Component top = this.getComponentCount() == 1 ? this.getComponent(0) : null;
		if((null == top) || top.equals(fpgaChooser) || top.equals(boardChooser) || top.equals(partTabs)) {
			if(visible) {
				if(null == top) {
					// no component currently enabled -> enable part chooser specified by partType
					if(partType == PartType.FPGA) this.add(fpgaChooser);
					else this.add(boardChooser);
				} else if((partType == PartType.FPGA) && top.equals(boardChooser)) {
					// board chooser visible; make tabs with both choosers
					this.removeAll();
					// The choosers are moved into the tab pane, so the tabs are rebuilt from
					// empty. Tab 0 is always FPGA and tab 1 is always BOARD.
					this.partTabs.removeAll();
					this.partTabs.addTab(PartType.FPGA.getDisplayName(), fpgaChooser);
					this.partTabs.addTab(PartType.BOARD.getDisplayName(), boardChooser);
					this.add(partTabs);
					partTabs.setSelectedIndex(0);
				} else if( (partType == PartType.BOARD) && top.equals(fpgaChooser) ) {
					// fpga chooser visible; make tabs with both choosers, board chooser selected tab
					this.removeAll();
					this.partTabs.removeAll();
					this.partTabs.addTab(PartType.FPGA.getDisplayName(), fpgaChooser);
					this.partTabs.addTab(PartType.BOARD.getDisplayName(), boardChooser);
					this.add(partTabs);
					partTabs.setSelectedIndex(1);
				} else if(top.equals(partTabs)) {
					// have both choosers, ensure tab with partType is selected
					partTabs.setSelectedIndex(partType == PartType.FPGA ? 0 : 1);
				}
			} else { // make invisible
				// Hiding one chooser while both are tabbed leaves the other chooser as the single
				// child.
				if(partTabs.equals(top)) {
					// tabs, remove partType's tab, chooser
					this.removeAll();
					if(partType == PartType.FPGA) this.add(boardChooser);
					else this.add(fpgaChooser);
				} else if(((partType == PartType.FPGA) && fpgaChooser.equals(top)) || ((partType == PartType.BOARD) && boardChooser.equals(top))) {
					// chooser type specified by partType is enabled, make invisible
					this.removeAll();
				}
					// no part enabled, nothing to do
			}
			// Children were added or removed, so layout and painting are redone.
			revalidate();
			repaint();
		} else {
			throw new IllegalArgumentException("widget must be either fpga chooser, board chooser, both (tabbed pane), or none (null)");
		}
		// Final check that the zero-or-one-child invariant still holds.
		if(this.getComponentCount() >= 2) throw new IllegalStateException("should have 0 or 1 component in the view");
	}
	
	/**
	 * Detaches the shared selection listener from both choosers; call this when the view is
	 * discarded.
	 */
	public void cleanup() {
		this.fpgaChooser.removeSelectionListener(selectionListener);
		this.boardChooser.removeTableListener(selectionListener);
	}
	
	@Override
	public void addNotify() {
		super.addNotify();

		// The event listener is registered only while the view is displayable and is removed in
		// removeNotify.
		HTclEventBroker.sharedInstance().addListener(
        		RDITclEventType.XHUB_XITEM_UPDATE, m_project, this);
	}

	@Override
	public void removeNotify() {
		super.removeNotify();

		HTclEventBroker.sharedInstance().removeListener(this);
	}

	@Override
	public void handleTclEvent(final HTclEvent event) {
		// Only the after-phase of an update triggers a refresh, so the choosers reload once the
		// change has been applied.
		if (event.getType() == RDITclEventType.XHUB_XITEM_UPDATE &&
				event.isAfter()) {
        	update();
        }
	}

	// bottom of constructor
	private void initLayout(final Project project) {
		this.setLayout(new BorderLayout());
		
		// initialize fpgaChooser and boardChooser; may be overridden, so cannot be final
		fpgaChooser = createFpgaChooser();
		// The factory methods run from the constructor, before subclass fields are initialised.
		boardChooser = createBoardChooser(project);
		final String PARTCHOOSER_TABBED_PANE = "Tabbed Pane";

		this.partTabs = new TabbedPane(SwingConstants.TOP, PAResourceKey2.PartChooser_TABBED_PANE);
		
		// defaults, will be overridden when written to
		this.setBoardVisible(true);
		// Board is made visible first and FPGA second, so both choosers end up tabbed with the
		// FPGA tab selected.
		this.setFpgaVisible(true);
		
		reset();
		
		// ready for board connections
		selectionListener = new SelectionListener(this);
		fpgaChooser.addSelectionListener(selectionListener);
		boardChooser.addTableListener(selectionListener);
	}

	/**
	 * Reports a property change to the listeners; SelectionListener, in this package, reports the
	 * selected part through it.
	 */
	@Override
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}
}
