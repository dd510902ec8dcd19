package ui.views.target.specifier;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.dlg.report2.ObjectSelector;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * This is the panel for a point, which can be a start, end or through point. It holds the object selector form
 * and a CaretHandler that enables the transition controls when a target is entered.
 *
 */
public abstract class TargetSpecifier
{
    /**
     * The value -1 means there are no list buttons; through rows pass an index of 0 or more.
     */
    private int m_index;

    // buttons to add and remove through points
    JPanel buttonPanel;
    ResourceJideButton removeButton;

    /*
     * Target information
     */  
    protected HLabel label;
    protected ObjectSelector targetField;
    
    protected HLabel transitionLabel;
    protected HComboBox transitionCombo;

    private EventDispatcher eventSupport;

    /**
     * Creates a target panel without list buttons
     * @param context The context
     * @param reduceMode The reduce mode flag
     * @param parent The parent form
     * @param docListener The document listener to add to list of fields
     * @param itemListener The item listener to add to list of combo boxes
     */
    public TargetSpecifier(ViewContext2 context, boolean reduceMode, Component parent,
            DocumentListener docListener, ItemListener itemListener)
    {
        // Passes -1 so that buttonPanel and removeButton stay null for start and end rows.
        this(context, reduceMode,parent, docListener, itemListener, -1);
    }
    
    /**
     * Creates a list target panel
     * @param context The context
     * @param reduceMode The reduce mode flag
     * @param parent The parent form
     * @param docListener The document listener to add to list of fields
     * @param itemListener The item listener to add to list of combo boxes
     * @param index The index of the through point
     */
    public TargetSpecifier(ViewContext2 context, boolean reduceMode, Component parent,
                          DocumentListener docListener,
                          ItemListener itemListener,
                          int index)
    {
        m_index = index;
        eventSupport = new EventDispatcher();
        
        // buttons that allow add, remove, and new section for through points go here
        if(m_index > -1)
        {
            createListButtons();
        }
        
        /*
         * Create combo box display
         */
        transitionLabel = new HLabel("Transition", 10, PaResourceKeysTtoZ.TargetSpecifierPanel_TRANSITION);
        // disables by default
        transitionLabel.setEnabled(false);
        
        transitionCombo = RiseFallMode.createComboBox(false, PaResourceKeysTtoZ.TargetSpecifierPanel_TRANSITION);
        // disables by default
        transitionCombo.setEnabled(false);
    
        // prep field for which names can be added
        label = new HLabel("Target: ", 10, PaResourceKeysTtoZ.TargetSpecifierPanel_TARGET);
        
        // createTargetPanel is a subclass override called during construction, so it must depend
        // only on its arguments.
        targetField = createTargetPanel(context, reduceMode,  parent);
        label.setLabelFor(targetField);
        
        String helpText = getHelpText();
        // getHelpText returns null unless overridden, and a null tooltip leaves none set.
        targetField.getTextField().setToolTipText(helpText);

        // adjust combo box to same height as text field
        int preferredHeight = targetField.getPreferredSize().height;
        // Matches the combo's height to the selector's height for row alignment.
        SwingUtils.setPreferredHeight(transitionCombo, preferredHeight);

        // allow users to pick a design object and add it to text field
        ResourceTextField textField = targetField.getTextField(); 
        
        // triggers the enabling of the transition controls
        textField.addCaretListener(new CaretHandler(this, textField));
        
        // load up listeners if any
        if(docListener != null)
        {
            textField.getDocument().addDocumentListener(docListener);
        }
        
        // load up listeners if any
        if(itemListener != null)
        {
            transitionCombo.addItemListener(itemListener);
        }
    }
    
    /**
     * Creates a new dialog for setting a point, whether it is a start, through or end point.
     * @param context The context
     * @param reduceMode The reduce mode flag
     * @param parent The parent form
     * @return The object selector
     */
    protected abstract ObjectSelector createTargetPanel(ViewContext2 context, boolean reduceMode, Component parent);
    
    /** 
     * Fills UI with some data.
     */
    public void initialize()
    {
        targetField.getTextField().setText((String)null);
        
        // default to both transitions
        transitionCombo.setSelectedItem(RiseFallMode.BOTH);
    }
    
    /**
     * These allows for the adding and removing of through points
     */
    protected void createListButtons()
    {
        // create add/remove buttons
        ResourceJideButton addButton = createAddButton();
        removeButton = createRemoveButton();
        
        // smaller margins
        Insets margins = new Insets(3, 3, 3, 3);
        addButton.setMargin(margins);
        removeButton.setMargin(margins);
        
        // created a bounding box around both buttons
        buttonPanel = new JPanel();
        
        // adds buttons horizontally
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
        buttonPanel.setLayout(flowLayout);
        buttonPanel.add(addButton);
        buttonPanel.add(removeButton);
        
        // add trigger for adding and removing of items
        addButton.addActionListener(new AddButtonListener(this));
        removeButton.addActionListener(new RemoveButtonListener(this));
    }

    /**
     * Creates a button for adding new through points
     * @return The created button
     */
    protected ResourceJideButton createAddButton()
    {
        return new ResourceJideButton(HIcon.ADD.getIcon(), "Add a new list of through points", 
                PaResourceKeysTtoZ.TargetSpecifierPanel_ADD_NEW_LIST_OF_THROUGH_POINTS);
    }
    
    /**
     * Creates a button for removing a list of through points
     * @return The created button
     */
    protected ResourceJideButton createRemoveButton()
    {
        return new ResourceJideButton(HIcon.REMOVE_ROW.getIcon(), "Remove this list of through points", 
                PaResourceKeysTtoZ.TargetSpecifierPanel_REMOVE_THIS_LIST_OF_THROUGH_POINTS);
    }
    
    /**
     * Adds a FrameWorkEventListener to the panel
     * @param l The FrameWorkEventListener to add
     */
    public void addEventListener(FrameworkEventListener l)
    {
        eventSupport.addListener(l);
    }
    
    /**
     * Removes a listener from the panel
     * @param l The FrameWorkEventListener to remove
     */
    public void removeEventListener(FrameworkEventListener l)
    {
        eventSupport.removeListener(l);
    }
    
    /**
     * Fires an add event (event id 120)
     */
    protected void fireAddEvent()
    {
        // Listeners tell adds from removes by the ids 120 and 122.
        eventSupport.fireEvent(new FrameworkEvent(120, this));
    }
    
    /**
     * Fires a remove event (event id 122)
     */
    protected void fireRemoveEvent()
    {
        eventSupport.fireEvent(new FrameworkEvent(122, this));
    }

    /**
     * This is only valid for through points, indicates the index of the through point
     * @param index The index 
     */
    public void setIndex(int index)
    {
        // This does not create the list buttons. Whether buttons exist is fixed in the
        // constructor.
        m_index = index;
    }
    
    /**
     * Returns the help text to display to users
     * @return The help text
     */
    public String getHelpText()
    {
        return null;
    }

    /**
     * Return name of field
     * @return The string value of the field
     */
    public String getTarget()
    {
        // Whitespace is trimmed, so a field holding only spaces yields "".
        return targetField.getTextField().getText().trim();
    }
    
    /**
     * Gets the selected transition type
     * @return The transition type
     */
    public RiseFallMode getTransition()
    {
        Object setupHoldItem = transitionCombo.getSelectedItem();
        // Throws a ClassCastException if the selected item is not a RiseFallMode.
        return (RiseFallMode)setupHoldItem;
    }

    /**
     * Gets the TargetData row
     * @return The TargetData row
     */
    public TargetData getTargetData()
    {
        return new TargetData(getTarget(), getTransition());
    }

    /**
     * Sets the target data row,
     * @param data The TargetData row
     */
    public void setTargetData(TargetData data)
    {
        String target = null;
        // The combo shows BOTH, not UNSPECIFIED. Null data or UNSPECIFIED both display as BOTH.
        RiseFallMode trans = RiseFallMode.BOTH;
        
        if(data != null)
        {
            target = data.getTarget();
            trans = data.getTransition();
            
            if(trans == RiseFallMode.UNSPECIFIED)
            {
                trans = RiseFallMode.BOTH;
            }
        }
        
        targetField.setText(target);
        transitionCombo.setSelectedItem(trans);
    }
    
    /**
     * Checks to see if there is a valid target value
     * @return True if the target is valid
     */
    public boolean hasTarget()
    {
        return Strings.isValid(getTarget());
    }

    /**
     * Get the label
     * @return The label
     */
    public JLabel getLabel()
    {
        return label;
    }

    /**
     * Get the target object panel
     * @return The target object panel
     */
    public ObjectSelector getTargetField()
    {
        return targetField;
    }
    
    /**
     * Get the transition label
     * @return The transition label
     */
    public JLabel getTransitionLabel()
    {
        return transitionLabel;
    }

    /**
     * Get the transition combo box
     * @return The transition combo box
     */
    public HComboBox getTransitionCombo()
    {
        return transitionCombo;
    }

    /**
     * This is the button panel that holds the add and remove button
     * @return The button panel
     */
    public JPanel getButtonPanel()
    {
        return buttonPanel;
    }

    /**
     * The remove button
     * @return The remove button
     */
    public ResourceJideButton getRemoveButton()
    {
        return removeButton;
    }

    /**
     * The index of the through point
     * @return The index of the through point
     */
    public int getRow()
    {
        return m_index;
    }
    
    public void reset()
    {
        // clean out the field
        if(targetField != null)
        {
            targetField.reset();
        }
    }

    /**
     * Performs any cleanup
     */
    public void cleanup()
    {
        // After cleanup, getTarget and related calls would throw because targetField is null.
        if(targetField != null)
        {
            targetField.cleanup();
            targetField = null;
        }
    }
}
