package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/** Stand-in for the view library's popup listener. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
