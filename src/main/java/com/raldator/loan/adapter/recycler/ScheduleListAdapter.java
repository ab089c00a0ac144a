/*
 * Shows a payment schedule, one RecyclerView row per PaymentDetailInfo, with a 1-based row number
 * plus balance, principal, interest and payment, each currency-formatted. Rows are display-only
 * with no click handling. They use the same alternating stripe colours as the compare list.
 */
package com.raldator.loan.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.loan.R;
import com.raldator.loan.model.PaymentDetailInfo;
import com.raldator.loan.util.USNumberFormatter;

import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MyViewHolder> {
    /**
     * Held by reference, so row contents follow whatever the caller puts in this list before
     * notifying.
     */
    private List<PaymentDetailInfo> schedules;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCount, tvBalance, tvPrincipal, tvInterest, tvPayment;
        public LinearLayout llRow;


        public MyViewHolder(View view) {
            super(view);
            tvCount = view.findViewById(R.id.tv_count);
            tvBalance = view.findViewById(R.id.tv_balance);
            tvPrincipal = view.findViewById(R.id.tv_principal);
            tvInterest = view.findViewById(R.id.tv_interest);
            tvPayment = view.findViewById(R.id.tv_payment);
            llRow = view.findViewById(R.id.ll_row);
        }
    }

    public ScheduleListAdapter(Context context, List<PaymentDetailInfo> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_schedule_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PaymentDetailInfo schedule = schedules.get(position);
        // Sets the colour in both branches because holders are recycled and would otherwise keep
        // an old stripe.
        if (position % 2 == 1) {
            holder.llRow.setBackgroundColor(context.getResources().getColor(R.color.tblBackground));

        } else {
            holder.llRow.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        // The number comes from the list index, not the entry, so position 0 shows "1" and
        // position 11 shows "12".
        holder.tvCount.setText("" + (position + 1));
        holder.tvBalance.setText(USNumberFormatter.getCurrencyAmount(schedule.getBalance()));
        holder.tvPrincipal.setText(USNumberFormatter.getCurrencyAmount(schedule.getPrincipal()));
        holder.tvInterest.setText(USNumberFormatter.getCurrencyAmount(schedule.getInterest()));
        holder.tvPayment.setText(USNumberFormatter.getCurrencyAmount(schedule.getPayment()));
    }


    @Override
    public int getItemCount() {
        return schedules.size();
    }
}
