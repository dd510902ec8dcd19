/*
 * Holds shared display constants and a few mutable static flags. The flags are read from
 * ProjectSettings when the class loads and are re-read only when the matching refresh method is
 * called. The debug route flags, by contrast, are looked up in the preferences on every call.
 * Loading the class also applies the wire setting from the preferences and sets the XGD render
 * debug switch.
 */
package ui.views.fed.util;

import java.awt.Color;
import java.awt.Paint;

import ui.data.common.ProjectSettings;
import ui.data.device.BankType;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.color.PatternType;
import ui.views.packageview.DeviceSymbols;

public final class ViewConstants
{
	/**
	 * As a compile-time constant, this value is copied into each place that uses it, so reading it
	 * does not load the class or run the static block.
	 */
	public static final String unbondedLabel = "Unbonded";
	public static final String detailSuffix = "_detail";
	public static final String floorplanSuffix = "_floorplan";

	public static final float smallTolerance = 0.001f;
	public static final float tinyTolerance = 0.0001f;

	public static final Paint highPerformancePaint = DeviceSymbols.getDevicePaint(BankType.HIGH_PERFORMANCE);
	public static final Paint highRangePaint = DeviceSymbols.getDevicePaint(BankType.HIGH_RANGE);
	public static final Paint noUserIoPaint = DeviceSymbols.getDevicePaint(BankType.NO_USER_IO);

	public static final Paint diagonalCrossPaint = HColorUtils.createCustomPaint(PatternType.DIAGONAL_CROSS_PATTERN, Color.GRAY);

	public static final int hugeCountLimit = 50000;
	public static final int largeCountLimit = 100000;
	public static final int smallSize = 50;
	public static final int mediumSize = 500;

	public static final float halfScale = 0.5f;
	public static final float zoomMinScale = 0.8f;
	public static final float zoomMaxScale = 1.1f;

	public static final int wideWidth = 11000;
	public static final int regularWidth = 7000;
	public static final int thousandCount = 1000;
	public static final int narrowWidth = 700;
	public static final int mediumWidth = 600;
	public static final int bulkCount = 220000;
	public static final int thirtyThousandCount = 30000;
	public static final int tenThousandCount = 10000;
	public static final int fiveThousandCount = 5000;
	public static final int bufferSize = 128;
	/**
	 * 0.618034 is the reciprocal of the golden ratio, about 1 / 1.618034.
	 */
	public static final float goldenRatio = 0.618034F;
	public static final int fiftyCount = 50;
	public static final int twentyFiveCount = 25;

	public static final String layerDefsFile = "layerdefs.xgd";
	public static final String rerouteMode = "REROUTE_PINS";
	public static final String keepRouteMode = "KEEP_ROUTE";
	public static final String unroutePinsMode = "UNROUTE_PINS";

	public static final Color lightBlueColor = new Color(173, 216, 230);
	/**
	 * The colour is chosen once, when the class loads: one RGB value on Windows and another on
	 * every other platform.
	 */
	public static final Color highlightColor = HSystem.isWindows() ? new Color(255, 215, 0) : new Color(172, 172, 86);
	public static final Color lavenderColor = new Color(160, 160, 250);

	/**
	 * These fields are set in textual order before the static block runs. So fedWiresEnabled holds
	 * the setting as it stood before enableWiresFromPreference; refreshFedWires picks up the later
	 * value.
	 */
	private static boolean routeHidden = ProjectSettings.isEnableTestFeatures();
	private static boolean fedWiresEnabled = ProjectSettings.isEnableWires();
	private static boolean routedFlag = ProjectSettings.isEnableFedEditing();
	private static boolean showUnusedNodeWires = ProjectSettings.isShowUnusedNodeWires();
	private static boolean showTrimmedPartialWires = ProjectSettings.isShowTrimmedPartialWires();

	private static Preferences preferences = Preferences.getInstance();

	static
	{
		ProjectSettings.enableWiresFromPreference();
		XgdRenderUtils.debugEnabled = HSystem.isDebugXgd();
	}

	public static void refreshFedWires()
	{
		fedWiresEnabled = ProjectSettings.isEnableWires();
		// Stores the re-read value under FED_ENABLE_WIRES, so the preference and the cached flag
		// agree.
		preferences.setPreference("FED_ENABLE_WIRES", fedWiresEnabled);
	}

	public static void refreshRoutedFlag()
	{
		routedFlag = ProjectSettings.isEnableFedEditing();
	}

	public static void refreshHiddenViews()
	{
		routeHidden = ProjectSettings.isEnableTestFeatures();
		// The two test layers are set to opposite states. With test features on, the exclude layer
		// is hidden and the include layer shown; with them off, the reverse.
		DeviceTreeIcons.getExcludeTestLayer().setHidden(routeHidden);
		DeviceTreeIcons.getIncludeTestLayer().setHidden(!routeHidden);
	}

	public static boolean getFedWiresEnabled()
	{
		return(fedWiresEnabled);
	}

	public static boolean getRoutedFlag()
	{
		return(routedFlag);
	}

	public static boolean getRouteHidden()
	{
		return(routeHidden);
	}

	public static void setRouteHidden(boolean routeHidden)
	{
		// Changes only the cached flag. The DeviceTreeIcons layers keep their visibility until
		// refreshHiddenViews runs, and that method also overwrites this value from
		// ProjectSettings.
		ViewConstants.routeHidden = routeHidden;
	}

	/** Debug route display flag L: draw tile buffers (kept in the preferences, off by default). */
	public static boolean getRouteFlagL()
	{
		// The preference is looked up on each call, so changing it takes effect at once, unlike
		// the cached flags above.
		return preferences.getPreference("ROUTE_FLAG_L", false);
	}

	/** Debug route display flag M: draw macro primitives in one colour (preferences, off by default). */
	public static boolean getRouteFlagM()
	{
		return preferences.getPreference("ROUTE_FLAG_M", false);
	}

	/** Whether wires that carry a grid path through their tile are shown (preferences, off by default). */
	public static boolean isTransitRouteShown()
	{
		return preferences.getPreference("TRANSIT_ROUTE_SHOWN", false);
	}

	public static boolean getShowUnusedNodeWires()
	{
		return(showUnusedNodeWires);
	}

	public static void setShowUnusedNodeWires(boolean showUnusedNodeWires)
	{
		// No refresh method in this class re-reads this flag, so the value set here holds until
		// the next call.
		ViewConstants.showUnusedNodeWires = showUnusedNodeWires;
	}

	public static boolean getShowTrimmedPartialWires()
	{
		return(showTrimmedPartialWires);
	}

	public static void setShowTrimmedPartialWires(boolean showTrimmedPartialWires)
	{
		ViewConstants.showTrimmedPartialWires = showTrimmedPartialWires;
	}
}
