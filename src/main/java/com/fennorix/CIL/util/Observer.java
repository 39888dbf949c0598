package com.fennorix.CIL.util;

/**
 *	Observer the observable action
 */
public interface Observer {
	/**
	 * Observable resolves to this package's type, not java.util.Observable.
	 */
	public void update(Observable observable, Object data);
}
