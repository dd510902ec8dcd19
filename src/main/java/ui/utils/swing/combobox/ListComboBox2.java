/*
 * JIDE check-box list combo box bound to an HResource, which supplies its tooltip and, when the
 * combo has no valid name, its name. Each constructor applies the resource and registers the combo
 * with HSTRUtils. Checked values can be read and set as model indices. Pressing an item in the
 * popup list runs the STR runnable, but only if that runnable was set before setupList ran.
 */
package ui.utils.swing.combobox;

import com.jidesoft.combobox.CheckBoxListExComboBox;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JList;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;

/**
 * Check box list combo box bound to an HResource.
 */
public class ListComboBox2 extends CheckBoxListExComboBox implements ResourceHolder, STRComponent {

    /** Runnable to run when STR happen. */
    public Runnable m_strRunnable;

    private HResource m_resource;

    /**
     * The list the superclass passes to setupList; it stays null until then.
     */
    private JList list;

    /**
     * Every constructor passes its arguments to the superclass and then calls initResource.
     */
    public ListComboBox2(final Object[] values, final HResource resource) {
        super(values);
        initResource(resource);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ListComboBox2(final Vector values, final HResource resource) {
        super(values);
        initResource(resource);
    }

    public ListComboBox2(final ComboBoxModel aModel, final HResource resource) {
        super(aModel);
        initResource(resource);
    }

    public ListComboBox2(final Object[] values, final Class valueClass,
                         final HResource resource) {
        super(values, valueClass);
        initResource(resource);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ListComboBox2(final Vector values, final Class valueClass, final HResource resource) {
        super(values, valueClass);
        initResource(resource);
    }

    public ListComboBox2(final ComboBoxModel aModel, final Class valueClass,
                         final HResource resource) {
        super(aModel, valueClass);
        initResource(resource);
    }

    public JList getList() {
        return list;
    }

    /** Model indices of the checked values, in model order; empty when none is checked. */
    public int[] getSelectedIndices() {
        // Each model position whose value equals a checked value is included, and a null value
        // matches null. For model [a, b, c] with c and a checked, the result is [0, 2].
        final Object[] selected = getSelectedObjects();
        final ComboBoxModel model = getModel();
        final java.util.List<Integer> indices = new java.util.ArrayList<Integer>();
        for (int i = 0; i < model.getSize(); i++) {
            final Object value = model.getElementAt(i);
            for (final Object s : selected) {
                if (s == null ? value == null : s.equals(value)) {
                    indices.add(i);
                    break;
                }
            }
        }
        final int[] result = new int[indices.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = indices.get(i);
        }
        return result;
    }

    /** Checks the values at the given model indices (and only those); indices outside the model are skipped. */
    public void setSelectedIndices(final int[] indices) {
        // Out-of-range indices are dropped and the remaining values are checked in the given
        // order: with three items, [2, -1, 5, 0] checks c and a. A null or empty array checks
        // nothing.
        final ComboBoxModel model = getModel();
        final java.util.List<Object> values = new java.util.ArrayList<Object>();
        if (indices != null) {
            for (final int index : indices) {
                if (index >= 0 && index < model.getSize()) {
                    values.add(model.getElementAt(index));
                }
            }
        }
        setSelectedObjects(values.toArray());
    }

    private void initResource(final HResource resource) {
        // The resource is stored before registration, so HSTRUtils sees the combo with its
        // resource, tooltip and name already set.
        setResource(resource);
        installListeners();
    }

    @Override
    protected void setupList(final JList list) {
        super.setupList(list);
        this.list = list;

        // The click listener is added only if a runnable is already set. A runnable set later
        // through initSTRComponentListener gets no listener unless setupList runs again.
        if (m_strRunnable == null) {
            return;
        }

        list.addMouseListener(new CheckBoxComboClickListener(this, list));
    }

    @Override
    public void setResource(final HResource resource) {
        // A null resource is stored, but the previous tooltip and name stay as they are.
        m_resource = resource;

        // Update UI using resource object.
        if (resource != null) {
            // Goes through the overridden setToolTipText below, which can replace this text with
            // the action's detailed tooltip.
            setToolTipText(resource.getDescription());
            if (!Strings.isValid(getName())) {
                setName(resource.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateSelectComboBoxCommand(this);
    }

    @Override
    public void initSTRComponentListener(final Runnable runnable) {
        // The click listener reads this field when its deferred task runs, so replacing the
        // runnable affects later presses.
        m_strRunnable = runnable;
    }

    /**
     * Install necessary listeners.
     */
    private void installListeners() {
        HSTRUtils.registerComponent(this);
    }

    @Override
    public void setToolTipText(final String text) {
        // Order of choice: an action with a long description gives the detailed action tooltip;
        // otherwise null text falls back to the resource description. Either result is then passed
        // through HToolTipUtils.processToolTipText.
        String toolTipText = text;

        if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null) {
            toolTipText = HToolTipUtils.generateDetailedToolTipText(getAction());
        } else if(toolTipText == null && m_resource != null) {
            toolTipText = m_resource.getDescription();
        }

        toolTipText = HToolTipUtils.processToolTipText(toolTipText);

        super.setToolTipText(toolTipText);
    }
}
