/*
 * Read-only view of int values, each behind a boolean such as hasPosition or hasId, plus one float
 * behind flag5.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface ListPanelBase extends MessageOrBuilder {

	boolean hasPosition();

	int getPosition();

	boolean hasId();

	int getId();

	boolean flag1();

	int number2();

	boolean flag3();

	int number4();

	boolean flag5();

	float decimal6();

	boolean flag7();

	int number8();

	boolean hasNumber();

	int number10();
}
