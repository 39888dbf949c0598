/*
 * Interface for an effect that is advanced by a float time step and bracketed by begin and end
 * calls.
 */
package com.fennorix.CIL.postprocessorffect;

public interface IPostProcessing {
	
	public  void update(float dt);
	public  void disableBlending();
	public boolean begin();
	public void end();
	public  void rebind();
}
