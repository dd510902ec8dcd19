package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.BaseTab;

/**
 * Dialog to select objects by their type.
 */
public class SelectAreaDialog extends AbstractInfoDialog {

    //----------------------------------------------------
    // translatable labels
    //----------------------------------------------------

    private static final String SELECT_AREA_TITLE = "Select Area";

    /** Preserve the checkbox states across dialog invocations. */
    private static HashMap checkedStates;

    /**
     * The objects to choose from.
     */
    private ArrayList selectables;
    /**
     * Maps each object type to the list of selectables of that kind; rebuilt on every call to
     * buildObjectMap.
     */
    private HashMap m_objectMap;

    /**
     * Holds a null value for types with no objects, so every reader must skip null entries.
     */
    HashMap checkBoxes;
    private HashMap labels;
    private SelectionModel m_selection;
    private Object owner;
    private TitledBorder2 countBorder;
    private BaseTab m_baseTab;

    /**
     * Create the selection dialog.
     * 
     * @param owner Owner
     * @param parent Parent
     * @param sender Source of the selection change
     * @param selectables Objects to choose from.
     */
    public SelectAreaDialog(Component owner, BaseTab parent, Object sender, Collection selectables) {
        super(owner, SELECT_AREA_TITLE);
        // Copied so later changes to the caller's collection do not alter the choices.
        this.selectables = new ArrayList(selectables);
        this.owner = sender;
        m_baseTab = parent;
        m_selection = parent.getSelection();
        setAutoProcessEnterEvent(true);
        init();
    }

    //--------------------------------------------------------------------
    // Functions for building the UI
    //--------------------------------------------------------------------

    private void buildObjectMap() {
        // Every ObjectType gets a key even with no objects, so the panel can map it to a null
        // check box.
        m_objectMap = new HashMap();
        // start with an empty list for every known object type
        for (ObjectType t : ObjectType.values()) {
            m_objectMap.put(t, new ArrayList());
        }
        for (Selectable s : ((ArrayList<Selectable>) selectables)) {
            // Kinds outside ObjectType.values() still get their own list and row.
            if (!m_objectMap.containsKey(s.getKind())) {
                // track object types not covered above
                m_objectMap.put(s.getKind(), new ArrayList());
            }
            ArrayList al = (ArrayList) m_objectMap.get(s.getKind());
            al.add(s);
        }
    }

    /**
     * Create the content panel with the object types and count sections.
     * 
     * @return Panel
     */
    private JPanel createSelectionPanel() {
        // The object map must exist before initCheckedStates, which reads its keys.
        buildObjectMap();
        initCheckedStates();
        countBorder = new TitledBorder2("Objects to select:  0");
        GridPanel panel = new GridPanel();
        panel.setBorder(countBorder);

        int y = 0;
        Set set = m_objectMap.keySet();

        // add one row for each object type
        checkBoxes = new HashMap();
        labels = new HashMap();
        // Row order follows HashMap iteration, so it is not stable across runs.
        for (ResourceItem type : (Set<ResourceItem>) set) {
            int n = countObjects(type);
            // Empty types get no row; the null entry keeps later lookups from failing on a missing
            // key.
            if (n == 0) {
                checkBoxes.put(type, null);
                continue;
            }
            String s = "<html>" + Strings.pluralize(type.getName()) + " <span style=\"color:gray\">("
                    + Strings.commafyNumber(n) + ")</span></html>";
            // The stored state always exists here because initCheckedStates added a default for
            // every key in the map.
            checkBoxes.put(type, panel.createCheckBox(0, y, null, ((Boolean)checkedStates.get(type)).booleanValue(), (HResource) null, true, false));
            JLabel lab = panel.createLabel(1, y, s, (HResource) null, true);
            labels.put(type, lab);
            int height = lab.getPreferredSize().height;
            lab.setPreferredSize(new Dimension(SwingUtils.scaleSize(200.0F), height));
            ((JLabel) labels.get(type)).setIcon(getIconFor(type));
            ((ResourceCheckBox) checkBoxes.get(type)).addChangeListener(new ObjectCheckListener(this, type));
            // Applies the remembered state to the label before the row is counted.
            syncCheckBox(type);
            y++;
        }
        // The select all and select none buttons only appear when at least two types have rows.
        if (countCheckedBoxes() > 1) {
            panel.addGap(0, y++);
            panel.addComponent(0, y, createButtonsPanel(), true);
        }
        // Replaces the placeholder border title with the real count of checked objects.
        updateCountTitle();
        updateOkButton();
        return panel;
    }

    /**
     * Return the number of object types that have a check box.
     * 
     * @return number of check boxes
     */
    private int countCheckedBoxes() {
        // Counts rows that exist, not rows that are checked.
        int z = 0;

        for (ResourceCheckBox cb : ((Collection<ResourceCheckBox>) checkBoxes.values())) {
            if (cb == null) {
                continue;
            }
            z++;
        }
        return z;
    }

    /**
     * Create the select-all and select-none buttons.
     * 
     * @return Panel
     */
    private JPanel createButtonsPanel() {
        // The gap is scaled so it matches the display scaling.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, SwingUtils.scaleSize(5.0F), 0));
        ResourceButton2 selectAll = new ResourceButton2("Select All", RdiResource.SelectAreaDialog_SELECT_ALL);
        ResourceButton2 selectNone = new ResourceButton2("Select None", RdiResource.SelectAreaDialog_SELECT_NONE);
        // Gives both buttons the same width.
        selectAll.setPreferredSize(selectNone.getPreferredSize());

        selectAll.addActionListener(new SelectionToggleListener(this, true));

        selectNone.addActionListener(new SelectionToggleListener(this, false));

        panel.add(selectAll);
        panel.add(selectNone);
        return panel;
    }

    /**
     * Return the info text.
     * 
     * @return Info text
     */
    @Override
    protected String getInfoText() {
        return "Choose objects to select";
    }

    /** {@inheritDoc} */
    @Override
    protected HResource getInfoResource() {
        return RdiResource.SelectAreaDialog_CHOOSE_OBJECTS_TO_SELECT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Component createActionContent() {
        JPanel panel = createSelectionPanel();
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(panel, BorderLayout.CENTER);
        return p;
    }

    //--------------------------------------------------------------------
    // Button Updaters
    //--------------------------------------------------------------------

    /**
     * Enable or disable the OK button based on whether any object types are selected for selection.
     */
    final void updateOkButton() {
        // The OK button may not exist yet while the content is being built.
        if (m_okButton != null) {
            m_okButton.setEnabled(getSelectedObjects().size() > 0);
        }
    }

    /**
     * Updates the label style based on whether it is enabled. Also records the enabled state of the checkbox.
     * 
     * @param type Object type
     */
    final synchronized void syncCheckBox(ResourceItem type) {
        // Only called for types that have a row; a null check box would throw here.
        ResourceCheckBox cb = (ResourceCheckBox) checkBoxes.get(type);
        ((JLabel) labels.get(type)).setEnabled(cb.isSelected());
        // Written to the static map so the choice is remembered by the next dialog.
        checkedStates.put(type, cb.isSelected());
    }

    /**
     * Return the list of objects to be selected.
     * 
     * @return List of Selectables
     */
    private AbstractList getSelectedObjects() {
        ArrayList objectList = new ArrayList();
        // Types whose check box is null are skipped, so empty types never add objects.
        for (ResourceItem str : (Set<ResourceItem>) m_objectMap.keySet()) {
            ResourceCheckBox cb = (ResourceCheckBox) checkBoxes.get(str);
            if (cb != null && cb.isSelected()) {
                objectList.addAll((Collection) m_objectMap.get(str));
            }
        }
        return objectList;
    }

    /**
     * Update the object count in the panel border.
     */
    final void updateCountTitle() {
        String s = "Number of objects to select: " + Strings.commafyNumber(getSelectedObjects().size());
        countBorder.setTitle(s);
        this.repaint();
    }

    //----------------------------------------------------
    // utilities
    //----------------------------------------------------

    /**
     * Return the number of objects of the given type.
     * 
     * @param type Object type
     * @return Count
     */
    private int countObjects(ResourceItem type) {
        // Every key was created with a list, so this is never null for a known type.
        return ((ArrayList) m_objectMap.get(type)).size();
    }

    /**
     * Return an icon for the given object type.
     * 
     * @param type Type
     * @return Icon
     */
    private Icon getIconFor(ResourceItem type) {
        ArrayList objects = (ArrayList) m_objectMap.get(type);
        if (objects.size() == 0) {
            return null;
        } else {
            // to determine the icon for this type, ask the tab to produce it
            Selectable sample = (Selectable) objects.get(0);
            // The first object of a type stands in for the whole type's icon.
            return m_baseTab.getIconForObject(sample, false);
        }

    }

    /**
     * Initialize the remembered check box states, defaulting to checked.
     */
    private synchronized void initCheckedStates() {
        // The map is static and shared, so it is created only once.
        if (checkedStates == null) {
            checkedStates = new HashMap();
        }
        for (ResourceItem type : (Set<ResourceItem>) m_objectMap.keySet()) {
            if (!checkedStates.containsKey(type)) {
                // New types start checked; existing entries keep the earlier choice.
                checkedStates.put(type, true);
            }

        }
        // The map was created above, so this block never runs.
        if (checkedStates == null) {
            checkedStates = new HashMap();
            for (ObjectType t : ObjectType.values()) {
                checkedStates.put(t, true);
            }
        }
    }

    /**
     * Select the chosen objects, asking for confirmation first if there are very many.
     */
    @Override
    public void onOK() {
        AbstractList objectList = getSelectedObjects();

        // More than 125,000 objects needs confirmation; cancelling leaves the selection and the
        // dialog as they are.
        if (objectList.size() > 125000) {
            String title = "Are you sure you want to select so many objects?";
            String message = "Are you sure you want to select " + Strings.commafyNumber(objectList.size()) + " objects?";
            PreferenceConfirmDialog cd = new PreferenceConfirmDialog(m_baseTab.getTopLevelFrame(), 3, message,
                    "CONFIRM_SELECTION_TOO_MANY_OBJECTS", SELECT_AREA_TITLE, true, RdiResource.SelectAreaDialog_ARE_YOU_SURE_YOU_WANT_TO_SELECT_SO_MANY);
            cd.showDialog();
            if (cd.isCancel()) {
                return;
            }
        }
        // The list is built a second time here, from the current check box states.
        m_selection.replaceAll(getSelectedObjects().iterator(), owner);

        super.onOK();
    }
}
