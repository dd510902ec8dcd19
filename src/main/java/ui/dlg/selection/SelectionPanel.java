/*
 * Base panel that shows one selectable object in a SelectionLabel and wires the shared mouse
 * behaviour. The constructor takes the project, selection model and floorplan from the window,
 * creates the label, and attaches the press listener. When a window exists it also looks up the
 * properties command and attaches the double-click listener. Subclasses keep their own typed
 * field, override getSelectable and getLabelText, and call setSelectable so the base field and
 * tooltip follow. initPopup builds the right-click menu and may be overridden.
 */
package ui.dlg.selection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.data.ColorHighlight;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.actions.SelectionMenu;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ParentComponentProvider;
import ui.views.ViewContext2;

/**
 * Panel that hosts a single SelectionLabel.
 */
public class SelectionPanel extends JPanel implements ParentComponentProvider {
    protected ViewContext2 window;
    
    protected Project m_project;

    /**
     * Null means no floorplan; subclasses test it to decide whether floorplan and toggle menu
     * items appear.
     */
    protected Floorplan floorplan;

    /**
     * needed for popup and calling custom action
     */
    private Component parentComponent;

    private SelectionLabel label;

    /**
     * Stays null when the window is null or findCommand finds nothing; PanelDoubleClickListener
     * checks for null before using it.
     */
    CommandHandler propertiesCommand;

    private Selectable selectable;

    /**
     * 
     * @param parentComponent
     *            needed for popup and calling custom action
     */
    public SelectionPanel(ViewContext2 window, Component parentComponent) {
        this(window, parentComponent, null);
    }

    public SelectionPanel(ViewContext2 window, Component parentComponent,
            Selectable initialObject) {
        super(new BorderLayout());
        this.window = window;
        this.m_project = this.window.getProject();
        initialize(window.getSelection(), window.getFloorplan(), parentComponent, initialObject);
    }
    
    public String getText() {
        return (label != null) ? label.getText() : null;
    }

    private void initialize(SelectionModel selection, Floorplan model,
            Component parent, Selectable initialObject) {
        floorplan = model;
        this.parentComponent = parent;

        // The label is created before the listeners, because initSelection and initCommand reach
        // it through getLabel.
        label = createLabel(selection, initialObject);
        add(label, BorderLayout.CENTER);

        initSelection();
        initCommand();
    }

    protected SelectionLabel createLabel(SelectionModel selection,
            Selectable initialObject) {
        return new SelectionLabel(this, window, "AgAAAgg", selection, initialObject);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Only the width is raised to ResourceTextField.minPreferredWidth: content narrower than
        // that gets the minimum, wider content keeps its own width, and the height is unchanged.
        int w = Math.max(ResourceTextField.minPreferredWidth, d.width);
        int h = d.height;

        return new Dimension(w, h);
    }

    @Override
    public String toString() {
        // Gives just the class name and hash in hex, for example
        // ui.dlg.selection.TimingSelectionPanel@ followed by the hex digits.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    /**
     * Returns a single space when nothing is set and otherwise the object's name; subclasses
     * override this with typed names.
     */
    protected String getLabelText() {
        if (getSelectable() == null)
            return " ";
        else
            return getSelectable().getName();
    }

    /**
     * needed for popup and calling custom action
     */
    @Override
    public Component getParentComponent() {
        return parentComponent;
    }

    /**
     * Subclasses override this to return their own typed field, so the base field is read here
     * only when this method is not overridden.
     */
    protected Selectable getSelectable() {
        return selectable;
    }

    // =======================================================================
    // Handling focus and mouse events.
    // =======================================================================

    private void initSelection() {
        getLabel().addMouseListener(new PanelMousePressListener(this));
    }

    private void initCommand() {
        if (window == null)
            return;

        propertiesCommand = window.findCommand(WorkspaceCommand.PROPERTIES);
        getLabel().addMouseListener(new PanelDoubleClickListener(this));

    }

    public void setSelectable(Selectable obj) {
        this.selectable = obj;

        // A null object clears the field but leaves the previous tooltip on the label.
        if (obj == null) {
            return;
        }

        // The tooltip is the description of the click-to-select resource, then ": ", then the
        // object's name, for example "<description>: u_core".
        String tip = HResourceUtils
                .getDescription(ResourceStrings2.SelectableLabel_CLICK_TO_SELECT)
                + ": " + obj.getName();
        HToolTipUtils.setToolTipText(label, tip);
    }

    protected void clear() {
        // Only the base field is cleared here; subclass fields stay unless the subclass overrides
        // this, as ModuleSelectionPanel does.
        setSelectable(null);
    }

    protected void initPopup(JPopupMenu popup) {
        // The menu is built for a one-element set holding the current object, and the select menus
        // are added only when ColorHighlight reports that object as highlightable.
        SelectionMenu selectionMenu = new SelectionMenu(window, Collections.singleton(getSelectable()));
        popup.add(selectionMenu.createPropertiesItem());
        popup.add(selectionMenu.getSelectItem());
        if(ColorHighlight.isHighlightableSelectable(getSelectable())) {
        	popup.addSeparator();
        	selectionMenu.addSelectMenus(popup);
        }
    }

    protected SelectionLabel getLabel() {
        return label;
    }
}
