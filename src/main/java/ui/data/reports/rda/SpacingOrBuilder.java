/*
 * Read-only view of a float and several int values, each behind a boolean, followed by six
 * stand-alone booleans and a closing int after flag15.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface SpacingOrBuilder extends MessageOrBuilder {

	boolean hasDecimal1();

	float decimal2();

	boolean hasNumber2();

	int number3();

	boolean hasNumber();

	int number5();

	boolean flag4();

	int number6();

	boolean flag5();

	boolean flag10();

	boolean flag11();

	boolean flag12();

	boolean flag13();

	boolean flag14();

	boolean flag15();

	int number16();
}
