/*
 * Read-only view of a wide settings record: mostly booleans, each followed by one value of type
 * double, float, int, or String with a ByteString twin, then string lists and two repeated
 * FormatOrBuilder groups. The boolean before each value follows protobuf's presence-check shape,
 * so when an unset field must be told apart from its default, test the boolean first. Some
 * booleans, such as flag28 and flag29, have no value getter after them and carry the setting
 * themselves.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CoreAccess extends MessageOrBuilder {

	boolean hasGroupName();

	String getGroupName();

	ByteString getGroupNameBytes();

	boolean flag4();

	String text5();

	ByteString bytes6();

	boolean flag7();

	String text8();

	ByteString bytes9();

	boolean flag10();

	double decimal11();

	boolean flag12();

	double decimal13();

	boolean flag14();

	double decimal15();

	boolean flag16();

	double decimal17();

	boolean flag18();

	double decimal19();

	boolean flag20();

	double decimal21();

	boolean flag22();

	int number23();

	boolean flag24();

	int number25();

	boolean flag26();

	float decimal27();

	boolean flag28();

	boolean flag29();

	boolean flag30();

	double decimal31();

	boolean flag32();

	float decimal33();

	boolean flag34();

	int number35();

	boolean flag36();

	int number37();

	boolean flag38();

	int number39();

	boolean flag40();

	float decimal41();

	boolean flag42();

	boolean flag43();

	boolean flag44();

	double decimal45();

	boolean flag46();

	float decimal47();

	boolean flag48();

	int number49();

	boolean flag50();

	int number51();

	boolean flag52();

	int number53();

	boolean flag54();

	float decimal55();

	boolean flag56();

	boolean flag57();

	boolean flag58();

	double decimal59();

	boolean flag60();

	int number61();

	boolean flag62();

	int number63();

	boolean flag64();

	double decimal65();

	boolean flag66();

	double decimal67();

	boolean hasIndent();

	int getIndent();

	boolean flag70();

	int number71();

	boolean flag72();

	int number73();

	boolean flag74();

	int number75();

	boolean flag76();

	int number77();

	/**
	 * list78 and list82 are raw Lists, so their elements come back as Object and need a cast; the
	 * indexed getters after each return String or ByteString directly.
	 */
	List list78();

	int number79();

	String text80(int index);

	ByteString bytes81(int index);

	List list82();

	int number83();

	String text84(int index);

	ByteString bytes85(int index);

	/**
	 * Both indexed getters of this group, and of the list91 group, are declared to return
	 * FormatOrBuilder, so the declared types give no split between message and builder view.
	 */
	List list86();

	FormatOrBuilder format87(int index);

	int number88();

	List list89();

	FormatOrBuilder formatOrBuilder90(int index);

	List list91();

	FormatOrBuilder format92(int index);

	int number93();

	List list94();

	FormatOrBuilder formatOrBuilder95(int index);

	boolean flag96();

	int number97();

	boolean flag98();

	int number99();
}
