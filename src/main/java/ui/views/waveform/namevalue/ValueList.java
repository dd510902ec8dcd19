package ui.views.waveform.namevalue;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions.ContextMenu;
import ui.utils.swing.SwingUtils;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVNameValue$WVValueNode;
import ui.views.waveform.executive.protobuf.WVNameValue$WVValueTreeMessage;
import ui.views.waveform.helpers.WaveformConstants;
import ui.views.waveform.helpers.WaveformHelper;

/** <p>
 * List of the value strings, one item per waveform row.</p>
 *
 *
 */
@SuppressWarnings("serial")
public class ValueList extends JList implements KeyListener, MouseListener,
MouseWheelListener, ListSelectionListener {
	
	// owning waveform view
	WaveformView waveformView; 
	
	// parent view for bookkeeping and interactions among components
	private WaveformNameValuePanel view;

	public WVNameValue$WVValueNode[] valueNodes;
	private WVNameValue$WVValueTreeMessage valueTreeMessage;
	private JScrollPane m_scrollPane;
	private int horizontalScrollValue;

	public int getHorizontalScrollBarHeight() {
		return m_scrollPane.getHorizontalScrollBar().getHeight();
	}
	/**
	 * Create the data holder for the value list of all objects
	 * @param waveformView owning view. Used to obtain the
	 *         value list data
	 * @param view parent name/value panel
	 */
	public ValueList(WaveformView waveformView,
			WaveformNameValuePanel view) {

		// initialize members
		this.waveformView = waveformView;
		this.view = view;
		initialize();
	}
	private void initialize(){
		
		setBorder(WaveformConstants.PANEL_BORDER);

		setBackground(waveformView.m_executive.m_nameValueBgColor);
		setForeground(WaveformConstants.TEXT_COLOR);
		createCellRenderer();

		addListSelectionListener(this);
		addMouseListener(this);
		addMouseWheelListener(this);
		addKeyListener(this);
		addFocusListener(new ValueListFocusHandler(this));
	}
	
	/**
	 * Update the list from the value list message of the executive
	 */
	protected void updateWaveform() {

		// The horizontal scroll position is saved before the list data is replaced.
		if(m_scrollPane != null)
			horizontalScrollValue = m_scrollPane.getHorizontalScrollBar().getValue();
		String[] list = loadValueList();
		// With no message, the list, its nodes and the selection are left exactly as they were.
		if(list == null) {
			return;
		}
		// The selection is cleared before new data is set, so old indices never point at new rows.
		clearSelection();
		setValueIsAdjusting(false);
		setListData(list);
		
		// attempt to get the viewport to synchronize with the name areas
		m_scrollPane.getVerticalScrollBar().setValue(getYOffset());
	}

	/**
	 * Load the value list message and the value nodes it holds
	 * @return the value strings, or null if no message is available
	 */
	private String[] loadValueList() {

		String[] list;

		WVNameValue$WVValueTreeMessage vtree = waveformView.m_executive.getValueListMessage();
		if(vtree == null) {
			return null;
		}

		valueTreeMessage = vtree;
		// valueNodes is replaced before buildValueStrings runs, because that method sizes its
		// result from this array.
		valueNodes = new WVNameValue$WVValueNode[valueTreeMessage.getNodesList().size()];
		list = buildValueStrings(valueTreeMessage.getNodesList());
		
		return list;
	}

	public int getYOffset() {
		return valueTreeMessage == null ? 0 : valueTreeMessage.getYOffset();
	}
	/**
	 * Store the value nodes and collect their value strings
	 * @param list list of value nodes from the message
	 * @return the value strings
	 */
	private String[] buildValueStrings(List list) {
		WVNameValue$WVValueNode node;
		String[] result = new String[valueNodes.length];

		int i = 0;
		// The list and valueNodes are filled in the same order, so item i is always value node i.
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			node = (WVNameValue$WVValueNode) iter.next();
			result[i] = node.getValue();
			valueNodes[i++] = node;
		}
		return result;
	}

	private boolean isWaveformUpdating() {
		return view.isWaveformUpdating();
	}


	protected void setScrollPane(JScrollPane scrollPane) {
		this.m_scrollPane = scrollPane;
	}

	protected void cleanup() {

		clearSelection();
		// valueNodes is nulled after the data is emptied, so no renderer reads a null array while
		// rows still exist.
		setListData(new Vector());
		valueNodes = null;

		waveformView = null;
		view = null;

		valueNodes = null;
		valueTreeMessage = null;

		m_scrollPane = null;
		SwingUtils.removeAllListeners(this);
		removeAll();
	}

	/**
	 * Get number of items in current List
	 * @return number of values to be displayed
	 */
	protected int getItemCount() {
		return super.getModel().getSize();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		if (isWaveformUpdating()) {
			return;
		}

		int index = locationToIndex(new Point(e.getX(), e.getY()));

		if (SwingUtils.isPopupTrigger(e)) {
			ContextMenu popup;
			// An index of -1 or a missing node both ask for the general value menu with id -1.
			if (index == -1) {
				// no item under the cursor
				popup = waveformView.m_executive.generateValueMenu(-1);
			} else {

				WVNameValue$WVValueNode vnode = valueNodes[index];
				if (vnode == null) {
					popup = waveformView.m_executive.generateValueMenu(-1);
				} else {
					popup = waveformView.m_executive.generateValueMenu(vnode.getNode().getWaveObjectID());
				}
			}

			// The popup is shown only when it exists and has at least one item.
			if (popup != null && popup.getComponentCount() > 0) {

				SwingUtils.showPopup(popup, this, e);
			}
		} else if (index != -1) {

			WVNameValue$WVValueNode vnode = valueNodes[index];
			if (vnode != null) {

				waveformView.m_executive.mouseSelectEvent(vnode.getNode().getWaveObjectID(), e);
			}
		}
	}



	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent e) {

	}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent e) {

	}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.MouseWheelEvent)
	 */
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		view.waveformView.m_eventMgr.handleMouseWheel(e);
	}

	/*
	 * respond to user key stroke
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		view.waveformView.m_eventMgr.handleKeyEvent(e);
	}

	@Override
	public void keyPressed(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {

		if (isWaveformUpdating()) {
			return;
		}
		// collect the object ids of the selected values
		int[] indices = getSelectedIndices();
		if(indices == null || indices.length == 0) {
			return;
		}

		int[] ids = new int[indices.length];
		int inc = 0;
		// Each selected index is mapped to its object id; the resulting ids are not used beyond
		// this loop.
		for (int ind: indices) {
			WVNameValue$WVValueNode vnode = valueNodes[ind];
			ids[inc++] = vnode.getNode().getWaveObjectID();
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	protected void paintComponent(Graphics g) {

		super.paintComponent(g);
		WaveformHelper.drawDivider(this, (Graphics2D) g, waveformView.m_executive.m_nameValueBgColor);
	}

	/**
	 * Set preferred height to a constant.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension pref = super.getPreferredSize();
		
		// A fixed height of 1500 is always reported, whatever the number of items.
		pref.height = 1500;
		
		return pref;
	}


	public WVNameValue$WVValueNode getValueNode(int i) {
		return valueNodes[i];
	}

	public int getValueCount() {
		return valueNodes == null ? 0 : valueNodes.length;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#getInsets()
	 */
	@Override
	public Insets getInsets() {
		// Four pixels on the left and right keep the values off the panel edges.
		return new Insets(0, 4, 0, 4);
	}

	/**
	 * Install the custom cell renderer for the value list.
	 */
	private void createCellRenderer() {

		ListCellRenderer lcr = new ValueListCellRenderer(this);
		setCellRenderer(lcr);

	}

	
}
