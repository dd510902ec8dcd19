/*
 * Describes one plotted pair of table columns, given by index and name, with its colour, line or
 * point style, size, and each axis's radix and signedness. It acts as a selectable legend entry
 * named by the Y name, " vs ", then the X name. Signedness starts out derived from the radix, but
 * setXType and setYType can change it independently.
 */
package ui.data.labtools.radix;

import java.awt.Color;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class PlotSeries implements Selectable {
	public static final int LINE_WIDTH = 1;
	public static final Color DEFAULT_COLOR = new Color(8, 87, 248);
	private static final String VS_SEPARATOR = " vs ";
	private Color m_color;
	private int xIndex;
	private int yIndex;
	private String xName;
	private Signedness xType;
	private String yName;
	private Signedness yType;
	private PlotStyle style;
	/**
	 * Width 1 and point size 5 hold until the setters change them.
	 */
	private int lineWidth = LINE_WIDTH;
	private int pointSize = 5;
	private Radix xRadix;
	private Radix yRadix;

	/**
	 * An axis is SIGNED only when its radix is Radix.SIGNED; any other radix, including null,
	 * gives UNSIGNED. The style starts as LINE.
	 */
	public PlotSeries(Color color, int xIndex, int yIndex, String x, String y,Radix xRadix, Radix yRadix) {
		this.m_color = color;
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		this.xName = x;
		this.xRadix = xRadix;
		this.yRadix = yRadix;
		if (Radix.SIGNED == xRadix) {
			xType = Signedness.SIGNED;
		} else {
			xType = Signedness.UNSIGNED;
		}
		this.yName = y;
		if (Radix.SIGNED == yRadix) {
			yType = Signedness.SIGNED;
		} else {
			yType = Signedness.UNSIGNED;
		}
		style = PlotStyle.LINE;
	}

	/**
	 * Uses the same signedness rule as the other constructor but takes the style as given, so a
	 * null style makes isLine return false.
	 */
	public PlotSeries(Color color, int xIndex, int yIndex, String x, String y,PlotStyle style, Radix xRadix, Radix yRadix) {
		this.m_color = color;
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		this.xRadix =xRadix;
		this.yRadix = yRadix;
		this.xName = x;
		if (Radix.SIGNED == xRadix) {
			xType = Signedness.SIGNED;
		} else {
			xType = Signedness.UNSIGNED;
		}
		this.yName = y;
		if (Radix.SIGNED == yRadix) {
			yType = Signedness.SIGNED;
		} else {
			yType = Signedness.UNSIGNED;
		}
		this.style = style;
	}

	public Color getColor() {
		return m_color;
	}

	public void setColor(Color color) {
		this.m_color = color;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int width) {
		this.lineWidth = width;
	}

	public int getPointSize() {
		return pointSize;
	}

	public void setPointSize(int size) {
		this.pointSize = size;
	}

	public Signedness getXType() {
		return xType;
	}

	public void setXType(Signedness xtype) {
		this.xType = xtype;
	}

	public Signedness getYType() {
		return yType;
	}
	/**
	 * The radixes are fixed at construction and setXType or setYType never touch them, so
	 * getXRadix can report SIGNED while isXSigned is false.
	 */
	public Radix getXRadix(){
		return xRadix;
	}
	public Radix getYRadix(){
		return yRadix;
	}
	public boolean isXSigned() {
		if (xType == Signedness.SIGNED ) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isYSigned() {
		if (yType == Signedness.SIGNED ) {
			return true;
		} else {
			return false;
		}
	}

	public void setYType(Signedness ytype) {
		this.yType = ytype;
	}

	public PlotStyle getStyle() {
		return style;
	}

	public boolean isLine() {
		if (style == PlotStyle.LINE) {
			return true;
		} else {
			return false;
		}
	}

	public void setStyle(PlotStyle type) {
		this.style = type;
	}

	public int getXIndex() {
		return xIndex;
	}

	public String getX() {
		return xName;
	}

	/**
	 * Index and name change together; DataTable finds columns by this name, while the index is
	 * stored as given.
	 */
	public void setX(int index, String x) {
		this.xIndex = index;
		this.xName = x;
	}

	public int getYIndex() {
		return yIndex;
	}

	public String getY() {
		return yName;
	}

	public void setY(int index, String y) {
		this.yIndex = index;
		this.yName = y;
	}

	/**
	 * A y named Voltage and an x named Time give "Voltage vs Time". formatName, getName and
	 * getDescription2 all return this, ignoring their arguments.
	 */
	public String getDesc() {
		return yName + VS_SEPARATOR + xName;
	}

	@Override
	public String formatName(Object hwobj) {
		return getDesc();
	}

	@Override
	public ResourceItem getKind() {
		// The kind and the type name both come from the same ObjectType constant.
		return ObjectType.HW_ILA_BUS_PLOT_LEGEND;
	}

	@Override
	public String getTypeName() {
		return ObjectType.HW_ILA_BUS_PLOT_LEGEND.getName();
	}

	@Override
	public String getDescription2(boolean plainText) {
		return getName();
	}

	@Override
	public String getName() {
		return getDesc();
	}
}
