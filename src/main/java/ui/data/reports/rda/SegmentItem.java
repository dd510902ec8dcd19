/*
 * Read-only view of an optional limit, an int and a float each behind a boolean, long runs of
 * stand-alone booleans, an optional append setting, an int after flag25, and text values including
 * a filename, each readable as String or ByteString. CommandRouter returns this view from
 * viewConfigOrBuilder.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface SegmentItem extends MessageOrBuilder {

	boolean hasLimit();

	int getLimit();

	boolean flag1();

	int number2();

	boolean flag2();

	float decimal6();

	boolean flag7();

	boolean flag8();

	boolean flag9();

	boolean flag10();

	boolean flag11();

	boolean flag12();

	boolean flag13();

	boolean flag14();

	boolean flag15();

	boolean flag16();

	boolean flag17();

	boolean flag18();

	boolean hasAppend();

	boolean getAppend();

	boolean flag21();

	boolean flag22();

	boolean flag23();

	boolean flag24();

	boolean flag25();

	int number26();

	boolean flag27();

	boolean flag28();

	boolean flag29();

	boolean flag30();

	boolean flag31();

	String text32();

	ByteString bytes33();

	boolean hasFilename();

	String getFilename();

	ByteString getFilenameBytes();

	boolean flag37();

	String text38();

	ByteString bytes39();

	boolean flag40();

	boolean flag41();

	boolean flag42();

	boolean flag43();
}
