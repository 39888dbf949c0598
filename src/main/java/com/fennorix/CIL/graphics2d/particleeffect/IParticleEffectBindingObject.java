/*
 * Declares the position, on-screen position and horizontal flip that a bound effect reads.
 */
package com.fennorix.CIL.graphics2d.particleeffect;

public interface IParticleEffectBindingObject {

    short getX();

    short getY();

    short getXOnScreen();

    short getYOnScreen();

    boolean flipX();
    
}
