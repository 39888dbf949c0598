/*
 * Declares a disposable particle effect that is started, advanced by update with an elapsed delta,
 * and drawn through paint onto a graphics object. It is positioned directly or through a binding
 * object, can be flipped on either axis, can be allowed to complete and queried for completion or
 * liveness, and takes a completion listener that receives the binding object together with the
 * effect.
 */
package com.fennorix.CIL.graphics2d.particleeffect;

import com.fennorix.CIL.device.IGraphics;
import com.fennorix.CIL.system.IDisposable;

public interface IParticleEffect extends IDisposable {

    void start();

    void reset();

    void update(float delta);

    void paint(IGraphics g);

    void setPosition(int x, int y);

    void allowCompletion();

    boolean isComplete();

    void setDuration(int msec);

    void setFlip(boolean x, boolean y);

    boolean getFlipX();

    boolean getFlipY();

    void flipY();

    void setBindingObject(IParticleEffectBindingObject object);

    void setListener(CompleteListener listener);

    IParticleEffect.CompleteListener getListener();

    public boolean isAlive();

    public void setNeedRestart(boolean value);

    public boolean needRestart();

    public void setStayInPlace(boolean isStayed);

    public void close();

    public boolean equals(IParticleEffect effect);

    public interface CompleteListener {
        void complete(IParticleEffectBindingObject object, IParticleEffect effect);
    }

}
