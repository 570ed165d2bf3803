/*
 * Shows the products of one order as rows with quantity, name, unit price and line total in KES;
 * OrderAdapter creates one per order card. The list is held as given and read on each bind and
 * count.
 */
package com.lanrilio.climateforce.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.model.OrderProduct;

import java.util.List;
import java.util.Locale;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ProductViewHolder> {
    private final List<OrderProduct> items;

    public OrderProductAdapter(List<OrderProduct> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        OrderProduct item = items.get(position);
        // Produces text such as "3 x Seed (@ KES 150.00)"; the line total beside it comes from the
        // stored totalPrice, not from quantity times unit price.
        holder.txtProductName.setText(String.format(Locale.getDefault(), "%d x %s (@ KES %.2f)", item.quantity, item.productName, item.unitPrice));
        holder.txtProductTotalPrice.setText(String.format(Locale.getDefault(), "KES %.2f", item.totalPrice));
    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty, so an order without products shows an empty nested
        // list.
        return items != null ? items.size() : 0;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductName;
        TextView txtProductTotalPrice;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtProductTotalPrice = itemView.findViewById(R.id.txtProductTotalPrice);
        }
    }
}
