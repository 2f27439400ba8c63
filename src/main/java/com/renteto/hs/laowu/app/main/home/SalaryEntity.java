/*
 * Salary summary response made of four sums held as doubles, each 0.0 until assigned.
 */
package com.renteto.hs.laowu.app.main.home;

public class SalaryEntity {
    /**
     * daySalarySum : 0
     * settlementSalarySum : 0
     * reissueSalarySum : 0
     * paidSalarySum : 0
     */

    public double daySalarySum;
    public double settlementSalarySum;
    public double reissueSalarySum;
    public double paidSalarySum;
}
