package io.telmeto.mxx.widget.download;

/**
 *
 * 下载View视图类
 */
public interface DownloadViewImpl {
    /**
     * 设置进度（float从0~1，组件外部 /100即可）
     * @param progress
     */
    void setProgress(float progress);

    /**
     * 获取下载进度
     * @return 进度
     */
    float getProgress();

    /**
     * 设定下载状态
     * @param state 状态
     */
    void setState(int state);

    /**
     * 获取下载状态
     * @return 状态
     */
    int getState();
}
