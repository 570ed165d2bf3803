/*
 * Sends each request the app makes about agro-dealer and farmer accounts, suppliers, products,
 * stock and orders to one HTTP endpoint as a blocking POST, and turns the reply into a value the
 * caller can show or parse. Every method posts to API_URL and chooses the server operation with a
 * "command" field; all but uploadFile send a JSON object, while uploadFile sends a multipart form.
 * Methods returning ApiResponse read a status and a description from the reply and map them to
 * SUCCESS or ERROR. Methods returning String instead wrap the HTTP code, reason phrase and raw
 * body into a JSON string, or return only an exception message. Apart from API_URL, calls share
 * nothing: each builds its own client, body and request.
 */
package com.lanrilio.climateforce.network;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and one static field, so there is no instance state. Each method calls
 * execute(), which blocks the calling thread until the reply arrives, so on Android callers have
 * to run these methods off the main thread, where the platform rejects network calls.
 */
public class Api {
  /**
   * Public and not final, so an assignment anywhere changes the target of every later call from
   * every method here; no method appends a path, and the operation is named only inside the
   * request body.
   */
  public static String API_URL = "https://api.farmlink.example";


  /**
   * String form of a login: it returns a JSON wrapper for any HTTP reply, 4xx and 5xx included,
   * and only a bare exception message when the request or JSON building fails, so a caller that
   * parses the result must expect both shapes.
   */
  public static String loginAgrodealer(String username, String password) {
    String display = "";
    // Collects the wrapper returned on success; it is separate from the request object built
    // below.
    JSONObject jsonResponse = new JSONObject();

    try {
      // The charset parameter makes RequestBody.create encode the JSON text as UTF-8 and send
      // exactly this Content-Type header.
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // The username parameter travels under the key "phone", not "username". JSONObject.put
      // removes a key whose value is null, so a null username or password produces a body without
      // that field rather than a JSON null.
      String json = new JSONObject()
          .put("command", "agrodealer_login")
          .put("phone", username)
          .put("password", password)
          .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      // Synchronous call; a refused connection or a timeout surfaces here as an IOException and
      // goes to the first catch below.
      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      // string() reads the whole body into memory and closes it, so this path needs no separate
      // close; the body text is stored as a string value, not parsed.
      jsonResponse.put("body", response.body().string());

      // Example: a 401 reply whose body is {"STATUS":"2"} becomes
      // {"code":401,"message":"Unauthorized","body":"{\"STATUS\":\"2\"}"}, with the inner quotes
      // escaped, so callers parse the wrapper and then parse body again.
      display = jsonResponse.toString();
    } catch (IOException ex) {
      // The exception text is logged and also returned, so on this path the caller gets plain text
      // instead of the JSON wrapper built above.
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      // Handled the same way as the IOException: the message text itself becomes the return value.
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }


    return display;
  }

  /**
   * Signup in the same String wrapper form as loginAgrodealer. The three file-name parameters are
   * sent only as strings; no file is read or uploaded here, which is what uploadFile is for.
   */
  public static String createAgrodealer (
          String name,
          String email,
          String phone,
          String password,
          String county,
          String address,
          String engagement_start_date,
          String owner_name,
          String owner_phone,
          String photo_file_name,
          String front_id_file_name,
          String back_id_file_name
  ) {
    String display = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // Keys go out exactly as written: the ID images use camel-case frontIdFileName and
      // backIdFileName while the photo uses photo_file_name, so renaming any key changes what the
      // server receives. engagement_start_date is passed through as the caller's string with no
      // format check, and any null argument drops its key.
      String json = new JSONObject()
              .put("command", "agrodealer_signup")
              .put("name", name)
              .put("email", email)
              .put("phone", phone)
              .put("password", password)
              .put("county", county)
              .put("address", address)
              .put("engagement_start_date", engagement_start_date)
              .put("owner_name", owner_name)
              .put("owner_phone", owner_phone)
              .put("frontIdFileName", front_id_file_name)
              .put("backIdFileName", back_id_file_name)
              .put("photo_file_name", photo_file_name)
              .toString();

      // A new client per call; nothing from an earlier request, such as a connection or a cookie,
      // is reused by this class.
      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      // As in loginAgrodealer, the body is returned for every status code, so a rejected signup
      // still comes back with its code and body and it is the caller that decides what they mean.
      jsonResponse.put("body", response.body().string());

      display = jsonResponse.toString();
    } catch (IOException ex) {
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }

    return display;
  }

  /**
   * Result mapping used by most ApiResponse methods: STATUS "1" gives SUCCESS with the server's
   * DESCRIPTION and data, "2" gives ERROR with the server's DESCRIPTION, any other value gives
   * ERROR with a fixed retry message. Non-2xx replies, exceptions and malformed replies also give
   * ERROR, and every ERROR here carries null data.
   */
  public static ApiResponse<String> loginFarmer(String phone, String password) {
    ApiResponse<String> response;
    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // Same request shape as loginAgrodealer, with command farmer_login and the phone parameter
      // under its own name.
      String jsonRequest = new JSONObject()
              .put("command", "farmer_login")
              .put("phone", phone)
              .put("password", password)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, JSON);
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      // isSuccessful covers only 2xx codes. Other codes close the body unread and report the HTTP
      // reason phrase, which may be empty under HTTP/2.
      if (httpResponse.isSuccessful()) {
        // Reading the body with string() also closes it, which is why only the non-2xx branch
        // calls close().
        String responseData = httpResponse.body().string();
        // Throws JSONException when the 2xx body is not a JSON object, for example an HTML page;
        // the catch then turns it into the generic retry message.
        JSONObject jsonResponse = new JSONObject(responseData);
        // getString coerces non-string values, so a numeric STATUS of 1 reads as "1" and matches
        // below. A missing STATUS or DESCRIPTION throws JSONException, so the caller sees the same
        // generic message as for an unknown status.
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        // The comparison is on exact text, so values such as "01" or " 1" count as unknown and
        // fall through to the generic branch.
        if (status.equals("1")) {
          // Data here is the entire reply text, STATUS and DESCRIPTION included, so the caller
          // parses it again to reach any account fields.
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          // Only on this branch does the server's own DESCRIPTION reach the user as an error
          // message.
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          // DESCRIPTION was read but is discarded here in favour of the fixed text.
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        // The body is never read on this path, so close() releases the connection; message() still
        // works afterwards because it comes from the status line that was already parsed.
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      // The full stack trace goes to the log while the user only sees the fixed text; IOException
      // and JSONException share this branch, so the result does not tell a network failure from a
      // bad reply.
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Farmer signup linked to the given agrodealer_id, mapped like loginFarmer, with the full reply
   * text as data on SUCCESS. As in createAgrodealer, file names are sent as strings and no file is
   * uploaded here.
   */
  public static ApiResponse<String> createFarmer(
          int agrodealer_id,
          String name,
          String email,
          String phone,
          String password,
          String id_number,
          String gender,
          String age,
          String value_chain,
          double acreage,
          String county,
          String ward,
          String photo_file_name,
          String front_id_file_name,
          String back_id_file_name
  ) {
    ApiResponse<String> response;
    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // agrodealer_id and acreage go out as JSON numbers and everything else as strings, age
      // included. A whole acreage such as 3.0 is written as 3 while 2.5 stays 2.5, and a NaN or
      // infinite acreage makes put throw JSONException, so the generic error is returned before
      // any request is sent.
      String jsonRequest = new JSONObject()
              .put("command", "farmer_signup")
              .put("agrodealer_id", agrodealer_id)
              .put("name", name)
              .put("email", email)
              .put("phone", phone)
              .put("password", password)
              .put("id_number", id_number)
              .put("gender", gender)
              .put("age", age)
              .put("value_chain", value_chain)
              .put("acreage", acreage)
              .put("county", county)
              .put("ward", ward)
              .put("frontIdFileName", front_id_file_name)
              .put("backIdFileName", back_id_file_name)
              .put("photo_file_name", photo_file_name)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, JSON);
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      // Reached only once the whole body has been built, so a failure while building never touches
      // the network.
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * First of three forgot-password calls; all three send the same user and phone keys,
   * verifyOTPForgotPassword adds otp and resetPasswordForgotPassword adds otp and the new
   * password. The MediaType is built inline here, with the same effect as the local used
   * elsewhere.
   */
  public static ApiResponse<String> sendOTPForgotPassword(String user, String phone) {
    ApiResponse<String> response;
    try {
      // user and phone are passed through unchanged; nothing here checks or normalises them.
      String jsonRequest = new JSONObject()
              .put("command", "forgot_password")
              .put("user", user)
              .put("phone", phone)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        // On "1" the caller receives the full reply text as data; only STATUS and DESCRIPTION are
        // read in this method.
        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Second forgot-password call; its reply is mapped exactly like sendOTPForgotPassword's.
   */
  public static ApiResponse<String> verifyOTPForgotPassword(String user, String phone, String OTP) {
    ApiResponse<String> response;
    try {
      // The OTP is sent as a string, so leading zeros survive: "0123" goes out as "0123", not 123.
      String jsonRequest = new JSONObject()
              .put("command", "verify_otp")
              .put("user", user)
              .put("phone", phone)
              .put("otp", OTP)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Last forgot-password call. This class keeps nothing between calls, so the caller has to pass
   * the same user, phone and OTP again along with the new password.
   */
  public static ApiResponse<String> resetPasswordForgotPassword(String user, String phone, String OTP, String password) {
    ApiResponse<String> response;
    try {
      // The new password is sent as given, with no length or content check on this side.
      String jsonRequest = new JSONObject()
              .put("command", "reset_password")
              .put("user", user)
              .put("phone", phone)
              .put("otp", OTP)
              .put("password", password)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Unlike the login, signup and create methods, SUCCESS here carries only the reply's data field
   * instead of the whole reply.
   */
  public static ApiResponse<String> getAgrodealerFarmers(int agrodealer_id) {
    ApiResponse<String> response;
    try {
      String jsonRequest = new JSONObject()
              .put("command", "get_agrodealer_farmers")
              .put("agrodealer_id", agrodealer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          // getString coerces a JSON array or object to its JSON text, so a list of farmers
          // arrives as a string such as [{...},{...}] for the caller to parse. A missing data key
          // throws JSONException and turns an otherwise successful status into the generic error.
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Lists agro-dealers for one county; SUCCESS carries the data field as text, as in
   * getAgrodealerFarmers.
   */
  public static ApiResponse<String> getAgrodealersByCounty(String county) {
    ApiResponse<String> response;
    try {
      // The county string is sent unchanged, with no trimming or change of case.
      String jsonRequest = new JSONObject()
              .put("command", "get_agrodealer_by_county")
              .put("county", county)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * SUCCESS carries the full reply text rather than a data field, so the caller reads the metrics
   * out of the reply object itself.
   */
  public static ApiResponse<String> getAgrodealerMetrics(int agrodealer_id) {
    ApiResponse<String> response;
    try {
      String jsonRequest = new JSONObject()
              .put("command", "get_agrodealer_metrics")
              .put("agrodealer_id", agrodealer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          // The whole reply is kept, so any key the server adds next to STATUS and DESCRIPTION
          // reaches the caller without a change here.
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Same mapping as getAgrodealerMetrics, but keyed by farmer_id; the full reply text is the
   * SUCCESS data.
   */
  public static ApiResponse<String> getFarmerMetrics(int farmer_id) {
    ApiResponse<String> response;
    try {
      // farmer_id is an int and goes out as a JSON number, e.g. 15 rather than "15".
      String jsonRequest = new JSONObject()
              .put("command", "get_farmer_metrics")
              .put("farmer_id", farmer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Creates a supplier under the given agrodealer_id and returns the full reply text as data on
   * SUCCESS.
   */
  public static ApiResponse<String> createAgrodealerSupplier(
          int agrodealer_id,
          String supplier_name,
          String supplier_email,
          String supplier_phone
  ) {
    ApiResponse<String> response;
    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // The supplier fields use the plain keys name, email and phone that the signup requests also
      // use; only the command value sets this body apart from those.
      String jsonRequest = new JSONObject()
              .put("command", "create_supplier")
              .put("agrodealer_id", agrodealer_id)
              .put("name", supplier_name)
              .put("email", supplier_email)
              .put("phone", supplier_phone)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, JSON);
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Sends the same command as getSuppliers, but with agrodealer_id as a JSON number, 7 instead of
   * "7", and returns only the data field on SUCCESS instead of the wrapped HTTP reply.
   */
  public static ApiResponse<String> getAgrodealerSuppliers(int agrodealer_id) {
    ApiResponse<String> response;
    try {
      // One int id is the whole request; there is no paging or filtering.
      String jsonRequest = new JSONObject()
              .put("command", "get_suppliers")
              .put("agrodealer_id", agrodealer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          // Coerced to JSON text like the other list methods, so an empty list comes back as the
          // string "[]" with SUCCESS.
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Creates one product category; duplicate names are not checked here, and the reply is mapped
   * like loginFarmer's, with the full text as data.
   */
  public static ApiResponse<String> createAgrodealerProductCategory(
          int agrodealer_id,
          String category_name
  ) {
    ApiResponse<String> response;
    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // Only the owning agrodealer_id and the category name are sent.
      String jsonRequest = new JSONObject()
              .put("command", "create_category")
              .put("agrodealer_id", agrodealer_id)
              .put("name", category_name)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, JSON);
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * ApiResponse counterpart of getCategories, with a numeric id; SUCCESS carries the data field as
   * text.
   */
  public static ApiResponse<String> getAgrodealerProductCategories(int agrodealer_id) {
    ApiResponse<String> response;
    try {
      String jsonRequest = new JSONObject()
              .put("command", "get_category")
              .put("agrodealer_id", agrodealer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          // Returned as JSON text; the caller turns it into categories, for example to offer when
          // calling createAgrodealerProduct.
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * ApiResponse counterpart of getProducts, with a numeric id; SUCCESS carries the data field as
   * text.
   */
  public static ApiResponse<String> getAgrodealerProducts(int agrodealer_id) {
    ApiResponse<String> response;
    try {
      String jsonRequest = new JSONObject()
              .put("command", "get_products")
              .put("agrodealer_id", agrodealer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          // As with the other list methods, a missing data key on a "1" reply yields the generic
          // error rather than an empty list.
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Creates one product and returns the full reply text as data on SUCCESS. The image is referred
   * to by file name only; no file is read or uploaded here.
   */
  public static ApiResponse<String> createAgrodealerProduct(
          int agrodealer_id,
          String product_name,
          double product_size,
          String product_unit_of_measure,
          String product_category,
          double buying_price,
          double selling_price,
          String product_description,
          String product_image_file_name
  ) {
    ApiResponse<String> response;
    try {
      MediaType JSON = MediaType.get("application/json; charset=utf-8");

      // size and both prices go out as JSON numbers: 50.0 is written as 50 and 49.99 stays 49.99,
      // while a NaN or infinite value throws JSONException before anything is sent. Nothing here
      // compares selling_price with buying_price, and the category is sent as the caller's string.
      String jsonRequest = new JSONObject()
              .put("command", "create_product")
              .put("agrodealer_id", agrodealer_id)
              .put("name", product_name)
              .put("size", product_size)
              .put("unit_of_measure", product_unit_of_measure)
              .put("category", product_category)
              .put("buying_price", buying_price)
              .put("selling_price", selling_price)
              .put("description", product_description)
              .put("image_file_name", product_image_file_name)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, JSON);
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Reads the stock list with command get_inventory; SUCCESS carries the data field as JSON text.
   */
  public static ApiResponse<String> getAgrodealerStockRegister(int agrodealer_id) {
    ApiResponse<String> response;
    try {
      // Only agrodealer_id is sent, as a JSON number.
      String jsonRequest = new JSONObject()
              .put("command", "get_inventory")
              .put("agrodealer_id", agrodealer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Shares the get_orders command with getAgrodealerOrders; the two requests differ only in
   * whether the id goes under farmer_id or agrodealer_id.
   */
  public static ApiResponse<String> getFarmerOrders(int farmer_id) {
    ApiResponse<String> response;
    try {
      // farmer_id is an int and goes out as a JSON number.
      String jsonRequest = new JSONObject()
              .put("command", "get_orders")
              .put("farmer_id", farmer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Sends the stk_push command with a reference, an amount and a phone number, and reads a reply
   * whose keys differ from those the rest of this class uses.
   */
  public static ApiResponse<String> payOrder(int order_id, double payment_amount, String mpesa_phone_number) {
    ApiResponse<String> response;
    try {
      // The order id becomes the reference by prefixing ORD-, so order 42 gives "ORD-42". The
      // amount is a JSON number, so 1500.0 is sent as 1500 and 99.5 as 99.5, and a NaN amount
      // throws before sending. The phone number is passed through with no reformatting.
      String jsonRequest = new JSONObject()
              .put("command", "stk_push")
              .put("ref", "ORD-" + order_id)
              .put("amount", payment_amount)
              .put("msisdn", mpesa_phone_number)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        // Read from ResponseCode and CustomerMessage instead of STATUS and DESCRIPTION; if either
        // key is missing, JSONException gives the generic error even on HTTP 200.
        String status = jsonResponse.getString("ResponseCode");
        String description = jsonResponse.getString("CustomerMessage");

        // Success is "0" here, not "1", and a numeric 0 also matches because getString coerces it.
        // "2" keeps the server's message, and every other code, "1" included, gives the generic
        // text.
        if (status.equals("0")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          // Same ERROR shape as the other methods, so callers can treat this result like any other
          // ApiResponse.
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Agro-dealer side of get_orders; SUCCESS carries the data field as JSON text.
   */
  public static ApiResponse<String> getAgrodealerOrders(int agrodealer_id) {
    ApiResponse<String> response;
    try {
      // agrodealer_id goes under its own key, which is the only difference from the body
      // getFarmerOrders sends.
      String jsonRequest = new JSONObject()
              .put("command", "get_orders")
              .put("agrodealer_id", agrodealer_id)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          String data = jsonResponse.getString("data");
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  data
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * Sets an order's approval value; the full reply text is the SUCCESS data.
   */
  public static ApiResponse<String> setAgrodealerOrderApprovalStatus(int order_id, int approval) {
    ApiResponse<String> response;
    try {
      // The approval int is sent under the key "status". This class gives its values no meaning of
      // its own, so the caller chooses them.
      String jsonRequest = new JSONObject()
              .put("command", "update_order")
              .put("order_id", order_id)
              .put("status", approval)
              .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(jsonRequest, MediaType.get("application/json; charset=utf-8"));
      Request request = new Request.Builder()
              .url(API_URL)
              .post(body)
              .build();
      Response httpResponse = client.newCall(request).execute();

      if (httpResponse.isSuccessful()) {
        String responseData = httpResponse.body().string();
        JSONObject jsonResponse = new JSONObject(responseData);
        // This STATUS is the reply's result code, separate from the approval value sent in the
        // request under the lower-case key status.
        String status = jsonResponse.getString("STATUS");
        String description = jsonResponse.getString("DESCRIPTION");

        if (status.equals("1")) {
          response = new ApiResponse<>(
                  ApiStatus.SUCCESS,
                  description,
                  responseData
          );
        } else if (status.equals("2")) {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  description,
                  null
          );
        } else {
          response = new ApiResponse<>(
                  ApiStatus.ERROR,
                  "An error occurred while processing your request. Please try again!",
                  null
          );
        }
      } else {
        httpResponse.close();
        response = new ApiResponse<>(
                ApiStatus.ERROR,
                "Network error: " + httpResponse.message(),
                null
        );
      }
    } catch (IOException | JSONException e) {
      Log.e("ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(
              ApiStatus.ERROR,
              "An error occurred while processing your request. Please try again!",
              null
      );
    }
    return response;
  }

  /**
   * String wrapper form of getAgrodealerSuppliers: the id is a String and so goes out as a JSON
   * string, e.g. "7", and the result is the code, message and body wrapper or an exception
   * message, as in loginAgrodealer.
   */
  public static String getSuppliers(String agrodealer_id) {
    String display = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // The id is sent as given; no check makes sure it holds digits.
      String json = new JSONObject()
          .put("command", "get_suppliers")
          .put("agrodealer_id", agrodealer_id)
          .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      jsonResponse.put("body", response.body().string());

      display = jsonResponse.toString();
    } catch (IOException ex) {
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }

    return display;
  }

  /**
   * String wrapper form of getAgrodealerProductCategories, with the id sent as a JSON string.
   */
  public static String getCategories(String agrodealer_id) {
    String display = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // Same command as the ApiResponse version; only the id's JSON type and the shape of the
      // result differ.
      String json = new JSONObject()
          .put("command", "get_category")
          .put("agrodealer_id", agrodealer_id)
          .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      jsonResponse.put("body", response.body().string());

      display = jsonResponse.toString();
    } catch (IOException ex) {
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }

    return display;
  }

  /**
   * String wrapper form of getAgrodealerProducts, with the id sent as a JSON string and the raw
   * body returned for any HTTP status.
   */
  public static String getProducts(String agrodealer_id) {
    String display = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      String json = new JSONObject()
          .put("command", "get_products")
          .put("agrodealer_id", agrodealer_id)
          .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      jsonResponse.put("body", response.body().string());

      display = jsonResponse.toString();
    } catch (IOException ex) {
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }

    return display;
  }

  /**
   * Sends a category next to the agro-dealer id under get_products_by_category; nothing is
   * filtered on this side, and the raw body is returned whatever the status.
   */
  public static String getProductsByCategory(String agrodealer_id, String category) {
    String display = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // Both values are strings; the category is sent exactly as the caller wrote it.
      String json = new JSONObject()
          .put("command", "get_products_by_category")
          .put("category", category)
          .put("agrodealer_id", agrodealer_id)
          .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      jsonResponse.put("body", response.body().string());

      display = jsonResponse.toString();
    } catch (IOException ex) {
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }

    return display;
  }

  /**
   * Records incoming stock in one request: items is nested as a real JSON array, not as a string,
   * so its entries are serialised together with the body.
   */
  public static String receiveStock(String agrodealer_id, String supplier_id, JSONArray items) {
    String display = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // With two items the body reads like
      // {"command":"receive_stock","supplier_id":"3","items":[{...},{...}],"agrodealer_id":"7"};
      // an empty array is sent as [], and a null items argument drops the key. The shape of each
      // item is whatever the caller built.
      String json = new JSONObject()
          .put("command", "receive_stock")
          .put("supplier_id", supplier_id)
          .put("items", items)
          .put("agrodealer_id", agrodealer_id)
          .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      jsonResponse.put("body", response.body().string());

      display = jsonResponse.toString();
    } catch (IOException ex) {
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }

    return display;
  }

  /**
   * Places one order in a single request; STATUS is not examined here, so the caller reads code
   * and body from the wrapper to learn the outcome.
   */
  public static String placeOrder(String agrodealer_id, String farmer_id, int repayment_period, JSONArray items) {
    String display = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      final MediaType JSON = MediaType.get("application/json; charset=utf-8");
      // repayment_period is the only JSON number in this body; farmer_id and agrodealer_id go as
      // strings and items is nested as in receiveStock.
      String json = new JSONObject()
          .put("command", "place_order")
          .put("farmer_id", farmer_id)
          .put("items", items)
          .put("repayment_period", repayment_period)
          .put("agrodealer_id", agrodealer_id)
          .toString();

      OkHttpClient client = new OkHttpClient();
      RequestBody body = RequestBody.create(json, JSON);

      Request request = new Request.Builder().url(API_URL).post(body).build();

      Response response = client.newCall(request).execute();

      jsonResponse.put("code", response.code());
      jsonResponse.put("message", response.message());
      jsonResponse.put("body", response.body().string());

      display = jsonResponse.toString();
    } catch (IOException ex) {
      Log.e("IOEr", ex.getMessage());
      display = ex.getMessage();
    } catch (JSONException json) {
      display = json.getMessage();
      Log.e("JSONEr", json.getMessage());
    }

    return display;
  }

  /**
   * Uploads one local file as a multipart form and returns the server's file_name as data on
   * SUCCESS. That name, not the local one, is what the string file-name parameters of the signup
   * and product methods can carry.
   */
  public static ApiResponse<String> uploadFile(Context context, File file, String fileType) {
    ApiResponse<String> response;
    try {
      // Every file is labelled image/jpeg whatever it holds. The file is read only when the body
      // is written during execute(), so a missing or unreadable file fails there as an
      // IOException.
      RequestBody fileBody = RequestBody.create(
              file,
              MediaType.parse("image/jpeg")
      );

      // Here the command is a form field, not a JSON key. The file part carries only
      // file.getName(), so the server sees a name such as front.jpg and not the local path, and
      // fileType is sent unchanged as file_type.
      MultipartBody requestBody = new MultipartBody.Builder()
              .setType(MultipartBody.FORM)
              .addFormDataPart("command", "upload_file")
              .addFormDataPart("file_type", fileType)
              .addFormDataPart("file", file.getName(), fileBody)
              .build();

      // No timeouts are set, so the client's defaults also apply to large files.
      OkHttpClient client = new OkHttpClient();
      Request request = new Request.Builder()
              .url(API_URL)
              .post(requestBody)
              .build();

      Response httpResponse = client.newCall(request).execute();

      // Read before the status check, unlike the other ApiResponse methods, so error bodies are
      // logged too; string() also closes the body, which is why no close() appears in the failure
      // branch.
      String responseData = httpResponse.body().string();
      Log.d("UPLOAD_RESPONSE", responseData);

      if (httpResponse.isSuccessful()) {
        JSONObject json = new JSONObject(responseData);
        // getInt accepts both a numeric 1 and a string "1" because it parses numeric strings, but
        // a value such as "ok" throws JSONException and ends in the catch below.
        if (json.getInt("STATUS") == 1) {
          // A missing file_name throws here and turns an otherwise successful upload into ERROR.
          String uploadedFileName = json.getString("file_name");
          response = new ApiResponse<>(ApiStatus.SUCCESS, json.getString("DESCRIPTION"), uploadedFileName);
        } else {
          response = new ApiResponse<>(ApiStatus.ERROR, json.getString("DESCRIPTION"), null);
        }
      } else {
        // The body was already read and logged above, but only the reason phrase reaches the
        // caller.
        response = new ApiResponse<>(ApiStatus.ERROR, "Upload failed: " + httpResponse.message(), null);
      }
    } catch (Exception e) {
      // Every Exception is caught, not just IOException and JSONException, so unchecked errors
      // raised while building or sending the request also become ERROR. The message is the
      // exception's own text, not the fixed retry message the other methods use.
      Log.e("UPLOAD_ERROR", Log.getStackTraceString(e));
      response = new ApiResponse<>(ApiStatus.ERROR, e.getMessage(), null);
    }
    return response;
  }
}
