/*
 * Read-only view of an optional name readable as String or ByteString, a float, a float list,
 * SegmentManager and ComponentInstance groups, and two string lists read by index in either form.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GeneralDisplay extends MessageOrBuilder {

	boolean hasName();

	String getName();

	ByteString getNameBytes();

	boolean flag1();

	float fudge();

	List list3();

	int device();

	float decimal8(int index);

	List list5();

	SegmentManager children(int index);

	int number6();

	List list12();

	ComponentInstance devices(int index);

	List listText6();

	int number9();

	String find9(int index);

	ByteString bytesEnableList(int index);

	List listText8();

	int number10();

	String text10(int index);

	ByteString textBytes10(int index);
}
