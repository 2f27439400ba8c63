/*
 * Holds one salary month value as a string, with no logic.
 */
package com.renteto.hs.laowu.app.main.home;

public class SalaryParam {
    public String salaryMonth;
}
