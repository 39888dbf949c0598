package com.fennorix.CIL.entry;

/**
 * 本接口用于处理游戏启动时的异步加载需求，用户可以在其中实现引导页的显示，用户协议的同意，加载信息的更新，加载领域的控制等等。
 */
public interface DelayLoad {

    /**
     * 开始加载的入口
     */
    void load();
}
