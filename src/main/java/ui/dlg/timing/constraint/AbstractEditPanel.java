/*
 * Base panel for editing one timing constraint. A subclass supplies the inner editor through
 * createEditor, and this panel frames it with an optional multi-line headline on top and a
 * read-only CommandDialog along the bottom that shows the editor's command text. refreshCommand
 * copies the editor's command string into that box and tells the owning PanelContext whether its
 * reset button should be enabled. Callers read results back through getCommand, which returns the
 * box text, and through getConstraint and getCurrentConstraint, which both come from the editor.
 * cleanup releases the editor and clears it, after which getEditor would build a new one.
 */
package ui.dlg.timing.constraint;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public abstract class AbstractEditPanel extends HPanel {
    protected ViewContext2 context;
    
    /**
     * Created in buildLayout during construction; getEditor also creates it on demand whenever the
     * field is null, for example after cleanup.
     */
    protected AbstractPanel editor;	
    protected CommandDialog commandBox;
    /**
     * Null when built with the one-argument constructor, in which case refreshCommand skips the
     * reset-button update.
     */
    protected PanelContext owner;
    
    public AbstractEditPanel(ViewContext2 context) {
        this(context, null, true);
    }
    
    public AbstractEditPanel(ViewContext2 context, PanelContext owner, boolean failOnInvalid) {
        this.context = context;
        this.owner = owner;
        
        // buildLayout calls the abstract createEditor and getInfoText, so subclass overrides run
        // here, before the subclass's own field initializers; they can rely only on state set
        // before this point, such as context. The third argument decides whether the info-text
        // headline is added.
        this.buildLayout (failOnInvalid);
        // Fills the command box once the editor exists, so the panel opens showing the editor's
        // initial command.
        refreshCommand ();
        
        // set the preferred size, scaled for the display
        this.setPreferredSize(SwingUtils.scaleSize(550, 540));
    }

    //
    // Abstract Methods
    //
    protected abstract String     getInfoText();
    protected abstract HResource  getInfoResource();
    
    /**
     * Called from buildLayout and again from getEditor whenever editor is null.
     */
    protected abstract AbstractPanel  createEditor();
    
    protected abstract JComponent getDefaultFocusComponent();

    /**
     * Hands the selected constraints straight to the editor; EditConstraintDialog.setConstraints
     * calls this so the editor starts from an existing constraint.
     */
    protected void  loadCommand(ArrayList selected) {
        editor.loadCommand(selected);
    }

    /**
     * Obtain the Constraint type 
     */
    public SdcCommand getConstraintType() {
        return getEditor().getCommandType();
    }

    //
    // The KEY method to access the inner editor panel
    //
    public AbstractPanel getEditor() {
        // Because of this lazy creation, getEditor returns null only if createEditor itself does.
        if (editor == null) {
            editor = createEditor();
        }

        return editor;
    }
    
    private void  buildLayout(boolean hasHeader) {
        MultilineLabel headline = null;

        if (hasHeader) {
            headline = new MultilineLabel(getInfoText());
        }

        editor   = createEditor();
        commandBox = new CommandDialog();
        // The box only displays the generated command; the user changes the form above it, not
        // this text.
        commandBox.setReadOnly(true);

        setLayout(new BorderLayout(6, 6));
        setBorder(null);

        if (headline != null) {
            add(headline, BorderLayout.NORTH);
        }

        // createEditorPanel adds the editor field, so this call must come after createEditor
        // above.
        add(createEditorPanel(), BorderLayout.CENTER);

        // the read-only command box goes along the bottom
        JPanel commandProperty = new JPanel();
        commandProperty.setLayout(new BorderLayout(0, 0));
        commandProperty.setBorder(null);
        commandProperty.add(commandBox, BorderLayout.NORTH);

        add(commandProperty, BorderLayout.SOUTH);
    }
    
    /*
     * Restore values to their defaults
     */
	public void resetEditor() {
		editor.resetForm();
		// Re-reads the command after the reset so the box text and the reset-button state match
		// the default form.
		refreshCommand();
	}

	public boolean isAtDefaults() {
		return editor.isDefaultState();
	}
    
	
    protected JPanel  createEditorPanel() {
        JPanel  p = new JPanel(new BorderLayout());

        p.add(Box.createVerticalStrut(6), BorderLayout.NORTH);
        p.add(editor, BorderLayout.CENTER);

        return p;
    }

    public void  refreshCommand() {
    	String command = null;
    	
        AbstractPanel cp = getEditor();

        if (cp != null) {
            command = cp.getCommandString();
        }

        // A null command leaves the previous box text in place rather than clearing it.
        if (command != null) {
            commandBox.setCommand(command);
        }
        
        // Update the reset button state
        if (owner!=null) {
            // Disables reset while the form is already at its defaults, for example right after
            // resetEditor.
            owner.setResetEnabled(!isAtDefaults());
        }
    }

	public BaseConstraint getConstraint() {
		BaseConstraint bc = null;

        AbstractPanel cp = getEditor();

        // Builds a constraint with the editor's createCommand, whereas getCurrentConstraint below
        // uses the editor's getCommand; both return null only when createEditor returned null.
        if (cp != null) 
			bc = cp.createCommand();
		
		return bc;
	}

	public String getCommand() {
		// Returns the text that refreshCommand last copied from the editor; PanelContext validates
		// and applies this string.
		return commandBox.getCommand();
	}

    public BaseConstraint getCurrentConstraint() {
        BaseConstraint bc = null;
        AbstractPanel cp = getEditor();

        if (cp != null) {
            bc = cp.getCommand();
        }
        
        return bc;
    }

	@Override
	public void cleanup() {
		if (editor != null) {
			editor.cleanup();
			// Clearing the field lets getEditor build a new editor if the panel is used again.
			editor = null;
		}
		
		super.cleanup();
	}

}
