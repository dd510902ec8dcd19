/*
 * Dialog for defining a custom command's arguments. It loads a given ArgumentList into an
 * ArgsPanel, where the user edits it, and returns the result through getArgList.
 * createActionContent builds the panel, and init expects argsPanel to exist once super.init()
 * returns, because it then copies the supplied arguments into the panel's model and refreshes it.
 * The reply area gets an extra Reference button that opens help for the command. Closing the
 * window is routed to the Cancel button.
 */
package ui.dlg.cmdargs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.customcmd.ArgumentList;
import ui.frmwork.customcmd.CommandArgument;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;

class CommandArgsDialog extends AbstractInfoDialog {

	private static final String TITLE = "Define Command Arguments";

	/**
	 * Read by ReferenceActionListener to choose the help shown, and included in the info text.
	 */
	final String commandName;
	private ResourceButton2 referenceButton;
	/**
	 * Only the list passed in: the model holds its own list of the same CommandArgument objects.
	 * Field edits therefore change these objects, while additions, removals and reordering affect
	 * only the model's list.
	 */
	private ArgumentList args;
	private ArgsPanel argsPanel;

	/**
	 * Create command arguments dialog
	 * 
	 * @param owner owner dialog
	 * @param args argument list
	 * @param commandName command name
	 */
	public CommandArgsDialog(Dialog  owner, ArgumentList args, String commandName) {
		super(owner, TITLE);
		this.args = args;

		this.commandName = commandName;
		init();
	}
	/**
	 * Get argument list
	 * 
	 * @return ArgumentList;
	 */
	public ArgumentList getArgList() {
		// Returns the model's own list, not the one passed to the constructor.
		return argsPanel.getModel2().getArgs();
	}

	
	@Override
	protected void addReplyPanelButtons(JPanel replyPanel) {
		// The inherited buttons go into a nested panel in the centre, leaving the west side for
		// the Reference button.
		JPanel extPanel = new JPanel();
		configureReplyPanelLayout(extPanel);
		super.addReplyPanelButtons(extPanel);

		replyPanel.setLayout(new BorderLayout());
		referenceButton = new ResourceButton2("Reference", RdiResource.CmdLineArgsDialog_REFERENCE);

		referenceButton.setActionCommand("reference");
		referenceButton.addActionListener(new ReferenceActionListener(this));
		JPanel referencePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		referencePanel.add(referenceButton);
		replyPanel.add(referencePanel, BorderLayout.WEST);
		replyPanel.add(extPanel, BorderLayout.CENTER);
	}

	@Override
	protected JComponent getDefaultFocusComponent() {
		return m_okButton;
	}

	@Override
	protected void init() {
		super.init();
		addWindowListener(new DialogCloseAdapter(this));
		// The window is not closed directly; DialogCloseAdapter turns the close request into a
		// Cancel click.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setAutoProcessEscapeEvent(false);
		setAutoProcessEnterEvent(false);

		if (args != null) {
			// addArg drops repeated names, so only the first argument with a given name is loaded.
			for (CommandArgument arg : (Collection<CommandArgument>) args.getArgCollection())
				argsPanel.getModel2().addArg(arg);
		}

		argsPanel.getModel2().fireTableDataChanged();
		argsPanel.updateButtons();

	}
	@Override	
	public void onEscape() {
		// While the name popup is open, ESC only clears the adding flag. While the table has
		// focus, ESC does not cancel the dialog.
		if (argsPanel.isAdding())
			argsPanel.setAdding(false);
		else if (!(getFocusOwner() instanceof ExtendedTable)) {
		 
			super.onCancel();
		}
	}
	@Override
	public void onOK() {
		 
		super.onOK();
	}

	@Override
	protected String getInfoText() {
		StringBuilder ret = new StringBuilder("Configure command line arguments for '");
		ret.append(commandName);
		ret.append("' command.\n");
		ret.append("Blank default values signify no default value. ");
		ret.append("Empty default values must be specified with \"\".");
		return ret.toString();
	}

	@Override
	protected HResource getInfoResource() {
		String description = "Configure command line arguments for this command. Blank default values signify no default value.";
		return RdiResource.CmdLineArgsDialog_CONFIGURE_COMMAND_LINE_ARGUMENTS;
	}

	@Override
	protected Component createActionContent() {
		JPanel content = getJPanel();
		content.add(createArgsPanel(), BorderLayout.CENTER);
		return content;
	}

	protected Component createArgsPanel() {
		argsPanel = new ArgsPanel();
		argsPanel.setPreferredSize(SwingUtils.scaleSize(new Dimension(530,170)));
		return argsPanel;
	}
}
