package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import ui.data.coregen.IpDataSummary;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.jmodel.CoeFile;
import ui.jmodel.CoeValidator;
import ui.jmodel.LicenseProvider;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

/**
 * GUI component to support the editing/choosing of a COE file.
 * It is a text field laid out as:
 * [Label] [TextField] [Browse][Edit]
 * Clicking on the "Edit" Button brings up a CoeFileDialog.
 */
public class CoeFileWidget extends JTextField implements ActionListener, FocusListener, ParamFieldHost {
	XPG_JModel jModel;
	XPG_GuiParam guiParam;
	private JLabel _label;
	private JButton browseButton;
	private JButton editButton;
	private Border border;
	public CoeFileWidget(XPG_JModel jModel, XPG_GuiParam guiParam)
	{
		this.jModel = jModel;
		this.guiParam = guiParam;
		initialize();
		border = getBorder();
		// initialize must run first, because refreshView sets the visibility of the label and
		// buttons it creates.
		this.afterUpdate(jModel);
		this.jModel.addListener(this);

		KeyListener kl = new CoeFileKeyListener(this);
		this.addKeyListener(kl);
	}

	protected XPG_GuiParam getGuiParam() {
		return guiParam;
	}

	public JLabel getLabel() {
		return this._label;
	}

	public JButton getBrowseButton() {
		return this.browseButton;
	}

	public JButton getEditButton() {
		return this.editButton;
	}

	protected void initialize() {
		//get the displayName of the parameter definition
		//if the displayname is not defined, then use the parameter name
		ParamDef p = getGuiParam().getXMLParam();

		String labelText = p.getDisplayName();

		// Falls back to the parameter name when no display name is set.
		if(labelText == null || labelText.length() == 0){
			labelText = p.getName();
		}

		_label = new HLabel(labelText + ":", (HResource)null);
		_label.setLabelFor(this);
		String fn = getName();
		String df = getDefaultText();
		// The component name gets the parameter name appended in parentheses, but only when both
		// are valid strings.
		if (Strings.isValid(fn)) {
			if (Strings.isValid(df)) {
				fn += " (" + df + ")";
				setName(fn);
			}
		}

		if (p.getCurrentValue().length() > 0) {
			setText(p.getCurrentValue());
		}

		browseButton = new ResourceButton2((Icon)null, "Browse", PaResourceKeysTtoZ.XPG_CoeFileWidgdet_BROWSE);
		browseButton.setIcon(HIcon.OPEN.getIcon());
		browseButton.setMaximumSize(browseButton.getPreferredSize());
		browseButton.addActionListener(this);

		editButton = new ResourceButton2((Icon)null, "Edit", PaResourceKeysTtoZ.XPG_CoeFileWidgdet_EDIT);
		editButton.setIcon(HIcon.TEXT_EDITOR_OPTIONS.getIcon());
		editButton.setMaximumSize(editButton.getPreferredSize());
		editButton.addActionListener(this);

		addFocusListener(this);
	}

	public void setDisplayPath(String absPath) {
		// The value goes through toAbsolutePath, so the field always shows an absolute path even
		// though the local name says relative.
		String relPath = toAbsolutePath(absPath);
		setText(relPath);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource().equals(this)) {
			commitText();
		}
		else if (ae.getSource().equals(browseButton)) {
			BlockDialog blockDialog=null;

			if(jModel.getDialog() instanceof BlockDialog)
			{
				blockDialog = (BlockDialog)jModel.getDialog();
			}
			// blockDialog stays null unless the model dialog is a BlockDialog, and
			// then no start location is passed to the chooser.
			String filename = FileChooserDialogs.chooseFile(blockDialog, "Choose COE file", GuiParamHelper.getInstances(), false,blockDialog != null ? blockDialog.getIpLocation() : null ,false);
			if (filename != null) {
				setDisplayPath(filename);
				storeValue();
				updateValidationStyle();
			}
		}
		else if (ae.getSource().equals(editButton)) {

			String fn = getText();

			String fullFileName = toAbsolutePath(fn);

			BlockDialog blockDialog=null;
			String helpUrl = null;

			if(jModel.getDialog() instanceof BlockDialog)
			{
				blockDialog = (BlockDialog)jModel.getDialog();
				if (blockDialog.getCoreInstance().getIPData() != null) {
					IpDataSummary ipds = new IpDataSummary(blockDialog.getCoreInstance().getIPData());
					if (ipds.hasDataSheet() == true) {
						helpUrl = ipds.getDatasheetPath();
					} else if (ipds.hasProductGuide() == true) {
						helpUrl = ipds.getProductGuide();
					}
				}
			}

			File file = null;

			//check if the file exists and can be read from, otherwise create a new one
			file = new File(fullFileName);

			// An empty field, or a path that cannot be read, sends the user through createCoeFile,
			// which may create an empty file or return null when cancelled.
			if (fn.length() < 1
					|| !HFileUtils.existsAndReadable(HFileUtils.getCanonicalPath(file))) {
				file = createCoeFile(blockDialog);

				//if still no file name, return
				if (file == null) {
					return;
				}
			}

			CoeFile cFile = CoeValidator.loadCOEFile(file.getAbsolutePath());

			if (cFile == null) {
				MessageDialogs.showMessageDialog(jModel.getDialog(),file.getName()+" is not a valid COE File\n"+CoeValidator.getLastError(),"Invalid COE File",JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			CoeFileDialog cfd = null;

			// A file that is not writable opens with Save disabled, so the user has to use Save
			// As.
			if (HFileUtils.isWritable(file)) {	
				cfd = new CoeFileDialog(this, cFile, file.getAbsolutePath(), jModel,getGuiParam(), helpUrl, true);
			} else {
				cfd = new CoeFileDialog(this, cFile, file.getAbsolutePath(), jModel,getGuiParam(), helpUrl, false);
			}

			//center the COE file dialog over the owner dialog if it fits,
			//otherwise place it relative to the owner dialog

			Point p;
			// The editor is centred over the owner when the owner is larger than 600 by 200, the
			// size showDialog uses. An owner of 800 by 400 gives an offset of 100, 100. Otherwise
			// the editor is placed relative to the owner.
			p = jModel.getDialog().getLocation();
			int top_left_x = (int)p.getX();
			int top_left_y = (int)p.getY();

			Dimension d;
			d = jModel.getDialog().getSize();
			double width   = (int)d.getWidth();
			double height  = (int)d.getHeight();	
			double x=-1,y=-1;
			x = width - (double)600;
			y = height - (double)200;

			if(x > 0 && y > 0 )
			{ 
				top_left_x = top_left_x + (int)(x/(double)2);
				top_left_y = top_left_y + (int)(y/(double)2);
				cfd.setLocation(top_left_x, top_left_y);
			}
			else
			{
				cfd.setLocationRelativeTo(jModel.getDialog());
			}

			cfd.showDialog();

			// The dialog is modal, so this runs after it closes and picks up any new path from
			// Save As.
			fn = cfd.getFilename();

			setDisplayPath(fn);
			storeValue();
			updateValidationStyle();
		}
	}




	private File createCoeFile(BlockDialog blockDlg) {

		File file = null;

		String cn = "No COE file specified. Create/Choose?";

		int choice = MessageDialogs.showYesNoDialog(jModel.getDialog(), cn, "File Not Specified",JOptionPane.YES_NO_OPTION);

		//if the user chooses "NO", do nothing. Return with null file name.
		if ( choice != 0) {
			return null;
		}

		//if the user chooses "YES", bring up the file-save dialog to get a name
		//and create an empty file with that name if it does not exist yet.
		String filename = null;
		// Without a BlockDialog no chooser is shown, filename stays null and the method returns
		// null.
		if(blockDlg != null)
		{
			if(!blockDlg.getIpLocation().isEmpty())
			{
				filename = FileChooserDialogs.chooseFile(blockDlg, "Save location for COE file",GuiParamHelper.getInstances(), false,blockDlg.getIpLocation(), true);
			}
			else
			{
				filename = FileChooserDialogs.chooseFile(blockDlg, "Save location for COE file",GuiParamHelper.getInstances(), false,null, true);
			}
		}

		if (filename != null)
		{
			// The ".coe" extension is added unless the name already ends with it, and the check is
			// case-sensitive.
			if(!filename.matches(".*\\.coe"))
			{
				filename=filename+".coe";
			}
			file = new File(filename);
			if(file.exists()==false)
			{
				try {
					file.createNewFile();
				} catch (IOException e) {
					MessageDialogs.showMessageDialog(jModel.getDialog(),"Could not create file:\n"+HFileUtils.getAbsolutePath(file),"Can't Create File",JOptionPane.INFORMATION_MESSAGE);
					return null;
				}
			}
			setDisplayPath(file.getAbsolutePath());
		}else
		{
			return null;
		}

		return file;

	}

	public String toRelativePath(String abs) 
	{

		File testabs = new File(abs);
		if(testabs.isAbsolute()==true){
			abs = CoeValidator.convertFileToRelative(jModel.getXPGTop().getProjectDir(),abs);	
		}

		return abs;
	}

	public String toAbsolutePath(String rel) {
		File testabs = new File(rel);

		// Relative paths are resolved against the project directory; absolute paths are returned
		// unchanged.
		if(testabs.isAbsolute()==false){
			rel = CoeValidator.convertFileToAbsolute(jModel.getXPGTop().getProjectDir(),rel);	
		}

		return rel;
	}


	@Override
	public void beforeUpdate(XPG_JModel model) {
		ParamDef p = getGuiParam().getXMLParam();
		if(p == null){
			return;
		}
		// The tooltip goes back to the normal text only on the change from error to valid, so the
		// error tooltip is not reset on every model change.
		if(p.isValidState()){
			if (guiParam.isTooltipUpdated()) {
				String newTip = "<html> " + GuiParamHelper.wrapText(this, getGuiParam().getTooltip()) + " </html>";
				this.setToolTipText(newTip);

				guiParam.setTooltipUpdated(false);
			}			
		}else{

			String errMessage = getGuiParam().getErrorMessage();
			if(errMessage != null && errMessage.length() > 0){
				String newTip = "<html> " + GuiParamHelper.wrapText(this, errMessage) + " </html>";
				this.setToolTipText(newTip);
			}

			guiParam.setTooltipUpdated(true);
		}		
	}

	/** Sets (black OK|red  Error) based on associated GUI param validations
	 * Also sets tooltip text based on error or gui param "tooltip"
	 */
	public void updateValidationStyle() 
	{
		ParamDef p = getGuiParam().getXMLParam();
		if(p.isValidState()){

			if (guiParam.isTooltipUpdated()) {
				// The field was previously in error...
				String newTip = "<html> " + GuiParamHelper.wrapText(this, getGuiParam().getTooltip()) + " </html>";
				this.setToolTipText(newTip);

				//Now alert the gui param to the change in status
				guiParam.setTooltipUpdated(false);
			}

			// At present we are always using "0,0,0" for text foreground color = black
			Color textForeground = new Color(0,0,0);
			setForeground(textForeground);

		}else{			
			String errMessage = getGuiParam().getErrorMessage();

			if(errMessage != null && errMessage.length() > 0){
				String newTip = "<html> " + GuiParamHelper.wrapText(this, errMessage) + " </html>";
				this.setToolTipText(newTip);  
			}

			//Now alert the gui param to the change in status
			guiParam.setTooltipUpdated(true);

			setForeground(new Color(255,0,0));
		}
	}

	@Override
	public void afterUpdate(XPG_JModel jModel) {
		ParamDef p = getGuiParam().getXMLParam();			
		if(p == null){
			return;
		}			
		boolean isVisible = getGuiParam().getVisible();

		setVisible(isVisible);
		browseButton.setVisible(isVisible);
		editButton.setVisible(isVisible);
		_label.setVisible(isVisible);			

		if (!isVisible) {
			return;
		}

		if(p.isValidState()){
			setText(p.getCurrentValue());

			// At present we are always using "0,0,0" for text foreground color = black
			Color textForeground = new Color(0,0,0);
			setForeground(textForeground);
		}else{
			String errMessage = getGuiParam().getErrorMessage();

			if(errMessage != null && errMessage.length() > 0){

			}
			setForeground(new Color(255,0,0));

		}

		setEnabled((getGuiParam().getEnabled() && !getGuiParam().getLocked()));
		browseButton.setEnabled((getGuiParam().getEnabled() && !getGuiParam().getLocked()));
		editButton.setEnabled((getGuiParam().getEnabled() && !getGuiParam().getLocked()));
		String labelText = getGuiParam().getDisplayName();
		if(labelText == null || labelText.length() == 0){
			labelText = p.getName();
		}
		_label.setText(labelText);

		GuiParamHelper.disableIfBlockLocked(jModel.getDialog(), (JTextField)this);
		GuiParamHelper.setUpdatedBorder(this, p, border);
	}

	@Override
	public void addLayoutComponents(LayoutRow2 row, boolean growL, boolean growW, boolean rightL,
			String publishedLabel, String publishedSuffix,
			String tooltip) {
		row.addComponent(new LayoutComponent(getLabel(), false, false, rightL? 1 : 0, 0));
		// Always set grow weight to 1 for the text widget
		row.addComponent(new LayoutComponent(this, false, false, 0, 1));

		//put the browse and edit button together
		JPanel bePanel = new JPanel();                     
		bePanel.add(getBrowseButton());
		bePanel.add(getEditButton());
		boolean growButton = (growW || growL);
		row.addComponent(new LayoutComponent(bePanel, growButton, false,0,0));
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (jModel.isCommitOnFocusLost()) {
			commitText();
		}
	}

	/** Moves any new text in the text field to the underlying model behind
	 *   guiParam
	 *   Will not change any values if there has been no change
	 */

	void commitText() {
		ParamDef p = guiParam.getXMLParam();

		String path = getText();
		// A pending value is set only when the text differs from the stored value, so an unchanged
		// field triggers no update.
		if (path.compareTo(p.getCurrentValue()) != 0) {
			//user has changed the content of the display field.
			// set the pending value for the guiParam...
			jModel.getXPGTop().setPendingValue(guiParam.getName(), path);
		}
	}

	private void storeValue() {
		// Unlike commitText, this normalizes the path and sets both the pending value and the
		// committed value.
		String path = LicenseProvider.normalizePath(getText());

		jModel.getXPGTop().setPendingValue(guiParam.getName(),path);	  
		jModel.getXPGTop().setValue(guiParam.getName(), path);
	}

	@Override
	public String getDefaultText() {
		return (getGuiParam() != null) ? getGuiParam().getName() : null;
	}
}
