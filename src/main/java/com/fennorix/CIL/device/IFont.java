package com.fennorix.CIL.device;

/**
 * Font resource, handed to IGraphics.setFont and returned by IGraphics.getDefaultFont.
 */
public interface IFont {
}
