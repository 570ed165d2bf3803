/*
 * Binds Product records to item_product cards: text fields, a size line, two prices in KES and an
 * optional image loaded with Glide. The adapter keeps the caller's list and reads it by position
 * each time a row is shown or recycled, so every field, including the image's visibility, is set
 * on every bind.
 */
package com.lanrilio.climateforce.agrodealer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.model.Product;

import java.util.List;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder>{
    /**
     * This is the caller's list, held by reference and not copied.
     */
    private List<Product> products;

    public ProductAdapter(List<Product> products){
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1. Inflate the layout XML
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        // 2. Get the current product
        Product product = products.get(position);

        holder.txtCategory.setText(product.category);
        holder.txtProductName.setText(product.name);
        holder.txtDescription.setText(product.description);

        // Logistics Data
        holder.txtMeasurement.setText(String.format("Size: %s %s", product.size, product.unitOfMeasure));

        // Pricing Data - text, locale, format, variable
        holder.txtSellingPrice.setText(String.format(Locale.getDefault(), "KES %.2f", product.sellingPrice));
        // Uses the same two-decimal, device-locale format as the selling price, so 800.5 gives
        // "Cost: KES 800.50".
        holder.txtBuyingPrice.setText(String.format(Locale.getDefault(), "Cost: KES %.2f", product.buyingPrice));

        // A null, empty or whitespace-only URL counts as no image, so Glide is never called with
        // it.
        if (product.productImage != null && !product.productImage.trim().isEmpty()) {
            // 2. Make sure it's visible (in case the previous item hid it!)
            holder.imgProduct.setVisibility(View.VISIBLE);

            // 3. Load the image
            Glide.with(holder.itemView.getContext())
                             .load(product.productImage)
                             .centerCrop()
                             .into(holder.imgProduct);
        } else {
            // 4. Hide the ImageView if there is no image URL!
            holder.imgProduct.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    // The ViewHolder describes an item view and metadata about its place within the RecyclerView.
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder in the constructor and reused on every bind.
         */
        ImageView imgProduct;
        TextView txtProductName, txtCategory, txtDescription;
        TextView txtMeasurement, txtSellingPrice, txtBuyingPrice;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            imgProduct = itemView.findViewById(R.id.imgProduct);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtMeasurement = itemView.findViewById(R.id.txtMeasurement);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtSellingPrice = itemView.findViewById(R.id.txtSellingPrice);
            txtBuyingPrice = itemView.findViewById(R.id.txtBuyingPrice);
        }
    }
}
