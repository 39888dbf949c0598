/*
 * Keeps observers in the order they were added and, on each notification, calls update on every
 * one with this Observable and the data.
 */
package com.fennorix.CIL.util;

import java.util.ArrayList;

/**
 *	Keeps observers and hands each notification to them
 */
public class Observable {

	private final ArrayList<Observer> observers = new ArrayList<Observer>();

	public void addObserver(Observer observer)
	{
		observers.add(observer);
	}

	public void deleteObserver(Observer observer)
	{
		observers.remove(observer);
	}

	public void notifyObservers(Object data)
	{
		for (Observer observer : observers)
		{
			observer.update(this, data);
		}
	}
}
