/*
 * Binds a list of ChartInfo loan entries to RecyclerView rows, one row per entry, showing loan
 * type, monthly amount, total, extra amount, loan amount, duration in months and interest rate.
 * Amounts go through USNumberFormatter.getCurrencyAmount, and rows alternate background colour by
 * position. A tap on a row's remove icon hands that entry and its current adapter position to the
 * supplied callback. The adapter never removes the entry itself, so the callback owner must change
 * the list and notify the adapter.
 */
package com.raldator.loan.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.loan.R;
import com.raldator.loan.adapter.bridge.RecycleViewItemCallBack;
import com.raldator.loan.model.ChartInfo;
import com.raldator.loan.util.USNumberFormatter;

import java.util.List;

public class CompareListAdapter extends RecyclerView.Adapter<CompareListAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so it must be the same list the caller later edits before
     * notifying.
     */
    private List<ChartInfo> loanInfoList;
    private Context context;
    private RecycleViewItemCallBack recycleViewItemCallBack;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLoanType, tvLoanEmi, tvTotalAmount,
                tvExtraAmount, tvLoanAmount, tvDuration, tvInterest;

        public ImageView ivRemove;
        public LinearLayout llRow;

        public MyViewHolder(View view) {
            super(view);

            tvLoanType = view.findViewById(R.id.tv_loan_type);
            tvLoanEmi = view.findViewById(R.id.tv_loan_emi);
            tvTotalAmount = view.findViewById(R.id.tv_total_amount);
            tvExtraAmount = view.findViewById(R.id.tv_extra_amount);
            tvLoanAmount = view.findViewById(R.id.tv_loan_amount);
            tvDuration = view.findViewById(R.id.tv_duration);
            tvInterest = view.findViewById(R.id.tv_interest_rate);
            ivRemove = view.findViewById(R.id.iv_remove);
            llRow = view.findViewById(R.id.ll_row);
        }
    }


    public CompareListAdapter(Context context, List<ChartInfo> loanInfoList, RecycleViewItemCallBack recycleViewItemCallBack) {
        this.context = context;
        this.loanInfoList = loanInfoList;
        this.recycleViewItemCallBack = recycleViewItemCallBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_compare_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        final ChartInfo loanInfo = loanInfoList.get(position);

        // Odd positions (1, 3, 5…) get tblBackground and even ones white. Both branches set a
        // colour because recycled holders would otherwise keep the previous row's stripe.
        if (position % 2 == 1) {
            holder.llRow.setBackgroundColor(context.getResources().getColor(R.color.tblBackground));

        } else {
            holder.llRow.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        holder.tvLoanType.setText(loanInfo.getLoanType());
        holder.tvLoanEmi.setText(USNumberFormatter.getCurrencyAmount(loanInfo.getEmi()));
        holder.tvTotalAmount.setText(USNumberFormatter.getCurrencyAmount(loanInfo.getTotalAmountToPay()));
        holder.tvExtraAmount.setText(USNumberFormatter.getCurrencyAmount(loanInfo.getExtraAmountToPay()));
        holder.tvLoanAmount.setText(USNumberFormatter.getCurrencyAmount(loanInfo.getLoanAmount()));
        holder.tvDuration.setText(String.valueOf(loanInfo.getDurationInMonths()));
        // The raw value is printed with a percent sign and no rounding, so 7.5 shows as "7.5%".
        holder.tvInterest.setText(String.valueOf(loanInfo.getInterestRate()) + "%");

        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time instead of the bind-time position, so the index
                // stays current if rows shifted after binding. The int is autoboxed into the
                // callback's Object type argument.
                recycleViewItemCallBack.onItemClick(loanInfo, holder.getAdapterPosition());

            }
        });

    }

    @Override
    public int getItemCount() {
        return loanInfoList.size();
    }
}
