/*
 * A callback that reports whether some work succeeded, with a message.
 */
package com.syvolin.xylistocr.AD;

public interface OnBasicListener {
    void result(boolean isSuccess, String msg);
}
