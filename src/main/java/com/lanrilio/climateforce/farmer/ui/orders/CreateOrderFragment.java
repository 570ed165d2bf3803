/*
 * Lets a farmer build a cart from an agrodealer's products and submit it as an order with a chosen
 * repayment period. onCreateView wires the views, reads the agrodealer and farmer ids from shared
 * preferences and starts loadCategoriesService, whose main-thread callback then calls
 * loadProductsService, so categories load before the full product list. Picking a category reloads
 * the product lists with that category only, and picking a product adds it to cartItems through
 * addProductToCart, which CartAdapter shows and updateCartSummary totals. Each server call runs on
 * its own single-thread executor and posts back to the main looper, where the response's "body"
 * string is parsed as a second JSON object whose STATUS "1" means success and "2" carries a
 * message to show.
 */
package com.lanrilio.climateforce.farmer.ui.orders;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.farmer.adapters.CartAdapter;
import com.lanrilio.climateforce.farmer.model.CartItem;
import com.lanrilio.climateforce.farmer.model.Product;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderFragment extends Fragment {

    private RecyclerView recyclerProducts;
    private TextView txtItems, txtTotal;
    private AutoCompleteTextView spCategories,spProducts;
    private Button btnPlaceOrder;
    /**
     * Built over cartItems with updateCartSummary as its callback, so the summary line can be
     * refreshed from the adapter side as well as from this class.
     */
    CartAdapter cartAdapter;
    SharedPreferences sharedPreferences;
    String agrodealer_id;
    String farmer_id;
    private ChipGroup chipGroupRepayment;
    /**
     * Zero means no repayment period chosen yet, and the place-order button refuses to submit
     * while it stays zero.
     */
    private int repaymentPeriod = 0;

    /**
     * Handed to CartAdapter in onCreateView; each change here is followed by notifyDataSetChanged
     * so the list on screen matches.
     */
    private ArrayList<CartItem> cartItems = new ArrayList<>();
    private ArrayList<Product> products = new ArrayList<>();

    /**
     * Parallel lists filled index by index from the categories response; only the names feed the
     * category dropdown.
     */
    List<String> categoryIds = new ArrayList<>();
    List<String> categoryNames = new ArrayList<>();


    /**
     * Four parallel lists where index i of each describes the same product; both product loaders
     * clear and refill all four together, and the product click handler relies on that shared
     * index.
     */
    List<String> productIds = new ArrayList<>();
    List<String> productNames = new ArrayList<>();
    List<Double> sellingPrices = new ArrayList<>();
    List<String> productCategories = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle b) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_farmer_create_order, container, false);

        recyclerProducts = v.findViewById(R.id.recyclerProducts);
        txtItems = v.findViewById(R.id.txtItems);
        txtTotal = v.findViewById(R.id.txtTotal);
        spCategories = v.findViewById(R.id.spCategories);
        spProducts = v.findViewById(R.id.spProducts);
        btnPlaceOrder = v.findViewById(R.id.btnPlaceOrder);

        chipGroupRepayment = v.findViewById(R.id.chipGroupRepayment);


        recyclerProducts.setLayoutManager(new LinearLayoutManager(getContext()));
       cartAdapter = new CartAdapter(requireContext(), cartItems, this::updateCartSummary);
        recyclerProducts.setAdapter(cartAdapter);




        // Neither id is checked for presence; whatever is stored is passed to every Api call in
        // this class.
        sharedPreferences = requireActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        agrodealer_id = sharedPreferences.getString("farmer_agrodealer_id", "");
        farmer_id = sharedPreferences.getString("farmer_id", "");

        // Repayment period listener
        chipGroupRepayment.setOnCheckedStateChangeListener((group, checkedIds) -> {
            // Ids are tested in the order 7, 14, 21, 30, so if several were checked the shortest
            // period wins; an empty selection matches no branch and leaves the previous value in
            // place.
            if (checkedIds.contains(R.id.chip7Days)) {
                repaymentPeriod = 7;
            } else if (checkedIds.contains(R.id.chip14Days)) {
                repaymentPeriod = 14;
            } else if (checkedIds.contains(R.id.chip21Days)) {
                repaymentPeriod = 21;
            } else if (checkedIds.contains(R.id.chip30Days)) {
                repaymentPeriod = 30;
            }
        });
        // Also triggers the full product load once the categories response has been handled.
        loadCategoriesService();


        spProducts.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter's current, possibly filtered, list, so the chosen
            // name is looked up in the parallel product lists the adapter was built from.
            position = productNames.indexOf(spProducts.getAdapter().getItem(position));
            // indexOf returns the first match, so two products sharing a name both resolve to the
            // first one's id and price.
            String productId = productIds.get(position);
            String name = productNames.get(position);
            double price = sellingPrices.get(position);

            // The Product only carries id, name and price into addProductToCart; nothing else on
            // it is set.
            Product product = new Product();
            product.setId(productId);
            product.setName(name);
            product.setSellingPrice(price);

            addProductToCart(product);
            // Clearing the field leaves the dropdown empty for the next pick instead of showing
            // the last product name.
            spProducts.setText("");
        });

        spCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field text after a dropdown click is the chosen category name, and that
                // name, not its id from categoryIds, is what the server is asked to filter by.
                String selectedCategory = spCategories.getText().toString();
                if (!selectedCategory.isBlank()) {
                    loadProductsByCategoriesService(selectedCategory);
                }
            }
        });

        btnPlaceOrder.setOnClickListener(view -> {

            // The empty-cart check comes first, so with both an empty cart and no period only the
            // products message appears.
            if(cartItems.isEmpty()){
                Utils.showError(requireActivity(),"Error!","Please add products");
            }else if(repaymentPeriod == 0){
                Utils.showError(requireActivity(),"Error!","Please select repayment period.");
            }else{
                // One object per cart line with id, quantity and unit price; the line total is not
                // sent. For example two units at 150.0 become {"product_id": id, "quantity": 2,
                // "unit_price": 150.0}.
                JSONArray itemsArray = new JSONArray();
                for(CartItem item:cartItems){
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("product_id",item.getProductId());
                        obj.put("quantity",item.getQuantity());
                        obj.put("unit_price",item.getUnitPrice());
                        itemsArray.put(obj);
                    } catch (JSONException e) {
                        // JSONObject.put throws only for a non-finite number such as a NaN price;
                        // here that is rethrown unchecked and nothing in this handler catches it.
                        throw new RuntimeException(e);
                    }
                }

                placeOrderService(itemsArray);
            }

        });

        return v;
    }

    /**
     * Finds a line by product id with a linear scan; a match gains one unit, otherwise a new line
     * starts at quantity 1 with its total equal to the selling price.
     */
    private void addProductToCart( Product product) {
    CartItem existingItem = null;
    for (CartItem item : cartItems) {
        if (item.getProductId().equals(product.getId())) {
            existingItem = item;
            break;
        }
    }

    if (existingItem != null) {
        int qty = existingItem.getQuantity() + 1;
        existingItem.setQuantity(qty);
        // The total is recomputed from the stored unit price, not the incoming product's price: a
        // line at 250.0 going from 2 to 3 units gets 750.0.
        existingItem.setTotalPrice(qty * existingItem.getUnitPrice());
    } else {
        CartItem item = new CartItem();
        item.setProductId(product.getId());
        item.setProductName(product.getName());
        item.setUnitPrice(product.getSellingPrice());
        item.setQuantity(1);

        item.setTotalPrice(product.getSellingPrice());


        cartItems.add(item);
    }

    // A full refresh covers both cases, an updated row and an appended one.
    cartAdapter.notifyDataSetChanged();
    updateCartSummary();

}

    /**
     * Counts units rather than lines, so 2 of one product and 1 of another show "3 items", and
     * sums each line's stored total for the amount.
     */
    private void updateCartSummary() {
        int totalItems = 0;
        double totalAmount = 0;

        for(CartItem item:cartItems){
            totalItems += item.getQuantity();
            totalAmount += item.getTotalPrice();
        }

        txtItems.setText(totalItems+" items");
        txtTotal.setText("Ksh. "+ Utils.formatAmount(totalAmount));
    }

    private void loadCategoriesService(){
        // The non-cancelable dialog blocks the screen until the posted callback dismisses it.
        ProgressDialog pd = new ProgressDialog(requireActivity());
        pd.setMessage("Loading Categories...");
        pd.setCancelable(false);
        pd.show();


        // A new executor per call; shutdown right after execute lets the queued task finish and
        // then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() ->{
            Object result = null;
            try{
                // Any exception is only logged, leaving result null so the callback takes the
                // "Unable to complete request" branch.
                result = Api.getCategories(agrodealer_id);
            }catch (Exception e){
                Log.e("ERROR", Log.getStackTraceString(e));

            }


            // Copied into an effectively final local so the posted lambda can capture it.
            Object finalResult = result;

            handler.post(() ->{
                // A fragment detached meanwhile (by rotation, say) has no screen left to update.
                if (!isAdded()) return;
                if(pd.isShowing())pd.dismiss();
                try{
                    if(finalResult != null){
                        Log.e("PROCESS","About to process json "+finalResult);
                        // The response is nested: the outer object's "body" field is itself a JSON
                        // string that must be parsed again to reach STATUS, DESCRIPTION and data.
                        JSONObject res = new JSONObject(finalResult.toString());
                        String bodyString = res.getString("body");
                        JSONObject b = new JSONObject(bodyString);
                        String apiStatus = b.getString("STATUS");
                        String apiDesc = b.getString("DESCRIPTION");
                        // STATUS is compared as a string; "2" shows the server's DESCRIPTION and
                        // any other value a generic message.
                        if(apiStatus.equals("1")){
                            // Cleared first, as the product lists are, so a reload after the view
                            // is recreated doesn't list each category twice.
                            categoryIds.clear();
                            categoryNames.clear();
                            JSONArray categories = b.getJSONArray("data");
                            for(int i = 0; i<categories.length(); i++){
                                JSONObject obj = categories.getJSONObject(i);
                                categoryIds.add(obj.getString("category_id"));
                                categoryNames.add(obj.getString("name"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    requireActivity(),
                                    android.R.layout.simple_dropdown_item_1line,
                                    categoryNames
                            );
                            spCategories.setAdapter(adapter);

                        }else if(apiStatus.equals("2")){
                            Toast.makeText(requireActivity(),apiDesc,Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(requireActivity(),"Unable to load categories!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(requireActivity(),"Unable to complete request",Toast.LENGTH_SHORT).show();
                        Log.e("RES","Result was null");
                    }


                }catch (Exception e){
                    // Bad JSON, missing keys or a data array that is not an array all end up here.
                    Log.e("ERROR",Log.getStackTraceString(e));
                    Toast.makeText(requireActivity(),"An error occurred",Toast.LENGTH_SHORT).show();
                }
                // Placed after the try and catch, so the full product list loads whatever the
                // category result was; only the detached-fragment return above skips it.
                loadProductsService();
            });
        });
        executor.shutdown();
    }

    /**
     * Fetches every product of the agrodealer and rebuilds the product lists and dropdown; it is
     * called only from the categories callback.
     */
    private void loadProductsService(){
        ProgressDialog pd = new ProgressDialog(requireActivity());
        pd.setMessage("Loading Products...");
        pd.setCancelable(false);
        pd.show();


        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() ->{
            Object result = null;
            try{
                result = Api.getProducts(agrodealer_id);
            }catch (Exception e){
                Log.e("ERROR", Log.getStackTraceString(e));

            }


            Object finalResult = result;

            handler.post(() ->{
                if (!isAdded()) return;
                if(pd.isShowing())pd.dismiss();
                try{
                    if(finalResult != null){
                        Log.e("PROCESS","About to process json "+finalResult);
                        JSONObject res = new JSONObject(finalResult.toString());
                        String bodyString = res.getString("body");
                        JSONObject b = new JSONObject(bodyString);
                        String apiStatus = b.getString("STATUS");
                        String apiDesc = b.getString("DESCRIPTION");
                        if(apiStatus.equals("1")){

                            // All four lists are cleared together so their indexes stay aligned
                            // with the new data.
                            productNames.clear();
                            productIds.clear();
                            sellingPrices.clear();
                            productCategories.clear();

                            JSONArray products = b.getJSONArray("data");
                            for(int i = 0; i<products.length(); i++){
                                JSONObject obj = products.getJSONObject(i);
                                productIds.add(obj.getString("product_id"));
                                productNames.add(obj.getString("name"));
                                sellingPrices.add(obj.getDouble("selling_price"));
                                productCategories.add(obj.getString("category"));
                            }

                            // A new adapter replaces the old one, so the dropdown shows exactly
                            // the freshly loaded names.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    requireActivity(),
                                    android.R.layout.simple_dropdown_item_1line,
                                    productNames
                            );
                            spProducts.setAdapter(adapter);

                        }else if(apiStatus.equals("2")){
                            Toast.makeText(requireActivity(),apiDesc,Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(requireActivity(),"Unable to load products!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(requireActivity(),"Unable to complete request",Toast.LENGTH_SHORT).show();
                        Log.e("RES","Result was null");
                    }


                }catch (Exception e){
                    Log.e("ERROR",Log.getStackTraceString(e));
                    Toast.makeText(requireActivity(),"An error occurred",Toast.LENGTH_SHORT).show();
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Same flow as loadProductsService but limited to one category, so after a category pick the
     * product dropdown and the parallel lists hold only that category's products.
     */
    private void loadProductsByCategoriesService(String category){
        ProgressDialog pd = new ProgressDialog(requireActivity());
        pd.setMessage("Loading Products...");
        pd.setCancelable(false);
        pd.show();


        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() ->{
            Object result = null;
            try{
                result = Api.getProductsByCategory(agrodealer_id,category);
            }catch (Exception e){
                Log.e("ERROR", Log.getStackTraceString(e));

            }


            Object finalResult = result;

            handler.post(() ->{
                if (!isAdded()) return;
                if(pd.isShowing())pd.dismiss();
                try{
                    if(finalResult != null){
                        Log.e("PROCESS","About to process json "+finalResult);
                        JSONObject res = new JSONObject(finalResult.toString());
                        String bodyString = res.getString("body");
                        JSONObject b = new JSONObject(bodyString);
                        String apiStatus = b.getString("STATUS");
                        String apiDesc = b.getString("DESCRIPTION");
                        if(apiStatus.equals("1")){

                            // Replacing the lists here also means a product click afterwards is
                            // looked up among this category's products only.
                            productNames.clear();
                            productIds.clear();
                            sellingPrices.clear();
                            productCategories.clear();

                            JSONArray products = b.getJSONArray("data");
                            for(int i = 0; i<products.length(); i++){
                                JSONObject obj = products.getJSONObject(i);
                                productIds.add(obj.getString("product_id"));
                                productNames.add(obj.getString("name"));
                                sellingPrices.add(obj.getDouble("selling_price"));
                                productCategories.add(obj.getString("category"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    requireActivity(),
                                    android.R.layout.simple_dropdown_item_1line,
                                    productNames
                            );
                            spProducts.setAdapter(adapter);

                        }else if(apiStatus.equals("2")){
                            Toast.makeText(requireActivity(),apiDesc,Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(requireActivity(),"Unable to load products!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(requireActivity(),"Unable to complete request",Toast.LENGTH_SHORT).show();
                        Log.e("RES","Result was null");
                    }


                }catch (Exception e){
                    Log.e("ERROR",Log.getStackTraceString(e));
                    Toast.makeText(requireActivity(),"An error occurred",Toast.LENGTH_SHORT).show();
                }
            });
        });
        executor.shutdown();
    }


    /**
     * Submits the cart built by the button handler together with both ids and the repayment
     * period.
     */
    private void placeOrderService(JSONArray items){
        ProgressDialog pd = new ProgressDialog(requireContext());
        pd.setMessage("Placing Order...");
        pd.setCancelable(false);
        pd.show();


        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() ->{
            Object result = null;
            try{
                // repaymentPeriod is read on the worker thread when the task runs, not captured
                // when the button was pressed.
                result = Api.placeOrder(agrodealer_id,farmer_id,repaymentPeriod,items);
            }catch (Exception e){
                Log.e("ERROR", Log.getStackTraceString(e));

            }


            Object finalResult = result;

            handler.post(() ->{
                if (!isAdded()) return;
                if(pd.isShowing())pd.dismiss();
                try{
                    if(finalResult != null){
                        Log.e("PROCESS","About to process json "+finalResult);
                        JSONObject res = new JSONObject(finalResult.toString());
                        String bodyString = res.getString("body");
                        JSONObject b = new JSONObject(bodyString);
                        String apiStatus = b.getString("STATUS");
                        String apiDesc = b.getString("DESCRIPTION");
                        if(apiStatus.equals("1")){
                            // On success the cart is emptied and the summary and list refreshed,
                            // while the chosen repayment chip and repaymentPeriod are left as they
                            // were for the next order.
                            cartItems.clear();
                            updateCartSummary();
                            recyclerProducts.getAdapter().notifyDataSetChanged();
                            Utils.showSuccess(requireActivity(),"Success!","Order place successfully!");
                        }else if(apiStatus.equals("2")){
                            // A STATUS of "2" shows the server's description in an error dialog
                            // instead of a short toast.
                            Utils.showError(requireActivity(),"Error!",apiDesc);
                        }else{
                            Toast.makeText(requireContext(),"Unable to load products!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(requireContext(),"Unable to complete request",Toast.LENGTH_SHORT).show();
                        Log.e("RES","Result was null");
                    }


                }catch (Exception e){
                    // Malformed or incomplete order responses land here; the cart is kept, since
                    // it is cleared only on STATUS "1".
                    Log.e("ERROR",Log.getStackTraceString(e));
                    Toast.makeText(requireContext(),"An error occurred",Toast.LENGTH_SHORT).show();
                }
            });
        });
        executor.shutdown();
    }
}
