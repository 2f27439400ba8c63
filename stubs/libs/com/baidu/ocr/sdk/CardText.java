// Part of the Baidu OCR stand-in: reads the card fields from tesseract's text by the labels printed
// on the card. tesseract puts spaces between Chinese characters, so each line is compared with its
// white space removed.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CardText {
    private static final Pattern ID_NUMBER = Pattern.compile("(?<![0-9])([0-9]{17}[0-9Xx])(?![0-9Xx])");
    private static final Pattern DATE = Pattern.compile("([0-9]{4})[^0-9]{0,2}([0-9]{1,2})[^0-9]{0,2}([0-9]{1,2})");
    private static final Pattern CARD_NUMBER = Pattern.compile("(?<![0-9])([0-9]{16,19})(?![0-9])");
    private static final Pattern BANK_NAME = Pattern.compile("([\\u4e00-\\u9fa5]{2,}?(银行|信用合作联社|信用联社|信用社))");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5·]+");

    private CardText() {
    }

    static IDCardResult idCard(String text, String side) {
        List<String> lines = lines(text);
        String name = "", gender = "", ethnic = "", birthday = "", address = "";
        String authority = "", signDate = "", expiryDate = "";
        String idNumber = "";
        boolean frontSeen = false, backSeen = false;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            String v;
            if ((v = after(line, "姓名")) != null) {
                name = firstMatch(CHINESE, v);
                frontSeen = true;
            }
            if ((v = after(line, "性别")) != null) {
                gender = v.contains("女") ? "女" : v.contains("男") ? "男" : "";
                frontSeen = true;
            }
            if ((v = after(line, "民族")) != null) {
                ethnic = firstMatch(CHINESE, v);
            }
            if ((v = after(line, "出生")) != null) {
                Matcher m = DATE.matcher(v);
                if (m.find()) {
                    birthday = date(m);
                }
            }
            if ((v = after(line, "住址")) != null) {
                StringBuilder sb = new StringBuilder(v);
                // the address runs on over the next lines, up to the ID number line
                for (int j = i + 1; j < lines.size(); j++) {
                    String next = lines.get(j);
                    if (next.contains("公民身份") || ID_NUMBER.matcher(next).find()) {
                        break;
                    }
                    sb.append(next);
                }
                address = sb.toString();
                frontSeen = true;
            }
            if ((v = after(line, "签发机关")) != null) {
                authority = v;
                backSeen = true;
            }
            if ((v = after(line, "有效期限")) != null) {
                Matcher m = DATE.matcher(v);
                if (m.find()) {
                    signDate = date(m);
                    if (m.find()) {
                        expiryDate = date(m);
                    } else if (v.contains("长期")) {
                        expiryDate = "长期";
                    }
                }
                backSeen = true;
            }
            Matcher m = ID_NUMBER.matcher(line);
            if (idNumber.isEmpty() && m.find()) {
                idNumber = m.group(1).toUpperCase();
                frontSeen = true;
            }
        }
        String status;
        if (IDCardParams.ID_CARD_SIDE_BACK.equals(side)) {
            status = !authority.isEmpty() || !signDate.isEmpty() ? "normal" : frontSeen ? "reversed_side" : "non_idcard";
        } else {
            status = !idNumber.isEmpty() ? "normal" : backSeen ? "reversed_side" : "non_idcard";
        }
        return new IDCardResult(status, name, gender, ethnic, birthday, address, idNumber, authority,
                signDate, expiryDate);
    }

    static BankCardResult bankCard(String text) {
        String number = "", bank = "";
        boolean credit = false, debit = false;
        for (String line : lines(text)) {
            Matcher m = CARD_NUMBER.matcher(line);
            if (number.isEmpty() && m.find()) {
                number = m.group(1);
            }
            Matcher b = BANK_NAME.matcher(line);
            if (bank.isEmpty() && b.find()) {
                bank = b.group(1);
            }
            String upper = line.toUpperCase();
            if (line.contains("信用卡") || line.contains("贷记卡") || upper.contains("CREDIT")) {
                credit = true;
            }
            if (line.contains("借记卡") || line.contains("储蓄卡") || upper.contains("DEBIT")) {
                debit = true;
            }
        }
        // A card that says neither is taken as a debit card once its number was read.
        BankCardResult.BankCardType type = credit ? BankCardResult.BankCardType.Credit
                : debit || !number.isEmpty() ? BankCardResult.BankCardType.Debit
                : BankCardResult.BankCardType.Unknown;
        return new BankCardResult(number, bank, type);
    }

    /** Non-empty lines with all white space removed. */
    private static List<String> lines(String text) {
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\\r?\\n")) {
            String compact = line.replaceAll("\\s+", "");
            if (!compact.isEmpty()) {
                lines.add(compact);
            }
        }
        return lines;
    }

    /** The text after label in line, or null when the line does not carry the label. */
    private static String after(String line, String label) {
        int i = line.indexOf(label);
        return i < 0 ? null : line.substring(i + label.length());
    }

    private static String firstMatch(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group() : "";
    }

    /** yyyyMMdd from a year, month, day match. */
    private static String date(Matcher m) {
        return m.group(1) + pad(m.group(2)) + pad(m.group(3));
    }

    private static String pad(String s) {
        return s.length() == 1 ? "0" + s : s;
    }
}
