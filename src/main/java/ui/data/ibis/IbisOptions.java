/*
 * Supplies static labels, HTML tooltips and default values for the settings of IBIS output. Most
 * methods return constants. supportsArch asks the native writer about an architecture.
 * defaultOutputPath builds a path from the design. signalNameLengthOptions lists the
 * IbisBufferModel choices.
 */
package ui.data.ibis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import ui.data.device.Arch;
import ui.project.Design;
import ui.utils.file.HFileUtils;

public class IbisOptions {

	public static boolean supportsArch(Arch arch) {
		// Passes the architecture's native pointer to the writer's support check.
		return ibisi.IBISWriter_supportsArch(arch.getCPtr());
	}

	public static String outputFileLabel() {
		return "Output File";
	}

	public static String defaultOutputPath(Design design) {
		// Joins with the Linux separator constant on any host, so project directory D and design
		// name top give D + separator + "top.ibs".
		return design.getFloorplan().getProjectDirectory() +
			HFileUtils.LINUX_FILE_SEPARATOR_STR +
			design.getName() + ".ibs";
	}

	public static String outputFileTooltip() {
		return "Output file name. The .ibs extension is optional.";
	}

	public static String includeAllModelsLabel() {
		return "Include all models";
	}

	public static boolean defaultIncludeAllModels() {
		return false;
	}

	public static String includeAllModelsTooltip() {
		// The html markup and <br> tags break the tooltip text into lines.
		return "<html>Include all available buffer models for this architecture. <br>By default, only buffer models used by the floorplan are included.</html>";
	}

	public static String disablePerPinLabel() {
		return "Disable per pin modeling";
	}

	public static boolean defaultDisablePerPin() {
		return false;
	}

	public static String disablePerPinTooltip() {
		return "<html>Disable inclusion of the per-pin modeling of <br>the package (path from the die pad to the <br>package pin). Package is reduced to a single <br>RLC transmission line model applied to all <br>pins and defined in the [Package] section. <br>Default: This option is not set. IBISWriter <br>includes per-pin modeling of the package as <br>RLC matrices in the [Define Package Model] <br>section if this data is available.</html>";
	}

	public static String maxSignalNameLabel() {
		return "Maximum length of signal names";
	}

	public static Collection signalNameLengthOptions() {
		// Copies the values into a new mutable list in declaration order: Forty, Twenty,
		// Unlimited. Changing the list does not touch the enum.
		return new ArrayList<IbisBufferModel>(Arrays.asList(IbisBufferModel.values()));
	}

	public static IbisBufferModel defaultSignalNameLength() {
		// Forty matches the 40-character default stated in the tooltip.
		return IbisBufferModel.Forty;
	}

	public static String signalNameLengthTooltip() {
		return "<html>Maximum length for a signal name in the output <br>file. Names longer than this will be <br>truncated. This property can be set to <br>truncate  signal name length to 20, 40, or 0 <br>(unlimited). <br>Default: Truncate signal name length to 40 <br>characters in accordance with the IBIS version <br>4.2 specification.</html>";
	}

	public static String updatedModelsFileLabel() {
		return "Updated generic IBIS models file";
	}

	public static String defaultGenericModelsFile() {
		// The default is a single space, not an empty string.
		return " ";
	}

	public static String genericModelsFileTooltip() {
		return "Full path to generic IBIS models (.ibs) file";
	}

	public static String updatedPackageFileLabel() {
		return "Updated parasitic package data file";
	}

	public static String defaultPackageFile() {
		return " ";
	}

	public static String packageFileTooltip() {
		return "Full path to parasitic pin package data (.pkg) file";
	}
	
	public static String componentNameLabel() {
		return "Component name";
	}
	
	public static String componentNameTooltip() {
		return "Specify a new component name for use in multiple FPGA designs to replace the default.";
	}
}
