/*
 * Generic interface that maps int keys to values of type E.
 */
package com.fennorix.CIL.util;

public interface Map<E> {

	public abstract void put(int key, E value);

	public abstract E get(int key);

	public abstract void remove(int key);

	public abstract void clear();

	public abstract int size();

}
