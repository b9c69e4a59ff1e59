package com.youyi.yypermissionlibrary.SDK;

/** Stand-in for the permission library's listener. */
public interface OnPerListener {
    void result(boolean allow, String permission);
}
