/*
 * Stores loan summaries for comparison in the tbl_compare_list table, and reads, deletes or clears
 * them. It reaches the database through the ServiceHolder given on first creation. Every call asks
 * for the connection again; because DataBaseCreator caches one database, the begin, success and
 * end transaction calls in insert and delete all act on the same connection. fetchAllLoanInfo maps
 * columns by position, so the table's column order must match the order the insert names them,
 * with the id first.
 */
package com.raldator.loan.service.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raldator.loan.model.ChartInfo;
import com.raldator.loan.service.holder.ServiceHolder;

import java.util.ArrayList;
import java.util.List;

public class LoanCompareManager {

    private static LoanCompareManager instance;
    /**
     * Static and set only by the constructor, so the holder given to the first getInstance call is
     * the one every method uses.
     */
    private static ServiceHolder serviceHolder;

    private LoanCompareManager(ServiceHolder serviceHolder){
        LoanCompareManager.serviceHolder = serviceHolder;
    }

    /**
     * method for synchronized instance creation for LoanCompareManager class
     */
    public static LoanCompareManager getInstance(ServiceHolder serviceHolder){
        // Once an instance exists, the ServiceHolder passed on later calls is ignored.
        if(instance == null){
            synchronized(LoanCompareManager.class){
                instance = new LoanCompareManager(serviceHolder);
            }
        }
        return instance;
    }

    public List<ChartInfo> fetchAllLoanInfo(){
        List<ChartInfo> loanInfoList = new ArrayList<>();
        String selAllQuery = "SELECT * FROM tbl_compare_list";
        // Reads every row with no ORDER BY, so the list follows the order SQLite returns.
        // Positions 0 to 8 hold the id, payment, down payment, total, extra, loan amount,
        // duration, rate and type.
        Cursor cursor = serviceHolder.getDbServiceInterface().getConnection().rawQuery(selAllQuery, null);
        while (cursor.moveToNext()){
            ChartInfo loanInfo = new ChartInfo();
            loanInfo.setId(cursor.getInt(0));
            loanInfo.setEmi(cursor.getDouble(1));
            loanInfo.setDownPayment(cursor.getDouble(2));
            loanInfo.setTotalAmountToPay(cursor.getDouble(3));
            loanInfo.setExtraAmountToPay(cursor.getDouble(4));
            loanInfo.setLoanAmount(cursor.getDouble(5));
            loanInfo.setDurationInMonths(cursor.getInt(6));
            loanInfo.setInterestRate(cursor.getDouble(7));
            loanInfo.setLoanType(cursor.getString(8));

            loanInfoList.add(loanInfo);
        }
        cursor.close();
        return loanInfoList;
    }

    public void insertLoanInfo(ChartInfo loanInfo){
        // The id is not listed, so its value comes from the table definition. The eight
        // placeholders follow the column order given here, and the bind indexes below must match
        // it.
        String query = "INSERT INTO tbl_compare_list(txt_loan_emi,txt_down_payment," +
                "txt_total_amount,txt_extra_amount,txt_loan_amount,txt_duration," +
                "txt_interest_rate,txt_loan_type) VALUES (?,?,?,?,?,?,?,?)";
        SQLiteStatement insertStmt = serviceHolder.getDbServiceInterface().getConnection().compileStatement(query);

        /*Step1. called SQLiteDatabase.beginTransaction()
                Step2. called SQLiteStatement.execute() for the INSERT statement
                Step3. called SQLiteDatabase.setTransactionSuccessful()
                Step4. called SQLiteDatabase.endTransaction()*/
        serviceHolder.getDbServiceInterface().getConnection().beginTransaction();
        try {
            insertStmt.clearBindings();

            insertStmt.bindDouble(1, loanInfo.getEmi());
            insertStmt.bindDouble(2, loanInfo.getDownPayment());
            insertStmt.bindDouble(3, loanInfo.getTotalAmountToPay());
            insertStmt.bindDouble(4, loanInfo.getExtraAmountToPay());
            insertStmt.bindDouble(5, loanInfo.getLoanAmount());
            // The duration is bound as an integer, while the other figures go in as doubles.
            insertStmt.bindLong(6, loanInfo.getDurationInMonths());
            insertStmt.bindDouble(7, loanInfo.getInterestRate());
            // bindString throws IllegalArgumentException on null, so the loan type must be set
            // before inserting.
            insertStmt.bindString(8, loanInfo.getLoanType());

            insertStmt.execute();
            // Marking success before endTransaction commits the row. If execute throws, this step
            // is skipped and endTransaction rolls the insert back.
            serviceHolder.getDbServiceInterface().getConnection().setTransactionSuccessful();
        } finally {
            // Ends the transaction even when binding or executing throws, so it cannot stay open.
            serviceHolder.getDbServiceInterface().getConnection().endTransaction();
            insertStmt.close();
        }
    }

    public void deleteLoanInfo(ChartInfo loanInfo){
        String query = "DELETE FROM tbl_compare_list WHERE id=?";
        SQLiteStatement deleteStmt = serviceHolder.getDbServiceInterface().getConnection().
                compileStatement(query);
        serviceHolder.getDbServiceInterface().getConnection().beginTransaction();
        try {
            deleteStmt.clearBindings();

            // Matches on the id that fetchAllLoanInfo reads back; an id with no matching row
            // deletes nothing and raises no error.
            deleteStmt.bindLong(1, loanInfo.getId());
            deleteStmt.execute();
            serviceHolder.getDbServiceInterface().getConnection().setTransactionSuccessful();
        } finally {
            serviceHolder.getDbServiceInterface().getConnection().endTransaction();
            deleteStmt.close();
        }
    }

    public void clearAll(){
        // A null where clause deletes every row, in a single statement without the explicit
        // transaction that insert and delete use.
        serviceHolder.getDbServiceInterface().getConnection().delete("tbl_compare_list", null, null);
    }

}
