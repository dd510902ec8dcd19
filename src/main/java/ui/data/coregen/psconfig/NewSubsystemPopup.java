/*
 * Movable popup for naming a new subsystem: a text field fills the center and a note label sits at
 * the bottom. The field is the popup's default focus component. init builds these parts and
 * attaches a NewSubsystemKeyListener to the field. Callers read the typed name through
 * getSubsystemName or through the field itself. Framework events of type 7 make the popup request
 * focus.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.shortcut.HShortcutManager;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

public class NewSubsystemPopup extends JidePopup implements FrameworkEventListener
{
	private ResourceTextField subsystemNameField;
	private JLabel            noteLabel;

	public NewSubsystemPopup()
	{
		super();
		init();
		this.setMovable(true);
		this.setBackToOriginalInsets(new Insets(0,0,0,0));
		init();
		
	}
	
	void init()
	{
		
		this.setBorder(SwingUtils.createEmptyBorder(0,0,0,0));
		this.setLayout(new BorderLayout(2,2));
		this.setFocusable(true);
		String placeHolder = "Add new Subsystem name here and press ENTER.";
		subsystemNameField = new ResourceTextField("",PAResourceKey2.PSSXMPUNewSubsystemPopup_ADD_NEW_SUBSYSTEM_NAME_HERE_AND_PRESS);
		this.setDefaultFocusComponent(subsystemNameField);
		PlaceholderLabel label = new PlaceholderLabel(placeHolder,subsystemNameField,PAResourceKey2.PSSXMPUNewSubsystemPopup_ADD_NEW_SUBSYSTEM_NAME_HERE_AND_PRESS);
		label.setAlpha(128);
		add(subsystemNameField,BorderLayout.CENTER);
		String noteText = "Enter new subsystem name and press ENTER, ESC to cancel";
		String note = "NOTE: Add Masters and Memory segments using RIGHT CLICK menu on any subsystem or its child nodes.";
		// The project setting picks the note: when enabled, an HTML note about adding masters and
		// memory segments with the right-click menu; otherwise a plain ENTER/ESC instruction.
		if (ProjectSettings.isEnableIpiPr824820()) {
			note = "<html><b>NOTE: </b>Add Masters and Memory segments using RIGHT CLICK menu<br>on any subsystem or its child nodes.</html>";
			HShortcutManager sm = HShortcutManager.sharedInstance();
			HLabel lb = new HLabel(note,PAResourceKey2.PSSXMPUNewSubsystemPopup_NOTE_ADD_MASTERS_AND_MEMORY_SEGMENTS);
			noteLabel = lb;
		} else {
			noteLabel  = new HLabel(noteText,PAResourceKey2.PSSXMPUNewSubsystemPopup_ENTER_NEW_SUBSYSTEM_NAME_AND_PRESS_ENTER);
		}
		add(noteLabel,BorderLayout.PAGE_END);
		subsystemNameField.addKeyListener(new NewSubsystemKeyListener(this));
	}


	@Override
	public void handleEvent(FrameworkEvent e) {
		// For events of type 7, focus is requested through invokeLater, so it runs after the
		// events already queued on the Swing event thread.
		if (e.getType() == 7)
			SwingUtilities.invokeLater( () -> this.requestFocusInWindow());

		
	}

	/**
	 * Returns the field's text as typed, without trimming, so it can be empty.
	 */
	public String getSubsystemName() {
		return subsystemNameField.getText();
	}

	public JTextField getTextField() {
		return subsystemNameField;
	}

	

}
