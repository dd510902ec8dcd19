/*
 * Base "save as" dialog: a name field above a titled list of existing item names, which subclasses
 * supply through getItemNames. Picking a list entry copies it into the field, and every key
 * release re-checks the field. OK is enabled only while Strings.isValid accepts the field text.
 * Subclasses can add rows through addExtraControls and change the list title prefix through
 * getPrefix.
 */
package ui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.dlg.common.GridPanel;
import ui.dlg.common.AbstractInfoDialog;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

public abstract class ModalDialogBase extends AbstractInfoDialog {
    
    protected final int minWidth = 80;
    protected final int minHeight = 50;
    protected JTextField nameField;
    protected HList itemList;
    private AvailableItemsListModel itemListModel;
    private String itemTypeName;

    /**
     * The default title is "Save <type> As", for example "Save Layout As".
     */
    public ModalDialogBase(Component parent, String itemTypeName) {
        this(parent, itemTypeName, "Save " + itemTypeName + " As");
    }

    public ModalDialogBase(Component parent, String itemTypeName, String name) {
        super(parent, name);
        this.itemTypeName = itemTypeName;
    }

    public ModalDialogBase(Dialog parent, String itemTypeName) {
        this(parent, itemTypeName, "Save " + itemTypeName + " As");
    }

    public ModalDialogBase(Dialog parent, String itemTypeName, String name) {
        super(parent, name);
        this.itemTypeName = itemTypeName;
    }

    @Override
    protected void init() {
        super.init();
        updateOkButton();
    }

    @Override
    protected Component createActionContent() {
        GridPanel gridPanel = getGridPanel();
        // The label is the type name plus " name:", for example "Layout name:".
        nameField = gridPanel.createTextField(0, 0, itemTypeName + " name:", "", RdiResource.AbstractSaveAsDialog_NAME,
                true, true);
        nameField.addKeyListener(new NameFieldKeyListener(this));
        // Extra controls start at grid row 1, below the name row at row 0.
        addExtraControls(gridPanel, 1);
        // The list model reads getItemNames once, here. Any subclass state it needs must be ready
        // before init() runs.
        itemListModel = new AvailableItemsListModel(this);
        JPanel p = new HPanel(new BorderLayout());
        p.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorderNoIndent(
                getPrefix() + Strings.pluralize(itemTypeName))));
        itemList = new HList(itemListModel, RdiResource.AbstractSaveAsDialog_NAME);
        p.add(new HScrollPane(itemList));
        gridPanel.addToCenter(p);
        itemList.addListSelectionListener(new ListSelectionHandler(this));
        return gridPanel;
    }
    
    /**
     * Does nothing here; subclasses override it to add controls starting at the given row.
     */
    protected void addExtraControls(GridPanel gridPanel, int row) {
        // extension point of base class
    }

    protected void updateOkButton() {
        String itemName = nameField.getText();
        boolean valid = Strings.isValid(itemName);
        m_okButton.setEnabled(valid);
    }

    protected String getPrefix() {
        return "Available ";
    }

    protected abstract Collection getItemNames();
}
