/*
 * Shows stock register entries in item_stock_register rows with name, category, both prices in KES
 * and a quantity coloured by stock level. The adapter reads the caller's list by position and
 * treats a null list as empty.
 */
package com.lanrilio.climateforce.agrodealer.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.agrodealer.model.ProductStockRegister;

import java.util.List;
import java.util.Locale;

public class ProductStockRegisterAdapter extends RecyclerView.Adapter<ProductStockRegisterAdapter.StockViewHolder> {

    private final List<ProductStockRegister> stockList;

    public static class StockViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, txtCategory, txtSellPrice, txtBuyPrice, txtQuantity;

        public StockViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            txtSellPrice = itemView.findViewById(R.id.txtSellPrice);
            txtBuyPrice = itemView.findViewById(R.id.txtBuyPrice);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
        }
    }

    public ProductStockRegisterAdapter(List<ProductStockRegister> stockList) {
        this.stockList = stockList;
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_register, parent, false);
        return new StockViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {
        // One entry supplies all five text fields of the row.
        ProductStockRegister stock = stockList.get(position);

        // 1. Set Simple Text Values
        holder.txtName.setText(stock.name);
        holder.txtCategory.setText(stock.category);

        // 2. Format Prices (Adding "KES " and 2 decimal places for professional look)
        holder.txtSellPrice.setText(String.format(Locale.getDefault(), "KES %.2f", stock.sellingPrice));
        // The buying price uses the same two-decimal, device-locale format, so 450 gives "KES
        // 450.00".
        holder.txtBuyPrice.setText(String.format(Locale.getDefault(), "KES %.2f", stock.buyingPrice));

        // 3. Set Quantity and dynamically color it based on stock levels!
        holder.txtQuantity.setText(String.valueOf(stock.quantity));

        // - Critical Stock (5 or less, or no quantity at all)
        if (stock.quantity == null || stock.quantity <= 5) {
            // The null test comes first, so the boxed quantity is never unboxed when it is null. A
            // null quantity shows the text "null" through String.valueOf and gets this critical
            // colour.
            holder.txtQuantity.setTextColor(Color.parseColor("#D32F2F"));
        }
        // - Low Stock (6 to 15)
        else if (stock.quantity <= 15) {
            // Reached only for values 6 to 15, such as 12. A quantity of 5 takes the branch above
            // instead.
            holder.txtQuantity.setTextColor(Color.parseColor("#F9A825"));
        }
        // - Healthy Stock (> 15)
        else {
            // Reached for 16 and above.
            holder.txtQuantity.setTextColor(Color.parseColor("#044ab0"));
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting zero rows.
        return stockList != null ? stockList.size() : 0;
    }
}
