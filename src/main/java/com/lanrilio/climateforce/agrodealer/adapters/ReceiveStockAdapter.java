/*
 * Adapter for receiving stock: each row shows a product's name, category and buying price, with an
 * editable quantity. Each view holder adds one TextWatcher when created and keeps a reference to
 * the product it currently shows. onBindViewHolder points that reference at the new product before
 * setting the quantity text. Every text change parses the quantity, writes it to that product and
 * calls the listener.
 */
package com.lanrilio.climateforce.agrodealer.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.agrodealer.model.ReceiveStockProduct;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the receive-stock screen. The quantity is edited in place on the shared product, and
 * the listener runs after every change so the screen's count and total follow.
 */
public class ReceiveStockAdapter extends RecyclerView.Adapter<ReceiveStockAdapter.ReceiveStockViewHolder> {

    /**
     * Runs after each edit, and also when binding sets the text. It receives no position or value,
     * so the implementation must read the list itself.
     */
    public interface OnQuantityChangedListener {
        void onQuantityChanged();
    }

    private final List<ReceiveStockProduct> products;
    private final OnQuantityChangedListener listener;

    public ReceiveStockAdapter(List<ReceiveStockProduct> products, OnQuantityChangedListener listener) {
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReceiveStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_stock_product, parent, false);
        return new ReceiveStockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveStockViewHolder holder, int position) {
        ReceiveStockProduct product = products.get(position);

        holder.txtProductName.setText(product.getProductName());
        holder.txtCategory.setText(product.getCategory());
        // Two decimals in the default locale, so 1250.5 shows as "Ksh 1250.50" in an English
        // locale.
        holder.txtPrice.setText(String.format(Locale.getDefault(), "Ksh %.2f", product.getBuyingPrice()));

        // The holder's product is swapped before the text is set, so the watcher of a recycled
        // row writes to the product now shown.
        holder.product = product;
        // A quantity of zero shows as an empty box rather than "0". Setting the text fires the
        // watcher, which writes the same quantity back; for example, "" parses to 0.
        holder.etQuantity.setText(product.getQuantity() > 0 ? String.valueOf(product.getQuantity()) : "");
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Inner rather than static, because the watcher calls the adapter's listener.
     */
    public class ReceiveStockViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductName, txtCategory, txtPrice;
        EditText etQuantity;
        /**
         * The product this row shows now; null until the first bind.
         */
        ReceiveStockProduct product;

        public ReceiveStockViewHolder(@NonNull View itemView) {
            super(itemView);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            etQuantity = itemView.findViewById(R.id.etQuantity);

            etQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or non-numeric input counts as zero, which leaves the row out.
                    int quantity;
                    try {
                        // Only whole numbers parse: "12" gives 12, while "2.5" and values beyond
                        // Integer.MAX_VALUE throw and become 0.
                        quantity = Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        quantity = 0;
                    }
                    product.setQuantity(quantity);
                    listener.onQuantityChanged();
                }
            });
        }
    }
}
