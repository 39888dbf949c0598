package com.fennorix.CIL.device;

import com.fennorix.CIL.system.IDisposable;

/**
 * 画笔（图形）
 */
public interface IGraphics extends IDisposable {

    /**
     * 不旋转
     */
    int TRANS_NONE = 0;
    /**
     * 逆时针旋转90度
     */
    int TRANS_ROTATE90 = 1;
    /**
     * 逆时针旋转180度
     */
    int TRANS_ROTATE180 = 2;
    /**
     * 逆时针旋转270度
     */
    int TRANS_ROTATE270 = 3;
    /**
     * 沿y轴的左右翻转
     */
    int TRANS_FLIP_HORIZONTAL = 4;
    /**
     * 沿x轴的上下翻转
     */
    int TRANS_FLIP_VERTICAL = 5;
    /**
     * 沿y轴的左右翻转并逆时针旋转270度
     */
    int TRANS_FLIP_HORIZONTAL_ROTATE270 = 6;
    /**
     * 沿y轴的左右翻转并逆时针旋转90度
     */
    int TRANS_FLIP_HORIZONTAL_ROTATE90 = 7;

    // 绘制对齐方式
    /**
     * 水平居中
     */
    int HCENTER = 1;
    /**
     * 垂直居中
     */
    int VCENTER = 2;
    /**
     * 居左
     */
    int LEFT = 4;
    /**
     * 居右
     */
    int RIGHT = 8;
    /**
     * 居上
     */
    int TOP = 16;
    /**
     * 居下
     */
    int BOTTOM = 32;
    /**
     * 基准线与文本下边缘对齐
     */
    int BASELINE = 64;

    /**
     * 线段样式：实线
     */
    int SOLID = 0;

    /**
     * 线段样式：虚线
     */
    int DOTTED = 1;

    /**
     * Shader selectors for setShader; SHADER_NONE is -1 so it falls outside the indexed range that
     * ends below SHADER_MAX.
     */
    int SHADER_NONE = -1;
    int SHADER_GRAY = 0;
    int SHADER_BRIGHTNESS = 1;
    int SHADER_MAX = 2;

    /**
     * Brackets a batch of drawing calls; draw calls are expected between begin and end.
     */
    void begin();

    void end();

    /**
     * 获取裁剪区的X坐标
     * @return 裁剪区的X坐标
     */
    int getClipX();

    /**
     * 获取裁剪区的Y坐标
     * @return 裁剪区的Y坐标
     */
    int getClipY();

    /**
     * 获取裁剪区的宽度
     * @return 裁剪区的宽度
     */
    int getClipWidth();

    /**
     * 获取裁剪区的高度
     * @return 裁剪区的高度
     */
    int getClipHeight();
    
    /**
     * Clip values kept alongside the current clip, set through modifyPreClip.
     */
    int getPreClipX();
    int getPreClipY();
    int getPreClipWidth();
    int getPreClipHeight();

    /**
     * 获取当前X平移像素
     * @return 当前X平移像素
     */
    int getTranslateX();

    /**
     * 获取当前Y平移像素
     * @return 当前Y平移像素
     */
    int getTranslateY();

    /**
     * 平移画布
     * @param vx 沿x轴平移的像素
     * @param vy 沿y轴平移的像素
     */
    void translate(int vx, int vy);

    /**
     * 获取当前虚拟分辨率宽
     * @return 当前虚拟分辨率宽
     */
    int getVirtualWidth();

    /**
     * 获取当前虚拟分辨率高
     * @return 当前虚拟分辨率高
     */
    int getVirtualHeight();

    /**
     * 获取默认字体接口
     * @return 默认字体接口
     */
    IFont getDefaultFont();

    /**
     * 初始化字体
     */
    void initializeFont(String fontName);

    /**
     * 设置裁剪区域.
     *
     * @param cx     裁剪区域的X坐标
     * @param cy     裁剪区域的Y坐标
     * @param width  裁剪区域的宽度
     * @param height 裁剪区域的高度
     */
    void setClip(int cx, int cy, int width, int height);

    /**
     * 设置裁剪区域.(预留的接口)
     *
     * @param cx     裁剪区域的X坐标
     * @param cy     裁剪区域的Y坐标
     * @param width  裁剪区域的宽度
     * @param height 裁剪区域的高度
     */
    void modifyPreClip(int cx, int cy, int width, int height );
    /**
     * 重置裁剪区域.
     */
    void resetClip();

    /**
     * Selects a shader by one of the SHADER_ constants.
     */
    void setShader(int name);

    /**
     * Passes a value to a shader uniform; the value is a float even though the name suggests an
     * integer.
     */
    void setUniformi(int location, String uniform, float value);

    /**
     * Font used by later drawString calls.
     */
    void setFont(IFont font);

    /**
     * 设置画笔透明度
     * @param alpha 透明度值，透明度范围[0, 255]；0：透明，255：不透明；
     */
    void setAlpha(int alpha);

    /**
     * 设置画笔颜色
     * @param rgb 画笔颜色，格式ARGB（0xAARRGGBB)
     */
    void setColor(int rgb);

    /**
     * 设置画笔颜色
     * @param r 画笔颜色R（红色）分量
     * @param g 画笔颜色G（绿色）分量
     * @param b 画笔颜色B（蓝色）分量
     * @param alpha 透明度
     */
    void setColor(int r, int g, int b, int alpha);

    /**
     * 获取画笔颜色
     * @return 当前画笔颜色(ARGB) 和 透明度
     */
    int getColor();

    /**
     * Colour mixed into later drawing, in the same ARGB form as setColor.
     */
    void setMixedColor(int rgb);

    int getMixedColor();

    /**
     * 绘制一条直线，线宽 1 像素
     * @param x1 起点 X轴坐标
     * @param y1 起点 Y轴坐标
     * @param x2 终点 X轴坐标
     * @param y2 终点 Y轴坐标
     */
    void drawLine(int x1, int y1, int x2, int y2);

    /**
     * 绘制一条直线，线宽 1 像素
     * @param x1 起点 X轴坐标
     * @param y1 起点 Y轴坐标
     * @param x2 终点 X轴坐标
     * @param y2 终点 Y轴坐标
     * @param solid 线段样式（SOLID 或 DOTTED）
     */
    void drawLine(int x1, int y1, int x2, int y2, int solid);

    /**
     * 填充一个矩形区域
     * @param x 填充区域左上角顶点 X轴坐标
     * @param y 填充区域左上角顶点Y轴坐标
     * @param w 填充区域宽度
     * @param h 填充区域高度
     */
    void fillRect(int x, int y, int w, int h);

    /**
     * Draws the outline of a rectangle, in contrast to fillRect.
     */
    void drawRect(int x, int y, int w, int h);

    /**
     * Fills a sector between two angles; solid chooses a filled or outlined style.
     */
    void fillSector(int x, int y, int radius, int sAngle, int eAngle, boolean solid);

    /**
     * 绘制一个圆外框（不填充），线宽 1 像素
     * @param cX    圆心 X轴坐标
     * @param cY    圆心 Y轴坐标
     * @param radius 圆半径
     */
    void drawCircle(int cX, int cY, int radius);

    /**
     * 填充一个圆形（实心圆）
     * @param cX    圆心 X轴坐标
     * @param cY    圆心 Y轴坐标
     * @param radius 圆半径
     */
    void fillCircle(int cX, int cY, int radius);

    /**
     * 绘制一个字符串
     * @param str   要绘制的字符串
     * @param x      字符串显示位置X
     * @param y      字符串显示位置Y
     * @param anchor 字符串显示对齐方式
     */
    void drawString(String str, int x, int y, int anchor);

    /**
     * Same as drawString but limited to the first charcount characters.
     */
    void drawString(String str, int x, int y, int anchor, int charcount);

    /**
     * @brief 绘制双色字符串
     * @param str   要绘制的字符串
     * @param x      字符串显示位置X
     * @param y      字符串显示位置Y
     * @param anchor 字符串显示对齐方式
     * @param color1 字符串显示颜色
     * @param color2 字符串另一种显示颜色
     */
    void drawDoubleColorString(String str, int x, int y, int anchor, int color1, int color2);

    /**
     * @brief 绘制多行字符串
     * @param str 字符串
     * @param x 左上角x
     * @param y 左上角y
     * @param maxW 最大宽度
     * @param color 字符串颜色
     * @param LINE_SPACE 行距几个像素
     */
    void drawMultiString(String str, int x, int y, int maxW, int color, int LINE_SPACE);

    /**
     * 绘制图像
     *
     * @param image 要绘制的图像
     * @param x      图像显示位置X
     * @param y      图像显示位置Y
     * @param anchor 图像显示方式(HCENTER,VCENTER,LEFT, RIGHT,TOP, BOTTOM,其中一个或组合)
     * @param sx     图像水平放大倍数
     * @param sy     图像垂直放大倍数
     */
    void drawImage(IImage image, int x, int y, int anchor, float sx, float sy);

    /**
     * Draws an image with an alpha of 0 (transparent) to 255 (opaque).
     */
    void drawImage(IImage image, int x, int y, int anchor, int alpha);

    /**
     * @param image  要绘制的图像接口
     * @param srcX   截取区域的X坐标
     * @param srcY   截取区域的Y坐标
     * @param width  截取显示图像的宽
     * @param height 截取显示图像的高
     * @param transform 镜像和旋转变换（TRANS_NONE、TRANS_ROTATE90 等 TRANS_ 常量）
     * @param x      图像显示位置X
     * @param y      图像显示位置Y
     * @param anchor   图像显示方式(HCENTER,VCENTER,LEFT,RIGHT,TOP,BOTTOM,其中一个或组合)
     * @param sx     图像水平放大倍数
     * @param sy     图像垂直放大倍数
     * @param rotation 图像绘制角度（顺时针为正，逆时针为负）
     * @param pivotx 图像旋转中心坐标
     * @param pivoty 图像旋转中心坐标
     * @param alpha  图像alpha通道值。0，透明；255，不透明
     */
    void drawRegion(
            IImage image,
            float srcX,
            float srcY,
            int width,
            int height,
            int transform,
            int x,
            int y,
            int // Graphics.BOTTOM |Graphics.LEFT
                    anchor,

            float sx,
            float sy,
            float rotation,
            float pivotx,
            float pivoty,
            byte alpha);
}
