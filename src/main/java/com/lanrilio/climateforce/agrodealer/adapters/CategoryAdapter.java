/*
 * Shows each category's name in an item_category row inflated through view binding. The list it
 * was given is read on every bind and every count, so changes made to that list appear once the
 * adapter is notified.
 */
package com.lanrilio.climateforce.agrodealer.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.databinding.ItemCategoryBinding;
import com.lanrilio.climateforce.model.ProductCategory;

import java.util.List;

/**
 * Binds categories to item_category; it shares the list owned by ProductCategoriesActivity.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final List<ProductCategory> categories;

    public CategoryAdapter(List<ProductCategory> categories) {
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        return new CategoryViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.binding.categoryName.setText(categories.get(position).name);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Keeps the binding so that rebinding reaches the views without new lookups.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ItemCategoryBinding binding;

        public CategoryViewHolder(@NonNull ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
