/*
 * Shows cart lines and changes them in place. Each row's plus and minus buttons call
 * changeQuantity, which edits the shared list held by the caller, refreshes every row and then
 * tells the listener so it can recompute totals. Because the list reference is stored, the adapter
 * and its owner always see the same lines.
 */
package com.lanrilio.climateforce.farmer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.databinding.ItemCartProductBinding;
import com.lanrilio.climateforce.farmer.model.CartItem;
import com.lanrilio.climateforce.utils.Utils;

import java.util.List;

/**
 * Cart lines with plus and minus. Both change the line's quantity and total; a line brought to
 * zero leaves the cart. The listener runs after every change.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    public interface OnCartChangedListener {
        void onCartChanged();
    }

    private final Context context;
    /**
     * The caller's list itself, not a copy; removals here shrink the caller's cart too.
     */
    private final List<CartItem> cartItems;
    /**
     * Called on every change; it must not be null.
     */
    private final OnCartChangedListener listener;

    public CartAdapter(Context context, List<CartItem> cartItems, OnCartChangedListener listener) {
        this.context = context;
        this.cartItems = cartItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartViewHolder(ItemCartProductBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        CartItem item = cartItems.get(position);

        holder.binding.txtProductName.setText(item.getProductName());
        holder.binding.txtQuantity.setText(String.valueOf(item.getQuantity()));
        holder.binding.txtPrice.setText("Ksh. " + Utils.formatAmount(item.getTotalPrice()));

        // The click handlers capture the item, not the position, so a row still changes the right
        // line after earlier lines are removed.
        holder.binding.btnPlus.setOnClickListener(v -> changeQuantity(item, 1));
        holder.binding.btnMinus.setOnClickListener(v -> changeQuantity(item, -1));
    }

    private void changeQuantity(CartItem item, int change) {
        // Example: quantity 3 and plus with unit price 250 gives 4 and a total of 1000; quantity 1
        // and minus gives 0, so the line is removed.
        int qty = item.getQuantity() + change;
        if (qty <= 0) {
            // Removal goes by object identity, since CartItem does not override equals.
            cartItems.remove(item);
        } else {
            item.setQuantity(qty);
            item.setTotalPrice(qty * item.getUnitPrice());
        }
        // A full refresh is used because a removal shifts the positions of every later row.
        notifyDataSetChanged();
        // Runs after the list is updated, so the listener sees the new quantities or the shorter
        // cart.
        listener.onCartChanged();
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        ItemCartProductBinding binding;

        public CartViewHolder(@NonNull ItemCartProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
