/*
 * Interface for a map from int keys to int values; one get overload also takes a default value.
 */
package com.fennorix.CIL.util;

public interface IntMap {

	public abstract void put(int key, int value);

	public abstract int get(int key);

	public abstract int get(int key, int defaultValue);

	public abstract void remove(int key);

	public abstract void clear();

	public abstract int size();

}
