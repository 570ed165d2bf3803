/*
 * Drives the farmer's dashboard, order tabs and payment dialog under Robolectric against the
 * per-test backend, with the shop seeded and the farmer signed in before each test. Orders are
 * placed or moved on through the Api and the server's hooks for admin approval and payments before
 * a screen starts, so each screen's first load sees them, and order reads the farmer's orders back
 * to check what a screen sent. Two payment tests switch the default locale to Germany, whose
 * decimal separator is a comma, to check how amounts are shown and sent. One test binds
 * OrderAdapter directly to orders built in memory to reach the overdue and admin-pending states.
 */
package com.lanrilio.climateforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.lanrilio.climateforce.adapters.OrderAdapter;
import com.lanrilio.climateforce.farmer.FarmerDashboardActivity;
import com.lanrilio.climateforce.farmer.ui.home.HomeFragment;
import com.lanrilio.climateforce.farmer.ui.orders.CreateOrderFragment;
import com.lanrilio.climateforce.farmer.ui.orders.OrdersFragment;
import com.lanrilio.climateforce.interfaces.OrderActions;
import com.lanrilio.climateforce.model.Order;
import com.lanrilio.climateforce.model.OrderProduct;
import com.lanrilio.climateforce.network.Api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The farmer's side, through the dashboard and its tabs against the backend stand-in.
 */
public class FarmerTest extends BackendTestCase {

    /**
     * seedShop must run first because signInFarmer writes the farmerId and dealerId it sets.
     */
    @Before
    public void signIn() throws Exception {
        seedShop();
        signInFarmer();
    }

    private FarmerDashboardActivity openTab(int tab) {
        // Starts a fresh dashboard, selects the tab and idles the main looper so the new fragment
        // is in place before the caller reads views.
        FarmerDashboardActivity dashboard = start(FarmerDashboardActivity.class);
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private JSONObject order(int index) {
        try {
            // Wraps JSONException in AssertionError so the method can be called inside waitFor
            // lambdas.
            return new JSONArray(Api.getFarmerOrders(farmerId).data).getJSONObject(index);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * An order of two Maize Seed (300 + 10 % interest = 330) approved by the dealer and the admin.
     */
    private int approvedOrder() throws Exception {
        placeOrder(2, 21);
        int orderId = order(0).getInt("order_id");
        // Dealer approval goes through the app's Api, while admin approval is set directly on the
        // server.
        Api.setAgrodealerOrderApprovalStatus(orderId, 1);
        backend.setAdminApproval(orderId, "Approved");
        return orderId;
    }

    @Test
    public void dashboardTabsAndSignOut() {
        FarmerDashboardActivity dashboard = start(FarmerDashboardActivity.class);
        Fragment host = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_farmer_dashboard);
        // Home is the start destination; each tab id is then paired by index with the fragment it
        // must show.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        int[] tabs = {R.id.navigation_farmer_new_order, R.id.navigation_farmer_orders};
        Class<?>[] fragments = {CreateOrderFragment.class, OrdersFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        }

        // Signing out must start the landing screen and clear every preference.
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        assertEquals(LandingActivity.class.getName(), nextStarted());
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void homeShowsMetricsRecentOrdersAndPays() throws Exception {
        int orderId = approvedOrder();
        placeOrder(1, 7);
        FarmerDashboardActivity dashboard = start(FarmerDashboardActivity.class);
        View screen = dashboard.getWindow().getDecorView();
        // Only the approved order counts in the metrics: one order of 300 with 330 owed; waiting
        // on total credit proves the load finished before the other fields are read.
        waitFor(() -> text(screen, R.id.tvTotalCredit).equals("KES 330.00"));
        assertEquals("Welcome Back, John Farmer", text(screen, R.id.tvGreeting));
        assertEquals("1", text(screen, R.id.tvOrdersCount));
        assertEquals("KES 300.00", text(screen, R.id.tvTotalOrderAmount));
        assertEquals("KES 330.00", text(screen, R.id.tvOutstandingBalance));

        // Rows come newest first, so the pending order is row 0 and the approved one row 1, whose
        // pay button is used.
        RecyclerView orders = list(dashboard, R.id.rvRecentOrders, 2);
        assertEquals("PENDING AGRODEALER APPROVAL", text(row(orders, 0), R.id.txtOrderStatus));
        row(orders, 1).findViewById(R.id.btnPayNow).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is prefilled with the full balance and the signed-in phone.
        assertEquals("330.00", text(dialog, R.id.dialogEtAmount));
        assertEquals("0722000002", text(dialog, R.id.dialogEtPhone));
        dialog.findViewById(R.id.dialogBtnSendStk).performClick();
        waitForDialog("Your payment has been initiated successfully. Please complete the payment on your phone.");

        // Once 329.994 is paid the balance is 0.006; under the German locale the toast must still
        // show it as 0.01 with a dot, and the phone is sent as 254 followed by the number without
        // its leading 0.
        backend.markPaid(orderId, 329.994);
        Locale.setDefault(Locale.GERMANY);
        orders = list(start(FarmerDashboardActivity.class), R.id.rvRecentOrders, 2);
        row(orders, 1).findViewById(R.id.btnPayNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnSendStk).performClick();
        waitForToast("Initiating STK Push of KES 0.01 to 254722000002");
    }

    @Test
    public void newOrderFillsTheCartAndPlacesIt() throws Exception {
        // The added category and product give the product picker two entries before any category
        // is picked.
        Api.createAgrodealerProductCategory(dealerId, "Fertilizers");
        Api.createAgrodealerProduct(dealerId, "DAP", 50, "Kg", "Fertilizers", 3000, 3500, "", null);
        FarmerDashboardActivity dashboard = openTab(R.id.navigation_farmer_new_order);
        View screen = dashboard.getWindow().getDecorView();
        AutoCompleteTextView category = dashboard.findViewById(R.id.spCategories);
        AutoCompleteTextView product = dashboard.findViewById(R.id.spProducts);
        waitFor(() -> product.getAdapter() != null && product.getAdapter().getCount() == 2);

        // An empty cart is refused before anything else is checked.
        dashboard.findViewById(R.id.btnPlaceOrder).performClick();
        waitForDialog("Please add products");

        // DAP is picked twice and the seeded product once, giving 3 items and 2 x 3500 + 150 =
        // 7150, shown with a thousands comma.
        category.setText("Fertilizers", false);
        category.getOnItemClickListener().onItemClick(null, null, 1, 0);
        waitFor(() -> product.getAdapter().getCount() == 1);
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
        category.setText("Seeds", false);
        category.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor(() -> product.getAdapter().getCount() == 1 && "Maize Seed".equals(product.getAdapter().getItem(0)));
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("3 items", text(screen, R.id.txtItems));
        assertEquals("Ksh. 7,150.00", text(screen, R.id.txtTotal));

        // The cart has one row per product, with DAP first.
        RecyclerView cart = list(dashboard, R.id.recyclerProducts, 2);
        View dap = row(cart, 0);
        assertEquals("2", text(dap, R.id.txtQuantity));
        // Plus on DAP makes 3 x 3500 = 10500 for that row and 10650 overall.
        dap.findViewById(R.id.btnPlus).performClick();
        assertEquals("Ksh. 10,650.00", text(screen, R.id.txtTotal));
        assertEquals("Ksh. 10,500.00", text(row(cart, 0), R.id.txtPrice));
        // Minus on a product at quantity 1 removes its row instead of keeping 0, leaving 3 DAP
        // items and 10500.
        row(cart, 1).findViewById(R.id.btnMinus).performClick();
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals("3 items", text(screen, R.id.txtItems));
        assertEquals("Ksh. 10,500.00", text(screen, R.id.txtTotal));

        // With products in the cart, a missing repayment period is refused next; checking the
        // 14-day chip lets the order through and empties the cart.
        dashboard.findViewById(R.id.btnPlaceOrder).performClick();
        waitForDialog("Please select repayment period.");
        ((Chip) dashboard.findViewById(R.id.chip14Days)).setChecked(true);
        dashboard.findViewById(R.id.btnPlaceOrder).performClick();
        waitForDialog("Order place successfully!");
        assertEquals(0, cart.getAdapter().getItemCount());
        assertEquals("0 items", text(screen, R.id.txtItems));

        // The backend must hold the order as sent: 14 days, a total of 10500, quantity 3, and
        // status 0 awaiting the dealer.
        JSONObject placed = order(0);
        assertEquals(14, placed.getInt("repayment_period"));
        assertEquals(10500, placed.getDouble("total_amount"), 0.001);
        assertEquals(3, placed.getJSONArray("items").getJSONObject(0).getInt("quantity"));
        assertEquals(0, placed.getInt("status"));
    }

    @Test
    public void ordersShowStatusDueDateAndBalance() throws Exception {
        approvedOrder();
        // 100 is paid on the approved order, leaving 230 of 330, and the newer pending order is
        // listed first.
        backend.markPaid(order(0).getInt("order_id"), 100);
        placeOrder(1, 7);
        FarmerDashboardActivity dashboard = openTab(R.id.navigation_farmer_orders);
        RecyclerView orders = list(dashboard, R.id.rvOrders, 2);

        View pending = row(orders, 0);
        assertEquals("PENDING AGRODEALER APPROVAL", text(pending, R.id.txtOrderStatus));
        // A pending order hides the pay button, and the farmer's own list hides the farmer name.
        assertEquals(View.GONE, pending.findViewById(R.id.btnPayNow).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.txtFarmerName).getVisibility());
        // The due date is expected as today plus the 7-day period, in "dd MMM yyyy".
        String due = LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
        assertEquals("Repayment (7 days): " + due, text(pending, R.id.txtDueDate));

        View partlyPaid = row(orders, 1);
        assertEquals("PARTIALLY PAID", text(partlyPaid, R.id.txtOrderStatus));
        assertEquals("KES 100.00", text(partlyPaid, R.id.txtPaidAmount));
        assertEquals("KES 230.00", text(partlyPaid, R.id.txtBalanceAmount));
        assertEquals(View.VISIBLE, partlyPaid.findViewById(R.id.btnPayNow).getVisibility());
    }

    /**
     * Uses row 0, so the target order must be first in the list; returns the latest dialog's
     * window view.
     */
    private View openPayDialog(RecyclerView orders) {
        row(orders, 0).findViewById(R.id.btnPayNow).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Both fields are replaced before each click so that an earlier case leaves nothing behind.
     */
    private static void send(View dialog, String amount, String phone) {
        ((EditText) dialog.findViewById(R.id.dialogEtAmount)).setText(amount);
        ((EditText) dialog.findViewById(R.id.dialogEtPhone)).setText(phone);
        dialog.findViewById(R.id.dialogBtnSendStk).performClick();
    }

    @Test
    public void payNowChecksTheDialogAndSendsThePush() throws Exception {
        int orderId = approvedOrder();
        FarmerDashboardActivity dashboard = openTab(R.id.navigation_farmer_orders);
        RecyclerView orders = list(dashboard, R.id.rvOrders, 1);
        View dialog = openPayDialog(orders);
        EditText amount = dialog.findViewById(R.id.dialogEtAmount);
        EditText phone = dialog.findViewById(R.id.dialogEtPhone);

        // Each amount case is refused on the amount field, whatever the phone; 331 exceeds the 330
        // balance.
        String[][] refused = {{"", "0712345678", "Please enter a payment amount"}, {"abc", "0712345678", "Enter a valid amount"},
                {"0", "0712345678", "Amount must be greater than KES 0.00"},
                {"331", "0712345678", "Amount exceeds balance owed (KES 330.0)"}};
        for (String[] c : refused) {
            send(dialog, c[0], c[1]);
            assertError(amount, c[2]);
        }
        // Empty, an 08 prefix, nine digits and a 254 number one digit short are each refused on
        // the phone field while the amount of 100 is valid.
        String[] badPhones = {"", "0812345678", "071234567", "25471234567"};
        for (String p : badPhones) {
            send(dialog, "100", p);
            assertError(phone, p.isEmpty() ? "Please enter an M-Pesa phone number"
                    : "Enter a valid M-Pesa phone number (07XXXXXXXX) or (01XXXXXXXX)");
        }
        // Each accepted form is sent as 254 followed by nine digits, and a new dialog is opened
        // for each send.
        String[] goodPhones = {"0712345678", "712345678", "+254 712 345 678", "0112345678"};
        String[] sentPhones = {"254712345678", "254712345678", "254712345678", "254112345678"};
        for (int i = 0; i < goodPhones.length; i++) {
            dialog = openPayDialog(orders);
            send(dialog, "100", goodPhones[i]);
            waitForToast("Initiating STK Push of KES 100.0 to " + sentPhones[i]);
            waitForDialog("Your payment has been initiated successfully. Please complete the payment on your phone.");
        }
        // Starting a push records no payment, so paid stays 0.
        assertEquals(0, order(0).getInt("paid"));

        // The dialog is opened before 300 is paid, so its own check still allows 100 against the
        // old balance; the server refuses it and its message is shown.
        dialog = openPayDialog(orders);
        backend.markPaid(orderId, 300);
        send(dialog, "100", "0712345678");
        waitForDialog("Failed to initiate payment: Invalid amount");

        // A fractional payment under the German locale, then sending the prefilled balance from a
        // freshly loaded list, must still succeed.
        backend.markPaid(orderId, 29.994);
        Locale.setDefault(Locale.GERMANY);
        orders = list(openTab(R.id.navigation_farmer_orders), R.id.rvOrders, 1);
        openPayDialog(orders).findViewById(R.id.dialogBtnSendStk).performClick();
        waitForDialog("Your payment has been initiated successfully. Please complete the payment on your phone.");
    }

    @Test
    public void rotatingWhileAPaymentRunsKeepsTheDashboardUp() throws Exception {
        approvedOrder();
        // The push request is still in flight when recreate replaces the screen; the sleep gives
        // its worker time to post its result, and the final waitFor idles the main looper so that
        // result reaches the detached screen.
        ActivityController<FarmerDashboardActivity> controller = Robolectric.buildActivity(FarmerDashboardActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_farmer_orders);
        shadowOf(Looper.getMainLooper()).idle();
        openPayDialog(list(controller.get(), R.id.rvOrders, 1)).findViewById(R.id.dialogBtnSendStk).performClick();
        controller.recreate();
        // The old screen's callback runs below, after it was detached; a crash there fails the test.
        Thread.sleep(500);
        waitFor(() -> true);
    }

    @Test
    public void orderAdapterShowsOverdueAndPaidStates() {
        // A started activity supplies a themed context for inflating the cards.
        Activity activity = start(LandingActivity.class);
        // Forty days back, formatted as the adapter reads dates, puts the first order past its
        // term.
        String longAgo = LocalDateTime.now().minusDays(40).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<Order> orders = new ArrayList<>();
        List<OrderProduct> items = new ArrayList<>();
        // The first two orders differ only in their seventh argument and in the two amounts 0 and
        // 337.5 being swapped; the third changes the sixth argument and has a date string that
        // cannot be parsed.
        orders.add(new Order(1, 1, 1, "John", 1, 1, 0, 300, 12.5, 30, 37.5, 337.5, 0, 337.5, items, longAgo));
        orders.add(new Order(2, 1, 1, "John", 1, 1, 1, 300, 12.5, 30, 37.5, 337.5, 337.5, 0, items, longAgo));
        orders.add(new Order(3, 1, 1, "John", 1, 0, 0, 300, 12.5, 30, 37.5, 337.5, 0, 337.5, items, "not a date"));
        int[] payClicks = new int[1];
        // Only onPayNow matters here; it records the id of the order whose button was clicked.
        OrderAdapter adapter = new OrderAdapter(orders, "farmer", new OrderActions() {
            public void onReject(Order order) {
            }

            public void onApprove(Order order) {
            }

            public void onPayNow(Order order) {
                payClicks[0] = order.orderId;
            }
        });
        FrameLayout parent = new FrameLayout(activity);
        View[] cards = new View[3];
        // Each card gets its own holder, created and bound directly with no RecyclerView layout.
        for (int i = 0; i < 3; i++) {
            OrderAdapter.OrderViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            cards[i] = holder.itemView;
        }

        // An approved unpaid order past its term shows the overdue badge and its due date in the
        // colour checked, and its pay button passes order 1 to the callback.
        assertEquals("APPROVED (UNPAID)", text(cards[0], R.id.txtOrderStatus));
        assertEquals(View.VISIBLE, cards[0].findViewById(R.id.cardOverdueBadge).getVisibility());
        assertEquals(Color.parseColor("#C62828"), ((TextView) cards[0].findViewById(R.id.txtDueDate)).getCurrentTextColor());
        cards[0].findViewById(R.id.btnPayNow).performClick();
        assertEquals(1, payClicks[0]);

        // A fully paid order shows neither the badge nor the pay button.
        assertEquals("FULLY PAID", text(cards[1], R.id.txtOrderStatus));
        assertEquals(View.GONE, cards[1].findViewById(R.id.cardOverdueBadge).getVisibility());
        assertEquals(View.GONE, cards[1].findViewById(R.id.btnPayNow).getVisibility());

        // An unparseable date falls back to "N/A" instead of failing, and an order still awaiting
        // the admin offers no payment.
        assertEquals("PENDING ADMIN APPROVAL", text(cards[2], R.id.txtOrderStatus));
        assertEquals("Repayment (30 days): N/A", text(cards[2], R.id.txtDueDate));
        assertEquals(View.GONE, cards[2].findViewById(R.id.btnPayNow).getVisibility());
    }
}
