/*
 * Paints tree lines and expand or collapse icons over a JIDE TreeTable, on top of the cells the
 * base cell-span UI has already drawn. paint works out the visible row range from the clip and
 * calls paintTreeLines, unless the tree column is being dragged; in that case paintSpanDraggedArea
 * redraws the lines shifted by the drag distance. paintTreeLines walks each visible row up its
 * ancestor chain, drawing one vertical line per ancestor level, then the row's horizontal leg,
 * then its icon. Two per-call maps keyed by level carry state from row to row. findVisibleRowIndex
 * finds where a vertical line ends when the table model is a wrapper over an indexed model.
 */
package ui.utils.lnf;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ITreeTableModel;
import com.jidesoft.grid.IndexedRowTableModelWrapper;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.RendererWrapper;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableUtils;
import com.jidesoft.grid.WrapperOfIndexdRowTableModelWrapper;
import com.jidesoft.jdk.JdkSpecificClass;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicCellSpanTableUIDelegate;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.HashMap;
import java.util.Map;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * 在树状表格上绘制树线和展开图标的表格UI委托。
 */
public class TreeTableLineDelegate extends BasicCellSpanTableUIDelegate {

	public TreeTableLineDelegate(JTable table, CellRendererPane rendererPane) {
		super(table, rendererPane);
	}

	/**
	 * 虚线Tree Stroke
	 */
	private final static BasicStroke dashedTreeLineStroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1, new float[]{0, 2, 0, 2}, 1);

	/**
	 * 虚线腿笔划
	 */
	private final static BasicStroke dashedLegStroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1, new float[]{0, 2, 0, 2}, 0);

	/**
	 * Lines are drawn after super.paint so they lie over the cell content; a missing client
	 * property counts as enabled, and only an explicit false turns painting off.
	 */
	@Override
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		if (!(this.table instanceof TreeTable)) {
			return;
		}
		TreeTable treeTable = (TreeTable) this.table;

		Object value = treeTable.getClientProperty("TreeTable.paintTreeLineOnTreeTable");
		if (value instanceof Boolean && !((Boolean) value)) {
			return;
		}

		Rectangle clipBounds = g.getClipBounds();
		Rectangle rect = treeTable.getBounds();
		rect.y = 0;     // we reset two values which could be not 0 in some case.
		rect.x = 0;

		if (treeTable.getRowCount() > 0 && treeTable.getColumnCount() > 0 && rect.intersects(clipBounds)) {
			Point ul = clipBounds.getLocation();
			Point lr = new Point(clipBounds.x + clipBounds.width - 1, clipBounds.y + clipBounds.height - 1);

			int rMin = treeTable.originalRowAtPoint(ul);
			int rMax = treeTable.originalRowAtPoint(lr);

			// A row index of zero or less is widened: rMin starts at row 0, and rMax runs to the
			// last row, so a clip past either end of the rows still covers every row in range.
			if (rMin <= 0) {
				rMin = 0;
			}
			if (rMax <= 0) {
				rMax = treeTable.getRowCount() - 1;
			}

			JTableHeader 表格头信息 = treeTable.getTableHeader();
			TableColumn 拖动的列 = (表格头信息 == null) ? null : 表格头信息.getDraggedColumn();
			int expandableColumn = ((TreeTable) this.table).getExpandableColumn();
			// The tree column is the expandable column by model index or, when that is -1,
			// whichever column sits at view index 0; while that column is dragged, its lines are
			// painted only through paintSpanDraggedArea.
			if (拖动的列 == null || (expandableColumn != 拖动的列.getModelIndex() && (expandableColumn != -1 || treeTable.convertColumnIndexToView(拖动的列.getModelIndex()) != 0))) {
				// 如果我们没有拖动列或拖动的列不是树列，则绘制树线
				paintTreeLines(g, rMin, rMax, 0);
			}
			if (拖动的列 != null){
				paintSpanDraggedArea(g, rMin, rMax, 拖动的列, 表格头信息.getDraggedDistance());
			}
		}
	}

	@Override
	public void paintSpanDraggedArea(Graphics g, int rMin, int rMax, TableColumn draggedColumn, int distance) {
		super.paintSpanDraggedArea(g, rMin, rMax, draggedColumn, distance);
		int expandableColumn = ((TreeTable) table).getExpandableColumn();
		int draggedColumnIndex = draggedColumn.getModelIndex();
		// Uses the same tree-column test as paint, and passes the drag distance so the lines
		// follow the dragged column horizontally.
		if (expandableColumn == draggedColumnIndex || (expandableColumn == -1 && table.convertColumnIndexToView(draggedColumnIndex) == 0))  {
			this.paintTreeLines(g, rMin, rMax, distance);
		}
	}

	/**
	 * Returns the table row where parent's vertical line should end; if parent itself is a table
	 * row, the default is returned unchanged. Otherwise node, or the ancestor of the default row
	 * that is a direct child of parent, is checked in the model: with parent at model row 4
	 * holding 5 descendants, lastChildIndex is 10; a node at row 7 with 2 descendants gives index
	 * 10 as well, so it is the last child. A smaller index points at the next sibling, which is
	 * used if visible.
	 */
	private int findVisibleRowIndex(ITreeTableModel model, Expandable parent, Expandable node, int defaultRowIndexForLastChild) {
		TreeTable treeTable = (TreeTable) table;
		if (treeTable.getRowIndex((Row) parent) >= 0) {
			return defaultRowIndexForLastChild;
		}

		if (node == null) {
			node = (Expandable) treeTable.getRowAt(defaultRowIndexForLastChild);
			while (node != null && node.getParent() != parent) {
				node = node.getParent();
			}
		}
		if (node != null) {
			int index = model.getRowIndex((Row) node) + TreeTableUtils.getDescendantCount((TableModel) model, (Row) node, false, false) + 1;
			int lastChildIndex = model.getRowIndex((Row) parent) + 1 + TreeTableUtils.getDescendantCount((TableModel) model, (Row) parent, false, false);
			if (index == lastChildIndex) {
				defaultRowIndexForLastChild = treeTable.getRowIndex((Row) node);
			}
			else {
				Row indexedRow = model.getRowAt(index);
				int sorted_row = treeTable.getRowIndex(indexedRow);
				if (sorted_row >= 0) {
					defaultRowIndexForLastChild = sorted_row;
				}
			}
		}
		return defaultRowIndexForLastChild;
	}

	/**
	 * distanceExtra shifts every x position and is non-zero only during a column drag. The first
	 * map holds, per level, the row a vertical line already reaches; the second holds the y where
	 * that line starts.
	 */
	private void paintTreeLines(Graphics g, int rMin, int rMax, int distanceExtra) {
		TreeTable treeTable = (TreeTable) table;
		Map parentLevelToDrawVerticalLastChildRowIndex = new HashMap();
		Map parentLevelToDrawVerticalStartY = new HashMap();
		int width = treeTable.getWidth();
		boolean isLeftToRight = treeTable.getComponentOrientation().isLeftToRight();
		boolean expandIconVisible = treeTable.isExpandIconVisible();
		int treeColumnViewIndex = treeTable.getExpandableColumnViewIndex();
		int indentWidth = treeTable.getIndent();
		boolean isLineTypeDashed = UIDefaultsLookup.getBoolean("Tree.lineTypeDashed");
		boolean showDangle = treeTable.getShowsRootHandles();
		boolean showLocalTreeLine = treeTable.isShowTreeLines();
		boolean respectCellHeight = treeTable.isRespectRenderPreferredHeight();
		Color lineColor = treeTable.getTreeLineColor();

		if (treeColumnViewIndex >= 0 && treeColumnViewIndex < treeTable.getColumnCount()) {
			TableCellRenderer renderer = treeTable.getCellRenderer(rMin, treeColumnViewIndex);
			Component rendererComponent = renderer.getTableCellRendererComponent(treeTable, treeTable.getValueAt(rMin, treeColumnViewIndex), false, false, rMin, treeColumnViewIndex);
			// A MarginExpandablePanel renderer in the tree column at rMin stops all painting here,
			// so neither lines nor icons are drawn.
			if (rendererComponent instanceof MarginExpandablePanel) {
				return;
			}

			// 树列左边缘的横坐标
			int baseX = distanceExtra;
			// baseX is the left edge of the tree column: with columns of 80 and 120 before it and
			// a drag distance of 15, it is 215.
			for (int i = 0; i < treeColumnViewIndex; i++) {
				baseX += treeTable.getColumnModel().getColumn(i).getWidth();
			}
			Rectangle clipBounds = g.getClipBounds();
			int clipRight = clipBounds.x + clipBounds.width;
			int clipBottom = clipBounds.y + clipBounds.height;

			for (int row = rMin; row <= rMax; row++) {
				Row eNode = treeTable.getRowAt(row);
				if (eNode != null) {
					int level = eNode.getLevel();
					int nodeL = level * indentWidth;
					int rowHeight = treeTable.getRowHeight(row);

					int verticalLegBuffer = treeTable.getHorizontalLegPosition(rowHeight);

					Rectangle cellRect = treeTable.getCellRect(row, treeColumnViewIndex, false);
					// cleanPlace bounds lines and icons to the tree cell: its right edge in
					// left-to-right order, mirrored across the table width otherwise.
					int cleanPlace = isLeftToRight ? cellRect.x + cellRect.width : width - cellRect.x - 1;
					Icon expandIcon = null;
					// An expanded node with children gets the expanded icon, a collapsed one the
					// collapsed icon, and an expanded node with zero children gets none. Root
					// nodes get one only when root handles show, and shouldDisplayExpandIcon can
					// still veto it.
					if (expandIconVisible && (eNode instanceof Expandable && ((Expandable) eNode).hasChildren())) {
						if (showDangle || level > 0) {
							if (((Expandable) eNode).isExpanded() && ((Expandable) eNode).getChildrenCount() > 0) {
								expandIcon = treeTable.getExpandedIcon(row);
							}
							else if (!((Expandable) eNode).isExpanded()) {
								expandIcon = treeTable.getCollapsedIcon(row);
							}
							if (expandIcon != null && !treeTable.shouldDisplayExpandIcon(eNode)) {
								expandIcon = null;
							}
						}
					}
					// Lines are drawn for rows below the root level, for rows with an icon, or for
					// rows whose renderer is a TreeExpandablePanel but not a
					// MarginExpandablePanel; roots are skipped unless root handles show.
					if (showLocalTreeLine && (showDangle || level > 0) && ((expandIcon != null) || (level > 0) || (((rendererComponent = treeTable.getCellRenderer(rMin, treeColumnViewIndex).getTableCellRendererComponent(treeTable, treeTable.getValueAt(row, treeColumnViewIndex), false, false, row, treeColumnViewIndex)) instanceof TreeExpandablePanel) && !(rendererComponent instanceof MarginExpandablePanel)))) {

						// The color and stroke are restored after the lines so later painting is
						// unaffected.
						Color oldColor = g.getColor();
						Stroke oldStroke = ((Graphics2D) g).getStroke();
						g.setColor(lineColor);
						if (isLineTypeDashed) {
							((Graphics2D) g).setStroke(dashedTreeLineStroke);
						}

						// 画垂直线
						Expandable child = null;
						Expandable parent = null;
						// For a leaf, a collapsed node or a node without children in the model,
						// lines start from its parent; an expanded node with children acts as the
						// parent itself, one level deeper, so a line drops from it to its
						// children.
						if (!(eNode instanceof Expandable) || !((Expandable) eNode).isExpandable() || !((Expandable) eNode).isExpanded() || !((Expandable) eNode).hasChildren() || TreeTableUtils.getChildrenCount(table.getModel(), eNode) <= 0) {
							parent = eNode.getParent();
						}
						else {
							parent = (Expandable) eNode;
							level++;
						}

						// Walks up one ancestor per level, drawing its vertical line; child keeps
						// the previous parent for findVisibleRowIndex.
						int parentLevel = level;
						while (parentLevel >= 0 && parent != null) {
							// With root handles, parentLevel 1, indent 16 and left margin 16, this
							// gives 16 + 8 - 1 = 23 before baseX; without them it gives 16 - 8 - 1
							// = 7.
							int placeX = showDangle ? (parentLevel * indentWidth) + treeTable.getLeftMargin() / 2 - 1 : parentLevel * indentWidth - treeTable.getLeftMargin() / 2 - 1;
							placeX += baseX;
							if (placeX < cleanPlace - 1 && placeX > baseX) {
								if (!isLeftToRight) {
									placeX = width - placeX;
								}
							}
							if (placeX >= clipBounds.x && placeX < clipRight) {
								Integer lastVisibleChildRowIndex = (Integer) parentLevelToDrawVerticalLastChildRowIndex.get(parentLevel);
								// A level whose line already reaches this row or beyond, from an
								// earlier row, is skipped.
								if ((lastVisibleChildRowIndex == null || lastVisibleChildRowIndex < row) && (parent instanceof Row)) {
									int parentIndex = treeTable.getRowIndex((Row) parent);
									// The parent's row plus its descendant count is the row of its
									// last descendant when the whole subtree is shown
									// consecutively.
									int parentLastChildIndex = parentIndex + TreeTableUtils.getDescendantCount(treeTable.getModel(), (Row) parent, false, false);
									boolean parentCollapsed = false;
									// A parent missing from the table under a wrapped model is
									// treated as hidden: its line runs from the top of the table,
									// unless it is a root-level parent and the model's first row
									// is visible.
									if (parentIndex >= 0) {
										// 没事做。
									}
									else if (treeTable.getModel() instanceof WrapperOfIndexdRowTableModelWrapper) {
										parentCollapsed = true;
										IndexedRowTableModelWrapper last = ((WrapperOfIndexdRowTableModelWrapper) treeTable.getModel()).getIndexedRowTableModelWrapper();
										if (last != null) {
											TableModel model = last.getActualModel();
											if (model instanceof ITreeTableModel) {
												if (parentLevel == 0 && treeTable.getRowIndex(((ITreeTableModel) model).getRowAt(0)) >= 0) {
													parentCollapsed = false;
												}
												parentLastChildIndex = findVisibleRowIndex((ITreeTableModel) model, parent, child, parentLastChildIndex);
											}
										}
									}
									// The end row is clamped to the last table row.
									if (parentLastChildIndex >= 0) {
										if (parentLastChildIndex >= treeTable.getRowCount()) {
											parentLastChildIndex = treeTable.getRowCount() - 1;
										}
										if (parentCollapsed) {
											parentIndex = 0;
											parentLevelToDrawVerticalLastChildRowIndex.put(parentLevel, Math.max(parentLastChildIndex, row));
										}
										else {
											if (treeTable.getModel() instanceof WrapperOfIndexdRowTableModelWrapper) {
												IndexedRowTableModelWrapper last = ((WrapperOfIndexdRowTableModelWrapper) treeTable.getModel()).getIndexedRowTableModelWrapper();
												if (last != null) {
													TableModel model = last.getActualModel();
													if (model instanceof ITreeTableModel) {
														parentLastChildIndex = findVisibleRowIndex((ITreeTableModel) model, parent, child, parentLastChildIndex);
													}
												}
											}
											else {
												Row parentLastChild = treeTable.getRowAt(parentLastChildIndex);
												parentLevelToDrawVerticalLastChildRowIndex.put(parentLevel, parentLastChildIndex);
												Expandable lastLastChild = parentLastChild.getParent();
												// The line should stop at the last direct child, not
												// at a deeper descendant: if row 9 is a grandchild
												// under the child at row 7, the walk up ends at the
												// row-7 child.
												if (lastLastChild != parent) {
													while (lastLastChild != null && lastLastChild.getParent() != parent) {
														lastLastChild = lastLastChild.getParent();
													}
													if (lastLastChild instanceof Row) {
														parentLastChildIndex = treeTable.getRowIndex((Row) lastLastChild);
													}
												}
											}
										}

										// At the row's own level, the line reaches at least the
										// current row.
										if (parentLevel == level && parentLastChildIndex < row) {
											parentLastChildIndex = row;
										}

										if (parentLastChildIndex >= 0) {
											// Root-level or hidden parents start at the leg
											// position measured within a row height alone; other
											// parents start at their cell top plus the vertical
											// start offset.
											int yStart = parentLevel == 0 || parentIndex < 0 ? treeTable.getHorizontalLegPosition(treeTable.getRowHeight(Math.max(parentIndex, 0))) : treeTable.getCellRect(parentIndex, treeColumnViewIndex, true).y + treeTable.getVerticalLineStartPosition(treeTable.getRowHeight(parentIndex));
											// Lifts the start by half the gap between cell and
											// preferred height: a 30-pixel cell with a 20-pixel
											// renderer moves it up 5.
											if (respectCellHeight && parentIndex >= 0) {
												yStart -= (treeTable.getCellRect(parentIndex, treeColumnViewIndex, false).height - treeTable.getCellRenderer(parentIndex, treeColumnViewIndex).getTableCellRendererComponent(treeTable, treeTable.getValueAt(parentIndex, treeColumnViewIndex), false, false, parentIndex, treeColumnViewIndex).getPreferredSize().height) / 2;
											}
											if (parentCollapsed) {
												yStart = 0;
											}

											Rectangle lastRect = treeTable.getCellRect(parentLastChildIndex, treeColumnViewIndex, true);
											int yEnd = lastRect.y + treeTable.getHorizontalLegPosition(treeTable.getRowHeight(parentLastChildIndex));
											// When the end row is the table's last row, the next
											// model row is checked; if it or an ancestor is a
											// child of parent, the line runs to the bottom of the
											// cell to show that more children follow.
											if (parentLastChildIndex == treeTable.getRowCount() - 1 && treeTable.getModel() instanceof WrapperOfIndexdRowTableModelWrapper) {
												IndexedRowTableModelWrapper last = ((WrapperOfIndexdRowTableModelWrapper) treeTable.getModel()).getIndexedRowTableModelWrapper();
												if (last != null) {
													TableModel model = last.getActualModel();
													if (model instanceof ITreeTableModel) {
														ITreeTableModel treeTableModel = (ITreeTableModel) model;
														int actualRowAt = last.getActualRowAt(parentLastChildIndex);
														Row r = treeTableModel.getRowAt(actualRowAt + 1);
														Expandable nr = (Expandable) r;
														while (nr != null) {
															if (nr.getParent() == parent) {
																yEnd = lastRect.y + lastRect.height;
																break;
															}
															nr = nr.getParent();
														}
													}
												}
											}
											// The start y is kept so the horizontal leg at this
											// level can match its dot pattern.
											parentLevelToDrawVerticalStartY.put(parentLevel, yStart);

											// Lines wholly above or below the clip are skipped;
											// the others are cut to the clip.
											if ((yStart < clipBounds.y && yEnd < clipBounds.y) || (yStart >= clipBottom && yEnd >= clipBottom)) {
												// 垂直线不可见
											}
											else {
												// Draw the line.
												g.drawLine(placeX, Math.max(yStart, clipBounds.y), placeX, Math.min(yEnd, clipBottom));
											}
										}
									}
								}
							}
							parentLevel--;
							child = parent;
							parent = parent.getParent();
						}

						// 画水平线
						if (treeTable.shouldPaintHorizontalLeg(row)) { // 是否需要画水平线
						if (isLineTypeDashed) {
							((Graphics2D) g).setStroke(dashedLegStroke);
						}

						int placeY = treeTable.getCellRect(row, treeColumnViewIndex, true).y + verticalLegBuffer;
						Integer parentStartY = (Integer) parentLevelToDrawVerticalStartY.get(level);
						// With a start of 10 and a leg at 30, the difference of 20 is even, so the
						// leg moves to 29.
						if (isLineTypeDashed && parentStartY != null && (placeY - parentStartY) % 2 == 0) {
							// make sure line is drawn at same position.
							placeY--;
						}

						// The leg starts on the same x as the vertical line at this level and runs
						// half an indent: nodeL 32 with margin 16 gives 39 to 47 for an indent of
						// 16.
						int placeX = showDangle ? (nodeL + (treeTable.getLeftMargin() / 2) - 1) : (nodeL - (treeTable.getLeftMargin() / 2) - 1);
						placeX = placeX + baseX;
						int endPlaceX = placeX + (indentWidth / 2);
						// The leg is drawn only if it starts inside the tree cell, and is cut at
						// the cell edge; in right-to-left order both ends are mirrored.
						if (placeX < cleanPlace - 1) {
							if (endPlaceX > cleanPlace) {
								endPlaceX = cleanPlace;
							}
							if (!isLeftToRight) {
								placeX = width - placeX;
								endPlaceX = width - endPlaceX;
							}
							// draw the dangle
							g.drawLine(placeX, placeY, endPlaceX, placeY);
						}
						}

						if (isLineTypeDashed) {
							((Graphics2D) g).setStroke(oldStroke);
						}
						g.setColor(oldColor);
					}

					// Paint icon
					if (expandIcon != null) {
						// Centers the icon in the handle area: nodeL 32, margin 16 and a 9-pixel
						// icon give 32 + 3 = 35 with root handles.
						int placeX = showDangle ? nodeL + ((treeTable.getLeftMargin() - expandIcon.getIconWidth()) / 2) : nodeL - ((expandIcon.getIconWidth() + treeTable.getLeftMargin()) / 2);
						placeX = placeX + baseX;
						if (placeX < cleanPlace) {
							// The unary minus applies before %, so an even row height such as 20
							// gives -1 and lifts the icon a pixel, while an odd height gives 0.
							int cyEven = -(rowHeight + 1) % 2;
							int placeY = treeTable.getCellRect(row, treeColumnViewIndex, true).y + verticalLegBuffer
									- (expandIcon.getIconHeight() / 2) + cyEven;
							// Synth icons are painted through the JDK-specific helper; others
							// paint directly, mirrored by icon width in right-to-left order.
							if (JdkSpecificClass.isSynthIcon(expandIcon)) {
								JdkSpecificClass.paintTableCellIcon(treeTable, expandIcon, g,
										isLeftToRight ? placeX : width - placeX - expandIcon.getIconWidth(), placeY);
							}
							else {
								expandIcon.paintIcon(treeTable, g, isLeftToRight ? placeX : width - placeX - expandIcon.getIconWidth(), placeY);
							}
							// When the icon reaches past the tree cell, the next column's cell is
							// filled with its renderer's background and repainted, covering the
							// overflow.
							if (placeX + expandIcon.getIconWidth() >= cleanPlace && treeColumnViewIndex + 1 < treeTable.getColumnCount()) {
								Component component = treeTable.prepareRenderer(treeTable.getCellRenderer(row, treeColumnViewIndex + 1), row, treeColumnViewIndex + 1);
								if (component instanceof RendererWrapper) {
									component = ((RendererWrapper) component).getActualRenderer();
								}
								g.setColor(component.getBackground());

								Rectangle rect = treeTable.getCellRect(row, treeColumnViewIndex + 1, false);
								g.fillRect(rect.x, rect.y, rect.width, rect.height);
								super.paintCell(g, rect, row, treeColumnViewIndex + 1);
							}
						}
					}

				}
			}
		}
	}
}
