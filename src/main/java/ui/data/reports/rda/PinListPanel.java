/*
 * Read-only view of a SegmentManager and ComponentInstance pair after flag1, then text values each
 * readable as String or ByteString, with runs of stand-alone booleans between them, one float
 * after flag40 and a closing int after flag62.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PinListPanel extends MessageOrBuilder {

	boolean flag1();

	SegmentManager reportLayout1();

	ComponentInstance reportFormat3();

	/**
	 * text4 is declared boolean, so callers get a true or false value from it, not text.
	 */
	boolean text4();

	String text6();

	ByteString bytes7();

	boolean flag7();

	String text8();

	ByteString bytes9();

	boolean flag10();

	boolean flag11();

	boolean flag12();

	String text13();

	ByteString bytes14();

	boolean flag15();

	boolean flag16();

	boolean flag17();

	String text18();

	ByteString bytes19();

	boolean flag20();

	boolean flag21();

	boolean flag22();

	String text23();

	ByteString bytes24();

	boolean flag25();

	String text26();

	ByteString bytes27();

	boolean flag28();

	boolean flag29();

	boolean flag30();

	String text31();

	ByteString bytes32();

	boolean flag33();

	boolean flag34();

	boolean flag35();

	String text36();

	ByteString bytes37();

	boolean flag38();

	boolean flag39();

	boolean flag40();

	/**
	 * decimal41 is the only float here; 0.1f read into a double shows as 0.10000000149011612.
	 */
	float decimal41();

	boolean flag42();

	boolean flag43();

	boolean flag44();

	boolean flag45();

	boolean flag46();

	boolean flag47();

	boolean flag48();

	boolean flag49();

	boolean flag50();

	String text51();

	ByteString bytes52();

	boolean flag53();

	boolean flag54();

	boolean flag55();

	boolean flag56();

	boolean flag57();

	String text58();

	ByteString bytes59();

	boolean flag60();

	boolean flag61();

	boolean flag62();

	int number63();
}
