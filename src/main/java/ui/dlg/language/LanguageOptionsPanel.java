package ui.dlg.language;

import java.awt.BorderLayout;
import java.awt.Dialog;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.rtl.RtlModule;
import ui.dlg.common.GridPanel;
import ui.dlg.common.SelectionListener;
import ui.dlg.generics.SpecifyGenericsDialog;
import ui.dlg.verilog.options.VerilogOptionsChooser;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;

/**
 * This panel allows the user to modify the language compile options
 */
public class LanguageOptionsPanel extends JPanel
{

// Data members |||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||

	/**
	 * Specify Generics panel
	 */
	private SpecifyGenericsDialog genericsPanel;
	/**
	 * Verilog options panel
	 */
	private VerilogOptionsChooser vlogCompileOptionsPanel;
	/**
	 * RtlModule 
	 */
	private RtlModule rtlOptions;
	/**
	 * Project
	 */
	private Project m_project;
	/** 
	 * Controls loop count of sweep
	 */
    private HSpinner loopCountSpinner = null;
 	/**
 	 * If true, loop count is hidden.
 	 */
 	private boolean hideLoopCount = false;
 	
 	/**
 	 * Set by the three change listeners and never reset in this class.
 	 */
 	public boolean changed;
 	private Dialog dialog;
 	SelectionListener listener;


// Constructors |||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||

 	/**
	 * Constructor
	 */
	public LanguageOptionsPanel(Dialog ownerDlg, 
			Project project, 
			RtlModule rtlOptions,
			boolean addLoopCount)
	{
		super(new BorderLayout());
		dialog = ownerDlg;
		// Child panels edit a private copy, so the caller's module changes only through saveTo.
		this.rtlOptions = new RtlModule();
		this.rtlOptions.copyFrom(rtlOptions, false);
		this.m_project = project;
		// Passing true hides the loop-count spinner, whatever the parameter name suggests.
		hideLoopCount = addLoopCount;
		initLayout();
	}

// Public Methods ||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||

	/**
	 * Initializes the GUI
	 */
	private void initLayout()
	{		
		JPanel mainPanel = createPanel();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(mainPanel, BorderLayout.CENTER);

		SwingUtils.setPreferredWidth(panel, SwingUtils.scaleSize(400.0F));
		this.add(panel);
	}

	/**
	 * Creates the panel that allows the user to modify compile options
	 * for Verilog/VHDL
	 */
	private JPanel createPanel()
	{
		GridPanel panel = new GridPanel();
		int rowIndex = 0;
		
		// Create language options panel
		vlogCompileOptionsPanel = new VerilogOptionsChooser(this.dialog, rtlOptions, false);		
		genericsPanel = new SpecifyGenericsDialog(this.dialog, rtlOptions);
        JLabel label = new HLabel("Verilog options: ", PaResourceKeys.LanguageOptionsPanel_VERILOG_OPTIONS);
        
        panel.addComponent(0, rowIndex, label, false);
        // The row index advances only after the second column, so each label shares a row with its
        // widget.
        panel.addComponent(1, rowIndex++, vlogCompileOptionsPanel, true);
        
        label.setLabelFor(vlogCompileOptionsPanel.getBrowseButton());
        label.setDisplayedMnemonic('V');
        
		label = new HLabel("Generics/Parameters: ", PaResourceKeys.LanguageOptionsPanel_GENERICS_PARAMETERS);
		
        panel.addComponent(0, rowIndex, label, false);
        panel.addComponent(1, rowIndex++, genericsPanel, true);
        
        label.setLabelFor(genericsPanel.getBrowseButton());
        label.setDisplayedMnemonic('e');

		if (!hideLoopCount)
		{
		// The range is 0 to Integer.MAX_VALUE, and the spinner starts from the copied module's
		// loop count.
		loopCountSpinner = panel.createSpinner(
				0, rowIndex, "Loop count: ", null, 
				PaResourceKeys.LanguageOptionsPanel_LOOP_COUNT, 
				0, Integer.MAX_VALUE, this.rtlOptions.getLoopCount(), true, true);
		}

 		// This must run after every widget exists; when hidden, the spinner is null and gets no
 		// listener.
 		addListeners();
 		return panel;
	}	
	
	/**
	 * Copy changes to rtlModule
	 */
	public void saveTo(RtlModule rtlModule)
	{
		// Reads the widgets, not the rtlOptions field. The loop count is left untouched when the
		// spinner is hidden.
		rtlModule.copyCompileOptions(vlogCompileOptionsPanel.getOptions(), false);
		rtlModule.copyGenerics(genericsPanel.getGenerics());
        
        if (loopCountSpinner != null)
        {
        rtlModule.setLoopCount(((Integer)loopCountSpinner.getValue()).intValue());
        }
	}
	
	/**
	 * Shows the given options in the panel: the Verilog options, the generics and, when shown,
	 * the loop count. The panel edits the given module from then on.
	 */
	public void loadOptions(RtlModule rtlOptions)
	{
		this.rtlOptions = rtlOptions;
		vlogCompileOptionsPanel.setOptions(rtlOptions);
		genericsPanel.setGenerics(rtlOptions);
		if (loopCountSpinner != null)
		{
			loopCountSpinner.setValue(Integer.valueOf(rtlOptions.getLoopCount()));
		}
	}

	/**
	 * Set RtlOptions
	 */
	public void setRtlOptions(RtlModule rtlOptions)
	{
		// Replaces the field only; the child panels built in the constructor keep the earlier
		// copy.
		this.rtlOptions = rtlOptions;
	}
	
	/**
	 * 
	 * @return return RtlOptions
	 */
	public RtlModule getRtlOptions()
	{
		return rtlOptions;
	}
	
	/**
	 * Must be set before the first edit, because every change listener calls it without a null
	 * check.
	 */
	public void setListener(SelectionListener listener)
	{
		this.listener = listener;
	}
	public void addListeners()
	{
		if (genericsPanel != null)
		{
			genericsPanel.setListener(new GenericsChangeListener(this));
		}
		
		if (vlogCompileOptionsPanel != null)
		{
			vlogCompileOptionsPanel.setListener(new VerilogChangeListener(this));
		}
		
		if (this.loopCountSpinner != null)
		{
			this.loopCountSpinner.addChangeListener(new SpinnerChangeListener(this));					
		}				
	}	

	
}
