/*
 * Base panel for editing a list of values held in a Swing list model. Subclasses supply add and
 * may supply create. A create button is offered only when the panel is creatable, and a remove
 * button only when it is removable. Values can be read back as objects or strings, replaced as a
 * whole, inserted after the selection or removed by selection, and the buttons are refreshed after
 * most changes.
 */
package ui.dlg.common;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.ListEditorPanel2;

public abstract class ListEditorPanel extends ListEditorPanel2
{
    protected Component parentComponent;
    protected boolean removable;
    protected boolean creatable;
    protected ResourceButton2 createButton;

    protected ListEditorPanel(Component parent, String title, HResource hResource, boolean removable, boolean creatable)
    {
        super(title, hResource);
        this.parentComponent = parent;
        this.removable = removable;
        this.creatable = creatable;
        // The flags are assigned before init, so any override reached from init sees them set.
        init();
    }

    @Override
    protected void init()
    {
        super.init();
    }

    protected abstract void add();
    protected void create()
    {
        // sub panel should override this method
    }

    @Override
    protected ArrayList getExtraComponents()
    {
        ArrayList components = new ArrayList();

        // The listener is attached only to the create button, whose action command is create.
        ActionListener actionListener = new CreateActionListener(this);
        if (creatable)
        {
            createButton = new ResourceButton2(getCreateButtonText(), getCreateButtonResource());
            createButton.addActionListener(actionListener);
            createButton.setActionCommand("create");
            components.add(createButton);
        }

        return components;
    }

    // sub panel should override this method
    protected String getCreateButtonText()
    {
        return "Create...";
    }

    // sub panel should override this method
    protected HResource getCreateButtonResource()
    {
        return ResourceStrings.AbstractMultiChooser_CREATE;
    }

    @Override
    protected boolean hasRemoveButton()
    {
        return removable;
    }

    @Override
    protected boolean hasAddButton()
    {
        return true;
    }

    @Override
    protected void onAdd()
    {
        add();
    }

    public List getValues()
    {
        DefaultListModel listModel = getListModel();
        ArrayList values = new ArrayList(listModel.size());
        for (int i = 0; i < listModel.size(); i++)
        {
            values.add(listModel.getElementAt(i));
        }

        return values;
    }

    public List getValueStrings()
    {
        DefaultListModel listModel = getListModel();
        ArrayList values = new ArrayList(listModel.size());
        for (int i = 0; i < listModel.size(); i++)
        {
            Object listElement = listModel.getElementAt(i);
            // Each element must be non-null, since its toString is called.
            String listElementsString = listElement.toString();
            values.add(listElementsString);
        }

        return values;
    }

    @Override
    protected void removeSelectedElements()
    {
        int[] selectedIndices = getList().getSelectedIndices();
        ArrayList removedObjects = new ArrayList(selectedIndices.length);
        // Removes from the highest selected index down, so earlier removals do not shift the
        // indices still to be removed; with 1 and 3 selected, index 3 goes first. The removed
        // objects end up in reverse selection order.
        for (int i = selectedIndices.length - 1; i >= 0; i--)
        {
            Object selectedObject = getListModel().getElementAt(selectedIndices[i]);
            getListModel().removeElementAt(selectedIndices[i]);
            removedObjects.add(selectedObject);
        }

        onItemsRemoved(removedObjects);

        // update the selection
        int selectedIndex = selectedIndices[0];
        if (!getListModel().isEmpty() && selectedIndex >= 0 && selectedIndex < getListModel().size())
        {
            getList().setSelectedIndex(selectedIndex);
        }
        updateButtons();
    }

    /**
     * Subclasses should override this to cleanup extra panel specific states when items are removed
     * @param removedObjects the objects that were removed.
     */
    protected void onItemsRemoved(ArrayList removedObjects)
    {
        
    }

    public void addValue(Object value)
    {
        int count = getListModel().size();
        int index;
        int i = getSelectedIndex();
        // New values go right after the selection, or at the end when nothing valid is selected;
        // with three items and index 1 selected, the value lands at 2. A null value is not added,
        // but the buttons still refresh.
        if (count > 0 && i >= 0 && i < count)
        {
            index = i+1;
        }
        else
        {
            index = count;
        }
        if (value != null)
        {
            getListModel().add(index, value);
        }
        updateButtons();
    }

    public void setItems(Iterable items)
    {
        // A null iterable empties the model and returns without refreshing the buttons.
        if (items == null)
        {
            getListModel().clear();
            return;
        }
        getListModel().clear();
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            getListModel().addElement(it.next());
        }
        updateButtons();
    }

    public void setItemsFromIterator(Iterator items)
    {
        if (items == null)
        {
            getListModel().clear();
            return;
        }
        getListModel().removeAllElements();
        while (items.hasNext())
        {
            getListModel().addElement(items.next());
        }
        updateButtons();
    }

    public void clear()
    {
        getListModel().clear();
    }

    @Override
    public void updateButtons()
    {
        super.updateButtons();
        // Add stays enabled whatever the superclass decides, matching hasAddButton.
        getAddButton().setEnabled(true);
    }

    public void addActionListener(ActionListener actionListener)
    {
        // The listener goes to the superclass hook and also straight to the add button when one
        // exists.
        addActionListener2(actionListener);

        if (getAddButton() != null)
            getAddButton().addActionListener(actionListener);
    }


    public void setListCellRenderer(ListCellRenderer cellRenderer)
    {
        // A null renderer leaves the current renderer in place.
        if (cellRenderer != null)
            getList().setCellRenderer(cellRenderer);
    }
}
