/*
 * Text field for a comma-separated list of directories, with a label and a Browse button. The
 * constructor builds the widgets, syncs them once with onModelAdded, and then registers for model
 * callbacks. Text reaches the model through commitText, on Enter or on focus loss while the model
 * is initial, or through commitDirectories after Browse. Both then replace the text with the
 * actual path in SystemView mode. onModelAdded, onModelRemoved and updateColors keep visibility,
 * enablement, text color and tooltips in line with the parameter's valid state.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;

public class PathParamField extends JTextField implements ActionListener, FocusListener, ParamWidgetHost
{
	HACGCJModel model;
	HACGCGuiParam param;
	private JLabel _label;
	private JButton browseButton;
	private Border defaultBorder;

	public PathParamField(HACGCJModel model, HACGCGuiParam param)
	{
		this.model = model;
		this.param = param;

		initialize();
		
		// Captured before onModelAdded runs, because onModelAdded passes it to setParamBorder.
		defaultBorder = getBorder();
		
		onModelAdded(model);
		this.model.addListener(this);
		
		this.addKeyListener(new PathEnterKeyListener(this));
	}
	
	protected HACGCGuiParam getParam() {
		return this.param;
	}
	
	public JLabel getLabel()
	{
		return this._label;
	}

	public JButton getBrowseButton() {
		return browseButton;
	}
	
	protected void initialize()
	{
		Parameter parameter = this.getParam().getXMLParam();

		String labelVal = parameter.getDisplayName();
		if (labelVal == null || labelVal.length() == 0)
			labelVal = parameter.getName(); 
		
		_label = new HLabel(labelVal + ":", (HResource)null);
		
		_label.setLabelFor(this);
		
		final String name = getName();
		if (Strings.isValid(name) && Strings.isValid(getDefaultText())) {
			this.setName(name + " (" + getDefaultText() + ")");
		}

		// An empty stored value leaves the field text as it is.
		if (parameter.getCurrentValue().length() > 0)
			this.setText(parameter.getCurrentValue());

		browseButton =  
			new ResourceButton2("Browse",PAResourceEtoH.HACGCCoeDirWidget_BROWSE);
		browseButton.setIcon(HIcon.OPEN.getIcon());
		browseButton.setMaximumSize(browseButton.getPreferredSize());
		
		browseButton.addActionListener(this);
		this.addFocusListener(this);
	}

	/**
	 * Browse appends each chosen folder, followed by a comma, to the existing text, adding a
	 * separator first if needed. Existing "a" plus chosen b and c gives "a,b,c,". A null result
	 * from the chooser changes nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource().equals(this))
		{
			 commitText();
		}
		else if (e.getSource().equals(browseButton))
		{
			BlockDialog parent = null;
			// Use the CoreGen dialog as a parent
			if (model.getDialog() instanceof BlockDialog)
				parent = (BlockDialog)model.getDialog();
			
			final String[] directories = 
				FileChooserDialogs.chooseFolders((Component) parent, "Choose directories",
						(String[])null);

			StringBuilder buf;

			if (directories != null)
			{
				buf = new StringBuilder();

				for (String entry : directories)
					buf.append(entry).append(',');

				String existing = this.getText() != null ? this.getText() : "";
				if (existing.length() > 0 && !existing.endsWith(","))
					existing = existing + ",";
				this.setText(existing + buf.toString());
  			this.commitDirectories();
  			this.updateColors();
			}
		}
	}

	/**
	 * Same tooltip handling as updateColors, but the text color is left alone. isTooltipUpdated
	 * marks an error tooltip and is cleared once the normal tooltip is restored.
	 */
	@Override
	public void onModelRemoved(HACGCJModel model) 
	{
		Parameter parameter = this.getParam().getXMLParam();

		if (parameter != null)
		{
			if (parameter.isValidState())
			{
				if (param.isTooltipUpdated()) {
					this
							.setToolTipText("<html> "
									+ TextWrapUtil.wrapHtml(this,
											this.getParam().getTooltip()) + " </html>");

					param.setTooltipUpdated(false);
				}
			}
			else
			{
				String errorMessage = parameter.getComponent().getStringErrorMessage(parameter);
				if (errorMessage != null && errorMessage.length() > 0)
				{
					this.setToolTipText("<html> " + 
							TextWrapUtil.wrapHtml(this,errorMessage) + " </html>");
				}
				param.setTooltipUpdated(true);
			}
		}
	}

	/**
	 * Runs after Browse commits. A valid parameter gets black text and its normal tooltip; an
	 * invalid one gets red text and its error message.
	 */
	public void updateColors()
	{
		Parameter parameter = this.getParam().getXMLParam();

		if (parameter.isValidState())
		{
			if (param.isTooltipUpdated())
			{
				this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, this.getParam().getTooltip()) + " </html>");
				param.setTooltipUpdated(false);
			}
			this.setForeground(new Color(0x0,0x0,0x0));
		}
		else
		{
			String errorMessage = parameter.getComponent().getStringErrorMessage(parameter);
			if (errorMessage != null && errorMessage.length() > 0)
			{
				this.setToolTipText("<html> " + 
						TextWrapUtil.wrapHtml(this, errorMessage) + " </html>");
			}

			param.setTooltipUpdated(true);

			this.setForeground(new Color(0xff,0x0,0x0));
		}
	}

	/**
	 * Hidden parameters only get their visibility applied. For visible ones, the model value
	 * replaces the text only when it is valid, so invalid text stays in place, shown in red. The
	 * field and Browse button are enabled only when the parameter is enabled and unlocked.
	 */
	@Override
	public void onModelAdded(HACGCJModel model)
	{
		Parameter parameter = this.getParam().getXMLParam();

		if (parameter != null)
		{
			boolean visible = this.getParam().getVisible();

			this.setVisible(visible);
			browseButton.setVisible(visible);
			_label.setVisible(visible);

			if (!visible) {
				return;
				
			}

			if (parameter.isValidState())
			{
			  this.setText(parameter.getCurrentValue());
				this.setForeground(new Color(0x0,0x0,0x0));
			}
			else
			{
				parameter.getComponent().getStringErrorMessage(parameter);

				this.setForeground(new Color(0xff,0x0,0x0));
			}

			this.setEnabled(this.getParam().getEnabled() && !this.getParam().getLocked());
			browseButton.setEnabled(this.getParam().getEnabled() && !this.getParam().getLocked());
			String labelVal = this.getParam().getDisplayName();
			_label.setText((labelVal == null || labelVal.length() == 0) ? this.getParam().getXMLParam().getName() : labelVal);

			GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
			TextWrapUtil.setParamBorder(this, param, defaultBorder);
		}
	}

	/**
	 * Adds three cells: the label, the field, and a panel holding the Browse button. The button
	 * panel takes the growth flag.
	 */
	@Override
	public void addTo(LayoutRow xRow, boolean xWantIncreasesInSize, boolean yWantIncreasesInSize, boolean xWantLeftInsets, String aCenPath, String anEdgePath, String aTreeTag)
	{
		xRow.addCell(new LayoutComponent(this.getLabel(),false,false,xWantLeftInsets ? 1 : 0,0));
		xRow.addCell(new LayoutComponent(this,false,false,0,1));

		JPanel panel = new JPanel();
		panel.add(this.getBrowseButton());
		xRow.addCell(new LayoutComponent(panel,xWantIncreasesInSize || yWantIncreasesInSize,false, 0,0));
	}

	@Override
	public void focusGained(FocusEvent e)
	{
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		if (model.isInitial()) {
			this.commitText();
		}
	}

	/**
	 * Applies the text silently only when it differs from the stored value, then picks up the
	 * actual path.
	 */
	final void commitText()
	{
		Parameter parameter = this.param.getXMLParam();

		if (this.getText().compareTo(parameter.getCurrentValue()) != 0)
		{
			model.applyStringPairSilently(
					this.param.getName(), this.getText());
			this.syncActualPath();
		}
	}

	/**
	 * Converts the text with getOSFilePath before applying it with both flags set. Unlike
	 * commitText, it applies the value even when the text is unchanged.
	 */
	private void commitDirectories()
	{
		String regExMakePathOSSpecific =  CustomizerUtils.getOSFilePath(this.getText());
  		model.applyStringPairFlags(true, 
  				this.param.getName(), regExMakePathOSSpecific, true);
      
		this.syncActualPath();
	}

	/**
	 * In SystemView mode, replaces the text with the actual path
	 * reported for this parameter when it differs.
	 */
	private void syncActualPath() {
		// Checks if it is SystemView mode
		if (HSystem.isSystemViewMode()) {
			// The key is the prefix plus the parameter name, so "outDir" gives
			// "get_actualPath_outDir". Without such a key, the text is left as is.
			String propName = "get_actualPath_" + this.param.getName();
			
			if(model.getCustomizer().getController().containsKey(propName)) {
				String actualPath = model.getCustomizer().getStoredValue(propName);
				
				if (!this.getText().equals(actualPath)) {
					this.setText(actualPath);
				}
			}
		}
	}
	
	/**
	 * Returns the parameter name, which initialize appends in brackets to the field's name.
	 */
	@Override
	public String getDefaultText() {
		return getParam() != null ? getParam().getName() : null;
	}
}
