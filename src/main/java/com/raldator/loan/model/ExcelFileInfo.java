package com.raldator.loan.model;

/**
 * A sheet under LoanExcelSheets, as the select dialog lists it.
 */
public class ExcelFileInfo {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
