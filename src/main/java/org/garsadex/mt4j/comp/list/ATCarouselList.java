/*
 * Declares an empty public class that has no members yet.
 */
package org.garsadex.mt4j.comp.list;

public class ATCarouselList {
}
