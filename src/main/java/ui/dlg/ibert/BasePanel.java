/*
 * Shows one register's bits as a four-column table inside a panel and reports which bits the user
 * has chosen. A subclass supplies the label, check box, model and table through the abstract
 * create methods, and init wires them together. Every later query is answered by the
 * RegisterModel, read by column index (0 set flag, 1 name, 2 position). The check box, when it is
 * placed, drives the model's editing through EnableToggleListener, and BitCellRenderer2 greys out
 * rows the model reports as not enabled. getDescription reads the foundText field right after
 * findDescription fills it.
 */
package ui.dlg.ibert;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.chipscope.DebugProbe;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.hwconfig.EFuseRegisterType;
import ui.data.labtools.hwconfig.EfuseRegDetailsVector;
import ui.data.labtools.hwconfig.EfuseUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public abstract class BasePanel extends HPanel {
    public static final int ENABLE_COLUMN_WIDTH = 35;
    private static final String BIT_LABEL_PREFIX = " (bit";
    private static final String BIT_LABEL_SEPARATOR = ") - ";
    private static final String DISABLED_TEXT = "disabled";
    private static final String ENABLED = "enabled";
    protected ExtendedTable table;
    RegisterModel model;
    ResourceCheckBox enableCheckBox;
    /**
     * Set by findDescription: empty at the start of each search, then the first message for the
     * matching position, if that call gave one.
     */
    private String foundText;
    protected HScrollPane scrollPane;
    /**
     * Null unless a subclass sets it or overrides getExtraComponent; when non-null it is placed in
     * the center instead of the scroll pane.
     */
    protected OverlayPanel extraComponent = null;

    public BasePanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Builds the label, check box, model and table; each subclass calls it once the fields its
     * create methods read are bound.
     */
    protected void init() {
        // The label takes precedence: when createLabel returns non-null, the check box is neither
        // added nor given a listener, even if one was created.
        HLabel label = this.createLabel();
        this.enableCheckBox = this.createCheckBox();
        this.model = this.createModel();
        this.table = this.createTable();
        this.table.setDefaultRenderer(Object.class, new BitCellRenderer2(this));
        if (label != null) {
            this.add(label, "North");
        } else if (this.enableCheckBox != null) {
            this.add(this.enableCheckBox, "North");
            this.enableCheckBox.addActionListener(new EnableToggleListener(this));
        }

        this.table.setModel(this.model);
        // Rows start editable only when the model is enabled and a check box exists and is
        // selected; with no check box the table starts disabled.
        this.table.setEnabled(this.model.isEnabled() && this.enableCheckBox != null && this.enableCheckBox.isSelected());
        this.table.setSortable(true);
        this.table.setReorderingAllowed(false);
        // Runs after setModel so that the model's four columns are in place for the widths to be
        // set.
        this.sizeAllColumns();
        this.scrollPane = new HScrollPane(this.table);
        // Unless overridden, getExtraComponent returns the field itself here, so the scroll pane
        // is used when nothing set it beforehand.
        this.extraComponent = this.getExtraComponent();
        if (this.extraComponent == null) {
            this.add(this.scrollPane, "Center");
        } else {
            this.add(this.extraComponent, "Center");
        }

    }

    public void setRegister(EfuseRegDetailsVector register) {
        this.model.setRegister(register);
    }

    protected OverlayPanel getExtraComponent() {
        return this.extraComponent;
    }

    /**
     * Widths follow RegisterModel's column order of enable, name, position and description; the
     * first equals ENABLE_COLUMN_WIDTH.
     */
    protected void sizeAllColumns() {
        HTableUtils.getTableColumn(this.table, 0).setPreferredWidth(35);
        HTableUtils.getTableColumn(this.table, 1).setPreferredWidth(155);
        HTableUtils.getTableColumn(this.table, 2).setPreferredWidth(50);
        HTableUtils.getTableColumn(this.table, 3).setPreferredWidth(540);
    }

    protected abstract RegisterModel createModel();

    protected abstract ExtendedTable createTable();

    protected abstract ResourceCheckBox createCheckBox();

    protected abstract HLabel createLabel();

    public ExtendedTable getTable() {
        return this.table;
    }

    public ResourceCheckBox getCheckBox() {
        return this.enableCheckBox;
    }

    public boolean isSelectColumn(int col) {
        return this.model.isSelectColumn(col);
    }

    public boolean isEnableChecked() {
        return this.enableCheckBox.isSelected();
    }

    public boolean hasSelected() {
        return this.model.hasSelected();
    }

    public String getBitString() {
        return this.model.getBitString();
    }

    public String getFormattedBits() {
        return this.model.getFormattedBits();
    }

    /**
     * Hands the raw bit string, the model's bit count (highest position plus one) and a four-space
     * separator to DebugProbe.binToHex.
     */
    public String formatBits() {
        return DebugProbe.binToHex(this.getBitString(), this.model.getBitCount(), "    ");
    }

    public int getRows() {
        return this.model.getRowCount();
    }

    /**
     * These row readers rely on RegisterModel's column order of 1 name, 2 bit position and 0 set
     * flag; the casts match the column classes it declares.
     */
    public String getRowName(int i) {
        return (String)this.model.getValueAt(i, 1);
    }

    public int getRowPos(int i) {
        return (Integer)this.model.getValueAt(i, 2);
    }

    public boolean isRowSet(int i) {
        return (Boolean)this.model.getValueAt(i, 0);
    }

    /**
     * One line per row whose set flag is true, programmed bits included, in model row order; a row
     * named FUSE_A at position 3 gives "FUSE_A (bit3) - enabled", and no set rows give an empty
     * collection.
     */
    public Collection getEnabledDescriptions() {
        ArrayList descriptions = new ArrayList();

        for(int i = 0; i < this.getRows(); ++i) {
            if (this.isRowSet(i)) {
                StringBuilder builder = new StringBuilder();
                builder.append(this.getRowName(i)).append(" (bit");
                builder.append(this.getRowPos(i)).append(") - ");
                builder.append(this.isRowSet(i) ? "enabled" : "disabled");
                descriptions.add(builder.toString());
            }
        }

        return descriptions;
    }

    /**
     * The enabled descriptions, each on a line of its own after a line break.
     */
    public String describeEnabledBits() {
        // Empty when no row is set; otherwise the result starts with a line break.
        StringBuilder builder = new StringBuilder();
        for (Object description : this.getEnabledDescriptions()) {
            builder.append('\n').append(description);
        }
        return builder.toString();
    }

    public int countSelected() {
        return this.model.countSelected();
    }

    protected Collection getSelectedPositions() {
        return this.model.getSelectedPositions();
    }

    /**
     * Walks the selected writable positions in register order and stops at the first one for which
     * EfuseUtils.getFusePrePgmCheckMsg returns true. foundText then holds that call's first
     * message, or stays empty if it gave none. Returns false, with foundText empty, when no
     * position matches or none is selected.
     */
    protected boolean findDescription(LabDevice device, EFuseRegisterType reg) {
        this.foundText = "";

        for (Object value : this.getSelectedPositions()) {
            int pos = (Integer)value;
            StringVector msg = new StringVector();
            if (EfuseUtils.getFusePrePgmCheckMsg(device, reg.getId(), pos, msg)) {
                if (msg.size() > 0) {
                    this.foundText = msg.firstOrEmpty();
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Null when no selected position matched; otherwise the found message, which can be empty.
     */
    public String getDescription(LabDevice device, EFuseRegisterType reg) {
        return this.findDescription(device, reg) ? this.foundText : null;
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void setDefaultState(boolean checked) {
    }
}
