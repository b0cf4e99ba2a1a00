/*
 * Backs the checkbox list with one Vector of value and status pairs. Each method turns a row index
 * into vector positions 2*i and 2*i+1, and each search result back into a row index by halving it.
 * Mutators change both slots of a pair and then fire the list-data event for the affected rows, so
 * listeners always receive row indexes, never vector positions.
 */
package net.allano.ui;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Stores each list element followed by its checked status, so element i is
 * at position 2*i and its status at 2*i+1 of the backing vector.
 */
public class DefaultCheckBoxListModel extends AbstractCheckBoxListModel
{
	/**
	 * Its size must stay even, because every index mapping and every Boolean cast on an odd
	 * position relies on complete pairs.
	 */
	private Vector elements;

	public DefaultCheckBoxListModel()
	{
		elements = new Vector();
	}

	public void add( int index, Object element, boolean checked )
	{
		elements.add( index * 2, element );
		elements.add( index * 2 + 1, new Boolean( checked ) );
		// The event names the row index, not the vector position.
		fireIntervalAdded( this, index, index );
	}

	public void addElement( Object element, boolean checked )
	{
		elements.add( element );
		elements.add( new Boolean( checked ) );
		// After the two appends, getSize()-1 is the new row's index; for example, 3 rows become 4
		// and the event names row 3.
		fireIntervalAdded( this, getSize() - 1, getSize() - 1 );
	}

	public int capacity()
	{
		// The vector's capacity is halved to count rows, and an odd capacity rounds down.
		return elements.capacity() / 2;
	}

	public void clear()
	{
		// This is read before the vector is emptied, when the size is still known. An empty model
		// gives -1 and fires no event.
		int lastIndex = elements.size() / 2 - 1;
		elements.removeAllElements();
		if ( lastIndex >= 0 )
			fireIntervalRemoved( this, 0, lastIndex );
	}

	public boolean contains( Object element )
	{
		return elements.contains(element);
	}

	public void copyInto( Object[] anArray )
	{
		elements.copyInto( anArray );
	}

	public Object elementAt( int index )
	{
		return elements.elementAt( index * 2 );
	}

	public Enumeration elements()
	{
		return new Enumeration() {
			int count = 0;

			public boolean hasMoreElements() {
				return count < getSize();
			}

			public Object nextElement() {
				if (count < getSize()) {
					// Counts rows rather than vector positions, so status Booleans are never
					// returned.
					return DefaultCheckBoxListModel.this.elementAt(count++);
				}
				throw new NoSuchElementException("Vector Enumeration");
			}
		};
	}

	public void ensureCapacity( int minCapacity )
	{
		// Doubled because each row uses two vector slots.
		elements.ensureCapacity( minCapacity * 2 );
	}

	public Object firstElement()
	{
		return elements.firstElement();
	}

	public Object get( int index )
	{
		return elements.elementAt( index * 2 );
	}

	public int getCheckedElementsCount()
	{
		int count = 0;
		// Starts at 1 and steps by 2 so it reads only status slots.
		for ( int i = 1; i < elements.size(); i += 2 )
			if ( ((Boolean) elements.get( i )).booleanValue() == true )
				++count;
		return count;
	}

	public Object getElementAt( int index )
	{
		return elements.elementAt( index * 2 );
	}

	public int getSize()
	{
		return elements.size() / 2;
	}

	public int indexOf( Object elem )
	{
		int index = elements.indexOf( elem );
		// A negative "not found" result passes through unchanged; for example, position 6 becomes
		// row 3.
		return ( index >= 0 ? index / 2 : index );
	}

	public int indexOf( Object elem, int index )
	{
		// The start row is doubled into a vector position before searching.
		index = elements.indexOf( elem, index * 2 );
		return ( index >= 0 ? index / 2 : index );
	}

	public void insertElementAt( Object element, boolean checked, int index )
	{
		elements.insertElementAt( element, index * 2 );
		elements.insertElementAt( new Boolean( checked ), index * 2 + 1 );
		fireIntervalAdded( this, index, index );
	}

	public boolean isElementChecked( int index )
	{
		return ((Boolean) elements.elementAt( index * 2 + 1 )).booleanValue();
	}

	public boolean isElementChecked( Object element )
	{
		// Takes the first slot equal to element, and its status sits in the next slot. A missing
		// element throws NoSuchElementException rather than returning false.
		int index = elements.indexOf( element );
		if ( index < 0 )
			throw new NoSuchElementException( "No element: " + element );

		return ((Boolean) elements.elementAt( index + 1 )).booleanValue();
	}

	public boolean isEmpty()
	{
		return elements.isEmpty();
	}

	public Object lastElement()
	{
		// size-2 is the value slot of the last pair; size-1 is its status.
		return elements.elementAt( elements.size() - 2 );
	}

	public int lastIndexOf( Object elem )
	{
		int index = elements.lastIndexOf( elem );
		return ( index >= 0 ? index / 2 : index );
	}

	public int lastIndexOf( Object elem, int index )
	{
		index = elements.lastIndexOf( elem, index * 2 );
		return ( index >= 0 ? index / 2 : index );
	}

	public Object remove( int index )
	{
		Object element = elements.elementAt( index * 2 );
		// Removing twice at the same position works because the status slides down into the freed
		// slot.
		elements.removeElementAt( index * 2 );
		elements.removeElementAt( index * 2 );
		fireIntervalRemoved( this, index, index );
		return element;
	}

	public void removeAllElements()
	{
		int lastIndex = elements.size() / 2 - 1;
		elements.removeAllElements();
		if ( lastIndex >= 0 )
			fireIntervalRemoved( this, 0, lastIndex );
	}

	public boolean removeElement( Object element )
	{
		// The position is read before removal. Once removeElement drops the value, its status
		// shifts into that same position and is removed next.
		int index = elements.indexOf( element );
		boolean result = elements.removeElement( element );
		if ( index >= 0 )
		{
			elements.removeElementAt( index );
			fireIntervalRemoved( this, index / 2, index / 2 );
		}
		return result;
	}

	public void removeElementAt( int index )
	{
		elements.removeElementAt( index * 2 );
		elements.removeElementAt( index * 2 );
		fireIntervalRemoved( this, index, index );
	}

	public void removeRange( int fIndex, int lIndex )
	{
		// Removes from the highest position downward so the positions still to remove do not
		// shift. For rows 1 to 2 it removes positions 5, 4, 3 and 2, and the event range is
		// inclusive.
		for ( int i = lIndex * 2 + 1; i >= fIndex * 2; --i )
			elements.removeElementAt( i );
		fireIntervalRemoved( this, fIndex, lIndex );
	}

	public Object set( int index, Object element, boolean checked )
	{
		Object result = elements.elementAt( index * 2 );
		elements.setElementAt( element, index * 2 );
		elements.setElementAt( new Boolean( checked ), index * 2 + 1 );
		fireContentsChanged( this, index, index );
		return result;
	}

	public void setElementAt( Object element, boolean checked, int index )
	{
		elements.setElementAt( element, index * 2 );
		elements.setElementAt( new Boolean( checked ), index * 2 + 1 );
		fireContentsChanged( this, index, index );
	}

	public void setElementChecked( int index, boolean status )
	{
		// An event fires only when the status actually changes, so setting the same status is
		// silent.
		if ( status != ((Boolean) elements.elementAt( index * 2 + 1 )).booleanValue() )
		{
			elements.setElementAt( new Boolean( status ), index * 2 + 1 );
			fireContentsChanged( this, index, index );
		}
	}

	public void setSize( int newSize )
	{
		int oldSize = elements.size() / 2;
		// Vector.setSize either truncates or pads with nulls, so a new row's value slot stays
		// null.
		elements.setSize( newSize * 2 );
		// Rows added by growing start unchecked.
		for ( int i = oldSize * 2 + 1; i < elements.size(); i += 2 )
			elements.setElementAt( Boolean.FALSE, i );
		// For example, growing from 2 to 4 rows pads positions 4 to 7, sets positions 5 and 7 to
		// FALSE and fires an add for rows 2 to 3.
		if ( oldSize > newSize )
			fireIntervalRemoved( this, newSize, oldSize - 1 );
		else
			if ( oldSize < newSize )
				fireIntervalAdded( this, oldSize, newSize - 1 );
	}

	public int size()
	{
		return elements.size() / 2;
	}

	public Object[] toArray()
	{
		// Sized from the vector, so the array holds values and statuses interleaved and is twice
		// the row count.
		Object[] objects = new Object[elements.size()];
		elements.copyInto( objects );
		return objects;
	}

	public String toString()
	{
		return elements.toString();
	}

	public void trimToSize()
	{
		elements.trimToSize();
	}
}
