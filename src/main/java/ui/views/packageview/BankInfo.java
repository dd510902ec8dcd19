package ui.views.packageview;

import java.awt.Paint;
import java.awt.geom.Path2D;

import ui.data.device.BankType;
import ui.data.device.IoBank;

/**
 * Holds the view data and style of an IO bank.
 */
class BankInfo {

	/** bank number name */
	String name;
	/** device data of this bank */
	IoBank bank;
	/** visibility status */
	boolean visible;
	/** outline paint */
	Paint strokePaint;
	/** fill paint */
	Paint fillPaint;
	/** bank device type */
	BankType bankType;
	/** outline path */
	Path2D outline;
	
}
