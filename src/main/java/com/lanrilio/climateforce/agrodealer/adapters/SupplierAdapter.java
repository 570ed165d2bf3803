/*
 * Binds Supplier records to item_supplier rows showing name, email and phone. SuppliersActivity
 * passes in its own supplierList and changes it directly, so this adapter renders whatever that
 * list holds after each notifyDataSetChanged.
 */
package com.lanrilio.climateforce.agrodealer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.agrodealer.model.Supplier;

import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.SupplierViewHolder> {
    /**
     * This is the same list object the caller passed in, not a copy, so outside inserts, such as
     * adding at index 0, appear after a notify call.
     */
    private List<Supplier> suppliers;

    public SupplierAdapter(List<Supplier> suppliers) {
        this.suppliers = suppliers;
    }

    @NonNull
    @Override
    public SupplierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1. Inflate the layout XML
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_supplier, parent, false);
        return new SupplierViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupplierViewHolder holder, int position) {
        // 2. Get the current supplier
        Supplier supplier = suppliers.get(position);

        // 3. Set the data
        holder.textName.setText(supplier.name);
        holder.textEmail.setText(supplier.email);
        holder.textPhone.setText(supplier.phone);
    }

    @Override
    public int getItemCount() {
        // Returns the shared list's current size, so the count grows as the activity adds
        // suppliers.
        return suppliers.size();
    }

    // The ViewHolder describes an item view and metadata about its place within the RecyclerView.
    public static class SupplierViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textEmail;
        TextView textPhone;

        public SupplierViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout ids tvName, tvEmail and tvPhone hold the supplier's name, email and phone
            // in that order.
            textName = itemView.findViewById(R.id.tvName);
            textEmail = itemView.findViewById(R.id.tvEmail);
            textPhone = itemView.findViewById(R.id.tvPhone);
        }
    }
}
