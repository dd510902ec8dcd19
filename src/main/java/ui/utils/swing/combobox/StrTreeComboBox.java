package ui.utils.swing.combobox;

import com.jidesoft.combobox.TreeComboBox;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;

/**
 * *****************************************
 * A tree combo box STR component
 * *****************************************
 */

public class StrTreeComboBox extends TreeComboBox implements ResourceHolder, STRComponent {
    /**
     * Set by setupTree; null until the popup tree has been built.
     */
    JTree tree;

    public StrTreeComboBox(HResource str) {
        setResource(str);
    }

    public StrTreeComboBox(TreeModel model, HResource str) {
        super(model);
        setResource(str);
    }

    private void registerSTRComponent() {
        HSTRUtils.registerComponent(this);
    }

    //<--------------------- Set preferred size --------------------->//

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return size;
    }

    //<--------------------- Accessible name and description--------------------->//

    private HResource m_resource;

    /**
     * Set the resource, and use its enum name as the component name if no
     * valid name is set yet.
     *
     * @param rEnum The specific enum
     */
    @Override
    public void setResource(HResource rEnum) {
        m_resource = rEnum;

        // An existing valid name is kept; only a missing name is replaced by the enum name.
        if (rEnum != null && !Strings.isValid(getName())) {
            setName(rEnum.getEnumName());
        }
    }

    /**
     * Gets the resource.
     */
    @Override
    public HResource getResource() {
        return m_resource;
    }

    //<----------------Listener for STR component ---------------->//

    private Runnable m_strRunnable;
    /**
     * Last input events, set by the tree listeners just before the STR runnable and cleared after
     * it.
     */
    MouseEvent m_lastStrMouseEvent;
    KeyEvent m_lastStrKeyEvent;

    @Override
    public void initSTRComponentListener(Runnable runnable) {
        // store the runnable
        m_strRunnable = runnable;

        // Listeners can only be added once the popup tree exists; the runnable is stored either
        // way.
        if (this.tree == null) {
            return;
        }

        // add mouse listener
        this.tree.addMouseListener(new TreeMouseListener(this, runnable));

        // add key listener
        this.tree.addKeyListener(new TreeKeyListener(this, runnable));
    }

    /**
     * Built from whichever of the mouse or key events is currently recorded.
     */
    @Override
    public String getRobotCommand() {
        // generate the tree selection command
        String cmd = HRobotUtils.generateSelectTreeCommand(
                tree,
                m_lastStrMouseEvent,
                m_lastStrKeyEvent);

        return cmd;
    }

    // keep the popup tree, name it and register this component
    @Override
    protected void setupTree(JTree tree) {
        // Keeps the tree first so the naming and registration below can reach it.
        super.setupTree(tree);
        this.tree = tree;

        // name the tree if it has no valid name yet
        if (!Strings.isValid(this.tree.getName())) {
            // The resource enum name wins over the combo box name.
            if (m_resource != null) {
                this.tree.setName(m_resource.getEnumName());
            } else if (Strings.isValid(getName())) {
                this.tree.setName(getName());
            }

        }

        // Registration happens once the tree is created and named.
        registerSTRComponent();
    }
}
