/*
 * Read-only view of one text value readable as String or ByteString, an int behind flag5, and a
 * string list read by index in either form.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LabelOrBuilder extends MessageOrBuilder {

	boolean flag1();

	String text2();

	ByteString bytes3();

	boolean flag5();

	int number6();

	List listText7();

	int number9();

	String text10(int index);

	ByteString bytes11(int index);
}
