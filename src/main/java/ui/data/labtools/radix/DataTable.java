package ui.data.labtools.radix;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;

import ui.data.Selectable;
import ui.utils.Strings;
import ui.views.hardware.ChannelColors;
import ui.views.hardware.options.Cellview;

/**
 * Class for handling data in a table format. Data is comma separated. The
 * first row is the table header, optionally followed by a radix row; the
 * following rows are data. Columns after the first three are read as hex
 * values.
 */

public class DataTable {
	/*
	 * Field delimeter
	 */
	public static final String DELIMITER = ",";
	/*
	 * Minimum columns
	 */
	public static final int MIN_COLUMNS = 3;

	/*
	 * Line prefix for invalid line
	 */
	private static final String INVALID_LINE_PREFIX = "This line is not a valid data, skip this line: ";
	/*
	 * Key
	 */
	private String key = null;
	/*
	 * Number of columns for each data line
	 */
	private int columnCount = 0;
	/*
	 * Column headers
	 */
	private Column[] columns = null;
	/*
	 * Column data type; radix
	 */
	private Radix[] radixes = null;
	/*
	 * List of parse messages
	 */
	private ArrayList messages = null;
	/*
	 * List of data rows
	 */
	private ArrayList rows = null;
	/*
	 * Scanner object
	 */
	private Scanner scanner = null;
	/*
	 * X vs Y Plot series for plotter
	 */
	private ArrayList series = null;

	/*
	 * Map to save column max values
	 */
	private Map xMaxCache = null;
	/*
	 * Map to save column min values
	 */
	private Map xMinCache = null;
	/*
	 * Map to save column max values
	 */
	private Map yMaxCache = null;
	/*
	 * Map to save column min values
	 */
	private Map yMinCache = null;
	/**
	 * Constructor
	 * 
	 * @param key
	 *            path of the data file, also used as the table key
	 */
	public DataTable(String key) {
		this.key = key;
		// This reset, and every later header or data line, changes getColumnCount for this table.
		this.columnCount = 0;
		this.messages = new ArrayList();
		this.rows = new ArrayList();
		this.series = new ArrayList();
		this.xMaxCache = new HashMap();
		this.yMaxCache = new HashMap();
		this.xMinCache = new HashMap();
		this.yMinCache = new HashMap();
		// Reads the file at path `key`. A read failure is printed, leaving the table with whatever
		// parsed so far.
		loadFile();
	}

	/**
	 * Constructor: parse the table from a java.io.InputStream
	 * 
	 * @param stream
	 *            java.io.InputStream
	 * @param key
	 *            key for this table
	 */
	public DataTable(InputStream stream, String key) {
		this.key = key;
		this.columnCount = 0;
		this.messages = new ArrayList();
		this.rows = new ArrayList();
		this.series = new ArrayList();
		this.xMaxCache = new HashMap();
		this.yMaxCache = new HashMap();
		this.xMinCache = new HashMap();
		this.yMinCache = new HashMap();
		parseStream(stream);
	}

	/*
	 * Read the stream then parse the context
	 */
	private void parseStream(InputStream stream) {
		// IO errors are printed and swallowed; lines parsed before the failure are kept.
		try {
			readStream(stream);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Get Key for this parse result
	 * 
	 * @return string key
	 */
	public String getKey() {
		return key;
	}

	/*
	 * Read CSV file then parse the context
	 */
	private void loadFile() {
		try {
			// Cleared so a radix row from an earlier parse does not apply to this input.
			radixes = null;
			scanner = new Scanner(new BufferedReader(new FileReader(key)));
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				parseLine(line);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}

	/*
	 * Read a table from a stream then parse the context
	 */
	private void readStream(InputStream stream) throws IOException {
		// A null stream leaves the table with no rows, which isValid reports as invalid.
		if (stream == null)
			return;
		radixes = null;
		String line = null;
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(stream));
		int invalidLineCount = 0;
		try {
			while ((line = bufferedReader.readLine()) != null) {
				if (!parseLine(line)) {
					invalidLineCount++;
				}
			}
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			if (stream != null) {
				stream.close();
			}
		}
	}

	/**
	 * Parse a data line and save parse result in memory if it's a valid line
	 * 
	 * @param line
	 *            String from data file
	 * @return boolean, true for valid line and false for invalid line
	 */
	public boolean parseLine(String line) {
		// Only the first header is accepted; any later header line is logged and returns false.
		if (ChannelColors.isSampleName(line)) {
			if (columns != null) {
				messages.add("Contains more than one line of header; skip this line: " + line);
				return false;
			}
			StringTokenizer st = new StringTokenizer(line, DELIMITER);
			// StringTokenizer merges adjacent delimiters, so "a,,b" counts as 2 columns, not 3.
			columnCount = st.countTokens();
			// A short header is still stored and only logged. isValid rejects it later through
			// columns.length.
			if (columnCount <= MIN_COLUMNS) {
				messages.add("Header only has " + columnCount + " elements; correct header should have more than "+ MIN_COLUMNS + " elements!");
			}
			columns = new Column[columnCount];
			int index = 0;
			while (st.hasMoreTokens()) {
				columns[index++] = new Column(this, st.nextToken().trim());
			}
		} else {
			// A data line before any header is still parsed, and its token count becomes
			// columnCount.
			if (columnCount == 0) {
				messages.add("No column count yet and this line is not header, will try to parse it as data: "+ line);
			}
			if (ChannelColors.isRadixName(line)) {
				// Drops as many leading characters as "radix -" has (7) before splitting on
				// commas.
				String tmpLine = line.substring("radix -".length()).trim();
				StringTokenizer st = new StringTokenizer(tmpLine, DELIMITER);
				if (columnCount != st.countTokens()) {
					messages.add("Header column count is not the same as RADIX column count: " + tmpLine);
				}
				// Sized by the header, not the radix row: extra radix tokens are ignored and
				// missing ones become HEX. With 5 columns and 3 radix tokens, columns 3 and 4 get
				// HEX.
				radixes = new Radix[columnCount];
				int index = 0;
				while (index < columnCount && st.hasMoreTokens()) {
					radixes[index++] = RadixValues.parseRadix(st.nextToken().trim());
				}
				while (index < columnCount) {
					radixes[index++] = Radix.HEX;
				}
			} else {
				// Parsed with the radixes seen so far; before any radix row this is null.
				RadixValues rv = new RadixValues(line, radixes);
				if (rv.hasError() || !rv.isValid()) {
					messages.add(INVALID_LINE_PREFIX + line);
					return false;
				}
				int count = rv.getTokenCount();
				// While columnCount is MIN_COLUMNS or less, each data row resets it to its own
				// token count, so no such row is rejected for a count mismatch.
				if (columnCount == 0) {
					columnCount = count;
				} else if (columnCount <= MIN_COLUMNS) {
					columnCount = count;
				}
				// Once columnCount exceeds MIN_COLUMNS, a row with a different token count is
				// logged and skipped.
				if (columnCount != count) {
					messages.add("Data element count doesn't match header element count, skip this line: " + line);
					return false;
				}
				rows.add(rv);
			}
		}
		// Header and radix lines return true even when a count warning was logged.
		return true;
	}

	/**
	 * Get Column count if it's a valid data
	 * 
	 * @return column count
	 */
	public int getColumnCount() {
		return columnCount;
	}

	/*
	 * Check if there are invalid line input
	 */
	private boolean hasInvalidLine() {
		// Only unparseable data rows, marked by INVALID_LINE_PREFIX, count. Header, radix and
		// count-mismatch messages leave the table valid.
		if (messages == null || messages.size() == 0) {
			return false;
		}
		for (int i = 0; i < messages.size(); i++) {
			String message = (String) messages.get(i);
			if (message.trim().startsWith(INVALID_LINE_PREFIX))
				return true;
		}
		return false;
	}

	/**
	 * Check data is valid or not
	 * 
	 * @return boolean, true if valid data parsed from input
	 */
	public boolean isValid() {
		// Valid means: a non-empty key, more than MIN_COLUMNS header columns, at least one row,
		// and no unparseable row.
		if (key == null || Strings.isEmpty(key)) {
			return false;
		}
		if (columns == null || columns.length <= MIN_COLUMNS) {
			return false;
		}
		if (rows == null || rows.size() == 0) {
			return false;
		}
		if (hasInvalidLine()) {
			return false;
		}
		return true;
	}

	/**
	 * Check if the table has 2nd header row for data type
	 * 
	 * @return boolean, true or false
	 */
	public boolean hasRadixRow() {
		// radixes is sized by columnCount, so this follows the column count when the radix row was
		// read.
		return radixes != null && radixes.length > MIN_COLUMNS;
	}

	/**
	 * Get Radix for a column
	 * 
	 * @param j
	 *            column index
	 * @return Radix
	 */
	public Radix getRadix(int j) {
		// Columns past the radix row, or all columns when there is none, read as HEX.
		if (radixes != null && j >= 0 && radixes.length > j)
			return radixes[j];
		else
			return Radix.HEX;
	}

	/**
	 * Get prettified column names
	 * 
	 * @return prettified list of column names
	 */
	public ArrayList getColumnNames() {
		ArrayList names = new ArrayList();
		// Names are header names with any trailing [D1:D2] stripped, in header order.
		for (Column column : columns) {
			names.add(column.m_prettyName);
		}
		return names;
	}

	/**
	 * Get all plot series of this table
	 * 
	 * @return ArrayList of PlotSeries
	 */
	public ArrayList getSeries() {
		return series;
	}

	/**
	 * Get indexed series
	 * 
	 * @return PlotSeries, or null if the index is out of range
	 */
	public PlotSeries getSeriesAt(int index) {
		if (index >= 0 && index < series.size())
			return (PlotSeries) series.get(index);
		else
			return null;
	}

	/**
	 * Add series to this table
	 * 
	 * @param s
	 *            PlotSeries instance
	 */
	public void addSeries(PlotSeries s) {
		// Duplicate check is case-insensitive on both names; a duplicate is dropped without
		// notice.
		if (isUniqueSeries(s.getX(), s.getY())) {
			series.add(s);
		}
	}

	/**
	 * Plots column 3, the first after the MIN_COLUMNS leading columns, against column 0. Needs at
	 * least 4 columns.
	 */
	public void addDefaultSeries() {
		Radix xRadix = Radix.HEX;
		Radix yRadix = Radix.HEX;
		if (hasRadixRow()) {
			// Radixes come from the radix row only when it exists; otherwise both axes use HEX.
			xRadix = radixes[0];
			yRadix = radixes[3];
		}
		series.add(new PlotSeries(PlotSeries.DEFAULT_COLOR, 0, 3, columns[0].m_prettyName, columns[3].m_prettyName,
				xRadix, yRadix));
	}

	/**
	 * Get default series; if no series yet, add a default one
	 * 
	 * @return default PlotSeries
	 */
	public PlotSeries getDefaultSeries() {
		// Returns the first series, creating the column 3 versus column 0 series when the list is
		// empty.
		if (series == null)
			series = new ArrayList();
		if (series.size() == 0)
			addDefaultSeries();
		return (PlotSeries) series.get(0);
	}

	/**
	 * Check if a series is already in the series list; not unique if the same
	 * series already in list
	 * 
	 * @param x
	 *            X column name
	 * @param y
	 *            Y column name
	 * @return boolean value
	 */
	public boolean isUniqueSeries(String x, String y) {
		Iterator<PlotSeries> iter = series.iterator();
		while (iter.hasNext()) {
			PlotSeries ps = iter.next();
			if (ps.getX().equalsIgnoreCase(x) && (ps.getY().equalsIgnoreCase(y)))
				return false;
		}
		return true;
	}

	/**
	 * Create a series
	 * 
	 * @return PlotSeries
	 */
	public PlotSeries createSeries(boolean xIsSigned, boolean yIsSigned, String x, String y, Color color, boolean isLine, int size) {
		// Unlike addSeries, this adds without a uniqueness check. Unknown names give index -1.
		int xIndex = getColumnIndex(x);
		int yIndex = getColumnIndex(y);
		PlotSeries plotSeries = new PlotSeries(color, xIndex, yIndex, x, y,
				getRadix(xIndex), getRadix(yIndex));
		plotSeries.setStyle(isLine ? PlotStyle.LINE : PlotStyle.POINT);
		// Overrides the signedness the constructor derived from the radixes.
		plotSeries.setXType(xIsSigned ? Signedness.SIGNED : Signedness.UNSIGNED);
		plotSeries.setYType(yIsSigned ? Signedness.SIGNED : Signedness.UNSIGNED);
		// Size goes to line width for LINE or to point size for POINT; the other keeps its
		// default.
		if (isLine) {
			plotSeries.setLineWidth(size);
		} else {
			plotSeries.setPointSize(size);
		}
		series.add(plotSeries);
		return plotSeries;
	}
	
	/**
	 * Set data series
	 * 
	 * @param cellView
	 *            The snapshot's cell view
	 */
	public void setSeries(Cellview cellView) {
		// Replaces the whole list. Only PlotSeries objects from the view are kept, in view order.
		this.series = new ArrayList();
		for (int i = 0; i < cellView.getObjectCount(); i++) {
			Selectable selectable = cellView.getObject(i);
			if (selectable instanceof PlotSeries) {
				this.series.add((PlotSeries) selectable);
			}
		}
	}

	/**
	 * Get column index for a column name
	 * 
	 * @param name
	 *            column name
	 * @return column index
	 */
	public int getColumnIndex(String name) {
		// Empty or unmatched names give -1. Matching is case-insensitive on the stripped name, and
		// the first match wins.
		if (Strings.isEmpty(name)) {
			return -1;
		}
		int i = 0;
		for (Column column : columns) {
			if (name.equalsIgnoreCase(column.m_prettyName))
				return i;
			i++;
		}
		return -1;
	}

	/**
	 * Get column name for column index
	 * 
	 * @param index
	 *            column index
	 * @return column name
	 */
	public String getColumnName(int index) {
		if (isValidColumn(index)) {
			return columns[index].m_prettyName;
		} else {
			return "";
		}
	}

	/**
	 * Get if column name has bit width associated with it
	 * 
	 * @param index
	 *            column index
	 * @return boolean, true if bit width D1:D2 is valid for the column
	 */
	public boolean columnHasRange(int index) {
		if (isValidColumn(index)) {
			return columns[index].rangeEnabled;
		} else {
			return false;
		}
	}

	/**
	 * Get range start (D1 in D1:D2) for a column if it has one
	 * 
	 * @param index
	 *            column index
	 * @return D1 if D1:D2 is valid for this column or -1 if no bit width
	 */
	public int getRangeStart(int index) {
		if (columnHasRange(index)) {
			return columns[index].rangeStart;
		} else {
			return -1;
		}
	}

	/**
	 * Get range end (D2 in D1:D2) for a column if it has one
	 * 
	 * @param index
	 *            column index
	 * @return D2 if D1:D2 is valid for this column or -1 if no bit width
	 */
	public int getRangeEnd(int index) {
		if (columnHasRange(index)) {
			return columns[index].rangeEnd;
		} else {
			return -1;
		}
	}

	/**
	 * Get range width (abs(D1-D2) in D1:D2) for a column if it has one
	 * 
	 * @param index
	 *            column index
	 * @return range width if D1:D2 is valid for this column, 0 for the first
	 *         three columns, or -1 for an invalid column index
	 */
	public int getRangeWidth(int index) {
		if (isValidColumn(index)) {
			// The first three columns always report width 0, whatever their header says.
			if (index < MIN_COLUMNS) {
				return 0;
			}
			return columns[index].rangeWidth;
		} else {
			return -1;
		}
	}

	/**
	 * Get the first series' maximum (largest) X axis value in the table
	 * 
	 * @return BigDecimal max X axis value
	 */
	public BigDecimal getMaxX() {
		return getMaxX(getDefaultSeries());
	}

	/**
	 * Get the first series' maximum (largest) Y axis value in the table
	 * 
	 * @return BigDecimal max Y axis value
	 */
	public BigDecimal getMaxY() {
		return getMaxY(getDefaultSeries());
	}

	/**
	 * Get the first series' minimum (smallest) X axis value in the table
	 * 
	 * @return BigDecimal min X axis value
	 */
	public BigDecimal getMinX() {
		return getMinX(getDefaultSeries());
	}

	/**
	 * Get the first series' minimum (smallest) Y axis value in the table
	 * 
	 * @return BigDecimal min Y axis value
	 */
	public BigDecimal getMinY() {
		return getMinY(getDefaultSeries());
	}

	/**
	 * Get the specified series' maximum (largest) X axis value in the table
	 * 
	 * @return BigDecimal max X axis value
	 */
	public BigDecimal getMaxX(PlotSeries series) {
		return getColumnMaxX(getColumnIndex(series.getX()));
	}

	/**
	 * Get the specified series's maximum (largest) Y axis value in the table
	 * 
	 * @return BigDecimal max Y axis value
	 */
	public BigDecimal getMaxY(PlotSeries series) {
		return getColumnMaxY(getColumnIndex(series.getY()));
	}

	/**
	 * Get the specified series's minimum (smallest) X axis value in the table
	 * 
	 * @return BigDecimal min X axis value
	 */
	public BigDecimal getMinX(PlotSeries series) {
		return getColumnMinX(getColumnIndex(series.getX()));
	}

	/**
	 * Get the specified series's minimum (smallest) Y axis value in the table
	 * 
	 * @return BigDecimal min Y axis value
	 */
	public BigDecimal getMinY(PlotSeries series) {
		return getColumnMinY(getColumnIndex(series.getY()));
	}

	/**
	 * Check if column index is within range; start from 0
	 * 
	 * @param column
	 *            index
	 * @return boolean
	 */
	public boolean isValidColumn(int column) {
		return column >= 0 && column < columns.length;
	}

	/**
	 * Get the specified column's maximum (largest) X axis value in the table
	 * 
	 * @param column
	 *            index
	 * 
	 * @return BigDecimal max X axis value
	 */
	public BigDecimal getColumnMaxX(int index) {
		// An out-of-range index gives ZERO and is not cached.
		if (!isValidColumn(index)) {
			return BigDecimal.ZERO;
		}
		// Computed once per column index and cached. The X and Y caches compute the same value for
		// a given column.
		BigDecimal max = (BigDecimal) xMaxCache.get(index);
		if (max == null) {
			// computeMax returns a non-null max unchanged; here max is always null, so it scans.
			max = computeMax(index, max);
			xMaxCache.put(index, max);
		}
		return max;
	}

	/**
	 * Get the specified column's maximum (largest) Y axis value in the table
	 * 
	 * @param column
	 *            index
	 * 
	 * @return BigDecimal max Y axis value
	 */
	public BigDecimal getColumnMaxY(int index) {
		if (!isValidColumn(index)) {
			return BigDecimal.ZERO;
		}
		BigDecimal max = (BigDecimal) yMaxCache.get(index);
		if (max == null) {
			max = computeMax(index, max);
			yMaxCache.put(index, max);
		}
		return max;
	}

	/**
	 * Get the specified column's minimum (smallest) X axis value in the table
	 * 
	 * @param column
	 *            index
	 * 
	 * @return BigDecimal min X axis value
	 */
	public BigDecimal getColumnMinX(int index) {
		if (!isValidColumn(index)) {
			return BigDecimal.ZERO;
		}
		BigDecimal min = (BigDecimal) xMinCache.get(index);
		if (min == null) {
			min = computeMin(index, min);
			xMinCache.put(index, min);
		}
		return min;
	}

	/**
	 * Get the specified column's minimum (smallest) Y axis value in the table
	 * 
	 * @param column
	 *            index
	 * 
	 * @return BigDecimal min Y axis value
	 */
	public BigDecimal getColumnMinY(int index) {
		if (!isValidColumn(index)) {
			return BigDecimal.ZERO;
		}
		BigDecimal min = (BigDecimal) yMinCache.get(index);
		if (min == null) {
			min = computeMin(index, min);
			yMinCache.put(index, min);
		}
		return min;
	}

	/**
	 * Get the specified column's maximum (largest) Y/X axis value in the table
	 * 
	 * @param column
	 *            index
	 * 
	 * @return BigDecimal max axis value
	 */
	public BigDecimal computeMax(int index, BigDecimal max) {
		// Columns below MIN_COLUMNS use getIntValue. Later columns parse the token as hex whatever
		// their radix, so "ff" gives 255. With no rows the result is null.
		if (max != null)
			return max;
		if (index < MIN_COLUMNS) {
			RadixValues rows_i;
			BigDecimal currValue;
			// The update clause runs after each body, so the first row sets max and is then
			// compared with itself.
			for (Iterator iter = rows.iterator(); iter.hasNext(); max = (max.compareTo(currValue) >= 0) ? max
					: currValue) {
				rows_i = (RadixValues) iter.next();
				currValue = new BigDecimal(rows_i.getIntValue(index));
				if (max == null)
					max = currValue;
			}

		} else {
			RadixValues rows_i;
			BigDecimal currValue;
			for (Iterator iter = rows.iterator(); iter.hasNext(); max = max
					.compareTo(currValue) >= 0 ? max : currValue) {
				rows_i = (RadixValues) iter.next();
				currValue = new BigDecimal(new BigInteger(
						rows_i.getToken(index), 16));
				if (max == null)
					max = currValue;
			}

		}
		return max;
	}

	/**
	 * Get the specified column's minimum (smallest) Y/X axis value in the table
	 * 
	 * @param column
	 *            index
	 * 
	 * @return BigDecimal min axis value
	 */
	public BigDecimal computeMin(int index, BigDecimal min) {
		// Mirrors computeMax with the comparison reversed; also null when there are no rows.
		if (min != null)
			return min;
		if (index < MIN_COLUMNS) {
			RadixValues rows_i;
			BigDecimal currValue;
			for (Iterator iter = rows.iterator(); iter.hasNext(); min = (min
					.compareTo(currValue) <= 0) ? min : currValue) {
				rows_i = (RadixValues) iter.next();
				currValue = new BigDecimal(rows_i.getIntValue(index));
				if (min == null)
					min = currValue;
			}

		} else {
			RadixValues rows_i;
			BigDecimal currValue;
			for (Iterator iter = rows.iterator(); iter.hasNext(); min = min
					.compareTo(currValue) <= 0 ? min : currValue) {
				rows_i = (RadixValues) iter.next();
				currValue = new BigDecimal(new BigInteger(
						rows_i.getToken(index), 16));
				if (min == null)
					min = currValue;
			}

		}
		return min;
	}

	/**
	 * Get all rows in the table (exclude the header row)
	 * 
	 * @return ArrayList
	 */
	public ArrayList getRows() {
		// Returns the live list, not a copy.
		return rows;
	}

	/**
	 * Remove series from this table
	 * 
	 * @param series
	 */
	public void removeSeries(PlotSeries series) {
		this.series.remove(series);
	}

	/**
	 * Remove all series from this table
	 */
	public void clearSeries() {
		this.series.clear();
	}
}
