/*
 * Lets a view hand a new list to an adapter without knowing its concrete type.
 */
package com.galvofen.adapter.base;

import java.util.List;

public interface IListAdapter<T> {
    void setData(List<T> items);
}
