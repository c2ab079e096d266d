/*
 * Exposes VariableArray's append and element-replace operations inside this package through final
 * wrappers that pass straight to the superclass implementations.
 */
package com.sap.ultralitejni17.implementation;

import com.sap.ultralitejni17.support.VariableArray;

class JrArray extends VariableArray
{
    /**
     * Relies on VariableArray's no-argument constructor for its initial size.
     */
    public JrArray()
    {
    }
    
    public JrArray( final int max_elements )
    {
        super( max_elements );
    }
    
    final void append( final Object element_obj ) 
    {
        super.append_implementation( element_obj );
    }
    
    final void setElementAt( final Object element_obj, final int element_idx )
    {
        super.setElementAt_implementation( element_obj, element_idx );
    }
}
