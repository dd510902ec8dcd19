/*
 * Read-only view of an optional version string, then ten nested sections each behind a boolean and
 * each readable through two accessors, then five stand-alone booleans and an int. Its sections
 * lead on to ChartPartOrBuilder, AddressSpaceFacet, ReportPageOrBuilder and CommandRouter.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ReportConfigOrBuilder extends MessageOrBuilder {

	boolean hasVersion();

	String getVersion();

	ByteString getVersionBytes();

	boolean flag4();

	ReportSettings reportSettings();

	ReportSettingsOrBuilder reportSettingsOrBuilder();

	boolean flag7();

	ReportOptions reportOptions();

	ReportOptionsOrBuilder reportOptionsOrBuilder();

	boolean flag10();

	ChartPartOrBuilder chartPart();

	ChartPartOrBuilder chartPartOrBuilder();

	boolean flag13();

	ReportContent reportContent();

	ReportContentOrBuilder reportContentOrBuilder();

	boolean flag16();

	ReportLayout reportLayout();

	ReportLayoutOrBuilder reportLayoutOrBuilder();

	boolean flag19();

	/**
	 * facet returns AddressSpaceFacetMessage while facetOrBuilder returns the AddressSpaceFacet
	 * interface; commandRouter and commandRouterOrBuilder split CommandRouterMessage and
	 * CommandRouter the same way.
	 */
	AddressSpaceFacetMessage facet();

	AddressSpaceFacet facetOrBuilder();

	boolean flag22();

	/**
	 * reportPage and reportPageOrBuilder both return ReportPageOrBuilder, as the chartPart pair
	 * does, so neither gives a concrete message type through this interface.
	 */
	ReportPageOrBuilder reportPage();

	ReportPageOrBuilder reportPageOrBuilder();

	boolean flag25();

	ReportQuery reportQuery();

	ReportQueryOrBuilder reportQueryOrBuilder();

	boolean flag28();

	ReportDisplay reportDisplay();

	ReportDisplayOrBuilder reportDisplayOrBuilder();

	boolean flag31();

	CommandRouterMessage commandRouter();

	CommandRouter commandRouterOrBuilder();

	boolean flag34();

	boolean flag35();

	boolean flag36();

	boolean flag37();

	boolean flag38();

	int number39();
}
