/*
 * One OCR record: the image's path, which is its key in the history table, and the text read from
 * it.
 */
package com.syvolin.xylistocr.Bean.SQL;

public class HistoryBean {
    private String imgPath;
    private String result;

    public HistoryBean(String imgPath, String result) {
        this.imgPath = imgPath;
        this.result = result;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getResult() {
        return result;
    }
}
