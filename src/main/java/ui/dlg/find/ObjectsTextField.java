/*
 * A selection panel that pairs a search text field with a square browse button. Clicking the
 * button opens an OfObjectsDialog that is created lazily, reused and preset to the finder's type
 * or to a type inferred from a "[" prefix in the text. On OK it marks searchDone, fills the field
 * with the bracketed filter command and refreshes the finder dialog. searchDone records whether
 * the text comes from a completed browse; reusing the model and editing the text both clear it.
 */
package ui.dlg.find;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ui.dlg.common.SelectionPanel;
import ui.dlg.finder.Finder;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton3;
import ui.views.ViewContext2;

public class ObjectsTextField extends SelectionPanel
{
    protected ViewContext2 view;
    
    protected OfObjectsDialog findModel;  // created once and reused on each dialog open
    /**
     * True only after a browse ended with OK and before the model is reused or the text is edited.
     */
    protected boolean searchDone;
    
    public ObjectsTextField(ViewContext2 view, Dialog dialog, HResource resource, boolean changeable)
    {
        super(dialog, resource, changeable);
        
        this.view = view;
        
        searchDone = false;
    }

    @Override
    protected void initComponents(HResource resource, boolean changeable)
    {
        setLayout(new BorderLayout(6, 6));

        // The field is given this panel as its owner so that edits can clear searchDone and
        // refresh the finder's command.
        m_textField = new SearchTextField(this, resource);
        m_textField.setText(getItemText());
        
        m_textField.setMaximumSize(new Dimension(200, m_textField.getMaximumSize().height));
        m_textField.setEmptyBorderWhenLocked(false);
        add(m_textField, BorderLayout.CENTER);

        m_browseButton = new ResourceButton3(resource);

        int prefHeight = m_textField.getPreferredSize().height;
        // The button is square, with each side equal to the text field's preferred height.
        m_browseButton.setPreferredSize(new Dimension(prefHeight, prefHeight));
        m_browseButton.setActionCommand("open");
        m_browseButton.addActionListener(this);
        add(m_browseButton, BorderLayout.EAST);

        setEditable(changeable);
    }
    
    public boolean isSearchDone()
    {
        return searchDone;
    }
    
    public void setSearchDone(boolean isSearchDone)
    {
        searchDone = isSearchDone;
    }

    /**
     * The nested browse dialog, or null while it has not been opened yet.
     */
    public OfObjectsDialog getOwnerDialog()
    {
        return findModel;
    }

    /**
     * Shows or hides the text field's clear icon.
     */
    public void setClearEnabled(boolean enabled)
    {
        m_textField.setShowClearIcon(enabled);
    }
    
    public void selectType(ObjectType type)
    {
        OfObjectsDialog m = getModel();
        // Does nothing before a combo box exists.
        if ((m != null) && (m.findComboBox != null))
        {
            m.findComboBox.setSelectedItem(type);
        }
    }
    
    /**
     * With an empty filter, returns the first combo item, or null when there is none. A filter
     * that does not start with "[" or is only "[" gives null. Otherwise it returns the first type
     * whose finder query command starts the text after "[", falling back to the first combo item.
     */
    public ObjectType findTypeByPrefix(String filter)
    {
        OfObjectsDialog m = getModel();
        if (Strings.isEmpty(filter))
        {
            if ((m == null) || (m.findComboBox == null) || (m.findComboBox.getItemCount() == 0))
            {
                return null;
            }
            else
            {
                return (ObjectType)m.findComboBox.getItemAt(0);                
            }
        }
        
        if ((filter.charAt(0) != '[') || (filter.length() < 2))
        {
            return null;
        }
        
        filter = filter.substring(1);
        
        if ((m.panelsByType == null) || (m.panelsByType.size() == 0))
        {
            return null; // not applicable
        }
        
        // check for each and return the first found
        for (int i = 0; i < m.findComboBox.getItemCount(); i++)
        {
            // Combo order breaks ties. If an earlier type's command is "abc" and a later one's is
            // "ab", the filter "[abcd" picks the earlier type.
            ObjectType type = (ObjectType)m.findComboBox.getItemAt(i);
            Finder plugin = (Finder)m.panelsByType.get(type);
            if (plugin != null)
            {
                String command = plugin.getQueryCommand();
                if (!Strings.isEmpty(command))
                {
                    if (filter.startsWith(command))
                    {
                        return type;                        
                    }                    
                }
            }
        }
        
        // nothing found -> return first type
        return (ObjectType)m.findComboBox.getItemAt(0);
    }
    
    /**
     * Syncs the model with the finder's selected type and refreshes its items. A "[" prefix in the
     * current text can override the combo type. It then shows the dialog and reports whether the
     * dialog ended with OK.
     */
    @Override
    protected boolean isSelectionChanged()
    {
        OfObjectsDialog m = getModel();

        if (dialog instanceof FinderDialog)
        {
            m.setObjectType(((FinderDialog)dialog).getSelectedType());
        }
        m.refreshItems();
        ObjectType forceType = findTypeByPrefix(m_textField.getText().trim());
        if (forceType != null)
        {
            m.findComboBox.setSelectedItem(forceType);
        }
        m.showDialog();
        return m.isOK();
    }

    protected OfObjectsDialog createModel(ObjectType type)
    {
        return new OfObjectsDialog(view, type, (type != null) ? "Find Objects " + type : "Find Objects", dialog);
    }

    /**
     * The first call creates the model with the finder's selected type. Each later call clears
     * searchDone, so every reuse marks the text as no longer coming from a finished search.
     */
    protected OfObjectsDialog getModel()
    {
        if (findModel == null)
        {
            findModel = createModel((dialog instanceof FinderDialog) ? ((FinderDialog)dialog).getSelectedType() : null);
        }
        else
        {
            searchDone = false;
        }

        return findModel;
    }
    
    /**
     * Returns "" until the model exists or when its filter command is not valid. Otherwise it
     * wraps the command in brackets: "x" and "[x" both become "[x]", and "[x]" stays as it is.
     */
    @Override
    protected String getItemText()
    {
        String text = "";
        if (findModel != null)
        {
            text = findModel.buildFilterCommand();
            if (Strings.isValid(text))
            {
                if (text.length() > 0)
                {
                    StringBuilder sb = new StringBuilder();
                    
                    boolean isStarted = text.startsWith("[");
                    boolean isEnded = text.endsWith("]");
                    if (!isStarted)
                    {
                        sb.append("[");
                    }
                    sb.append(text);
                    if (!(isStarted && isEnded))
                    {
                        sb.append("]");
                    }
                    
                    text = sb.toString();
                }
            }
        }
        
        return text;
    }

    @Override
    public void resetText()
    {
        String text = "";

        // The field shows the bracketed filter only after a completed browse; otherwise it is
        // cleared.
        if (searchDone)
        {
            text = getItemText();
            
            m_textField.setText(text);
        }
        else
        {
            m_textField.setText("");
        }
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_browseButton)
        {
            FinderDialog fDialog = null;
            if (dialog instanceof FinderDialog)
            {
                fDialog = (FinderDialog)dialog;
            }
            
            // A running background progress bar blocks browsing. It is checked on the finder
            // dialog when the panel is hosted in one, and on the view otherwise.
            if (fDialog != null)
            {    
                if (fDialog.checkBackgroundProgressBar())
                {
                    return;
                }
            }
            else
            {
                if (view.checkBackgroundProgressBar())
                {
                    return;
                }
            }

            if (m_listener != null)
            {
                m_listener.onBeforeSelect(this);
            }

            // searchDone is set before resetText so the field is filled. The finder then disables
            // hierarchical search, rebuilds its command and saves the filter text.
            if (isSelectionChanged())
            {
                searchDone = true;
                if (fDialog != null)
                {
                    resetText();
                    fDialog.setHierarchicalEnabled(false);
                    fDialog.updateCommand();
                    fDialog.saveFilterText(true);
                }
            }

            if (m_listener != null)
            {
                m_listener.onAfterSelect(this);
            }
        }
    }
}
