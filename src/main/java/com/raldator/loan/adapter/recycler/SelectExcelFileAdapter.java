/*
 * Lists ExcelFileInfo entries by name, each with a checkbox, and works as a single-choice picker
 * that can be narrowed by a name filter. The full source sits in list, and the rows shown come
 * from filteredList. Both start as the same list object, and getFilter replaces filteredList.
 * Checking a box stores that row's position and item, reports the item to the callback with the
 * tag "EXCEL", and rebinds all rows so only the row at selectedPosition stays checked.
 */
package com.raldator.loan.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.raldator.loan.R;
import com.raldator.loan.adapter.bridge.RecycleViewItemCallBack;
import com.raldator.loan.model.ExcelFileInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectExcelFileAdapter extends RecyclerView.Adapter<SelectExcelFileAdapter.MyViewHolder> implements Filterable {
    private List<ExcelFileInfo> list;
    private List<ExcelFileInfo> filteredList;
    private Context mContext;
    private RecycleViewItemCallBack recycleViewItemCallBack;

    /**
     * An index into the shown list. -1 means nothing is chosen, so no row matches it during
     * binding.
     */
    private int selectedPosition = -1;
    /**
     * The item from the last checked box, stored together with selectedPosition.
     */
    private ExcelFileInfo selectedItem = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvItemName;
        protected CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            tvItemName = view.findViewById(R.id.tv_name);
            checkBox = view.findViewById(R.id.check_box);
        }
    }


    public SelectExcelFileAdapter(Context mContext, List<ExcelFileInfo> list, RecycleViewItemCallBack recycleViewItemCallBack) {
        this.mContext = mContext;
        this.list = list;
        this.recycleViewItemCallBack = recycleViewItemCallBack;
        // Aliasing both fields to one list makes the unfiltered view show the source directly.
        this.filteredList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_select_excel, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ExcelFileInfo item = filteredList.get(position);

        holder.tvItemName.setText(item.getName());

        // Reset on every bind because a recycled holder's checkbox would otherwise keep another
        // row's state.
        holder.checkBox.setChecked(selectedPosition == holder.getAdapterPosition());

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a click that leaves the box checked is handled. Clicking to uncheck changes
                // no stored state.
                if (holder.checkBox.isChecked()) {
                    recycleViewItemCallBack.onItemClick(item, "EXCEL");
                    selectedPosition = holder.getAdapterPosition();
                    selectedItem = item;
                    // The full rebind re-evaluates every row against the new selectedPosition,
                    // which clears the previously checked box.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on the name. An empty query
                // restores the full list. Runs on a worker thread, so the shown list is swapped
                // only in publishResults.
                String charString = constraint.toString();
                // This local shadows the adapter's filteredList field, so the field stays
                // untouched until publishResults.
                List<ExcelFileInfo> filteredList;
                if (charString.isEmpty()) {
                    // Hands back the source list object itself, not a copy.
                    filteredList = list;
                } else {
                    List<ExcelFileInfo> filtered = new ArrayList<>();
                    for (ExcelFileInfo row : list) {
                        // For example, the query "Auto" and the name "my_auto.xlsx" lower-case to
                        // "auto" and "my_auto.xlsx", so the row is kept.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filtered.add(row);
                        }
                    }

                    filteredList = filtered;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. The shown list is replaced, then every row is rebound.
                filteredList = (ArrayList<ExcelFileInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
