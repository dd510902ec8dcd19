/*
 * A text-field widget for a COE-file parameter: it shows the file path, a label, and Browse and
 * Edit buttons, and writes the chosen path back into the HACGCJModel. Browse picks an existing
 * file. Edit resolves the path against the project directory, creates a file when none is
 * readable, loads it with CoeValidator and opens a CoeFileDialog2 over the model's dialog, then
 * reads the final path back once the modal dialog closes. Typed text is committed on Enter, on the
 * field's action, or on focus loss while the model is in its initial state. The model calls
 * onModelAdded and onModelRemoved to refresh visibility, enabled state, colour and tooltip, and
 * addTo places the parts in a layout row.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.jmodel.CoeFile;
import ui.jmodel.CoeValidator;

public class CoeFileWidget2 extends JTextField implements ActionListener, FocusListener, ParamWidgetHost {
	HACGCJModel model;
	HACGCGuiParam guiParam;
	private JLabel _label;
	private JButton browseButton;
	private JButton editButton;
	private Border defaultBorder;

	/**
	 * initialize must run before onModelAdded, which uses the label and buttons that initialize
	 * creates. The border is captured after initialize so that setParamBorder can restore it.
	 */
	public CoeFileWidget2(HACGCJModel model, HACGCGuiParam guiParam) {
		super();
		this.model = model;
		this.guiParam = guiParam;
		initialize();
		defaultBorder = getBorder();
		onModelAdded(model);
		this.model.addListener(this);
		addKeyListener(new EnterKeyListener(this));
	}

	protected HACGCGuiParam getGuiParam() {
		return guiParam;
	}

	public JLabel getLabel() {
		return _label;
	}

	public JButton getBrowseButton() {
		return browseButton;
	}

	public JButton getEditButton() {
		return editButton;
	}

	/**
	 * The label uses the parameter's display name, falling back to its name when the display name
	 * is null or empty. The component name gets the parameter name appended in parentheses when
	 * both are valid, and the field starts with the current value only when that value is
	 * non-empty.
	 */
	protected void initialize() {
		Parameter j = getGuiParam().getXMLParam();
		String label = j.getDisplayName();
		if (label == null || label.length() == 0)
			label = j.getName();
		_label = new HLabel(label + ":", (HResource) null);
		_label.setLabelFor(this);

		String name = getName();
		if (Strings.isValid(name) && Strings.isValid(getDefaultText()))
			setName(name + " (" + getDefaultText() + ")");

		if (j.getCurrentValue().length() > 0)
			setText(j.getCurrentValue());

		browseButton = new ResourceButton2("Browse", PAResourceEtoH.HACGCCoeFileWidget_BROWSE);
		browseButton.setIcon((HIcon.OPEN.getIcon()));
		browseButton.setMaximumSize(browseButton.getPreferredSize());
		browseButton.addActionListener(this);

		editButton = new ResourceButton2("Edit", PAResourceEtoH.HACGCCoeFileWidget_EDIT);
		editButton.setIcon((HIcon.TEXT_EDITOR_OPTIONS.getIcon()));
		editButton.setMaximumSize(editButton.getPreferredSize());
		editButton.addActionListener(this);

		addFocusListener(this);
	}

	/**
	 * Relative paths are resolved against the project directory before display, so the field shows
	 * an absolute path.
	 */
	public void setDisplayedPath(String path) {
		path = toAbsolutePath(path);
		setText(path);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The field's own action event fires on Enter.
		if (e.getSource().equals(this)) {
			commitText();
		} else if (e.getSource().equals(browseButton)) {
			// The chooser is parented to the model's dialog and starts at its IP location only
			// when that dialog is a BlockDialog.
			BlockDialog customizerDialog = null;
			if (model.getDialog() instanceof BlockDialog) {
				customizerDialog = (BlockDialog) model.getDialog();
			}

			// When the model's dialog is not a BlockDialog, customizerDialog is null, and
			// no IP location is passed.
			String customizerFilename = (FileChooserDialogs
					.chooseFile(customizerDialog, "Choose COE file", GuiParamHelper.getInstances(), false,
					customizerDialog != null ? customizerDialog.getIpLocation() : null, false));

			// A cancelled chooser returns null and leaves the field and the model unchanged.
			if (customizerFilename != null) {
				setDisplayedPath(customizerFilename);
				pushValueToModel();
				refreshStatus();
			}
		} else if (e.getSource().equals(editButton)) {

			String filename = getText();
			String absPath = toAbsolutePath(filename);

			BlockDialog customizerDialog = null;
			String helpURL = null;
			// Help link for the editor: the datasheet path if present, else the product guide,
			// else null, which disables Help.
			if (model.getDialog() instanceof BlockDialog) {
				customizerDialog = (BlockDialog) model.getDialog();
				if ((customizerDialog.getCoreInstance().getIPData() != null)) {
					IpDataSummary ids = new IpDataSummary(customizerDialog.getCoreInstance().getIPData());

					if (ids.hasDataSheet())
						helpURL = ids.getDatasheetPath();
					else if (ids.hasProductGuide())
						helpURL = ids.getProductGuide();
				}
			}

			File coeFile = null;
			File file = new File(absPath);
			// An existing readable file is edited as is. An empty or unreadable path falls to
			// createCoeFile, and declining there ends the edit.
			if (!(filename.length() < 1)) {
				if (HFileUtils.existsAndReadable(HFileUtils.getCanonicalPath(file))) {
					// file exists
					coeFile = file;
				}
			}
			if (coeFile == null) {
				coeFile = createCoeFile(customizerDialog);

				if (coeFile == null)
					return;
				// file path given by FileChooser has precedence over any
				// provided file name
				file = coeFile;
			}

			// A file that CoeValidator cannot parse stops the edit and shows its last error.
			CoeFile coeData = CoeValidator.loadCOEFile(file.getAbsolutePath());

			if (coeData == null) {
				MessageDialogs.showMessageDialog(model.getDialog(),
						file.getName() + " is not a valid COE File\n" + CoeValidator.getLastError(),
						"Invalid COE File", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			String coeText = null;
			CoeFileDialog2 coeEditor;
			// Save in the editor is enabled only when the file is writable.
			if (HFileUtils.isWritable(file))
				coeEditor = new CoeFileDialog2(this, coeData, file.getAbsolutePath(), model,
						getGuiParam(), helpURL, true);
			else
				coeEditor = new CoeFileDialog2(this, coeData, file.getAbsolutePath(), model,
						getGuiParam(), helpURL, false);

			// Centres the 600 by 200 editor over the model's dialog. A 1000 by 600 dialog at (100,
			// 50) leaves 400 spare each way, so the editor goes to (300, 250). When either spare
			// length is not positive, placement falls back to setLocationRelativeTo.
			Point topLeft = model.getDialog().getLocation();
			int topLeftX = (int) topLeft.getX();
			int topLeftY = (int) topLeft.getY();
			double parentDialogWidth = (int) model.getDialog().getSize().getWidth();
			double parentDialogHeight = (int) model.getDialog().getSize().getHeight();

			double desiredLeftHorDiff = parentDialogWidth - 600;
			double desiredTopVerDiff = parentDialogHeight - 200;

			if (desiredLeftHorDiff > 0 && desiredTopVerDiff > 0)
				coeEditor.setLocation(topLeftX + (int) (desiredLeftHorDiff / 2),
						topLeftY + (int) (desiredTopVerDiff / 2));
			// If we place a bigger dialog over the smaller one, above
			// calculation will become -ve. Set based on owner dialog
			else {

				coeEditor.setLocationRelativeTo(model.getDialog());
			}
			// Blocks until the modal editor is hidden. The editor's path, which Save As may have
			// changed, then becomes the parameter value.
			coeEditor.showDialog();

			setDisplayedPath(coeEditor.getFilename());
			pushValueToModel();
			refreshStatus();
		}
	}

	/**
	 * Asks whether to create or choose a file; No returns null. A chooser is shown only when the
	 * model's dialog is a BlockDialog, starting at its IP location if that is non-empty; otherwise
	 * filename stays null and null is returned. A path without the .coe ending gets it appended,
	 * so mem becomes mem.coe, and a missing file is created empty and shown in the field.
	 */
	private File createCoeFile(BlockDialog customizerDialog) {
		int ret = MessageDialogs.showYesNoDialog(model.getDialog(), "No COE file specified. Create/Choose?",
				"File Not Specified", JOptionPane.YES_NO_OPTION);
		if (ret != JOptionPane.YES_OPTION) {
			return null;
		}

		String filename = null;
		if (customizerDialog != null) {
			if (!customizerDialog.getIpLocation().isEmpty())
				filename = FileChooserDialogs
						.chooseFile(customizerDialog, "Save location for COE file",
						GuiParamHelper.getInstances(), false,
						customizerDialog.getIpLocation(), true);
			else
				filename = FileChooserDialogs
						.chooseFile(customizerDialog, "Save location for COE file",
						GuiParamHelper.getInstances(), false, null, true);
		}

		File newCoeFile = null;
		if (filename != null) {
			// ensure the right extension
			if (!filename.matches(".*\\.coe"))
				filename += ".coe";

			newCoeFile = new File(filename);
			if (!newCoeFile.exists()) {
				try {
					newCoeFile.createNewFile();
				} catch (IOException ioe) {
					MessageDialogs
							.showMessageDialog(model.getDialog(),
							"Could not create file:\n" + HFileUtils.getAbsolutePath(newCoeFile),
							"Can't Create File",
							JOptionPane.INFORMATION_MESSAGE);
					return null;
				}
			}
			setDisplayedPath(newCoeFile.getAbsolutePath());
		}

		return newCoeFile;
	}

	/**
	 * Absolute paths are rewritten relative to the customizer's project directory; relative paths
	 * are returned unchanged.
	 */
	public String toRelativePath(String absolutePath) {
		File optFile = new File(absolutePath);

		if (optFile.isAbsolute()) {
			absolutePath = CoeValidator.convertFileToRelative(model.getCustomizer().getProjectDirectory(),
					absolutePath);
		}

		return absolutePath;
	}

	/**
	 * Relative paths are resolved against the customizer's project directory; absolute paths are
	 * returned unchanged.
	 */
	public String toAbsolutePath(String relativePath) {
		File optFile = new File(relativePath);

		if (!optFile.isAbsolute()) {
			relativePath = CoeValidator.convertFileToAbsolute(model.getCustomizer().getProjectDirectory(),
					relativePath);
		}

		return relativePath;
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {
		Parameter j = getGuiParam().getXMLParam();

		if (j != null) {
			if (j.isValidState()) {
				if (guiParam.isTooltipUpdated()) {
					setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getGuiParam().getTooltip())
							+ " </html>");

					guiParam.setTooltipUpdated(false);
				}
			} else {
				String errorMessage = j.getComponent().getStringErrorMessage(j);
				if (errorMessage != null && errorMessage.length() > 0) {
					setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, errorMessage) + " </html>");
				}

				guiParam.setTooltipUpdated(true);
			}
		}
	}

	/**
	 * Same tooltip handling as onModelRemoved, plus black text for a valid parameter and red text
	 * for an invalid one.
	 */
	public void refreshStatus() {
		Parameter j = getGuiParam().getXMLParam();

		if (j.isValidState()) {
			if (guiParam.isTooltipUpdated()) {
				setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getGuiParam().getTooltip())
						+ " </html>");

				guiParam.setTooltipUpdated(false);
			}

			setForeground(new Color(0, 0, 0));
		} else {
			String errorMessage = j.getComponent().getStringErrorMessage(j);
			if (errorMessage != null && errorMessage.length() > 0) {
				setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, errorMessage) + " </html>");
			}

			guiParam.setTooltipUpdated(true);
			setForeground(new Color(255, 0, 0));
		}
	}

	@Override
	public void onModelAdded(HACGCJModel model) {
		Parameter j = getGuiParam().getXMLParam();

		if (j != null) {
			boolean visible = getGuiParam().getVisible();

			this.setVisible(visible);
			browseButton.setVisible(visible);
			_label.setVisible(visible);
			editButton.setVisible(visible);

			if (!visible)
				return;

			if (j.isValidState()) {
				setText(j.getCurrentValue());
				setForeground(new Color(0, 0, 0));
			} else {
				String errorMessage = j.getComponent().getStringErrorMessage(j);
				if (errorMessage != null && errorMessage.length() > 0) {
				}

				setForeground(new Color(255, 0, 0));
			}

			this.setEnabled(getGuiParam().getEnabled() && !getGuiParam().getLocked());
			browseButton.setEnabled(getGuiParam().getEnabled() && !getGuiParam().getLocked());
			editButton.setEnabled(getGuiParam().getEnabled() && !getGuiParam().getLocked());

			String label = getGuiParam().getDisplayName();
			if (label == null || label.length() == 0)
				label = j.getName();
			_label.setText(label);

			GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
			TextWrapUtil.setParamBorder(this, guiParam, defaultBorder);
		}
	}

	@Override
	public void addTo(LayoutRow row, boolean retainLabel, boolean freezeLabel, boolean wrapText, String leftInset,
			String topInset, String rightInset) {
		row.addCell(new LayoutComponent(getLabel(), false, false, wrapText ? 1 : 0, SwingConstants.CENTER));
		row.addCell(new LayoutComponent(this, false, false, 0, SwingConstants.TOP));

		JPanel buttons = new JPanel();
		buttons.add(getBrowseButton());
		buttons.add(getEditButton());

		boolean freezeButtons = freezeLabel || retainLabel;
		row.addCell(new LayoutComponent(buttons, freezeButtons, false, 0, SwingConstants.CENTER));
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Focus loss commits text only while the model reports its initial state; otherwise Enter
		// or the field action must commit it.
		if (model.isInitial()) {
			commitText();
		}

	}

	/**
	 * Applies the typed text silently, and only when it differs from the parameter's current
	 * value, so repeated Enter presses do not reapply it.
	 */
	final void commitText() {

		Parameter j = guiParam.getXMLParam();

		if (getText().compareTo(j.getCurrentValue()) != 0) {
			model.applyStringPairSilently(guiParam.getName(), getText());
		}
	}

	private void pushValueToModel() {
		// Browse and Edit go through here, converting the text with getOSFilePath; typed text goes
		// through commitText instead.
		String path = CustomizerUtils.getOSFilePath(getText());
		model.applyStringPairFlags(true, guiParam.getName(), path, true);
	} // pushValueToModel

	@Override
	public String getDefaultText() {
		return getGuiParam() != null ? getGuiParam().getName() : null;
	}
}
