/*
 * Base for the app's Robolectric tests: each test gets its own BackendServer, started before and
 * stopped after it, with Api.API_URL pointed at its address so that every app request goes there.
 * The helpers seed data through the app's own Api calls and write the sign-in preferences the
 * screens read, while waitFor polls the main looper as the app's worker threads finish their
 * requests. list and row wait for RecyclerView rows and lay them out so that their views can be
 * read, and the toast and dialog helpers wait for messages the app shows asynchronously. seedShop
 * must run before placeOrder and the sign-in helpers, since they use the ids it stores.
 */
package com.lanrilio.climateforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.network.Api;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * Starts the backend stand-in on loopback for each test and points Api.API_URL at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    /**
     * Replaced before each test; a subclass may stop it early to make the server unreachable.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        // Api.API_URL is static, so it is reset before every test so that no request reaches an
        // earlier test's server.
        Api.API_URL = backend.url();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        // Opens the "pref" file in mode 0, private mode, which the sign-in helpers write and the
        // tests inspect after sign-out.
        return context().getSharedPreferences("pref", 0);
    }

    /**
     * Runs the main looper until the condition holds, while the app's worker threads talk to the
     * stand-in.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls for at most 15 seconds, idling the main looper each round so that results the
        // worker threads posted get delivered, and sleeping 10 ms to let those threads progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle after the condition holds flushes work posted along with the final result,
        // such as list updates, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        // setup drives the activity through create, start and resume, so its views exist and its
        // first loads have begun when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        return controller.get();
    }

    /**
     * The activity the app asked to open last, or null.
     */
    protected static String nextStarted() {
        Intent intent = nextStartedIntent();
        // Returns only the class name, so callers compare it with Class.getName.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The next screen of the app the app opened, passing over the device's picture picker.
     */
    protected static Intent nextStartedIntent() {
        Intent intent;
        // Skips intents with no component, which are implicit requests such as the picker's, and
        // returns null once no started activity is left.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    protected static void waitForToast(String text) {
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing on null.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Waits for the Utils.showError / showSuccess dialog and checks its message.
     */
    protected static void waitForDialog(String message) {
        // The latest dialog may be null or lack a tvMessage view, as a form dialog does, so both
        // are checked before the message is compared.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView tvMessage = dialog == null ? null : dialog.findViewById(R.id.tvMessage);
            return tvMessage != null && dialog.isShowing() && tvMessage.getText().toString().equals(message);
        });
    }

    /**
     * Answers the picture picker that the button opens with a small picture, as the device would,
     * and checks that the preview then shows it.
     */
    protected static void pickPicture(Activity activity, int buttonId, int previewId) throws Exception {
        // The click must request a result; the test answers that request with RESULT_OK and a file
        // Uri for a 3 x 2 PNG written to a temp file, and the preview's drawable size proves the
        // picked image was decoded and shown.
        activity.findViewById(buttonId).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Drawable shown = ((ImageView) activity.findViewById(previewId)).getDrawable();
        assertEquals(3, shown.getIntrinsicWidth());
        assertEquals(2, shown.getIntrinsicHeight());
    }

    /**
     * Registers an agrodealer through the app's Api and returns its id.
     */
    protected static int seedAgrodealer(String phone, String county) throws Exception {
        // The id comes from a login with the same phone and password; that response is a JSON
        // string whose "body" field holds another JSON string, hence the double parse.
        Api.createAgrodealer("Green Agro " + phone, "dealer@example.com", phone, "secret", county, "Main St",
                "2024-01-01", "Jane Owner", "0700000000", "p.jpg", "f.jpg", "b.jpg");
        JSONObject body = new JSONObject(new JSONObject(Api.loginAgrodealer(phone, "secret")).getString("body"));
        return body.getJSONObject("data").getInt("agrodealer_id");
    }

    protected static int seedFarmer(int agrodealerId, String phone) throws Exception {
        Api.createFarmer(agrodealerId, "John Farmer", "farmer@example.com", phone, "secret", "12345678", "Male", "40",
                "Maize", 2.5, "Nakuru", "Njoro", "p.jpg", "f.jpg", "b.jpg");
        // Unlike the dealer's login, the farmer's login result exposes its JSON directly through
        // data.
        return new JSONObject(Api.loginFarmer(phone, "secret").data).getJSONObject("data").getInt("farmer_id");
    }

    /**
     * Set by seedShop and left at 0 until it runs.
     */
    protected int dealerId, farmerId, productId;

    /**
     * A dealer in Nakuru with one farmer, the category "Seeds" and the product "Maize Seed"
     * (bought at 100, sold at 150).
     */
    protected void seedShop() throws Exception {
        dealerId = seedAgrodealer("0711000001", "Nakuru");
        farmerId = seedFarmer(dealerId, "0722000002");
        Api.createAgrodealerProductCategory(dealerId, "Seeds");
        productId = new JSONObject(Api.createAgrodealerProduct(dealerId, "Maize Seed", 2, "Kg", "Seeds", 100, 150,
                "Hybrid", null).data).getInt("product_id");
    }

    protected void placeOrder(int quantity, int days) throws Exception {
        // One line item for the seeded product at 150 a unit, its selling price, so a quantity of
        // 2 totals 300; days is the repayment period.
        JSONArray items = new JSONArray().put(new JSONObject().put("product_id", productId).put("quantity", quantity)
                .put("unit_price", 150));
        Api.placeOrder(String.valueOf(dealerId), String.valueOf(farmerId), days, items);
    }

    protected void signInAgrodealer() {
        // commit writes synchronously, so the preferences are in place before the test starts a
        // screen.
        prefs().edit().putString("platform", "agrodealer").putString("isSignedIn", "true")
                .putString("agrodealer_id", String.valueOf(dealerId)).putString("agrodealer_name", "Green Agro").commit();
    }

    protected void signInFarmer() {
        prefs().edit().putString("platform", "farmer").putString("isSignedIn", "true")
                .putString("farmer_id", String.valueOf(farmerId)).putString("farmer_name", "John Farmer")
                .putString("phone", "0722000002").putString("farmer_agrodealer_id", String.valueOf(dealerId)).commit();
    }

    /**
     * The list once it holds this many rows.
     */
    protected static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waits for exactly this row count, so a list that already has more rows times out rather
        // than passing.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * The row view at this position, laid out.
     */
    protected static View row(RecyclerView list, int position) {
        // Scrolling, then measuring at exactly 480 x 4000 and laying out, forces the RecyclerView
        // to bind views for the position; without a layout pass findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if no
        // view has that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void assertError(TextView field, String error) {
        // String.valueOf makes a field with no error compare as "null", giving a normal assertion
        // failure.
        assertEquals(error, String.valueOf(field.getError()));
    }
}
