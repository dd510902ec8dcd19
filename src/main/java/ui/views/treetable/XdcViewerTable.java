/*
 * A JIDE extended table for the XDC viewer panel that reads the model, selection, view and actions
 * through its panel field. A double click runs the panel's edit action. The scoped-cell tooltip
 * shows the constraint's file name. Cell renderers are chosen per column id, and prepareRenderer
 * then rewrites the icon, text and color of each timing-constraint cell.
 */
package ui.views.treetable;

import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.common.SourceInfo;
import ui.data.design.SourceFile;
import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

@SuppressWarnings("serial")
class XdcViewerTable extends ExtendedTable {
	/**
	 * Owning panel; it supplies the model, the selection, the view and the actions used by every
	 * handler below.
	 */
	final XdcViewerTablePanel panel;

	private String prefKey;

	XdcViewerTable(XdcViewerTablePanel panel, HResource resource) {
		super(resource);
		this.panel = panel;
		// Runs after panel is assigned, because the installed adapter calls handleDoubleClick,
		// which reads panel.
		installListeners();
	}

	protected void installListeners() {
		addMouseListener(new TableDoubleClickAdapter(this));
	}

	protected void handleDoubleClick(MouseEvent ev) {
		Point cell_location = HTableUtils.getCellAt(this, ev.getPoint());
		// No cell lies under the pointer below the last row.
		if (cell_location == null)
			return;
		Selectable obj = panel.model.getConstraintAt((int) cell_location.getY());

		// Editing happens only when the project has an active design, the clicked object is not a
		// ui.data.constraint.Constraint, and the edit action is enabled. The clicked object
		// becomes the event source.
		if (panel.view.getProject().getActiveDesign() != null) {
			if (obj instanceof ui.data.constraint.Constraint == false) {
				// ask the table panel
				AbstractAction action = panel.getActions().getEditAction();
				if (action.isEnabled()) {
					action.actionPerformed(new ActionEvent(obj, ActionEvent.ACTION_FIRST, ""));
				}
			}
		}
	}

	@Override
	public String getToolTipText(MouseEvent ev) {
		// the scoped cell column shows the constraint's file name, otherwise use the default tool tip
		Point cell_location = HTableUtils.getCellAt(this, ev.getPoint());
		// The view column is first converted to a model index, then toModelColumn maps that index
		// to a column id.
		int column = panel.table.convertColumnIndexToModel((int) cell_location.getX());
		if (panel.model.toModelColumn(column) == ConstraintTreeModel.SCOPED_CELL_COLUMN) {
			// get the table cell object
			Selectable constraint = panel.getSelectableAt((int) cell_location.getY());
			if (constraint instanceof TimingConstraint) {
				String fileName = ((TimingConstraint) constraint).getFileName();
				// An invalid file name yields no tooltip; rows that are not timing constraints
				// fall through to the default tooltip.
				return Strings.isValid(fileName) ? fileName : null;
			}
		}
		return super.getToolTipText(ev);
	}

	@Override
	public void setModel(TableModel model) {
		this.prefKey = "TIMING_CONSTRAINTS_TABLE_COLUMNS";
		// The null checks cover calls made before panel or panel.table is assigned; the fixed key
		// is given to the preference keeper before the model is installed.
		TablePreferenceSupport tableColumnPreferenceKeeper = panel == null || panel.table == null ? null : panel.table.getTableColumnPreferenceKeeper();
		if (tableColumnPreferenceKeeper != null) {
			tableColumnPreferenceKeeper.setPrefKey(prefKey);
		}
		super.setModel(model);
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		// The command and scoped-cell columns get a FormattedCellRenderer. Other columns whose
		// class is a Number get a leading-aligned NumberCellRenderer, and everything else uses the
		// default renderer.
		switch (panel.model.toModelColumn(column)) {
		case ConstraintTreeModel.SCOPED_CELL_COLUMN:
		case ConstraintTreeModel.COMMAND_COLUMN: {
			return new FormattedCellRenderer();
		}
		default: {
			if (Number.class.isAssignableFrom(getModel().getColumnClass(column))) {
				NumberCellRenderer r = new NumberCellRenderer();
				r.setHorizontalAlignment(SwingConstants.LEADING);
				return r;
			}
		}
		}
		return super.createTableColumnCellRenderer(column);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		// Only rows holding a TimingConstraint are changed; any other row keeps what super
		// prepared.
		Component comp = super.prepareRenderer(renderer, row, column);
		Selectable obj = panel.getSelectableAt(row);
		TimingConstraint constraint = obj instanceof TimingConstraint ? (TimingConstraint) obj : null;
		// View column converted to the inner model index, which toModelColumn below maps to a
		// column id.
		int modelColumnIndex = AbstractSelectableTablePanel.getInnerModelColumnIndex(XdcViewerTable.this, column);
		if (constraint != null) {
			// Position column: shows the object's icon and a stamp.
			if (panel.model.toModelColumn(modelColumnIndex) == ConstraintTreeModel.POSITION_COLUMN) {
				if (comp instanceof JLabel) {
					Icon iconForObject = panel.view.getIconForObject(constraint, true);
					((JLabel) comp).setIcon(iconForObject);
					if (iconForObject != null) {
						((JLabel) comp).setIconTextGap(SwingUtils.scaleSize(27.0F) - iconForObject.getIconWidth());
					}
					// Invalid-timing constraints, and rows that are not sdc Constraints, show no
					// text; otherwise the stamp is shown, with -1 shown as blank.
					if (obj instanceof Constraint) {
						if (constraint.getTypeId() == SdcCommand.SC_INVALID_TIMING.getId()) {
							((JLabel) comp).setText("");
						} else {
							long stamp = ((Constraint) constraint).getStamp();
							((JLabel) comp).setText(stamp == -1 ? "" : Strings.toString(stamp));
						}
					} else {
						((JLabel) comp).setText("");
					}
				}
			} else if (panel.model.toModelColumn(modelColumnIndex) == ConstraintTreeModel.COMMAND_COLUMN) {
				if (comp instanceof JLabel) {
					if (obj instanceof Constraint) {
						// An invalid-timing command is shown as the invalid prefix plus the name;
						// on a StyledLabel only the prefix characters are painted red.
						if (constraint.getTypeId() == SdcCommand.SC_INVALID_TIMING.getId()) {
							String name = constraint.getName();
							((JLabel) comp).setText(XdcEditorViewerPanel.INVALID_PREFIX + name);
							// The foreground is set on every path because renderer components are
							// reused across cells, so a color left from an earlier cell would
							// otherwise carry over.
							comp.setForeground(panel.m_selection.contains(obj) ? panel.table.getSelectionForeground() : panel.table.getForeground());
							if (comp instanceof StyledLabel) {
								((StyledLabel) comp).addStyleRange(new StyleRange(0, XdcEditorViewerPanel.INVALID_PREFIX.length(), 0, Color.RED));
							}
						} else {
							((JLabel) comp).setText(constraint.getName());
							// Any owner state other than COMMITTED_UNMODIFIED paints the command
							// blue, even on a selected row.
							boolean modified = ((Constraint) constraint).getOwner() != CommitState.COMMITTED_UNMODIFIED;
							Color c = modified ? Color.BLUE : (panel.m_selection.contains(obj) ? panel.table.getSelectionForeground() : panel.table.getForeground());
							comp.setForeground(c);
						}
					} else if (obj instanceof ui.data.constraint.Constraint) {
						ui.data.constraint.Constraint c = (ui.data.constraint.Constraint) obj;
						// For a ui.data.constraint.Constraint, the text comes from the floorplan
						// API's constraint messages; an empty message falls back to the
						// constraint's name.
						String invalidText = panel.view.getFloorplan().getFloorplanApi().getConstraintMessages().getMessage(c);
						if (invalidText.isEmpty()) {
							invalidText = constraint.getName();
						}
						((JLabel) comp).setText(XdcEditorViewerPanel.INVALID_PREFIX + invalidText);
						comp.setForeground(panel.m_selection.contains(obj) ? panel.table.getSelectionForeground() : panel.table.getForeground());
						if (comp instanceof StyledLabel) {
							((StyledLabel) comp).addStyleRange(new StyleRange(0, XdcEditorViewerPanel.INVALID_PREFIX.length(), 0, Color.RED));
						}
					}
				}
			} else if (panel.model.toModelColumn(modelColumnIndex) == ConstraintTreeModel.SCOPED_CELL_COLUMN) {
				// find the source file of the constraint
				SourceFile xdcFile = XdcEditorViewerPanel.findSourceFile(panel.view, constraint);
				// Label precedence: the matching source file's name first; then, for a scoped XDC
				// source type or a valid file name, that name without its directories; otherwise
				// UNSAVED_LABEL.
				String label = "";
				if (xdcFile != null) {
					label = xdcFile.getName();
				} else if (constraint.getSourceType() == SourceInfo.SCOPED_XDC_SOURCE_TYPE || Strings.isValid(constraint.getFileName())) {
					String sourceName = constraint.getFileName();
					if (Strings.isValid(sourceName)) {
						// Splits on "/" if the name contains one, otherwise on a backslash.
						// "a/b/c.xdc" gives "c.xdc" and "C:\x\y.xdc" gives "y.xdc"; a name with
						// neither character gives -1 here, so substring(0) keeps the whole name.
						int slash = sourceName.lastIndexOf(sourceName.contains("/") ? "/" : "\\");
						sourceName = sourceName.substring(slash + 1, sourceName.length());
					}
					label = sourceName;
				} else {
					label = XdcEditorViewerPanel.UNSAVED_LABEL;
				}
				if (comp instanceof JLabel) {
					((JLabel) comp).setText(label);
					comp.setForeground(panel.m_selection.contains(obj) ? panel.table.getSelectionForeground() : panel.table.getForeground());
				}
			}
		}
		return comp;
	}
}
