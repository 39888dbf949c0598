/*
 * Declares a single callback that receives one untyped argument.
 */
package com.fennorix.CIL.entry;

public interface CallbackListener {
    void callback(Object arg);
}
