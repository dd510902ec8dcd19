package ui.frmwork.str.robot;

/**
 * This class contains the robot's recording/playback constants.
 *
 */
public class HRobotConstants {
	/**
	 * String that begins a trailing comment.
	 */
	public static final String BEGIN_TRAILING_COMMENT = " // ";
	/**
	 * Maximum comment length.
	 */
	public static final int MAX_COMMENT_LENGTH = 750;
	/**
	 * Maximum value length.
	 */
	public static final int MAX_VALUE_LENGTH = 50;
	/**
	 * This constant and the file name constant below hold the same value, so the recorded test
	 * class name and its file name match.
	 */
	public static final String VIVADDO_ROBOT_TEST_NAME = "ROBOT.java";
	public static final String VIVADDO_ROBOT_TEST_FILE_NAME = "ROBOT.java";
	/**
	 * Unlike the constant above, the test name here has no extension and only the file name
	 * constant adds ".java".
	 */
	public static final String SDX_ROBOT_TEST_NAME = "SDXRobotTest";
	public static final String SDX_ROBOT_TEST_FILE_NAME = "SDXRobotTest.java";
	/**
	 * Component names for which a missing component is reported as a warning.
	 */
	protected static final String[] MISSING_COMPONENT_WARNINGS = {"ok", "yes", "no", "cancel",
		"continue", "apply", "background", "debug", "open recent project", "open recent checkpoint",
		"open recent file", "save project as", "open design"};
}
