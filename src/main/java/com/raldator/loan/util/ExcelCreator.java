/*
 * Exports a list of loan payment rows to a new .xls workbook on external storage and returns the
 * file's Uri. createAndStoreExcel keeps the list in a field and has createWorkbook create a
 * timestamped file and record its Uri. It then adds one sheet, writes a bold header row and one
 * text row per payment, and finally writes and closes the workbook. createdPath is set only after
 * a workbook file has been created, so the Uri that is returned comes from this call's
 * createWorkbook.
 */
package com.raldator.loan.util;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.raldator.loan.model.PaymentDetailInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExcelCreator {

    /**
     * Passed to JXL as the new sheet's position index.
     */
    public static final int SHEET_ID = 1;
    public static final String SHEET_NAME = "LoanSheet";
    List<PaymentDetailInfo> paymentDetails = null;
    private Uri createdPath = null;


    /**
     * If writing fails, the IOException is printed and rethrown, and the finally block still
     * closes the workbook.
     */
    public Uri createAndStoreExcel(List<PaymentDetailInfo> paymentDetails) throws WriteException, IOException {
        this.paymentDetails = paymentDetails;
        WritableWorkbook workbook = createWorkbook();
        WritableSheet sheet = createSheet(workbook, SHEET_NAME, SHEET_ID);
        addHeaders(sheet);
        addContents(sheet);

        try {
            workbook.write();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            workbook.close();
        }

        return createdPath;
    }

    /**
     * Row 0 holds the four column titles, in the same column order that addContents uses; a write
     * failure here is only printed, so the export goes on without complete headers.
     */
    private void addHeaders(WritableSheet sheet) {

        try {

            writeCell(0, 0, "Balance", true, sheet);
            writeCell(1, 0, "Principal", true, sheet);
            writeCell(2, 0, "Interest", true, sheet);
            writeCell(3, 0, "Payment", true, sheet);


        } catch (RowsExceededException r) {
            r.printStackTrace();
        } catch (WriteException w) {
            w.printStackTrace();
        }

    }

    private void addContents(WritableSheet sheet) throws RowsExceededException, WriteException {

        int row = 0;

        System.out.println("" + paymentDetails.size());

        for (int i = 0; i < paymentDetails.size(); i++) {
            // Incrementing before writing puts the first payment in row 1, under the headers;
            // three payments fill rows 1 to 3, and an empty list leaves only row 0.
            ++row;
            final PaymentDetailInfo temp = paymentDetails.get(i);
            writeCell(0, row , USNumberFormatter.getCurrencyAmount(temp.getBalance()), false, sheet);
            writeCell(1, row , USNumberFormatter.getCurrencyAmount(temp.getPrincipal()), false, sheet);
            writeCell(2, row , USNumberFormatter.getCurrencyAmount(temp.getInterest()), false, sheet);
            writeCell(3, row , USNumberFormatter.getCurrencyAmount(temp.getPayment()), false, sheet);

        }

    }

    public WritableWorkbook createWorkbook() throws IOException {


        String filename = "Loan" + System.currentTimeMillis() +".xls";
        WorkbookSettings mSettings = new WorkbookSettings();
        // Tells JXL to buffer the workbook in a temporary file rather than in memory while
        // writing.
        mSettings.setUseTemporaryFileDuringWrite(true);

        File sdCard = Environment.getExternalStorageDirectory();

        File dir = new File(sdCard.getAbsolutePath() + "/LoanExcelSheets");
        dir.mkdirs();

        File file = new File(dir, filename);

        WritableWorkbook workbook = null;
        try {
            workbook = Workbook.createWorkbook(file, mSettings);

        } catch (IOException e) {

            Log.e("EXCEL", e.getStackTrace().toString());
            Log.e("EXCEL", e.getMessage());
            throw e;
        }

        createdPath = Uri.fromFile(file);

        return workbook;

    }

    public WritableSheet createSheet(WritableWorkbook mWorkbook, String sheet_name, int sheet_id) {

        return mWorkbook.createSheet(sheet_name, sheet_id);
    }

    /**
     * Every value is added as a text Label, so the currency strings become text cells, not
     * numbers; each bold cell gets its own new Times 12 bold, centred format.
     */
    public void writeCell(int cloumn, int row, String data, boolean bold, WritableSheet mSheet) throws RowsExceededException, WriteException {

        Label label =
                new Label(cloumn, row, data);

        if (bold) {

            WritableFont windowFont = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD);

            WritableCellFormat cForm = new WritableCellFormat(windowFont);

            cForm.setAlignment(Alignment.CENTRE);
            label.setCellFormat(cForm);


        }

        mSheet.addCell(label);
    }
}
