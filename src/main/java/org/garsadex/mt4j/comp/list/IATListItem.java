/*
 * Items of a list, each holding an untyped sort value and ordered through compareTo.
 */
package org.garsadex.mt4j.comp.list;

public interface IATListItem extends Comparable<IATListItem>
{
   public void setSortValue(Object sortValue);
   public Object getSortValue();
   public int compareTo(IATListItem o);
}
