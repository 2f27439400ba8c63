// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.exception.OCRError: why a recognition failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
