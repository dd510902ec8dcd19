/*
 * Wraps a native report rendering handle and exposes its element tree to Swing code. The root
 * comes from the rendering, children are reached by index, and each element's native type code
 * decides whether its HTML, table cells or cross-probe targets can be read. The table and HTML
 * readers check the element type first and return a fallback value (empty string, zero, false or
 * null) for the wrong kind of element. printReport walks the same tree depth-first to print a text
 * dump.
 */
package ui.views.genericreport;

import javax.swing.SwingConstants;

import ui.data.HierInstance;
import ui.data.ahier.BusNet;
import ui.data.common.OwnedNativeObject;
import ui.data.device.PackagePin;
import ui.data.device.site.Site;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.frmwork.rptgeni;
import ui.utils.HSystem;

public class ReportRendering extends OwnedNativeObject {
	private String name;
	private long handle;
	
	/**
	 * @param name
	 * @param handle  handle of the native 'HAPRRptGuiRendering'
	 */
	public ReportRendering(String name, long handle) {
		super(handle,false);
		this.name = name;
		this.handle = handle;
	}
	
	/**
	 * Left empty, so deleting through this wrapper frees nothing on the native side.
	 */
	@Override
	public void deleteCObject() {
	}
	
	public long getRoot() {
		return rptgeni.HAPRRptGuiRendering_getRoot(handle);
	}
	
	public String getReportName() {
		return name;
	}

	/**
	 * The id of the report section to show first; empty when none is set.
	 */
	public String getReportId() {
		return rptgeni.HAPRRptGuiRendering_getReportId(handle);
	}

	public String getTitle() {
		return rptgeni.HAPRRptGuiRoot_getTitle(getRoot());
	}
	
	
	/**
	 * Joins the table's footnotes in index order with a newline between them and none at the end.
	 * For example, footnotes A, B and C give "A\nB\nC", and a table with no footnotes gives an
	 * empty string.
	 */
	public String getFootnotes(long tableElement) {
		StringBuilder b = new StringBuilder();
		long l = rptgeni.HAPRRptGuiTable_getNumberOfFootnotes(tableElement);
		for (int i = 0; i < l; i++) {
			b.append(rptgeni.HAPRRptGuiTable_getFootnote(tableElement, i));
			if (i != l-1) b.append("\n");
		}
		return b.toString();
	}
	
	/**
	 * Each type test compares the element's native type code with a native constant fetched again
	 * on every call.
	 */
	public boolean isRootElement(long element) {
		return getElementType(element) == getRootType();
	}

	public boolean isHtmlElement(long element) {
		return getElementType(element) == getHtmlType();
	}

	public boolean isTableElement(long element) {
		return getElementType(element) == getTableType();
	}
	
	public String getSectionName(long element) {
		return rptgeni.HAPRRptGuiElement_getSectionName(element);
	}
	
	public String getDefaultSectionTitle() {
		return rptgeni.HAPRRptGuiRendering_getDefaultSectionTitle(handle);
	}

	public long getChildCount(long element) {
		return rptgeni.HAPRRptGuiElement_getNumChildren(element);
	}
	
	public long getChild(long parent, long index) {
		return rptgeni.HAPRRptGuiElement_getChild(parent, index);
	}
	
	private int getElementType(long element) {
		return rptgeni.HAPRRptGuiHtml_getType(element);
	}
	
	private int getRootType() {
		return rptgeni.get_HAPRRptGuiElement_ROOT();
	}

	private int getHtmlType() {
		return rptgeni.get_HAPRRptGuiElement_HTML();
	}

	private int getTableType() {
		return rptgeni.get_HAPRRptGuiElement_TABLE();
	}
	
	/**
	 * Non-HTML elements give an empty string. Otherwise the greedy, single-line pattern removes
	 * everything on the first line up to its last "<html>", so "x<html><body>a</body></html>"
	 * becomes "<html><body>a</body></html>". Only that exact empty document string then counts as
	 * blank and becomes an empty string.
	 */
	public String getHtml(long htmlElement) {
		String s = "";
		if (isHtmlElement(htmlElement)) {
			s = rptgeni.HAPRRptGuiHtml_getHtml(htmlElement);
			// remove leading stuff before <html>
			s = s.replaceFirst("^.*<html>","<html>");		
			// check blank case
			if (s.equals("<html><head></head><body></body></html>"))
				s = "";
		}
		return s;
	}

	/**
	 * Non-table elements report zero rows, which also makes dumpTable print nothing for them.
	 */
	public int getRowCount(long table) {
		int l = 0;
		if (isTableElement(table))
				l = rptgeni.HAPRRptGuiTable_getRowCount(table);
		return l;
	}

	public int getColumnCount(long table) {
		int l = 0;
		if (isTableElement(table))
				l = rptgeni.HAPRRptGuiTable_getColumnCount(table);
		return l;
	}
	
	public String getColumnName(long table, int i) {
		String name = "";
		if (isTableElement(table))
			name = rptgeni.HAPRRptGuiTable_getColumnName(table,i);
		return name;
	}
	
	// Horizontal only
	public int getColumnAlignment(long table, int i) {
		int retValue;
		if (isTableElement(table)) {
			int rptAlignment = rptgeni.HAPRRptGuiTable_getColumnHorizontalAlignment(table,i);
			if (rptAlignment == rptgeni.get_HAPRRptGuiTable_LEFT()) {
				retValue = SwingConstants.LEFT;
			} else if (rptAlignment == rptgeni.get_HAPRRptGuiTable_CENTER()) {
				retValue = SwingConstants.CENTER;
			} else if (rptAlignment == rptgeni.get_HAPRRptGuiTable_RIGHT()) {
				retValue = SwingConstants.RIGHT;
			} else {
				retValue = -1;
			}
		} else {
			retValue = rptgeni.get_HAPRRptGuiTable_UNDEFINED();
		}
		return retValue;
	}
	
	public String getCellValue(long table, int row, int column) {
		String value = "";
		if (isTableElement(table)) 
			value = rptgeni.HAPRRptGuiTable_getValueAt(table, row, column);
		return value;
	}

	/**
	 * Only table elements can be cross-probable; every other element gives false.
	 */
	public boolean isCrossProbable(long table) {
		if (isTableElement(table)) {
			return rptgeni.HAPRRptGuiTable_isCrossProbable(table);
		}
		return false;
	}

	/**
	 * Gives 0 for non-table elements. Otherwise it gives the row's native target code, which
	 * matches one of the getTargetType* constants below.
	 */
	public int getTargetType(long table, int row) {
		int type = 0;
		if (isTableElement(table)) {
			type = rptgeni.HAPRRptGuiTable_getGuiTargetType(table, row);
		}
		return type;
	}
	/**
	 * The following accessors each fetch one native target-type code on every call, for comparison
	 * with getTargetType results.
	 */
	public int getTargetTypeUnset() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_UNSET();
	}
	public int getTargetTypeHdlNet() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDLHNet();
	}
	public int getTargetTypeHdlBusNet() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDLHBusNet();
	}
	public int getTargetTypeHdlInstance() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDLHInstance();
	}
	public int getTargetTypeHdlInstTerm() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDLHInstTerm();
	}
	public int getTargetTypeHdlBusInstTerm() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDLHBusInstTerm();
	}
	public int getTargetTypeHdDmSite() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDDMSite();
	}
	public int getTargetTypeHdSgSignal() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDSGSignal();
	}
	public int getTargetTypeHdSgSigBus() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDSGSigBus();
	}
	public int getTargetTypeFile() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_FILE();
	}
	public int getTargetTypeHdArPkgPin() {
		return rptgeni.get_HAPRRptGuiElement_TARGET_HDARPkgPin();
	}
	
	/**
	 * Each getTarget* method reads the native handle of the row's target and wraps it in the
	 * matching Java type, without checking the row's target type. Each returns null for a
	 * non-table element.
	 */
	public Net getTargetNet(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetNet(table, row);
			return new Net(h);
		}
		return null;
	}
	
	public BusNet getTargetBusNet(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetBusNet(table, row);
			return new BusNet(h);
		}
		return null;
	}

	public HierInstance getTargetInstance(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetInstance(table, row);
			return new HierInstance(h);
		}
		return null;
	}
	
	public InstTerm getTargetInstTerm(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetInstTerm(table, row);
			return new InstTerm(h);
		}
		return null;
	}
	
	public Site getTargetSite(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetSite(table, row);
			return new Site(h);
		}
		return null;
	}
	
	public Signal getTargetSignal(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetSignal(table, row);
			return new Signal(h);
		}
		return null;
	}
	
	public SignalBus getTargetBus(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetBus(table, row);
			return new SignalBus(h);
		}
		return null;
	}
	
	/**
	 * Unlike the other target readers, this one returns an empty string rather than null for a
	 * non-table element.
	 */
	public String getTargetFile(long table, int row) {
		if (isTableElement(table)) {			
			return  rptgeni.HAPRRptGuiTable_getTargetFile(table, row);
		}
		return "";
	}
	
	public PackagePin getTargetPkgPin(long table, int row) {
		if (isTableElement(table)) {
			long h = rptgeni.HAPRRptGuiTable_getTargetPkgPin(table, row);
			return new PackagePin(h);
		}
		return null;
	}

	 public void cleanup()
	 {
	 }

	/**
	 * A zero root handle prints nothing. Each tree level is indented three more spaces: with
	 * nSpaces 2, the title line gets 2 spaces, top-level sections 5 and their children 8.
	 */
	public void printReport(int nSpaces) {
		long root = getRoot();
		if (root == 0) return;
		printIndented(nSpaces, "Title: " + getTitle());
		dumpChildren(nSpaces+3, root);
	}
	
	/**
	 * Prints each child's section name, then its HTML or table content at the same indent, then
	 * recurses into its children three spaces deeper, giving a pre-order walk.
	 */
	private void dumpChildren(int nSpaces, long parent) {
		long count = getChildCount(parent);
		for (long i = 0; i < count; i++) {
			long element = getChild(parent, i);
			printIndented(nSpaces, getSectionName(element));
			dumpElement(nSpaces, element);
			dumpChildren(nSpaces+3, element);
		}
		
	}

	private void dumpElement(int nSpaces,long element) {
		if (isHtmlElement(element))
			dumpHtml(nSpaces, element);
		else if (isTableElement(element))
			dumpTable(nSpaces, element);
	}
	
	/**
	 * Writes one line per row, such as "Row 0: Name = a Count = 3", with each column shown as name
	 * = value.
	 */
	private void dumpTable(int nSpaces, long table) {
		int rowCount =  getRowCount(table);
		int columnCount = getColumnCount(table);
		for (int i = 0; i < rowCount; i++) {
			StringBuilder b = new StringBuilder();
			b.append("Row ").append(i).append(":");
			for (int j = 0; j < columnCount; j++) {
				b.append(" ");
				b.append(getColumnName(table,j)).append(" = ");
				b.append(getCellValue(table, i, j));
			}
			printIndented(nSpaces, b.toString());
		}
		
	}

	private void dumpHtml(int nSpaces, long htmlElement) {
		printIndented(nSpaces, getHtml(htmlElement));
	}

	/**
	 * An nSpaces of zero or less adds no indent.
	 */
	private void printIndented(int nSpaces,String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < nSpaces; i++)
			b.append(" ");
		HSystem.out(b.toString()+s);		
	}

	
}
