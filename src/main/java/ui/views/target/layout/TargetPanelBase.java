package ui.views.target.layout;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

import ui.dlg.report2.ObjectSelector;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;
import ui.views.rowpanel.RowListPanel;
import ui.views.target.specifier.TargetData;

/**
 * Utility class to manage list of start, through, end points. This is the base class for managing 
 * headers and rows for each point. It is meant to be subclassed for various behaviors. 
 *
 */
public abstract class TargetPanelBase extends HPanel
{
    /**
     * Position codes returned by getPosition: START is 0, MIDDLE is 1 and END is 2.
     */
    public static final int START = 0;
    public static final int MIDDLE = 1;
    public static final int END = 2;

    /**
     * The main layout panel that handles how the headers and rows are organized.
     */
    protected RowListPanel panel;

    /***
     * Creates a new target list panel
     * @param title The title of the panel
     * @param context The view context
     * @param keepSelection The first flag passed to the row panel
     * @param reduceMode The second flag passed to the row panel
     * @param owner The parent form
     * @param docListener The document listener
     * @param itemListener The item listener
     */
    public TargetPanelBase(String title, ViewContext2 context, 
                           boolean keepSelection, boolean reduceMode,
                           Component owner,
                           DocumentListener docListener,
                           ItemListener itemListener)
    {
        // create the custom panel that implements some aspect of the design
        panel = createPanel(context, keepSelection, reduceMode, owner, docListener, itemListener);
        
        // layout this form
        initLayout(title, context, owner, docListener, itemListener);

        // fill with initial data
        initialize();
    }

    /**
     * Returns one of START, MIDDLE or END.
     */
    public abstract int getPosition();

    /**
     * Creates the panel that contains rows and headers.
     * @param context The context
     * @param keepSelection The first flag passed to the row panel
     * @param reduceMode The second flag passed to the row panel
     * @param owner The parent form
     * @param docListener The document listener
     * @param itemListener The item listener
     */
    protected abstract RowListPanel createPanel(ViewContext2 context, 
                                                boolean keepSelection, boolean reduceMode,
                                                Component owner,
                                                DocumentListener docListener,
                                                ItemListener itemListener);

    /**
     * Lays out this panel.
     * @param title The title of the form
     * @param context The context
     * @param owner The parent form
     * @param docListener The document listener
     * @param itemListener The item listener
     */
    protected abstract void initLayout(String title, ViewContext2 context, Component owner,
            DocumentListener docListener, ItemListener itemListener);

    /** 
     * Fills UI with some data 
     */
    public void initialize()
    {
        // Throws a NullPointerException once cleanup has set panel to null; the same holds for
        // every other delegating method.
        panel.initialize();
    }
    
    /**
     * Get the help text associated with this panel
     */
    protected String getHelpText()
    {
        return null;
    }

    /**
     * Gets the names of the targets in this dialog.
     */
    public String[] getTargetNames()
    {
        return panel.getTargets();
    }
    
    /**
     * Gets the labels of the data in this dialog
     */
    public String[] getTargetLabels()
    {
        return panel.getRowKeys();
    }
    
    /**
     * This gets the document listener for the text boxes of the panel
     * @return The document listener for the text boxes of the panel
     */
    public DocumentListener getDocumentListener()
    {
        return panel.getDocumentListener();
    }
    
    /**
     * This sets the document listener for all text boxes in panel
     * @param docListener The document listener
     */
    public void addDocumentListener(DocumentListener docListener)
    {
        // This replaces the row panel's listener through a setter despite the "add" name, so only
        // the last listener passed is kept.
        panel.setDocumentListener(docListener);
    }
    
    /**
     * The item listener of the panel
     * @return The item listener of the panel
     */
    public ItemListener getItemListener()
    {
        return panel.getItemListener();
    }
    
    /**
     * This sets the item listener for all combo boxes
     * @param itemListener The item listener
     */
    public void addItemListener(ItemListener itemListener)
    {
        panel.setItemListener(itemListener);
    }

    /**
     * The number of rows being displayed.
     * @return The number of rows being displayed.
     */
    public int getRowCount()
    {
        return panel.getRowCount();
    }
    
    /**
     * Checks to see if the configuration is valid.
     * @return Check to see if the configuration is valid
     */
    public boolean isConfigurationValid()
    {
        // Validity here is exactly the row panel's hasChanges result.
        return panel.hasChanges();
    }

    /**
     * Get the targets as {@link TargetData} rows.
     */
    public TargetData[] getTargets()
    {
        return panel.getRowValues();
    }
    
    /**
     * Set the targets into the data panel
     * @param data
     */
    public void setTargets(TargetData[] data)
    {
        panel.setRowValues(data);
    }

    /**
     * Sets the targets names
     * @param targetsNames
     */
    public void setTargetNames(String[] targetsNames)
    {
        panel.setTexts(targetsNames);
    }
    
    /**
     * Clear all targets 
     */
    public void clearTargets()
    {
        // Clearing is delegated to ensureOneRow, so the row panel decides what is left after a
        // clear.
        panel.ensureOneRow();
    }
    
    /**
     * This gets a panel at a given index
     * @param index The index 
     * @return The object selector
     */
    public ObjectSelector getPanel(int index)
    {
        return panel.getRowField(index);
    }
    
    /**
     * This gets a combo box at a given index
     * @param index The index
     * @return The combo box
     */
    public HComboBox getCombo(int index)
    {
        return panel.getRowComboBox(index);
    }
    
    /**
     * Reset panel
     */
    public void reset()
    {
        panel.reset();
    }
    
    @Override
    public void cleanup()
    {
        // The null check makes repeated cleanup calls harmless; dropping the reference releases
        // the row panel.
        if(panel != null)
        {
            panel.cleanup();
            panel = null;
        }

        super.cleanup();
    }
}
