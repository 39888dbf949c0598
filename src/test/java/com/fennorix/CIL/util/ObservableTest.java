/*
 * Checks that notifyObservers passes the Observable itself and the data to each added observer and
 * skips one that was removed; Recorder stores both arguments of each update.
 */
package com.fennorix.CIL.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObservableTest {

	private static class Recorder implements Observer {
		final List<Object> got = new ArrayList<Object>();

		public void update(Observable observable, Object data)
		{
			got.add(observable);
			got.add(data);
		}
	}

	@Test
	public void notifiesAddedObserversOnly()
	{
		Observable observable = new Observable();
		Recorder first = new Recorder(), second = new Recorder(), deleted = new Recorder();
		observable.addObserver(first);
		observable.addObserver(deleted);
		observable.addObserver(second);
		// After the middle observer is removed, the other two must receive identical records.
		observable.deleteObserver(deleted);

		observable.notifyObservers("data");

		assertEquals(java.util.Arrays.asList(observable, "data"), first.got);
		assertEquals(first.got, second.got);
		assertEquals(0, deleted.got.size());
	}
}
