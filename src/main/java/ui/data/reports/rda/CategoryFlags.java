/*
 * Read-only view of one text value, readable as String or ByteString, and a repeated
 * LabelOrBuilder group read through hierarchy or by index.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CategoryFlags extends MessageOrBuilder {

	boolean flag1();

	String text2();

	ByteString bytes3();

	List hierarchy();

	LabelOrBuilder labels(int index);

	int number5();

	List list6();

	LabelOrBuilder labelOrBuilder(int index);
}
