// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.BankCardResult: the number, the bank
// and the kind of a bank card.
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private final String bankCardNumber;
    private final String bankName;
    private final BankCardType bankCardType;

    public BankCardResult(String bankCardNumber, String bankName, BankCardType bankCardType) {
        this.bankCardNumber = bankCardNumber;
        this.bankName = bankName;
        this.bankCardType = bankCardType;
    }

    /** The card number, digits only; empty when none was read. */
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    /** The bank's name as printed (ending in 银行 or 信用社); empty when none was read. */
    public String getBankName() {
        return bankName;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }
}
