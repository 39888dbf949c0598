/*
 * Interface for objects that expose a single no-argument dispose call.
 */
package com.fennorix.CIL.system;

public interface IDisposable
{
	void dispose();
}
