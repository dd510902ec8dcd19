/*
 * Read-only view of a text value readable as String or ByteString, and a ValueRange that can also
 * be read through ValueRangeOrBuilder.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ProbeValuePanel extends MessageOrBuilder {

	boolean flag3();

	String text5();

	ByteString bytes6();

	boolean flag4();

	ValueRange abstractionDefinition1();

	ValueRangeOrBuilder abstractionDefinition2();
}
