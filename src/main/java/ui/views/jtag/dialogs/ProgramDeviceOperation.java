/*
 * One SVF step that loads a bitstream file into a single chain device. The device name and file
 * path are kept in the Operation base class. prepare finds the device by name in the panel's chain
 * and programs it. appendScript writes a '// Vivado ProgramBitFile' line, which
 * SvfStepsPanel.importScript parses back into a device operation.
 */
package ui.views.jtag.dialogs;

import java.util.HashMap;

import ui.cmd.HwCommands;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;

class ProgramDeviceOperation extends Operation {
	// ///////////////////////////////////////////////////////////////////////////
	//Instance Variables
	// ///////////////////////////////////////////////////////////////////////////
	final SvfStepsPanel svfPanel;

	// ///////////////////////////////////////////////////////////////////////////
	//Constructors
	// ///////////////////////////////////////////////////////////////////////////
	public ProgramDeviceOperation(SvfStepsPanel svfPanel, String device, String file) {
		super(svfPanel, device, file);
		this.svfPanel = svfPanel;
	}

	// ///////////////////////////////////////////////////////////////////////////
	//Methods
	// ///////////////////////////////////////////////////////////////////////////

	public void setValue(String device, String file) {
		this.device = device;
		this.file = file;
	}

	@Override
	public String getCommand() {
		return "Program device";
	}

	@Override
	public void prepare() {
		// get the device to program
		HwTarget chain = svfPanel.chain;
		// The device is looked up by name at prepare time and is then programmed with getFile().
		LabDevice ld = LabTools.findDeviceInTarget(chain, device);
		// run selected file into device
		HwCommands.programFpga(ld, getFile(), false);
	}
	

	@Override
	public void appendScript(StringBuilder sb, HashMap mapPaths) {
		// Produces a line such as '// Vivado ProgramBitFile 2 {path}', where the token after the
		// prefix comes from mapPaths; importScript reads that first token as an integer index into
		// the chain's devices.
		sb.append(SvfStepsPanel.PROGRAM_BIT_FILE_PREFIX);		
		sb.append(mapPaths.get(getDevice())).append(" ");
		// Paths longer than 200 characters are split across continuation lines, which importScript
		// joins back until it finds the closing brace.
		sb.append("{").append(svfPanel.wrapLongLine(getFile())).append("}");		
	}
	
	/**
	 * The copy gets the same panel, device name and file path strings.
	 */
	protected ProgramDeviceOperation copyProgram() {
		ProgramDeviceOperation copy = new ProgramDeviceOperation(svfPanel, device, file);
		return copy;
	}

	@Override
	protected Operation copy() {
		return copyProgram();
	}

	@Override
	protected Object clone() {
		return copyProgram();
	}
}
