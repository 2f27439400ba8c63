// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.Word: one recognised field; its text is
// getWords() and toString().
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
