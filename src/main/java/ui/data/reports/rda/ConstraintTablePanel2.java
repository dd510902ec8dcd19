/*
 * Read-only view of an optional type string, also readable as bytes, and a ValueRange that can
 * also be read through ValueRangeOrBuilder.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ConstraintTablePanel2 extends MessageOrBuilder {

	boolean hasType();

	String getType();

	ByteString bytes1();

	boolean flag2();

	ValueRange value2();

	ValueRangeOrBuilder value3();
}
