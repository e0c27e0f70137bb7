/*
 * Empty marker type implemented by the list, item and scroll list styles.
 */
package org.garsadex.mt4j.style;

public interface IStyle
{
}
