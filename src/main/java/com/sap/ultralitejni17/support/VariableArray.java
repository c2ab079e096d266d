/*
 * Stores objects in a backing array that doubles in size when full. The count of used slots is
 * kept apart from the capacity. Reads and overwrites are checked against the count, not the array
 * length.
 */
package com.sap.ultralitejni17.support;

/**
 * Growable array of objects; subclasses expose the append and set operations.
 */
public class VariableArray
{
    private Object[] _elements;

    private int _count;

    public VariableArray()
    {
        this( 10 );
    }

    public VariableArray( final int max_elements )
    {
        // A size of zero or less still gets one slot, so the doubling in append never starts from
        // an empty array.
        _elements = new Object[ max_elements > 0 ? max_elements : 1 ];
    }

    public int count()
    {
        return _count;
    }

    public Object elementAt( final int element_idx )
    {
        if( element_idx < 0 || element_idx >= _count ) {
            throw new ArrayIndexOutOfBoundsException( element_idx );
        }
        return _elements[ element_idx ];
    }

    protected void append_implementation( final Object element_obj )
    {
        if( _count == _elements.length ) {
            final Object[] grown = new Object[ _elements.length * 2 ];
            System.arraycopy( _elements, 0, grown, 0, _count );
            _elements = grown;
        }
        _elements[ _count++ ] = element_obj;
    }

    protected void setElementAt_implementation( final Object element_obj, final int element_idx )
    {
        // Called only for its bounds check, so setting an index at count or beyond throws instead
        // of writing into unused capacity.
        elementAt( element_idx );
        _elements[ element_idx ] = element_obj;
    }
}
