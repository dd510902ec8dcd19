/*
 * Table model that shows two lists as one run of rows: RenderElement items first, then optional
 * Link extra items, across columns for name, display flag, frame colour and fill colour. Every
 * cell read and write is passed to the colour set of the owning ColorsPage. Each write ends by
 * asking the page to refresh its state and fire a data change.
 */
package ui.dlg.settings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/**
 * Table model with name, display, frame color and fill color columns
 */
class SettingsTableModel extends AbstractTableModel {
    private final String[] columnNames;
    /**
     * Copied from the constructor argument, so later changes to the caller's collection do not
     * change the rows.
     */
    ArrayList items;
    /**
     * Null when the two-argument constructor is used or when null is passed, and then the rows
     * come from items only.
     */
    ArrayList extraItems;
    static final int COL_NAME = 0;
    static final int COL_DISPLAY = 1;
    static final int COL_FRAME_COLOR = 2;
    static final int COL_FILL_COLOR = 3;
    static final int COL_EXTRA = 4;
    final ColorsPage page;

    /**
     * Builds a model over items only, leaving extraItems null.
     */
    public SettingsTableModel(ColorsPage page, Collection items) {
        super();
        columnNames = new String[]{"Name", "Display",
                "Frame Color", "Fill Color"};

        this.page = page;
        this.items = new ArrayList(items);
    }

    /**
     * @param items       RenderElement
     * @param extraItems: Link
     */
    public SettingsTableModel(ColorsPage page, Collection items, Collection extraItems) {
        super();
        columnNames = new String[]{"Name", "Display",
                "Frame Color", "Fill Color"};

        this.page = page;
        this.items = new ArrayList(items);
        if (extraItems != null) {
            this.extraItems = new ArrayList(extraItems);
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        // Example: 3 items and 2 extra items give 5 rows, numbered 0 to 4.
        if (extraItems != null) {
            return items.size() + extraItems.size();
        } else {
            return items.size();
        }
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Columns with no case below, such as COL_EXTRA, return this placeholder.
        Object result = "none";
        // Rows below items.size() come from items, and higher rows index extraItems at row minus
        // items.size(). With 3 items, row 3 reads extraItems.get(0). A row past items when
        // extraItems is null throws NullPointerException.
        RenderElement item = row < items.size() ? (RenderElement) items.get(row) : null;
        Link extraItem = item == null ? (Link) extraItems.get(row - items.size()) : null;

        switch (col) {
            case COL_NAME: {
                if (item != null) {
                    result = Preferences.getDisplayName(item);
                } else {
                    result = Preferences.getDisplayName(extraItem);
                }
            }
            break;
            case COL_DISPLAY: {
                boolean b;

                if (item != null) {
                    b = page.getColorSet().isDisplayed(item);
                } else {
                    b = page.getColorSet().isDisplayed(extraItem);
                }
                result = b;
            }
            break;
            case COL_FRAME_COLOR: {
                if (item != null) {
                    if (page.getColorSet().hasFrameColor(item)) {
                        result = page.getColorSet().getFrameColor(item);
                    } else {
                        // Null rather than a Color when the colour set has no frame colour for the
                        // element.
                        result = null;
                    }
                } else {
                    if (page.getColorSet().hasFrameColor(extraItem)) {
                        result = page.getColorSet().getFrameColor(extraItem);
                    } else {
                        result = null;
                    }
                }
            }
            break;
            case COL_FILL_COLOR: {
                if (item != null) {
                    if (page.getColorSet().hasFillColor(item)) {
                        result = page.getColorSet().getFillColor(item);
                    } else {
                        // Null rather than a Color when the colour set has no fill colour for the
                        // element.
                        result = null;
                    }
                } else {
                    if (page.getColorSet().hasFillColor(extraItem)) {
                        result = page.getColorSet().getFillColor(extraItem);
                    } else {
                        result = null;
                    }
                }
            }
            break;
        }
        return result;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        RenderElement item = row < items.size() ? (RenderElement) items.get(row) : null;
        Link extraItem = item == null ? (Link) extraItems.get(row - items.size()) : null;

        switch (col) {
            case COL_DISPLAY: {
                // Unboxing requires a non-null Boolean, or it throws NullPointerException.
                boolean b = (Boolean) value;
                if (item != null) {
                    page.getColorSet().setDisplayed(item, b, true);
                } else {
                    page.getColorSet().setDisplayed(extraItem, b, true);

                }
            }
            break;
            case COL_FRAME_COLOR: {
                if (item != null) {
                    // A null value turns the frame colour off and leaves the stored colour alone.
                    // A Color enables the frame colour first and then stores the value.
                    if (value == null) {
                        page.getColorSet().setFrameColorEnabled(item, false);
                    } else {
                        page.getColorSet().setFrameColorEnabled(item, true);
                        page.getColorSet().setFrameColor(item, (Color) value);
                    }
                } else {
                    if (value == null) {
                        page.getColorSet().setFrameColorEnabled(extraItem, false);
                    } else {
                        page.getColorSet().setFrameColorEnabled(extraItem, true);
                        page.getColorSet().setFrameColor(extraItem, (Color) value);
                    }
                }
            }
            break;
            case COL_FILL_COLOR: {
                if (item != null) {
                    // Same rule as the frame colour: null only disables, and a Color enables and
                    // then stores.
                    if (value == null) {
                        page.getColorSet().setFillColorEnabled(item, false);
                    } else {
                        page.getColorSet().setFillColorEnabled(item, true);
                        page.getColorSet().setFillColor(item, (Color) value);
                    }
                } else {
                    if (value == null) {
                        page.getColorSet().setFillColorEnabled(extraItem, false);
                    } else {
                        page.getColorSet().setFillColorEnabled(extraItem, true);
                        page.getColorSet().setFillColor(extraItem, (Color) value);
                    }
                }
            }
            break;
        }
        // Runs for every column, including the name column, whose writes are ignored above.
        page.refreshState();
        page.fireDataChanged();
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case COL_NAME:
                return String.class;
            case COL_DISPLAY:
                return Boolean.class;
            case COL_FRAME_COLOR:
                return java.awt.Color.class;
            case COL_FILL_COLOR:
                return java.awt.Color.class;
        }
        // Columns outside 0 to 3 have no declared class.
        return null;
    }

    public boolean isCellEditable(int row, int col) {
        // The name column, index 0, is never editable.
        if (col < 1) {
            return false;
        }

        // Decided by header text, so changing a column string in the constructors changes which
        // cells ask the colour set.
        String name = columnNames[col];
        // The Display column keeps this default, so it is always editable.
        boolean enable = true;
        RenderElement item = row < items.size() ? (RenderElement) items.get(row) : null;
        Link extraItem = item == null ? (Link) extraItems.get(row - items.size()) : null;

        if (name.equals("Frame Color")) {
            if (item != null) {
                enable = page.getColorSet().isFrameColorEditable(item);
            } else {
                enable = page.getColorSet().isFrameColorEditable(extraItem);
            }
        } else if (name.equals("Fill Color")) {
            if (item != null) {
                enable = page.getColorSet().isFillColorEditable(item);
            } else {
                enable = page.getColorSet().isFillColorEditable(extraItem);
            }
        }
        return enable;
    }

    public boolean isColorCell(int row, int col) {
        // The literals 2 and 3 are COL_FRAME_COLOR and COL_FILL_COLOR. Rows outside 0 to
        // getRowCount()-1 give false without touching the lists.
        return row >= 0 && row < getRowCount() && (col == 2 || col == 3);
    }
}
