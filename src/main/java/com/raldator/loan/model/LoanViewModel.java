/*
 * Serializable holder that pairs a payment schedule with its chart summary so both travel
 * together. Serializing it also needs the list implementation, PaymentDetailInfo and ChartInfo to
 * be serializable at run time.
 */
package com.raldator.loan.model;

import java.io.Serializable;
import java.util.List;

public class LoanViewModel implements Serializable{

    private List<PaymentDetailInfo> paymentDetailInfoList;

    private ChartInfo chartInfo;

    public List<PaymentDetailInfo> getPaymentDetailInfoList() {
        return paymentDetailInfoList;
    }

    public void setPaymentDetailInfoList(List<PaymentDetailInfo> paymentDetailInfoList) {
        this.paymentDetailInfoList = paymentDetailInfoList;
    }

    public ChartInfo getChartInfo() {
        return chartInfo;
    }

    public void setChartInfo(ChartInfo chartInfo) {
        this.chartInfo = chartInfo;
    }
}
