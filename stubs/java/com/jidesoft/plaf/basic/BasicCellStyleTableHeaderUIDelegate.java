package com.jidesoft.plaf.basic;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicCellStyleTableHeaderUIDelegate of the commercial component suite, which Maven Central does not serve.
 * Only the members this project calls, built on Swing and the JDK.
 */
public class BasicCellStyleTableHeaderUIDelegate {
}
