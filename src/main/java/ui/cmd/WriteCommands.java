/*
 * Write commands that make a design current and then hand the target file to a native writer for
 * netlist, Verilog netlist or IBIS output.
 */
package ui.cmd;

import ui.frmwork.writecmdi;
import ui.project.Design;
import ui.sdc.SdcCommands;

/**
 * User commands for writing data to files
 *
 */
public class WriteCommands {

	public static void exportNetlist(Design design, String targetFile, boolean verbose) {
		SdcCommands.setCurrentDesignContext(design);
		// Only the target file reaches the native writer; the design is selected by context
		// beforehand.
		writecmdi.WriteHelper_exportNetlist(targetFile);
 	}

	public static void exportNetlistAsVerilog(Design design, String targetFile, boolean verbose) {
		SdcCommands.setCurrentDesignContext(design);
		writecmdi.WriteHelper_exportNetlistAsVerilog(targetFile);
 	}

	public static void writeIbis(Design design, String targetFile, boolean verbose, boolean removeCoreCellsFromIboFile, int index, String ibisFile, String packageFile, String extra) {
		SdcCommands.setCurrentDesignContext(design);
		// Every argument after the design, including verbose, goes to the native writer in the
		// same order.
		writecmdi.WriteHelper_writeIbis(targetFile, verbose, removeCoreCellsFromIboFile, index, ibisFile, packageFile, extra);
	}
}
