/*
 * Read-only view exposing eight boolean accessors and an int list, read whole through list9 or one
 * element at a time through number11.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BoundsOrBuilder extends MessageOrBuilder {

	boolean flag1();

	boolean flag2();

	boolean flag3();

	boolean flag4();

	boolean flag5();

	boolean flag6();

	boolean flag7();

	boolean flag8();

	List list9();

	int number10();

	int number11(int index);
}
