/*
 * Drives the real sign-in, registration and password recovery screens under Robolectric, against
 * the backend provided by the base class. It checks which activity starts next, which dialogs,
 * toasts and field errors appear, and which keys land in the "pref" preferences. Private helpers
 * type into fields and press buttons. Each test seeds accounts under its own phone numbers, so
 * tests do not share users. Work done on background threads is waited on before any assertion that
 * depends on it.
 */
package com.lanrilio.climateforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.lanrilio.climateforce.agrodealer.AgrodealerDashboardActivity;
import com.lanrilio.climateforce.agrodealer.AgrodealerForgotPasswordActivity;
import com.lanrilio.climateforce.agrodealer.AgrodealerLoginActivity;
import com.lanrilio.climateforce.agrodealer.AgrodealerOtpVerificationActivity;
import com.lanrilio.climateforce.agrodealer.AgrodealerResetPasswordActivity;
import com.lanrilio.climateforce.agrodealer.CreateAgrodealerActivity;
import com.lanrilio.climateforce.farmer.CreateFarmerActivity;
import com.lanrilio.climateforce.farmer.FarmerDashboardActivity;
import com.lanrilio.climateforce.farmer.FarmerForgotPasswordActivity;
import com.lanrilio.climateforce.farmer.FarmerLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Landing, sign-in, registration and password recovery, through the real screens and the
 * backend stand-in.
 */
public class AccessTest extends BackendTestCase {

    /**
     * Takes the intent a previous screen started, so the new screen reads the same extras; setup
     * drives the activity through its lifecycle until it is visible.
     */
    private static <T extends Activity> T startWith(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * The cast works for AutoCompleteTextView fields too, since they extend EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh login screen each time, so earlier field text or errors never carry over.
     */
    private void signIn(Class<? extends Activity> loginClass, String phone, String password) {
        Activity login = start(loginClass);
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void landingOpensEachSideSignIn() {
        LandingActivity landing = start(LandingActivity.class);
        landing.findViewById(R.id.btnFarmer).performClick();
        // Under Robolectric the click only records the started intent; each assertion checks the
        // next one in order.
        assertEquals(FarmerLoginActivity.class.getName(), nextStarted());
        landing.findViewById(R.id.btnAgrodealer).performClick();
        assertEquals(AgrodealerLoginActivity.class.getName(), nextStarted());

        Activity login = start(AgrodealerLoginActivity.class);
        login.findViewById(R.id.tvCreateAccount).performClick();
        assertEquals(CreateAgrodealerActivity.class.getName(), nextStarted());
        login.findViewById(R.id.tvForgotPassword).performClick();
        assertEquals(AgrodealerForgotPasswordActivity.class.getName(), nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agrodealerRegistersThenSignsIn() throws Exception {
        CreateAgrodealerActivity create = start(CreateAgrodealerActivity.class);
        // Parallel to ids below: entry i is typed into field i, so both arrays must keep the same
        // order and length.
        String[] form = {"Green Agro", "green@example.com", "0711111111", "secret", "Nakuru", "Main St", "2024-01-01",
                "Jane Owner", "0722222222"};
        int[] ids = {R.id.etName, R.id.etEmail, R.id.etPhone, R.id.etPassword, R.id.etCounty, R.id.etAddress,
                R.id.etStartDate, R.id.etOwnerName, R.id.etOwnerPhone};
        for (int i = 0; i < ids.length; i++) {
            type(create, ids[i], form[i]);
        }
        create.findViewById(R.id.btnSubmit).performClick();
        // The first submit carries text but no pictures, so it must be refused with this dialog.
        waitForDialog("Please upload your photo and both sides of the ID");

        // Each upload button is paired with the preview where the picked picture should appear.
        pickPicture(create, R.id.btnUploadAgrodealerPhoto, R.id.imgAgrodealerPreview);
        pickPicture(create, R.id.btnUploadFrontId, R.id.imgFrontIdPreview);
        pickPicture(create, R.id.btnUploadBackId, R.id.imgBackIdPreview);
        create.findViewById(R.id.btnSubmit).performClick();
        // A finishing registration screen is the sign that the server accepted it.
        waitFor(create::isFinishing);

        signIn(AgrodealerLoginActivity.class, "0711111111", "secret");
        waitFor(() -> AgrodealerDashboardActivity.class.getName().equals(nextStarted()));
        assertEquals("agrodealer", prefs().getString("platform", ""));
        assertEquals("true", prefs().getString("isSignedIn", ""));
        assertEquals("Green Agro", prefs().getString("agrodealer_name", ""));
        // The stored id is a string that must parse to a positive integer.
        assertTrue(Integer.parseInt(prefs().getString("agrodealer_id", "")) > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void farmerRegistersWithCountyDealerThenSignsIn() throws Exception {
        // Seeding a dealer in the same county is what lets the dealer list fill once the county is
        // chosen.
        int agrodealerId = seedAgrodealer("0733333333", "Kisumu");
        CreateFarmerActivity create = start(CreateFarmerActivity.class);
        AutoCompleteTextView county = create.findViewById(R.id.etCounty);
        county.setText("Kisumu");
        // Invokes the county field's item-click listener directly, as if the first suggestion had
        // been tapped, which starts loading that county's dealers.
        county.getOnItemClickListener().onItemClick(null, null, 0, 0);
        AutoCompleteTextView dealer = create.findViewById(R.id.etAgrodealer);
        // Exactly one dealer entry means only the dealer seeded above matched.
        waitFor(() -> dealer.getAdapter() != null && dealer.getAdapter().getCount() == 1);

        // The dealer text matches the dropdown entry, name then phone; free text that matches no
        // listed dealer is refused, as a later test shows.
        String[] form = {"John Farmer", "john@example.com", "0744444444", "secret", "12345678", "Male", "40", "Maize",
                "2.5", "Kisumu", "Kondele", "Green Agro 0733333333"};
        int[] ids = {R.id.etName, R.id.etEmail, R.id.etPhone, R.id.etPassword, R.id.etIdNumber, R.id.etGender, R.id.etAge,
                R.id.etValueChain, R.id.etFarmSize, R.id.etCounty, R.id.etWard, R.id.etAgrodealer};
        for (int i = 0; i < ids.length; i++) {
            type(create, ids[i], form[i]);
        }
        pickPicture(create, R.id.btnUploadFarmerPhoto, R.id.imgFarmerPreview);
        pickPicture(create, R.id.btnUploadFrontId, R.id.imgFrontIdPreview);
        pickPicture(create, R.id.btnUploadBackId, R.id.imgBackIdPreview);
        create.findViewById(R.id.btnSubmit).performClick();
        waitFor(create::isFinishing);

        signIn(FarmerLoginActivity.class, "0744444444", "secret");
        waitFor(() -> FarmerDashboardActivity.class.getName().equals(nextStarted()));
        assertEquals("farmer", prefs().getString("platform", ""));
        assertEquals("John Farmer", prefs().getString("farmer_name", ""));
        assertEquals("0744444444", prefs().getString("phone", ""));
        // Proves the chosen dealer's id travels through registration and comes back at sign-in.
        assertEquals(String.valueOf(agrodealerId), prefs().getString("farmer_agrodealer_id", ""));
    }

    @Test
    public void signInRefusesEmptyFieldsAndWrongPassword() throws Exception {
        int agrodealerId = seedAgrodealer("0755555555", "Nakuru");
        seedFarmer(agrodealerId, "0766666666");

        Activity login = start(FarmerLoginActivity.class);
        // With both fields empty, only the phone error is expected.
        login.findViewById(R.id.btnLogin).performClick();
        assertError(login.findViewById(R.id.etPhone), "Enter your phone number");
        type(login, R.id.etPhone, "0766666666");
        login.findViewById(R.id.btnLogin).performClick();
        assertError(login.findViewById(R.id.etPassword), "Enter your password");
        // Field errors stop the flow before any request, so no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());

        signIn(FarmerLoginActivity.class, "0766666666", "wrong");
        waitForDialog("Invalid phone number or password");
        signIn(AgrodealerLoginActivity.class, "0755555555", "wrong");
        waitForDialog("Invalid phone number or password");
        // Failed sign-ins on both sides leave the session key unset, so the default comes back.
        assertEquals("", prefs().getString("isSignedIn", ""));
    }

    @Test
    public void farmerRegistrationRefusesAnUnknownDealer() {
        CreateFarmerActivity create = start(CreateFarmerActivity.class);
        // Every field except the dealer is valid here, so the dealer is the one refused.
        String[] form = {"John", "j@example.com", "0744444444", "secret", "1", "Male", "40", "Maize", "2", "Kisumu", "Kondele"};
        int[] ids = {R.id.etName, R.id.etEmail, R.id.etPhone, R.id.etPassword, R.id.etIdNumber, R.id.etGender, R.id.etAge,
                R.id.etValueChain, R.id.etFarmSize, R.id.etCounty, R.id.etWard};
        for (int i = 0; i < ids.length; i++) {
            type(create, ids[i], form[i]);
        }
        type(create, R.id.etAgrodealer, "Nobody");
        create.findViewById(R.id.btnSubmit).performClick();
        assertError(create.findViewById(R.id.etAgrodealer), "Select your agrodealer");
        // A non-numeric farm size has its own error message.
        type(create, R.id.etFarmSize, "two");
        create.findViewById(R.id.btnSubmit).performClick();
        assertError(create.findViewById(R.id.etFarmSize), "Enter the farm size in acres");
    }

    /**
     * Walks the whole recovery flow: request an OTP, reject a wrong code, wait out the resend
     * delay, resend, enter the real code and set a new password. It ends only once the reset
     * screen finishes.
     */
    private void recoverPassword(Class<? extends Activity> forgotClass, String user, String phone) {
        Activity forgot = start(forgotClass);
        type(forgot, R.id.etPhone, phone);
        forgot.findViewById(R.id.btnSendOTP).performClick();
        // A one-slot array, because a lambda can only assign to an element, not to a local
        // variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStartedIntent()) != null);
        // Both sides share the agrodealer OTP screen and are told apart by the "user" extra.
        assertEquals(AgrodealerOtpVerificationActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(user, next[0].getStringExtra("user"));

        Activity otpScreen = startWith(AgrodealerOtpVerificationActivity.class, next[0]);
        // Picks whichever of the two codes differs from the real one, so this attempt is always
        // wrong.
        type(otpScreen, R.id.etOTP, "000000".equals(backend.otpOf(user, phone)) ? "111111" : "000000");
        otpScreen.findViewById(R.id.btnVerifyOTP).performClick();
        waitForDialog("Invalid OTP");
        View resend = otpScreen.findViewById(R.id.tvResendOTP);
        // The resend link starts hidden.
        assertEquals(View.GONE, resend.getVisibility());
        // Advancing the main looper clock by 61 seconds is enough to reveal the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        waitForToast("OTP sent again");
        // The code is read after the resend, so it is the one currently valid.
        type(otpScreen, R.id.etOTP, backend.otpOf(user, phone));
        otpScreen.findViewById(R.id.btnVerifyOTP).performClick();
        waitFor(() -> (next[0] = nextStartedIntent()) != null);

        assertEquals(AgrodealerResetPasswordActivity.class.getName(), next[0].getComponent().getClassName());
        Activity resetScreen = startWith(AgrodealerResetPasswordActivity.class, next[0]);
        type(resetScreen, R.id.etNewPassword, "newpass");
        // Mismatched confirmation is caught on the screen itself, before any request.
        type(resetScreen, R.id.etConfirmPassword, "other");
        resetScreen.findViewById(R.id.btnResetPassword).performClick();
        assertError(resetScreen.findViewById(R.id.etConfirmPassword), "Passwords do not match");
        type(resetScreen, R.id.etConfirmPassword, "newpass");
        resetScreen.findViewById(R.id.btnResetPassword).performClick();
        waitFor(resetScreen::isFinishing);
    }

    @Test
    public void passwordRecoveryLetsTheNewPasswordSignIn() throws Exception {
        // A farmer needs a dealer to link to, so the dealer is seeded first.
        int agrodealerId = seedAgrodealer("0777777777", "Nakuru");
        seedFarmer(agrodealerId, "0788888888");

        recoverPassword(AgrodealerForgotPasswordActivity.class, "agrodealer", "0777777777");
        // After the reset the old password must fail and the new one must succeed.
        signIn(AgrodealerLoginActivity.class, "0777777777", "secret");
        waitForDialog("Invalid phone number or password");
        signIn(AgrodealerLoginActivity.class, "0777777777", "newpass");
        waitFor(() -> AgrodealerDashboardActivity.class.getName().equals(nextStarted()));

        // The farmer side runs the same flow through the subclass, then signs in with the new
        // password.
        recoverPassword(FarmerForgotPasswordActivity.class, "farmer", "0788888888");
        signIn(FarmerLoginActivity.class, "0788888888", "newpass");
        waitFor(() -> FarmerDashboardActivity.class.getName().equals(nextStarted()));
    }
}
