/*
 * Drives the agrodealer's screens under Robolectric against a local backend server started for
 * each test, with a dealer, one farmer, a category and a product seeded and the dealer signed in
 * through shared preferences before every test. Each test opens an activity or a dashboard tab,
 * waits for the app's background requests to fill its lists, acts on views as a user would, and
 * then checks both the shown text and the backend state read back through Api. openTab and
 * shownFragment reach the tab fragments through the bottom navigation and the nav host, and order
 * reads the dealer's orders straight from the backend. Tests that need orders call placeOrder
 * before starting a screen so that its first load already sees them.
 */
package com.lanrilio.climateforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrilio.climateforce.agrodealer.AgrodealerDashboardActivity;
import com.lanrilio.climateforce.agrodealer.ProductCategoriesActivity;
import com.lanrilio.climateforce.agrodealer.ProductsActivity;
import com.lanrilio.climateforce.agrodealer.ReceiveStockActivity;
import com.lanrilio.climateforce.agrodealer.SelectSupplierActivity;
import com.lanrilio.climateforce.agrodealer.SuppliersActivity;
import com.lanrilio.climateforce.agrodealer.ui.farmers.AgrodealerFarmersFragment;
import com.lanrilio.climateforce.agrodealer.ui.home.AgrodealerHomeFragment;
import com.lanrilio.climateforce.agrodealer.ui.inventory.AgrodealerInventoryFragment;
import com.lanrilio.climateforce.agrodealer.ui.orders.AgrodealerOrdersFragment;
import com.lanrilio.climateforce.network.Api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The agrodealer's side, through the dashboard and screens against the backend stand-in.
 */
public class AgrodealerTest extends BackendTestCase {

    @Before
    public void signIn() throws Exception {
        seedShop();
        signInAgrodealer();
    }

    /**
     * Starts a fresh dashboard on every call, switches the bottom navigation to the given tab and
     * idles the main looper so the navigation transaction and the new fragment's first posted work
     * run before the caller reads views.
     */
    private AgrodealerDashboardActivity openTab(int tab) {
        AgrodealerDashboardActivity dashboard = start(AgrodealerDashboardActivity.class);
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view_agrodealer)).setSelectedItemId(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dashboard;
    }

    /**
     * Goes through the nav host fragment's child manager because the navigation component keeps
     * the current destination there as the primary navigation fragment; the outer manager only
     * holds the host.
     */
    private static Fragment shownFragment(AgrodealerDashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_agrodealer_dashboard)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reads the backend's current order list on every call and turns JSONException into
     * AssertionError so the method can be used inside waitFor lambdas, since a BooleanSupplier
     * cannot throw checked exceptions; index 0 is the newest order.
     */
    private JSONObject order(int index) {
        try {
            return new JSONArray(Api.getAgrodealerOrders(dealerId).data).getJSONObject(index);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Home is the start destination, so the first check needs no tab switch; each tab id is paired
     * by index with the fragment class it must show.
     */
    @Test
    public void dashboardTabsAndSignOut() {
        AgrodealerDashboardActivity dashboard = start(AgrodealerDashboardActivity.class);
        assertTrue(shownFragment(dashboard) instanceof AgrodealerHomeFragment);
        int[] tabs = {R.id.navigation_agrodealer_farmers, R.id.navigation_agrodealer_inventory, R.id.navigation_agrodealer_orders};
        Class<?>[] fragments = {AgrodealerFarmersFragment.class, AgrodealerInventoryFragment.class, AgrodealerOrdersFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((BottomNavigationView) dashboard.findViewById(R.id.nav_view_agrodealer)).setSelectedItemId(tabs[i]);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shownFragment(dashboard).getClass());
        }

        // Signing out must start the landing screen, clear every preference and finish the
        // dashboard so that back does not return to it.
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        assertEquals(LandingActivity.class.getName(), nextStarted());
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void homeShowsMetricsAndApprovesAnOrder() throws Exception {
        // The order is placed before the dashboard starts so the first metrics load counts it, and
        // waiting on the pending count proves that asynchronous load finished before the greeting
        // and farmer count are read.
        placeOrder(2, 30);
        AgrodealerDashboardActivity dashboard = start(AgrodealerDashboardActivity.class);
        waitFor(() -> text(dashboard.getWindow().getDecorView(), R.id.tvPendingOrdersCount).equals("1"));
        assertEquals("Welcome Back, Green Agro", text(dashboard.getWindow().getDecorView(), R.id.tvGreeting));
        assertEquals("1", text(dashboard.getWindow().getDecorView(), R.id.tvFarmersCount));

        View card = row(list(dashboard, R.id.rvRecentOrders, 1), 0);
        assertEquals("John Farmer", text(card, R.id.txtFarmerName));
        // Approving must refresh the metrics to one approved order, none pending, and total sales
        // of 2 x 150 = 300 shown as "KES 300.00".
        card.findViewById(R.id.btnApprove).performClick();
        waitFor(() -> text(dashboard.getWindow().getDecorView(), R.id.tvOrdersCount).equals("1"));
        assertEquals("0", text(dashboard.getWindow().getDecorView(), R.id.tvPendingOrdersCount));
        assertEquals("KES 300.00", text(dashboard.getWindow().getDecorView(), R.id.tvTotalSalesAmount));
        // Confirms the approval reached the backend as status 1, not only the screen.
        assertEquals(1, order(0).getInt("status"));

        // The quick-action buttons only start screens; nextStarted returns the intents in the
        // order the clicks made them.
        dashboard.findViewById(R.id.btnStockIn).performClick();
        assertEquals(SelectSupplierActivity.class.getName(), nextStarted());
        dashboard.findViewById(R.id.btnAddProduct).performClick();
        assertEquals(ProductsActivity.class.getName(), nextStarted());
    }

    @Test
    public void rotatingWhileAnApprovalRunsKeepsTheDashboardUp() throws Exception {
        placeOrder(2, 30);
        // The approval request is still on its worker thread when recreate destroys this screen
        // and builds a new one; waiting for status 1 on the backend proves the request itself
        // finished.
        ActivityController<AgrodealerDashboardActivity> controller = Robolectric.buildActivity(AgrodealerDashboardActivity.class).setup();
        row(list(controller.get(), R.id.rvRecentOrders, 1), 0).findViewById(R.id.btnApprove).performClick();
        controller.recreate();
        // The old screen's callback runs below, after it was detached; a crash there fails the test.
        waitFor(() -> order(0).optInt("status") == 1);
        // The sleep gives the worker time to post its result, and the trivial waitFor then idles
        // the main looper once so that posted callback runs.
        Thread.sleep(500);
        waitFor(() -> true);
    }

    @Test
    public void farmersListsTheDealersFarmers() {
        // County and sub-county are joined with a bullet, and age and gender come out as "40 Yrs •
        // Male", from the values seedFarmer registers.
        AgrodealerDashboardActivity dashboard = openTab(R.id.navigation_agrodealer_farmers);
        View card = row(list(dashboard, R.id.rvFarmers, 1), 0);
        assertEquals("John Farmer", text(card, R.id.txtFarmerName));
        assertEquals("Nakuru • Njoro", text(card, R.id.txtFarmerLocation));
        assertEquals("40 Yrs • Male", text(card, R.id.txtDemographics));
    }

    @Test
    public void inventoryShowsStockLevelsAndOpensItsScreens() throws Exception {
        AgrodealerDashboardActivity dashboard = openTab(R.id.navigation_agrodealer_inventory);
        // The seeded product has a stock of 0, which the register must show in the colour checked
        // below.
        TextView quantity = row(list(dashboard, R.id.lvStockRegister, 1), 0).findViewById(R.id.txtQuantity);
        assertEquals("0", quantity.getText().toString());
        assertEquals(Color.parseColor("#D32F2F"), quantity.getCurrentTextColor());

        // Each inventory tile is paired by index with the screen it must start; the receive-stock
        // tile leads to supplier selection first.
        int[] buttons = {R.id.lytReceiveStock, R.id.lytProducts, R.id.lytSuppliers, R.id.lytCategories};
        Class<?>[] screens = {SelectSupplierActivity.class, ProductsActivity.class, SuppliersActivity.class, ProductCategoriesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted());
        }
    }

    @Test
    public void ordersListsEveryOrderAndRejects() throws Exception {
        // The later order is listed first; its 4 units at 150 make a 600 subtotal, and the
        // expected balance of 645 for its 14-day term is 45 above that.
        placeOrder(1, 7);
        placeOrder(4, 14);
        AgrodealerDashboardActivity dashboard = openTab(R.id.navigation_agrodealer_orders);
        RecyclerView orders = list(dashboard, R.id.rvOrders, 2);
        View newest = row(orders, 0);
        assertEquals("PENDING AGRODEALER APPROVAL", text(newest, R.id.txtOrderStatus));
        assertEquals("4 x Maize Seed (@ KES 150.00)", text(row(newest.findViewById(R.id.rvOrderProducts), 0), R.id.txtProductName));
        assertEquals("KES 645.00", text(newest, R.id.txtBalanceAmount));

        // Rejecting must set status 2 on the backend and refresh the row, which reloads
        // asynchronously, so the wait checks both; a rejected card hides its approve button.
        newest.findViewById(R.id.btnReject).performClick();
        waitFor(() -> order(0).optInt("status") == 2 && text(row(orders, 0), R.id.txtOrderStatus).equals("REJECTED"));
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.btnApprove).getVisibility());
        // The older order stays at status 0, so only the clicked order changed.
        assertEquals(0, order(1).getInt("status"));
    }

    @Test
    public void productsListAndAddThroughTheDialogChecks() {
        ProductsActivity products = start(ProductsActivity.class);
        RecyclerView list = list(products, R.id.lvProducts, 1);
        assertEquals("Maize Seed", text(row(list, 0), R.id.txtProductName));

        products.findViewById(R.id.btnProduct).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AutoCompleteTextView category = dialog.findViewById(R.id.spCategory);
        // The category field fills from the backend asynchronously, so the test waits for its
        // single seeded category before clicking Add.
        waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() == 1);
        View add = dialog.findViewById(R.id.btnAddProduct);
        // Each click fails on the first rule still broken, in this order: name, size (both "." and
        // "0" are refused as not positive), buying price, category, then unit; the error is set on
        // the field that broke it.
        add.performClick();
        assertError(dialog.findViewById(R.id.etProductName), "Product name is required!");
        ((EditText) dialog.findViewById(R.id.etProductName)).setText("DAP Fertilizer");
        ((EditText) dialog.findViewById(R.id.etSize)).setText(".");
        add.performClick();
        assertError(dialog.findViewById(R.id.etSize), "Size has to be a positive number!");
        ((EditText) dialog.findViewById(R.id.etSize)).setText("0");
        add.performClick();
        assertError(dialog.findViewById(R.id.etSize), "Size has to be a positive number!");
        ((EditText) dialog.findViewById(R.id.etSize)).setText("50");
        ((EditText) dialog.findViewById(R.id.etSellingPrice)).setText("3500");
        add.performClick();
        assertError(dialog.findViewById(R.id.etBuyingPrice), "Buying Price is Required!");
        ((EditText) dialog.findViewById(R.id.etBuyingPrice)).setText("3000");
        add.performClick();
        assertError(category, "Select a category");
        // setText with filtering off sets the dropdown's text without opening its suggestions,
        // which is how a pick is made here.
        category.setText("Seeds", false);
        add.performClick();
        assertError(dialog.findViewById(R.id.spUnit), "Select a unit of measure");
        ((AutoCompleteTextView) dialog.findViewById(R.id.spUnit)).setText("Kg", false);
        add.performClick();

        // The new product is listed first, with its size of 50 shown as a double, "50.0".
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("DAP Fertilizer", text(row(list, 0), R.id.txtProductName));
        assertEquals("Size: 50.0 Kg", text(row(list, 0), R.id.txtMeasurement));
        // Counts occurrences of the key: splitting on it yields one more piece than there are
        // matches, so two products give three pieces and 2 after subtracting.
        assertEquals(2, Api.getAgrodealerProducts(dealerId).data.split("product_id").length - 1);
        // Calls the Api directly with an image name to check that the backend stores it and
        // returns it as image_file_name.
        Api.createAgrodealerProduct(dealerId, "Urea", 50, "Kg", "Seeds", 2000, 2500, "", "urea.jpg");
        assertTrue(Api.getAgrodealerProducts(dealerId).data.contains("\"image_file_name\":\"urea.jpg\""));
    }

    @Test
    public void categoriesListAndAdd() {
        ProductCategoriesActivity categories = start(ProductCategoriesActivity.class);
        RecyclerView list = list(categories, R.id.rvCategories, 1);
        categories.findViewById(R.id.btnAddCategory).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty name is refused on the field; after a valid add the list must hold 2 rows, with
        // the new category above the seeded one, and the backend list must include it.
        dialog.findViewById(R.id.btnAdd).performClick();
        assertError(dialog.findViewById(R.id.etCategoryName), "Enter category name");
        ((EditText) dialog.findViewById(R.id.etCategoryName)).setText("Fertilizers");
        dialog.findViewById(R.id.btnAdd).performClick();

        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Fertilizers", text(row(list, 0), R.id.categoryName));
        assertEquals("Seeds", text(row(list, 1), R.id.categoryName));
        assertTrue(Api.getAgrodealerProductCategories(dealerId).data.contains("Fertilizers"));
    }

    @Test
    public void suppliersListAndAddThroughTheDialogChecks() {
        // One supplier is created through the Api first so that the list starts with exactly 1
        // row.
        Api.createAgrodealerSupplier(dealerId, "Seed Co", "seed@example.com", "0733000003");
        SuppliersActivity suppliers = start(SuppliersActivity.class);
        RecyclerView list = list(suppliers, R.id.lvSuppliers, 1);
        suppliers.findViewById(R.id.btnAddSupplier).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View add = dialog.findViewById(R.id.btnAdd);
        // The dialog checks name, then email, then phone; "07123" does not match the ten-digit 07
        // or 01 pattern and is refused.
        add.performClick();
        assertError(dialog.findViewById(R.id.etSupplierName), "Enter Supplier name");
        ((EditText) dialog.findViewById(R.id.etSupplierName)).setText("Agro Supplies");
        add.performClick();
        assertError(dialog.findViewById(R.id.etEmail), "Enter Supplier email");
        ((EditText) dialog.findViewById(R.id.etEmail)).setText("agro@example.com");
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("07123");
        add.performClick();
        assertError(dialog.findViewById(R.id.etPhone), "Enter a valid phone number (07XXXXXXXX) or (01XXXXXXXX)");
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("0712345678");
        add.performClick();

        // The new supplier is listed first, with its phone as entered.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Agro Supplies", text(row(list, 0), R.id.tvName));
        assertEquals("0712345678", text(row(list, 0), R.id.tvPhone));
    }

    @Test
    public void receiveStockAddsToTheRegister() throws Exception {
        // A supplier, a second category and a second product are seeded so the pickers have a
        // choice to narrow.
        Api.createAgrodealerSupplier(dealerId, "Seed Co", "seed@example.com", "0733000003");
        Api.createAgrodealerProductCategory(dealerId, "Fertilizers");
        Api.createAgrodealerProduct(dealerId, "DAP", 50, "Kg", "Fertilizers", 3000, 3500, "", null);

        SelectSupplierActivity select = start(SelectSupplierActivity.class);
        AutoCompleteTextView supplier = select.findViewById(R.id.etSupplier);
        waitFor(() -> supplier.getAdapter() != null);
        // A name that is not in the supplier list is refused with a dialog; only a listed name
        // moves on to the receive screen.
        supplier.setText("Nobody");
        select.findViewById(R.id.btnProceed).performClick();
        waitForDialog("Please select a supplier to proceed!");
        supplier.setText("Seed Co");
        select.findViewById(R.id.btnProceed).performClick();
        assertEquals(ReceiveStockActivity.class.getName(), nextStarted());

        // The screen is started fresh, not from the recorded intent, and must still show the
        // supplier chosen above.
        ReceiveStockActivity receive = start(ReceiveStockActivity.class);
        assertEquals("Supplier: Seed Co", text(receive.getWindow().getDecorView(), R.id.tvSupplier));
        AutoCompleteTextView category = receive.findViewById(R.id.etCategory);
        AutoCompleteTextView product = receive.findViewById(R.id.etProduct);
        // The product picker first lists both products; filtering by "DA" leaves only the new one,
        // and picking it adds a row.
        waitFor(() -> product.getAdapter() != null && product.getAdapter().getCount() == 2);
        ((ArrayAdapter<?>) product.getAdapter()).getFilter().filter("DA");
        waitFor(() -> product.getAdapter().getCount() == 1);
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Picking category position 1 narrows the products to that category's single product;
        // picking it again is refused with a toast and leaves one row.
        category.setText("Fertilizers", false);
        category.getOnItemClickListener().onItemClick(null, null, 1, 0);
        waitFor(() -> product.getAdapter().getCount() == 1);
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitForToast("Product already added");

        RecyclerView rows = list(receive, R.id.recyclerProducts, 1);
        // Completing while the row's quantity is still empty is refused.
        receive.findViewById(R.id.btnComplete).performClick();
        waitForToast("Please add at least one item");
        ((EditText) row(rows, 0).findViewById(R.id.etQuantity)).setText("20");
        assertEquals("1", text(receive.getWindow().getDecorView(), R.id.txtSelectedCount));
        // With 20 entered the screen counts 1 item and totals 20 x 3000 = 60000 at the buying
        // price, shown as "Ksh 60000.00".
        assertEquals("Ksh 60000.00", text(receive.getWindow().getDecorView(), R.id.txtTotalAmount));
        receive.findViewById(R.id.btnComplete).performClick();
        // The screen finishes once the backend accepts the stock.
        waitFor(receive::isFinishing);

        // The register lists the seeded product first, still at 0, and the received product second
        // at 20, which the inventory tab shows in a different colour from the empty stock.
        JSONArray stock = new JSONArray(Api.getAgrodealerStockRegister(dealerId).data);
        assertEquals(0, stock.getJSONObject(0).getInt("quantity"));
        assertEquals(20, stock.getJSONObject(1).getInt("quantity"));
        AgrodealerDashboardActivity dashboard = openTab(R.id.navigation_agrodealer_inventory);
        TextView quantity = row(list(dashboard, R.id.lvStockRegister, 2), 1).findViewById(R.id.txtQuantity);
        assertEquals("20", quantity.getText().toString());
        assertEquals(Color.parseColor("#044ab0"), quantity.getCurrentTextColor());
    }

    @Test
    public void aRefusalOrAnUnreachableServerIsShown() throws Exception {
        placeOrder(1, 7);
        AgrodealerDashboardActivity dashboard = openTab(R.id.navigation_agrodealer_orders);
        RecyclerView orders = list(dashboard, R.id.rvOrders, 1);
        View card = row(orders, 0);
        // The order is approved behind the screen's back through the Api, so its card still offers
        // Approve; the click must show the backend's refusal message in the error dialog.
        Api.setAgrodealerOrderApprovalStatus(order(0).getInt("order_id"), 1);
        card.findViewById(R.id.btnApprove).performClick();
        waitForDialog("Failed to approve order: Only a pending order can be approved or rejected");

        // With the server stopped, loading the farmers tab fails with a generic message in a
        // toast, and the sign-in preferences are kept, so a network failure does not sign the
        // dealer out.
        backend.stop();
        openTab(R.id.navigation_agrodealer_farmers);
        waitForToast("Failed to load farmers: An error occurred while processing your request. Please try again!");
        assertFalse(prefs().getAll().isEmpty());
    }
}
