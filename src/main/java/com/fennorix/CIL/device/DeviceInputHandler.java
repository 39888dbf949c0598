package com.fennorix.CIL.device;

/**
 * 本地按键监听接口
 */
public interface DeviceInputHandler {

    /**
     * 本地按键响应接口
     *
     * @param isDown  是否为按下状态
     * @param keycode 按键码
     */
    void input(boolean isDown, String keycode);
}
