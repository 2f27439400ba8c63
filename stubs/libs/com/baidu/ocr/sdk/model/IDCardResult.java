// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.IDCardResult: the fields read from one
// side of a Chinese resident ID card. Dates are yyyyMMdd; an expiry date may be "长期". A field not
// found is an empty Word.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String imageStatus;
    private final Word name;
    private final Word gender;
    private final Word ethnic;
    private final Word birthday;
    private final Word address;
    private final Word idNumber;
    private final Word issueAuthority;
    private final Word signDate;
    private final Word expiryDate;

    public IDCardResult(String imageStatus, String name, String gender, String ethnic, String birthday,
                        String address, String idNumber, String issueAuthority, String signDate,
                        String expiryDate) {
        this.imageStatus = imageStatus;
        this.name = new Word(name);
        this.gender = new Word(gender);
        this.ethnic = new Word(ethnic);
        this.birthday = new Word(birthday);
        this.address = new Word(address);
        this.idNumber = new Word(idNumber);
        this.issueAuthority = new Word(issueAuthority);
        this.signDate = new Word(signDate);
        this.expiryDate = new Word(expiryDate);
    }

    /** "normal" when the asked side was read; "reversed_side" for the other side; else "non_idcard". */
    public String getImageStatus() {
        return imageStatus;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
