/*
 * Shows, beside each value list row, the row number of its name, and forwards clicks, wheel motion
 * and typed keys to the waveform view. The panel's value list and name tree must exist before
 * construction, and setScrollPane must be called before updateWaveform. Table rows index the value
 * list's node array directly, so both must hold the same rows in the same order.
 */
package ui.views.waveform.namevalue;

import com.jidesoft.grid.JideTable;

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
import java.util.Collection;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import ui.utils.jide.table.HTableUtils;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;
import ui.views.waveform.executive.protobuf.WVNameValue$WVValueNode;
import ui.views.waveform.helpers.WaveformConstants;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Single-column table showing the row number of each name, one row per
 * value in the value list.
 * 
 */
@SuppressWarnings("serial")
public class NameTable extends JideTable implements KeyListener, MouseListener, MouseWheelListener {

	WaveformView waveformView;
	WaveformNameValuePanel view;
	ValueList valueList;
	WaveformNameTree nameTree;
	private DefaultTableCellRenderer cellRenderer;

	private int maxRowNumber = 0;
	private JScrollPane m_scrollPane;

	public NameTable(WaveformView waveformView, WaveformNameValuePanel view) {
		this.waveformView = waveformView;
		this.view = view;
		initialize();
	}

	private void initialize() {

		setBackground(waveformView.m_executive.m_nameValueBgColor);
		setForeground(WaveformConstants.TEXT_COLOR);

		setBorder(WaveformConstants.PANEL_BORDER);
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowResizable(true);
		setVariousRowHeights(true);
		setShowVerticalLines(false);

		createCellRenderer();
		
		valueList = view.valueList;
		nameTree = view.nameTree;
		
		// remove the column header
		getTableHeader().setVisible(false);
		// A zero preferred size keeps any enclosing scroll pane from reserving height for the
		// hidden header.
		getTableHeader().setPreferredSize(new Dimension(0, 0));
  
		addMouseListener(this);
		addMouseWheelListener(this);
		addKeyListener(this);
		setFocusable(true);
		addFocusListener(new NameTableFocusHandler(this));
	}

	private void createCellRenderer() {
		
		cellRenderer = new NameTableCellRenderer(this);
		cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Rebuild the table model and row heights from the current value list.
	 */
	protected void updateWaveform() {

		maxRowNumber = computeMaxRowNumber();
		// A new model is installed on each update; it reads its row count from
		// valueList.valueNodes, so an empty or null array gives no rows.
		setModel(new NameTableModel(this));
		// Each call goes through the overriding setRowHeight below, which raises heights under 15
		// and reports any changed height to the executive.
		for (int i = 0; i < valueList.valueNodes.length; i++) {
			  setRowHeight(i, valueList.valueNodes[i].getNode().getRowHeight());
		}
		
		// This is set after setModel because installing a model rebuilds the columns by default in
		// JTable, which drops a renderer attached to the old column.
		getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
		
		
		// attempt to get the viewport to synchronize with the name areas
		m_scrollPane.getVerticalScrollBar().setValue(valueList.getYOffset());

	}

	protected void setScrollPane(JScrollPane scrollPane) {
		this.m_scrollPane = scrollPane;
		// Hide horizontal scrollbar
		m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);		
	}
	/**
	 * Returns the largest row number among the name nodes, or 0 when the map is empty; for row
	 * numbers 3, 7 and 5 it gives 7.
	 */
	private int computeMaxRowNumber() {

		int ind = 0;
		for (WVNameValue$WVNameNode name : (Collection<WVNameValue$WVNameNode>) nameTree.m_nameNodeHM.values()) {
			ind = Math.max(ind, name.getRowNumber());
		}
		return ind;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		
		// The height is fixed regardless of row count; the width is fitted to column 0 only once
		// the table has graphics and a column, and otherwise the inherited width is returned.
		dim.height = 1500;
		if (getGraphics() == null || getColumnCount() == 0) {
			return dim;
		}
		dim.width = HTableUtils.calculateColumnWidth(this, 0, dim.width);
		return dim;
	}

	@Override
	protected void paintComponent(Graphics g) {

		super.paintComponent(g);
		// The value list's horizontal scroll bar height is added to the divider offset constant,
		// so the drawn divider shifts with that bar's size.
		int horizontalScrollHeight = waveformView.getValueList().getHorizontalScrollBarHeight();
		WaveformHelper.drawDivider(this, (Graphics2D) g, waveformView.m_executive.m_nameValueBgColor,
				WaveformConstants.DIVIDER_OFFSET + horizontalScrollHeight, -1);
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

	private boolean isWaveformUpdating() {
		return view.isWaveformUpdating();
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		if (isWaveformUpdating()) {
			return;
		}

		Point p = new Point(e.getX(), e.getY());
		int index = this.rowAtPoint(p);

		// rowAtPoint returns -1 for points below the last row, so such clicks and clicks with
		// other buttons do nothing.
		if (SwingUtilities.isLeftMouseButton(e) && index != -1) {

			WVNameValue$WVValueNode vnode = view.valueList.valueNodes[index];
			
			if (vnode != null) {

				waveformView.m_executive.mouseSelectEvent(vnode.getNode().getWaveObjectID(), e);
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		view.waveformView.m_eventMgr.handleMouseWheel(e);
	}

	protected void cleanup() {

		clearSelection();
		
		view = null;
		waveformView = null;
		view = null;
		valueList = null;


	}

	/**
	 * Enforce a minimum row height and report a changed height to the
	 * executive.
	 */
	@Override
	public void setRowHeight(int row, int rowHeight) {
		// Example: a node height of 10 is raised to 15, which differs from the stored 10, so the
		// executive is told 15; a stored 30 passes unchanged and nothing is reported.
		rowHeight = Math.max(15, rowHeight);
		if (view.valueList.valueNodes[row].getNode().getRowHeight() != rowHeight) {
			waveformView.m_executive.setRowHeight(view.valueList.valueNodes[row].getNode().getWaveObjectID(), rowHeight);
		}
		
		super.setRowHeight(row, rowHeight);		
	}


	@Override
	public Insets getInsets() {
		return WaveformConstants.EMPTY_INSETS;
	}
}
