/*
 * Declares control of an embedded web view: loading a URL, refreshing, navigating back and
 * forward, closing, and placing it by one edge or size at a time or all four at once.
 */
package com.fennorix.CIL.entry;

import com.fennorix.CIL.system.IDisposable;

public interface IWebViewClient extends IDisposable {

    void loadUrl(String url);

    void refresh();

    void goBack();

    void goForward();

    void close();

    void setLeft(int left);

    void setTop(int top);

    void setWidth(int width);

    void setHeight(int height);

    void resize(int left, int top, int width, int height);

    /**
     * 更新webview层布局，请在更新layout时调用，确保布局一致性
     */
    void updateLayout();
}
