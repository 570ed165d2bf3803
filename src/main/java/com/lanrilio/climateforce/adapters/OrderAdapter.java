/*
 * Binds a list of orders into cards in a RecyclerView, with content and buttons that depend on
 * whether the owner type is "farmer" or "agrodealer". Each bind formats the order's ID, dates and
 * KES amounts, and derives a due date from the creation timestamp and the repayment period. It
 * then picks a status label and colours from the approval and payment codes, and wires buttons to
 * the OrderActions callbacks. Each order's products are shown through an OrderProductAdapter set
 * on a nested list inside the card. The list and owner type are fixed at construction and read
 * again on each bind and count.
 */
package com.lanrilio.climateforce.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.interfaces.OrderActions;
import com.lanrilio.climateforce.model.Order;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    private final List<Order> orderList;
    /**
     * Compared only against the literals "farmer" and "agrodealer"; any other value, null
     * included, hides the farmer name and all three buttons and never changes the order ID colour.
     */
    private final String ownerType;
    /**
     * Receives the tapped order from the approve, reject and pay buttons; these calls happen on
     * click, not during binding.
     */
    private final OrderActions orderActions;

    public OrderAdapter(List<Order> orderList, String ownerType, OrderActions actions) {
        this.orderList = orderList;
        this.ownerType = ownerType;
        this.orderActions = actions;
    }

    @NonNull
    @Override
    @SuppressLint("SetTextI18n")
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // The ID is zero-padded to at least three digits, so ID 7 shows as ORD-007 and ID 1234 as
        // ORD-1234.
        Order order = orderList.get(position);

        // Compact order ID display styling
        holder.txtOrderId.setText(String.format(Locale.getDefault(), "ORD-%03d", order.orderId));
        if ("farmer".equals(ownerType)) {
            holder.txtOrderId.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primary));
        }

        if ("agrodealer".equals(ownerType)) {
            holder.txtFarmerName.setText(order.farmerName);
        } else {
            holder.txtFarmerName.setVisibility(View.GONE);
        }

        // 1. Date Created
        holder.txtDateCreated.setText("Ordered: " + order.dateCreated);

        // 2. Due Date
        LocalDateTime dueDateTime = getDueDateTime(order.dateCreated, order.repaymentPeriod);
        // dueDateTime is null when the creation timestamp is missing, blank or not in the
        // yyyy-MM-dd HH:mm:ss form; the label then ends in N/A and the badge is hidden.
        if (dueDateTime != null) {
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault());
            // Day, abbreviated month and year follow the default locale, so month names change
            // with the device language.
            holder.txtDueDate.setText(String.format(Locale.getDefault(), "Repayment (%d days): ", order.repaymentPeriod) + dueDateTime.format(dateFormatter));

            // Only calendar dates are compared, so an order due today is not overdue until the
            // next day, whatever its time of day.
            boolean isOverdue = dueDateTime.toLocalDate().isBefore(LocalDate.now());
            // Red with the badge needs both approvals at 1, an outstanding balance (paid 0 or 2)
            // and a past due date. A fully paid or not fully approved order falls to grey. What
            // remains is approved, unpaid or part paid and not yet due, and is shown in gold.
            if (order.agrodealerApprovalStatus == 1 && order.adminApprovalStatus == 1 && (order.paid == 0 || order.paid == 2) && isOverdue) {
                holder.txtDueDate.setTextColor(Color.parseColor("#C62828")); // Error red
                holder.cardOverdueBadge.setVisibility(View.VISIBLE); // Show overdue badge
            } else if (order.paid == 1 || order.agrodealerApprovalStatus != 1 || order.adminApprovalStatus != 1) {
                // Styling for non-overdue (paid, pending, etc.)
                holder.txtDueDate.setTextColor(Color.parseColor("#78909C")); // Grey-blue text
                holder.cardOverdueBadge.setVisibility(View.GONE);
            } else {
                // Alert yellow-gold status for outstanding unpaid balances within deadline
                holder.txtDueDate.setTextColor(Color.parseColor("#9C6500"));
                holder.cardOverdueBadge.setVisibility(View.GONE);
            }
        } else {
            holder.txtDueDate.setText(String.format(Locale.getDefault(), "Repayment (%d days): ", order.repaymentPeriod) + "N/A");
            holder.cardOverdueBadge.setVisibility(View.GONE);
        }

        // 3. Populate Price breakdown details
        holder.txtBaseTotal.setText(String.format(Locale.getDefault(), "KES %.2f", order.totalAmount));
        // Amounts are printed as stored, with two decimals; the balance below is read from the
        // order, not computed from total repayment minus paid.
        holder.txtInterestAmount.setText(String.format(Locale.getDefault(), "KES %.2f", order.interestAmount));
        holder.txtTotalRepayment.setText(String.format(Locale.getDefault(), "KES %.2f", order.totalRepayment));
        holder.txtPaidAmount.setText(String.format(Locale.getDefault(), "KES %.2f", order.paidAmount));

        // 4. Balance
        holder.txtBalanceAmount.setText(String.format(Locale.getDefault(), "KES %.2f", order.balanceAmount));

        // 5. Status text and status badge container color
        if (order.agrodealerApprovalStatus == 0) {
            // The agrodealer code is checked before the admin code, so a dealer rejection shows
            // REJECTED whatever the admin code is, and the payment state is shown only once both
            // codes are 1.
            holder.txtOrderStatus.setText("PENDING AGRODEALER APPROVAL");
            holder.txtOrderStatus.setTextColor(Color.parseColor("#9C6500"));
            holder.cardStatusPill.setCardBackgroundColor(Color.parseColor("#FFF4DF"));
        } else if (order.agrodealerApprovalStatus == 2) {
            holder.txtOrderStatus.setText("REJECTED");
            holder.txtOrderStatus.setTextColor(Color.parseColor("#C62828"));
            holder.cardStatusPill.setCardBackgroundColor(Color.parseColor("#FDECEC"));
        } else if (order.adminApprovalStatus == 0) {
            holder.txtOrderStatus.setText("PENDING ADMIN APPROVAL");
            holder.txtOrderStatus.setTextColor(Color.parseColor("#9C6500"));
            holder.cardStatusPill.setCardBackgroundColor(Color.parseColor("#FFF4DF"));
        } else if (order.adminApprovalStatus == 2) {
            holder.txtOrderStatus.setText("REJECTED");
            holder.txtOrderStatus.setTextColor(Color.parseColor("#C62828"));
            holder.cardStatusPill.setCardBackgroundColor(Color.parseColor("#FDECEC"));
        } else {
            // With both approvals at 1, paid selects the label: 0 unpaid, 2 partial, 1 full; any
            // other paid value sets no label in this bind.
            if (order.paid == 0) {
                holder.txtOrderStatus.setText("APPROVED (UNPAID)");
                holder.txtOrderStatus.setTextColor(Color.parseColor("#1565C0"));
                holder.cardStatusPill.setCardBackgroundColor(Color.parseColor("#E3F2FD"));
            } else if (order.paid == 2) {
                holder.txtOrderStatus.setText("PARTIALLY PAID");
                holder.txtOrderStatus.setTextColor(Color.parseColor("#00796B"));
                holder.cardStatusPill.setCardBackgroundColor(Color.parseColor("#E0F2F1"));
            } else if (order.paid == 1) {
                holder.txtOrderStatus.setText("FULLY PAID");
                holder.txtOrderStatus.setTextColor(Color.parseColor("#049110"));
                holder.cardStatusPill.setCardBackgroundColor(Color.parseColor("#daf7e6"));
            }
        }

        // 6. MaterialButton visibility for dealers vs farmers
        if ("agrodealer".equals(ownerType) && order.agrodealerApprovalStatus == 0) {
            // Approve and reject appear only to an agrodealer while their decision is still 0;
            // each click passes the order captured in this bind to the callback.
            holder.btnApprove.setVisibility(View.VISIBLE);
            holder.btnReject.setVisibility(View.VISIBLE);
            holder.btnApprove.setOnClickListener(v -> orderActions.onApprove(order));
            holder.btnReject.setOnClickListener(v -> orderActions.onReject(order));
        } else {
            holder.btnApprove.setVisibility(View.GONE);
            holder.btnReject.setVisibility(View.GONE);
        }

        // 7. Farmer pay button shown only for approved orders with an outstanding balance
        if ("farmer".equals(ownerType) && order.adminApprovalStatus == 1 && (order.paid == 0 || order.paid == 2)) {
            // Shown to a farmer when the admin code is 1 and the balance is unpaid or partial; the
            // agrodealer code is not consulted here.
            holder.btnPayNow.setVisibility(View.VISIBLE);
            holder.btnPayNow.setOnClickListener(v -> orderActions.onPayNow(order));
        } else {
            holder.btnPayNow.setVisibility(View.GONE);
        }

        // 8. Nested RecyclerView inside parent Card initialization
        holder.rvOrderProducts.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        // A new layout manager and child adapter are built on every bind, so a recycled card shows
        // the current order's products rather than those of the order it last held.
        OrderProductAdapter childAdapter = new OrderProductAdapter(order.products);
        holder.rvOrderProducts.setAdapter(childAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return orderList != null ? orderList.size() : 0;
    }

    /**
     * Holds the card's views, each looked up once when the row is inflated so that binding repeats
     * no findViewById calls; the status pill comes from the orderStatusPill ID.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderId;
        TextView txtOrderStatus;
        TextView txtFarmerName;
        TextView txtDateCreated;
        TextView txtDueDate;
        MaterialCardView cardOverdueBadge;
        TextView txtBaseTotal;
        TextView txtInterestLabel;
        TextView txtInterestAmount;
        TextView txtPeriodLabel;
        TextView txtTotalRepayment;
        TextView txtPaidAmount;
        TextView txtBalanceAmount;
        MaterialCardView cardStatusPill;
        RecyclerView rvOrderProducts;
        MaterialButton btnApprove;
        MaterialButton btnReject;
        MaterialButton btnPayNow;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            txtOrderId = itemView.findViewById(R.id.txtOrderId);
            txtOrderStatus = itemView.findViewById(R.id.txtOrderStatus);
            txtFarmerName = itemView.findViewById(R.id.txtFarmerName);
            txtDateCreated = itemView.findViewById(R.id.txtDateCreated);
            txtDueDate = itemView.findViewById(R.id.txtDueDate);
            cardOverdueBadge = itemView.findViewById(R.id.cardOverdueBadge);
            txtBaseTotal = itemView.findViewById(R.id.txtBaseTotal);
            txtInterestLabel = itemView.findViewById(R.id.txtInterestLabel);
            txtInterestAmount = itemView.findViewById(R.id.txtInterestAmount);
            txtPeriodLabel = itemView.findViewById(R.id.txtPeriodLabel);
            txtTotalRepayment = itemView.findViewById(R.id.txtTotalRepayment);
            txtPaidAmount = itemView.findViewById(R.id.txtPaidAmount);
            txtBalanceAmount = itemView.findViewById(R.id.txtBalanceAmount);
            cardStatusPill = itemView.findViewById(R.id.orderStatusPill);
            rvOrderProducts = itemView.findViewById(R.id.rvOrderProducts);
            btnApprove = itemView.findViewById(R.id.btnApprove);
            btnReject = itemView.findViewById(R.id.btnReject);
            btnPayNow = itemView.findViewById(R.id.btnPayNow);
        }
    }

    /**
     * Parses the creation timestamp and adds the repayment days, keeping the time of day, so 10:00
     * with 30 days gives 10:00 thirty days later. Any parse failure returns null rather than
     * throwing, and a negative day count moves the date backwards.
     */
    private LocalDateTime getDueDateTime(String dateCreatedStr, int repaymentDays) {
        if (dateCreatedStr == null || dateCreatedStr.trim().isEmpty()) return null;
        try {
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            LocalDateTime dateTime = LocalDateTime.parse(dateCreatedStr, inputFormatter);
            return dateTime.plusDays(repaymentDays);
        } catch (Exception e) {
            return null;
        }
    }
}
