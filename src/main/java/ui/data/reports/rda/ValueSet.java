/*
 * Read-only view of an int, three text values each readable as String or ByteString, an append
 * setting, a sort order, stand-alone booleans and a repeated ValueEntry group.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ValueSet extends MessageOrBuilder {

	boolean flag1();

	int number2();

	boolean hasFileName();

	String getFileName();

	ByteString getFileNameBytes();

	boolean flag3();

	String text4();

	ByteString bytes5();

	boolean flag6();

	boolean getAppend();

	boolean flag7();

	boolean flag8();

	boolean flag9();

	boolean flag10();

	boolean flag11();

	/**
	 * sortOrder returns a BaseSegmentTreePanel, whose forNumber maps wire value 0 to SORT_BY_CLOCK
	 * and 1 to SORT_BY_PORT.
	 */
	BaseSegmentTreePanel sortOrder();

	boolean flag13();

	boolean flag14();

	boolean flag15();

	String text16();

	ByteString bytes17();

	boolean flag18();

	boolean flag19();

	boolean flag20();

	int number21();

	List list22();

	ValueEntry valueEntry(int index);

	int number24();

	List list25();

	ValueEntryOrBuilder valueEntryOrBuilder(int index);

	boolean flag26();

	boolean flag27();
}
