// stand-in for MT4j: the coordinate spaces a transform can be given in.
package org.mt4j.components;

public enum TransformSpace {
	LOCAL, RELATIVE_TO_PARENT, GLOBAL
}
