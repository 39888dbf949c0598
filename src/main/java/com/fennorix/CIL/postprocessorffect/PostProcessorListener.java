/*
 * Callback interface with one no-argument hook that implementers fill in.
 */
package com.fennorix.CIL.postprocessorffect;

public interface PostProcessorListener {
	public void beforeRenderToScreen();
}
