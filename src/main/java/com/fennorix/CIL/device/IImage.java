package com.fennorix.CIL.device;

import com.fennorix.CIL.system.IDisposable;

/**
 * Image resource; dispose it through IDisposable once it is no longer needed.
 */
public interface IImage extends IDisposable {

    /**
     * 获取原始图片的宽度
     *
     * @return 原始图片的宽度
     */
    int getWidth();

    /**
     * 获取原始图片的高度
     *
     * @return 原始图片的高度
     */
    int getHeight();

    /**
     * 获取画笔类对象
     *
     * @return 画笔类对象
     */
    IGraphics getGraphics();

    /**
     * 将原始图像缩放到指定大小
     *
     * @param width  缩放后的宽度
     * @param height 缩放后的高度
     */
    IImage scaleImage(int width, int height);
}
