package com.fennorix.CIL.device;

/**
 * Audio player controls; the volume is given as a percentage from 0 to 100.
 */
public interface IPlayer {

    /**
     * 缺省最大音量
     */
    int DEFAULT_MAX_VOLUME = 95;

    /**
     * 设置播放循环次数
     *
     * @param count 循环次数
     */
    void setLoopCount(int count);

    /**
     * 是否播放中
     *
     * @return true：播放中  false：未播放
     */
    boolean isPlaying();

    /**
     * 设置播放音量
     *
     * @param percent 音量百分比 0-100
     */
    void setVolume(float percent);

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停
     */
    void pause();

    /**
     * 续播
     */
    void resume();

    /**
     * 停止
     */
    void stop();

    /**
     * 关闭、回收资源
     */
    void close();
}
