/*
 * A selection panel whose browse button opens an ObjectSelection dialog, which is created lazily
 * and kept until cleanup. The list of offered object types and the current type are held here and
 * passed to the dialog when it is created. A modeless dialog returns its result through button
 * listeners that call commitSelection or commitAppend. A modal dialog is instead checked with isOK
 * after showDialog, and the commit happens in actionPerformed. Each commit notifies the listener
 * through onAfterSelect, and a browse press that goes ahead first calls onBeforeSelect.
 */
package ui.dlg.report2;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import ui.PlanAhead;
import ui.dlg.common.SelectionPanel;
import ui.dlg.find.ObjectType;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

public class ObjectSelector
        extends SelectionPanel {
    private ObjectSelection selectionDialog;

    protected ViewContext2 view;
    private Design design;
    /**
     * Its entries are ObjectType values: setObjectType casts them, and createDialog compares the
     * count against PATH_GROUP.
     */
    protected List selectedObjects;
    protected ObjectType objectType;
    protected String m_title;
    /**
     * Never reassigned, so the dialog is always hierarchical and getItemText always takes the
     * bracketed-command branch.
     */
    private boolean useSummary = true;
    protected boolean singleMode = false;
    protected HResource infoResource;
    protected String helpText;

    public ObjectSelector(ViewContext2 view, List selectedObjects, ObjectType objectType,
                          boolean singleMode, String m_title, Component component, HResource resource, String helpText, HResource infoResource, boolean rootOnly) {
        super(component, resource, rootOnly);
        this.helpText = helpText;
        this.infoResource = infoResource;
        this.view = view;
        design = view.getDesign();
        this.selectedObjects = selectedObjects;
        this.objectType = objectType;
        this.singleMode = singleMode;
        this.m_title = m_title;

        getTextField().setShowClearIcon(true);
    }

    /**
     * Built on the first call only. The type selector is shown only when the list is non-empty,
     * and later changes to the list do not rebuild the dialog.
     */
    public ObjectSelection getDialog()
    {
        if (selectionDialog == null)
        {
            selectionDialog = createDialog();

            if (selectedObjects.size() == 0) {
                selectionDialog.setTypeSelectorVisible(false);
            } else {
                selectionDialog.setTypeSelectorVisible(true);
            }
            selectionDialog.setHierarchical(useSummary);
        }

        return selectionDialog;
    }

    /**
     * The list is replaced before the type is set, because setObjectType checks the type against
     * the new list.
     */
    public void setSelection(ArrayList selectedList, ObjectType type)
    {
        setSelectedObjects(selectedList);
        setObjectType(type);
    }


    public List getSelectedObjects()
    {
        return this.selectedObjects;
    }
    public void setSelectedObjects(ArrayList selectedObjects) {
        this.selectedObjects = selectedObjects;
    }


    public ObjectType getObjectType()
    {
        return this.objectType;
    }
    /**
     * A type that is not in the list falls back to the first listed type; with an empty list the
     * current type is kept. For example, the list [NET, PORT] with PBLOCK gives NET.
     */
    public void setObjectType(ObjectType type)
    {
        if (selectedObjects.contains(type)) {
            this.objectType = type;
        }
        else if (!selectedObjects.isEmpty()) {
            this.objectType = (ObjectType)this.selectedObjects.get(0);
        }
    }

    protected ObjectSelection createDialog()
    {
        // True only for a one-entry list whose current type is PATH_GROUP; in that case objectType
        // must be non-null or equals throws.
        boolean rootOnly = (selectedObjects.size() == 1) &&
                (objectType.equals(ObjectType.PATH_GROUP));

        ObjectSelection dlg = new ObjectSelection(
                SwingUtils.getTopLevelWindow(this),
                view, selectedObjects, objectType, singleMode, m_title, helpText, infoResource, rootOnly);

        // Buttons are wired only for modeless dialogs. In single mode OK commits. Otherwise OK and
        // Set both commit, and Append calls commitAppend.
        if (dlg.getModalityType().equals(Dialog.ModalityType.MODELESS)) {
            if (singleMode) {
                dlg.getOkButton().addActionListener(new OkActionListener(this));
                dlg.processReplyButtonsPreferredSize(Arrays.asList(new AbstractButton[]{
                        dlg.getOkButton()}));
            } else {
                dlg.getOkButton().addActionListener(new ConfirmActionListener(this));
                dlg.getYesButton().setText("Set", PAResourceEtoH.GetObjectsPanel_SET);
                dlg.getYesButton().addActionListener(new SetActionListener(this));
                dlg.getNoButton().setText("Append", PAResourceEtoH.GetObjectsPanel_APPEND);
                dlg.getNoButton().addActionListener(new AppendActionListener(this));
                dlg.processReplyButtonsPreferredSize(Arrays.asList(new AbstractButton[]{
                        dlg.getOkButton(),
                        dlg.getYesButton(),
                        dlg.getNoButton()}));
            }
        }
        return dlg;
    }

    public void commitSelection()
    {
        // resetText runs before onAfterSelect, so the listener sees its result.
        resetText();

        if (m_listener != null) {
            m_listener.onAfterSelect(this);
        }
    }

    public void commitAppend()
    {
        // appendItem runs before the listener is notified, as in commitSelection.
        appendItem();

        if(m_listener != null)
            m_listener.onAfterSelect(this);
    }


    @Override
    protected boolean isSelectionChanged()
    {
        ObjectSelection dialog = getDialog();
        dialog.showDialog(15, 15);

        // A modeless dialog reports through its button listeners, so false is returned here to
        // avoid a second commit.
        if (dialog.getModalityType().equals(Dialog.ModalityType.MODELESS)) {
            return false;
        }
        if (dialog.isOK()) {
            return true;
        }
        return false;
    }

    @Override
    public String getItemText()
    {
        // Stays empty until the dialog has been created.
        String text = "";
        if (selectionDialog != null) {
            if (useSummary) {
                text = selectionDialog.getSelectedCommand();

                // Adds brackets unless the text already starts and ends with them. For example, "a
                // b" becomes "[a b]" and "[a b" becomes "[a b]". "a b]" becomes "[a b]]", because
                // the closing bracket is added whenever the opening one is missing.
                if (Strings.isValid(text)) {
                    StringBuilder builder = new StringBuilder();
                    boolean startBrace = text.startsWith("[");
                    boolean endBrace = text.endsWith("]");

                    if (!startBrace) {
                        builder.append("[");
                    }

                    builder.append(text);

                    if (!startBrace || !endBrace) {
                        builder.append("]");
                    }

                    text = builder.toString();
                }
            } else {
                text = selectionDialog.getAllSelectedText();
            }
        }
        return text;
    }

    /**
     * Surrounding whitespace is trimmed off the typed text.
     */
    public String getEnteredText()
    {
        return getTextField().getText().trim();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_browseButton) {
            // Unless a modeless dialog is open, wait for a running background task
            if (((dialog != null) &&
                    (dialog.getModalityType().equals(Dialog.ModalityType.MODELESS))) ||
                    (!PlanAhead.sharedInstance().getMainWindow(design.getProject()).getActiveProjectTab().checkBackgroundProgressBar())) {
                // The listener hooks run only when browsing goes ahead; a modal OK then commits
                // here.
                if (m_listener != null) {
                    m_listener.onBeforeSelect(this);
                }
                if (isSelectionChanged())
                    commitSelection();
            }
        }
    }

    @Override
    public void cleanup() {
        // Clearing the dialog lets a later getDialog build a fresh one from the current list and
        // type.
        if (selectionDialog != null) {
            selectionDialog.cleanup();
            selectionDialog = null;
        }
        super.cleanup();
    }
}
