/*
 * Declares adding a collection of elements, returning an int.
 */
package com.galvofen.adapter;

import java.util.Collection;

public interface IAddData<E> {

    int addData(Collection<? extends E> collection);
}
