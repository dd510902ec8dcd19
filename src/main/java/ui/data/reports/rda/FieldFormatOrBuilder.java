/*
 * Read-only view of optional text values, each readable as String or ByteString, an optional int
 * precision, some booleans, a nested ChartPartOrBuilder and a trailing string.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface FieldFormatOrBuilder extends MessageOrBuilder {

	boolean hasType();

	String getType();

	ByteString bytes1();

	boolean flag2();

	String text3();

	ByteString bytes4();

	boolean flag5();

	String text6();

	ByteString bytes7();

	boolean flag8();

	String text9();

	ByteString bytes10();

	boolean hasPrecision();

	int getPrecision();

	boolean flag9();

	boolean flag10();

	boolean flag11();

	/**
	 * chartPart and chartPartOrBuilder share the ChartPartOrBuilder return type, so either call
	 * offers the same methods through this interface.
	 */
	ChartPartOrBuilder chartPart();

	ChartPartOrBuilder chartPartOrBuilder();

	boolean flag13();

	String groupOID15();

	ByteString bytes16();
}
