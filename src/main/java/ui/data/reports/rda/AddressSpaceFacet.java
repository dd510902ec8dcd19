/*
 * Read-only view in protobuf's MessageOrBuilder shape: a string list, repeated AddressSpace and
 * CategoryFlags groups read by index, and an optional FieldFormatOrBuilder checked through
 * hasEnabled.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface AddressSpaceFacet extends MessageOrBuilder {

	List listText1();

	int number2();

	String text3(int index);

	ByteString textBytes4(int index);

	List list5();

	AddressSpace module(int index);

	int number6();

	List list7();

	CategoryFlags parent(int index);

	boolean hasEnabled();

	FieldFormatOrBuilder enabled();

	FieldFormatOrBuilder enabledOrBuilder();
}
